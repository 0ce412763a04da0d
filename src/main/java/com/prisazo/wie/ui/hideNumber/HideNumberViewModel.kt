/*
 * Sends spam reports, hide-number requests and Stripe checkout-session requests through
 * ServicesApi, with each set of parameters wrapped by AES256Cipher.encryptRequest. Each call runs
 * through schedulerProvider's io-to-main transformer, so its handlers run on the main thread, and
 * its subscription is added to compositeDisposable. Results reach the screen only through the
 * navigator typed as V. A hide request maps server error codes to specific callbacks, and a
 * checkout request hands over a payment URL.
 */
package com.prisazo.wie.ui.hideNumber

import com.prisazo.wie.R
import com.prisazo.wie.application.BaseApplication
import com.prisazo.wie.application.base.mvvm.BaseViewModel
import com.prisazo.wie.application.helpers.encryption.AES256Cipher
import com.prisazo.wie.application.helpers.rx.SchedulerProvider
import com.prisazo.wie.data.DataManager
import com.prisazo.wie.data.remote.api.ServicesApi
import com.prisazo.wie.data.remote.models.response.Model
import com.prisazo.wie.data.remote.models.response.StripeCheckoutResponse
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import io.reactivex.disposables.CompositeDisposable
import retrofit2.adapter.rxjava2.HttpException

