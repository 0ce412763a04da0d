/*
 * Sends an anonymous message to a phone or email contact and reports the outcome to the navigator.
 * sendTruthMessage shows loading, encrypts the five request fields with AES256Cipher and calls the
 * service through the io-to-main scheduler, so the response is handled on the main thread. A
 * failure goes to handleError and a response goes to onSendResponse.
 */
package com.prisazo.wie.ui.sendTruthMessage

import com.prisazo.wie.application.base.mvvm.BaseViewModel
import com.prisazo.wie.application.helpers.encryption.AES256Cipher
import com.prisazo.wie.application.helpers.rx.SchedulerProvider
import com.prisazo.wie.data.DataManager
import com.prisazo.wie.data.remote.api.ServicesApi
import com.prisazo.wie.data.remote.models.response.Model
import io.reactivex.disposables.CompositeDisposable

class SendTruthMessageViewModel<V : SendTruthMessageNavigator>(
    dataManager: DataManager,
    servicesApi: ServicesApi,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BaseViewModel<V>(dataManager, servicesApi, schedulerProvider, compositeDisposable) {

    /**
     * setBy is "email" or "contact"; the one of phone and email it doesn't name comes empty. The
     * dialog shows its own success text, so the server message is passed on as it is.
     */
    fun sendTruthMessage(setBy: String, phone: String, email: String, isoCode: String, message: String) {
        navigator.showLoading()
        // Keeping the subscription in compositeDisposable lets it be disposed together with the
        // view model's other requests.
        compositeDisposable.add(
            servicesApi.sendTruthMessage(
                AES256Cipher.encryptRequest(
                    mutableMapOf(
                        "set_by" to setBy,
                        "phone" to phone,
                        "email" to email,
                        "iso_code" to isoCode,
                        "message" to message
                    )
                )
            )
                .compose(schedulerProvider.ioToMainSingleScheduler())
                .subscribe(
                    { response: Model -> onSendResponse(response) },
                    { error: Throwable -> handleError(error) })
        )
    }

    private fun onSendResponse(response: Model) {
        // checkStatus judges the response first; when it returns true, nothing more is shown here.
        if (checkStatus(response)) return
        // A missing msg is still reported, as an empty message.
        navigator.showMessage(response.msg ?: "")
    }
}
