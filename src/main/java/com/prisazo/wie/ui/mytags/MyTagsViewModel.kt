/*
 * Loads a contact's details and adds a name to a contact by sending encrypted parameter maps to
 * the services API, then reports the outcome through the navigator. Each request is added to the
 * shared compositeDisposable and runs through the io-to-main scheduler. Its success goes to an
 * on-... handler, which stops without updating the view when checkStatus returns true. Failures of
 * the name request go through handleAddingError, which reads the HTTP error body to pick out the
 * maximum-reached code and passes every other non-null failure to handleError.
 */
package com.prisazo.wie.ui.mytags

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
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.prisazo.wie.ui.tags.TagsViewModel
import io.reactivex.disposables.CompositeDisposable
import retrofit2.HttpException

class MyTagsViewModel<V : MyTagsNavigator>(
    dataManager: DataManager,
    servicesApi: ServicesApi,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BaseViewModel<V>(
    dataManager,
    servicesApi,
    schedulerProvider,
    compositeDisposable
) {

    fun getContactDetails(
        contactId: Int,
        showLoading: Boolean = true
    ) {
        // Passing false skips the loading indicator, but the request is sent either way.
        if (showLoading) {
            navigator.showLoading()
        }
        // The id is stored under the "id" key, and the whole map is encrypted by
        // AES256Cipher.encryptRequest into the string map the API takes.
        val map = mutableMapOf<String, Int>()
        map["id"] = contactId
        val request: MutableMap<String, String> =
            AES256Cipher.encryptRequest(map)
        // Unlike addName, any failure here goes straight to handleError with no check for the
        // maximum-reached code.
        compositeDisposable.add(
            servicesApi
                .getContactDetails(request)
                .compose(schedulerProvider.ioToMainSingleScheduler())
                .subscribe({
                    onContactDetailsLoaded(it)
                }, ::handleError)
        )
    }

    fun addName(contactId: Int, name: String) {
        navigator.showLoading()
        // The keys here are contact_id and name, so the map mixes Int and String values before
        // encryption.
        val map = mutableMapOf(
            "contact_id" to contactId,
            "name" to name,
        )
        val request: MutableMap<String, String> =
            AES256Cipher.encryptRequest(map)
        compositeDisposable.add(
            servicesApi
                .addName(request)
                .compose(schedulerProvider.ioToMainSingleScheduler())
                .subscribe({
                    onNameAdded(it)
                }, {
                    // Passing true marks this as a name request, which selects the name wording if
                    // the server reports that the maximum has been reached.
                    handleAddingError(it, true)
                })
        )
    }

    fun onContactDetailsLoaded(contactDetailsResponse: ContactDetailsResponse) {
        if (checkStatus(contactDetailsResponse)) return
        // Only the nested contact.contact object is passed to the view.
        navigator.showContactDetails(contactDetailsResponse.contact.contact)
    }

    fun onNameAdded(model: Model) {
        if (checkStatus(model)) return
        navigator.showSuccessAddingData()
    }

    /**
     * isAddingName only chooses which maximum-reached string resource is shown, and it is passed
     * on to the navigator as addingName.
     */
    fun handleAddingError(
        error: Throwable?,
        isAddingName: Boolean,
    ) {
        try {
            when (error) {
                is HttpException -> {
                    // OkHttp error bodies can be read only once, so the body is peeked here and
                    // handleError below still reads it.
                    val errorJsonString = error.response()?.errorBody()?.source()?.peek()?.readUtf8()
                    // Gson returns null for a null or empty body, so model.code then throws the
                    // NullPointerException caught below, which falls back to handleError.
                    val model = Gson().fromJson(
                        errorJsonString,
                        SearchResponseError::class.java
                    )
                    // Both code and msg must be present; a body with only one of them is treated
                    // like any other HTTP error.
                    if (model.code != null && model.msg != null) {
                        when (model.code) {
                            // For example, a code equal to REACHED_TO_MAXIMUM_NAME_OR_EMAIL with
                            // isAddingName true shows text_reach_maximum_adding_name instead of
                            // the generic error.
                            TagsViewModel.REACHED_TO_MAXIMUM_NAME_OR_EMAIL -> {
                                val alertMessage = if (isAddingName) {
                                    BaseApplication.getInstance().getString(R.string.text_reach_maximum_adding_name)
                                } else {
                                    BaseApplication.getInstance().getString(R.string.text_reach_maximum_adding_email)
                                }
                                navigator.onReachToMaximumAdding(
                                    message = alertMessage,
                                    addingName = isAddingName
                                )
                            }
                            else -> handleError(error)
                        }
                    } else {
                        handleError(error)
                    }
                }
                is JsonSyntaxException -> {
                    handleError(error)
                }
                else -> {
                    // A null error produces no callback at all.
                    if (error != null) handleError(error)
                }
            }
        } catch (e: java.lang.NullPointerException) {
            if (error != null) handleError(error)
        }
    }
}