class HideNumberViewModel<V : HideNumberNavigator>(
    dataManager: DataManager,
    servicesApi: ServicesApi,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BaseViewModel<V>(dataManager, servicesApi, schedulerProvider, compositeDisposable) {

    /**
     * Sent as product_id when the Stripe checkout session is created.
     */
    private val hideNumberPriceId: String = "price_1OqxbGKmaCc8XcZ9OuVS10Z5"

    /**
     * Reports a contact by its raw value under the contact key through reportContactAsSpam. The
     * Int overload instead sends contact_id to the addToSpam endpoint.
     */
    fun addToSpam(contact: String) {
        compositeDisposable.add(servicesApi.reportContactAsSpam(AES256Cipher.encryptRequest(params = mutableMapOf("contact" to contact)))
            .compose(schedulerProvider.ioToMainSingleScheduler()).subscribe(::handleContactSpamResponse, ::handleContactReportError))
    }

    private fun handleContactSpamResponse(model: Model) {
        if (checkStatus(model)) {
            return
        }
    }

    // Failures of the spam report are ignored.
    private fun handleContactReportError(throwable: Throwable?) {

    }

    fun addToSpam(contactId: Int) {
        compositeDisposable.add(servicesApi.addToSpam(AES256Cipher.encryptRequest(params = mutableMapOf("contact_id" to contactId)))
            .compose(schedulerProvider.ioToMainSingleScheduler()).subscribe(::handleSpamIdResponse, ::handleSpamIdResponseError))
    }

    // Failures of the spam report are ignored.
    private fun handleSpamIdResponseError(throwable: Throwable?) {
    }

    private fun handleSpamIdResponse(model: Model) {
        if (checkStatus(model)) {
            return
        }
    }

    /**
     * Shows loading first, then asks the server to hide the number for the given ISO country code.
     * The number is captured so that the success message can name it.
     */
    fun requestHideNumber(number: String, isoCode: String) {
        navigator.showLoading()
        compositeDisposable.add(servicesApi.hideContact(AES256Cipher.encryptRequest(params = mutableMapOf("contact" to number, "iso_code" to isoCode)))
            .compose(schedulerProvider.ioToMainSingleScheduler())
            .subscribe({ handleHideNumberSuccess(number, it) },
                { handleHideNumberError(it) }))
    }

    /**
     * Requests a checkout for hideNumberPriceId with the number sent as phone. Unlike
     * requestHideNumber, it does not call showLoading.
     */
    fun createStripePaymentLink(number: String) {
        compositeDisposable.add(
            servicesApi.createStripeSession(
                AES256Cipher.encryptRequest(params = mutableMapOf("product_id" to hideNumberPriceId, "phone" to number))
            ).compose(schedulerProvider.ioToMainSingleScheduler())
                .subscribe({ handleStripeLinkResponse(number, it) }, { handleStripeLinkError(it) })
        )
    }

    private fun handleHideNumberSuccess(number: String, response: Model) {
        if (checkStatus(response)) return
        // The success string is formatted with the requested number, so a request for 5550100
        // shows a message containing 5550100.
        navigator.showMessage(BaseApplication.getInstance().getString(R.string.success_hide_number, number))
    }

    private fun handleStripeLinkResponse(number: String, response: StripeCheckoutResponse) {
        if (checkStatus(response)) return
        // A missing checkout session or URL yields an empty string rather than an error, so
        // checkoutStripe can receive a blank URL.
        navigator.checkoutStripe(response.data.checkout_session?.url ?: "", number)
    }

    private fun handleStripeLinkError(throwable: Throwable) {
        handleError(throwable)
    }

    /**
     * Maps the error body's code field, not the HTTP status, to navigator callbacks, and each
     * branch needs both code and msg to be non-null. For example, code 402 with msg "No points"
     * calls onHaveNoEnoughPointsToHideNumber("No points"). Code 302 calls showNumberAlreadyHidden
     * with a local string and ignores msg. Code 500, or a null msg, falls through to handleError
     * with the original throwable.
     */
    private fun handleHideNumberError(throwable: Throwable) {
        try {
            if (throwable is HttpException) {
                val body = throwable.response()?.errorBody()
                val gson = Gson()
                try {
                    // The body is peeked, not consumed, because handleError reads it again. A null
                    // body makes fromJson return null. Reading errorParser.code then throws a
                    // NullPointerException, which the outer catch handles.
                    val errorParser = gson.fromJson(body?.source()?.peek()?.readUtf8(), Model::class.java)
                    if (errorParser.code != null && errorParser.msg != null &&
                        errorParser.code == RESPONSE_CODE_NOT_ENOUGH_POINTS
                    ) {
                        navigator.onHaveNoEnoughPointsToHideNumber(
                            errorParser.msg!!
                        )
                    } else if (errorParser.code != null && errorParser.msg != null &&
                        errorParser.code == RESPONSE_CODE_NOT_ENOUGH_POINTS_2
                    ) {
                        navigator.onHaveNoEnoughPointsToHideNumber(
                            errorParser.msg!!
                        )
                    } else if (errorParser.code != null && errorParser.msg != null &&
                        errorParser.code == RESPONSE_CODE_CONTACT_ALREADY_HIDDEN
                    ) {
                        navigator.showNumberAlreadyHidden(
                            BaseApplication.getInstance().getString(R.string.number_already_hidden)
                        )
                    } else if (errorParser.code != null && errorParser.msg != null &&
                        errorParser.code == RESPONSE_CODE_NUMBER_NOT_FOUND
                    ) {
                        navigator.showErrorNumberNotFound(
                            BaseApplication.getInstance().getString(R.string.number_not_found)
                        )
                    } else {
                        handleError(throwable)
                    }
                } catch (e: JsonSyntaxException) {
                    handleError(throwable)
                }
            } else if (throwable is JsonSyntaxException) {
                handleError(throwable)
            } else {
                handleError(throwable)
            }
        }
        catch (npe: NullPointerException){
            handleError(npe)
        }
    }

    /**
     * These are compared with the code field of a parsed error body. Both 422 and 402 lead to the
     * not-enough-points callback.
     */
    companion object {
        const val RESPONSE_CODE_NOT_ENOUGH_POINTS = 422
        const val RESPONSE_CODE_NOT_ENOUGH_POINTS_2 = 402
        const val RESPONSE_CODE_CONTACT_ALREADY_HIDDEN = 302
        const val RESPONSE_CODE_NUMBER_NOT_FOUND = 404
    }

}
