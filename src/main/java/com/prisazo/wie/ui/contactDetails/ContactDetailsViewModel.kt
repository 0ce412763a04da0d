/*
 * Runs the contact-details screen's server calls. Each public method puts its arguments into a
 * small map and encrypts it with AES256Cipher.encryptRequest. It then calls one ServicesApi
 * endpoint, moves the Single from io to main threads and adds the subscription to the shared
 * compositeDisposable. Each private success handler first passes the response to checkStatus and
 * stops if that returns true; otherwise it tells the navigator what to show. Most failures go
 * straight to handleError, but translation and name or e-mail additions first read the HTTP error
 * body to pick out one specific code.
 */
package com.prisazo.wie.ui.contactDetails

import com.prisazo.wie.R
import com.prisazo.wie.application.BaseApplication
import com.prisazo.wie.application.base.mvvm.BaseViewModel
import com.prisazo.wie.application.helpers.encryption.AES256Cipher
import com.prisazo.wie.application.helpers.rx.SchedulerProvider
import com.prisazo.wie.data.DataManager
import com.prisazo.wie.data.remote.api.ServicesApi
import com.prisazo.wie.data.remote.models.response.ContactDetailsResponse
import com.prisazo.wie.data.remote.models.response.Model
import com.prisazo.wie.data.remote.models.response.SearchResponseError
import com.prisazo.wie.data.remote.models.response.TranslateResponse
import com.prisazo.wie.ui.contactDetails.items.ContactDetailsNavigator
import com.prisazo.wie.ui.home.fragments.history.HistoryFragment
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import io.reactivex.disposables.CompositeDisposable
import retrofit2.HttpException

/**
 * The bound on V lets the handlers call screen-specific navigator methods such as
 * showErrorNotEnoughPoints and onReachToMaximumAdding.
 */
class ContactDetailsViewModel<V : ContactDetailsNavigator>
constructor(
    dataManager: DataManager,
    servicesApi: ServicesApi,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BaseViewModel<V>(dataManager, servicesApi, schedulerProvider, compositeDisposable) {

    /**
     * The loading indicator is shown before the request is built, so the navigator must already be
     * attached when this is called.
     */
    fun translate(contactId: Int, locale: String) {
        navigator.showLoading()
        compositeDisposable.add(
            servicesApi.translate(
                AES256Cipher.encryptRequest(
                    mutableMapOf(
                        "contact_id" to contactId,
                        "locale" to locale
                    )
                )
            )
                .compose(schedulerProvider.ioToMainSingleScheduler())
                .subscribe(::onTranslateSuccess, ::onTranslateFailure)
        )
    }


    private fun onTranslateSuccess(response: TranslateResponse) {
        if (checkStatus(response)) return

    }

    /**
     * Only an HttpException whose body parses to a Model carrying both code and msg, with code
     * 403, gives the not-enough-points message; every other path reaches handleError.
     */
    private fun onTranslateFailure(e: Throwable) {
        try {
            if (e is HttpException) {
                // The body is peeked, not consumed, because handleError reads it again. Gson
                // returns null for null input. A missing body then reaches model.code as a
                // NullPointerException, which the catch below turns into handleError.
                val response = e.response()
                val model =
                    Gson().fromJson(
                        response?.errorBody()?.source()?.peek()?.readUtf8(),
                        Model::class.java
                    )
                // The 403 is compared with the code field parsed from the body, not with the HTTP
                // status. For example, a body with code 403 and a msg shows
                // text_consumed_translate_points, while code 403 with no msg, or code 500, falls
                // to handleError.
                if (model.code != null && model.msg != null && model.code == RESPONSE_CODE_NOT_ENOUGH_POINTS) {
                    navigator.showErrorNotEnoughPoints(BaseApplication.getInstance().getString(R.string.text_consumed_translate_points))
                } else
                    handleError(e)
            } else {
                if (e is JsonSyntaxException)
                    handleError(e)
                else
                    handleError(e)
            }
        } catch (ex: NullPointerException) {
            handleError(e)
        }

    }


    /**
     * Runs without a loading indicator, so a success or failure here never competes with another
     * call's loading state.
     */
    fun addToHistory(contactId: Int) {
        compositeDisposable.add(
            servicesApi.addToHistory(
                AES256Cipher.encryptRequest(
                    mutableMapOf(
                        "contact_id" to contactId
                    )
                )
            )
                .compose(schedulerProvider.ioToMainSingleScheduler())
                .subscribe(::onAddToHistorySuccess, ::onAddToHistoryFailure)
        )
    }

    /**
     * Passing showLoading = false reloads the details without showing the loading indicator.
     */
    fun getContactDetails(contactId: Int, showLoading: Boolean = true) {
        if (showLoading)
            navigator.showLoading()
        compositeDisposable.add(
            servicesApi.getContactDetails(
                AES256Cipher.encryptRequest(
                    mutableMapOf(
                        "id" to contactId
                    )
                )
            )
                .compose(schedulerProvider.ioToMainSingleScheduler())
                .subscribe(::onContactDetailsSuccess, ::onContactDetailsFailure)
        )
    }

    fun addName(contactId: Int, name: String) {
        navigator.showLoading()
        compositeDisposable.add(
            servicesApi.addName(
                AES256Cipher.encryptRequest(
                    mutableMapOf(
                        "contact_id" to contactId,
                        "name" to name
                    )
                )
            )
                .compose(schedulerProvider.ioToMainSingleScheduler())
                .subscribe(::onAddNameSuccess, ::onAddNameFailure)
        )
    }

    fun addEmail(
        contactId: Int,
        email: String
    ) {
        navigator.showLoading()
        compositeDisposable.add(
            servicesApi.addEmail(
                AES256Cipher.encryptRequest(
                    mutableMapOf(
                        "contact_id" to contactId,
                        "email" to email
                    )
                )
            )
                .compose(schedulerProvider.ioToMainSingleScheduler())
                .subscribe(::onAddEmailSuccess, ::onAddEmailFailure)
        )
    }

    /**
     * Sends type set to "delete" together with the contact id to the addNotSpam endpoint.
     */
    fun reportAsNotSpam(contactId: Int) {
        navigator.showLoading()
        compositeDisposable.add(
            servicesApi.addNotSpam(
                AES256Cipher.encryptRequest(
                    mutableMapOf(
                        "contact_id" to contactId,
                        "type" to "delete"
                    )
                )
            )
                .compose(schedulerProvider.ioToMainSingleScheduler())
                .subscribe(::onReportAsNotSpamSuccess, ::onReportAsNotSpamFailure)
        )
    }

    /**
     * Unlike the other calls, this one takes the contact as a string under the key "contact"
     * rather than an integer id.
     */
    fun reportContactAsSpam(contact: String) {
        navigator.showLoading()
        compositeDisposable.add(
            servicesApi.reportContactAsSpam(
                AES256Cipher.encryptRequest(
                    mutableMapOf(
                        "contact" to contact
                    )
                )
            )
                .compose(schedulerProvider.ioToMainSingleScheduler())
                .subscribe(::onReportContactAsSpamSuccess, ::onReportContactAsSpamFailure)
        )
    }


    private fun onReportAsNotSpamSuccess(response: Model) {
        if (checkStatus(response)) return
        navigator.showSuccessReportNotSpam()
    }

    private fun onReportAsNotSpamFailure(it: Throwable?) {
        handleError(it!!)
    }


    private fun onContactDetailsSuccess(response: ContactDetailsResponse) {
        if (checkStatus(response)) return
        // The contact shown is nested twice inside the response.
        navigator.showContactDetails(response.contact.contact)
    }

    private fun onContactDetailsFailure(it: Throwable?) {
        handleError(it!!)
    }


    private fun onAddToHistorySuccess(response: Model) {
        if (checkStatus(response)) return
        // Sets a static flag on HistoryFragment only after checkStatus has passed; nothing in this
        // class clears it again.
        HistoryFragment.SYNC_HISTORY = true

    }

    private fun onAddToHistoryFailure(it: Throwable?) {
        handleError(it!!)
    }


    private fun onAddNameSuccess(response: Model) {
        if (checkStatus(response)) return
        navigator.showSuccessAddingData()
    }

    private fun onAddNameFailure(it: Throwable?) {
        // true selects the maximum-names message in handleAddingError.
        handleAddingError(it, true)
    }


    private fun onAddEmailSuccess(response: Model) {
        if (checkStatus(response)) return
        navigator.showSuccessAddingData()
    }

    private fun onAddEmailFailure(it: Throwable?) {
        // false selects the maximum-e-mails message in handleAddingError.
        handleAddingError(it, false)
    }

    // A 422 response means the contact already has the maximum number of names or e-mails
    private fun handleAddingError(it: Throwable?, addingName: Boolean) {
        // Parses the body as SearchResponseError, not Model as translation does. For example,
        // adding a name that fails with a body carrying code 422 and a msg calls
        // onReachToMaximumAdding(text_reach_maximum_adding_name, true). The same body while adding
        // an e-mail passes the e-mail string and false.
        try {
            when (it) {
                is HttpException -> {
                    val response = it.response()
                    // peeked, not consumed: handleError reads the body again
                    val model =
                        Gson().fromJson(
                            response?.errorBody()?.source()?.peek()?.readUtf8(),
                            SearchResponseError::class.java
                        )
                    // Both code and msg must be present. A 422 body without a msg is passed to
                    // handleError instead of the maximum-reached message.
                    if (model.code != null && model.msg != null && model.code == REACHED_TO_MAXIMUM_NAME_OR_EMAIL) {
                        val errorMessage = if (addingName)
                            BaseApplication.getInstance()
                                .getString(R.string.text_reach_maximum_adding_name)
                        else
                            BaseApplication.getInstance()
                                .getString(R.string.text_reach_maximum_adding_email)
                        navigator.onReachToMaximumAdding(errorMessage, addingName)
                    } else
                        handleError(it)
                }
                is JsonSyntaxException -> {
                    handleError(it)
                }
                else -> {
                    // A null throwable reaches this branch and is then dropped without calling
                    // handleError.
                    if (it != null)
                        handleError(it)
                }
            }
        } catch (ex: NullPointerException) {
            // A NullPointerException from a missing or unparsable body ends here. It is reported
            // as the original HTTP error rather than the NullPointerException.
            if (it != null)
                handleError(it)
        }

    }


    private fun onReportContactAsSpamSuccess(response: Model) {
        if (checkStatus(response)) return
        navigator.showMessage("")
    }

    private fun onReportContactAsSpamFailure(it: Throwable?) {
        handleError(it!!)
    }

    /**
     * These values are matched against the code field in the error body, so a server that sends a
     * different body code with the same HTTP status does not trigger the special messages.
     */
    companion object {
        const val RESPONSE_CODE_NOT_ENOUGH_POINTS = 403
        const val REACHED_TO_MAXIMUM_NAME_OR_EMAIL = 422

    }


}
