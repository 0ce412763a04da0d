/*
 * Drives the email verification step: one method asks the server to send a code, the other sends
 * the entered code encrypted with AES256Cipher and moves to the home screen on a passing response.
 * Both run the request through the scheduler provider, keep the subscription in the shared
 * CompositeDisposable and pass failures to handleError.
 */
package com.prisazo.wie.ui.verifyEmail

import com.prisazo.wie.application.base.mvvm.BaseViewModel
import com.prisazo.wie.application.helpers.encryption.AES256Cipher
import com.prisazo.wie.application.helpers.rx.SchedulerProvider
import com.prisazo.wie.data.DataManager
import com.prisazo.wie.data.remote.api.ServicesApi
import io.reactivex.disposables.CompositeDisposable

class VerifyEmailViewModel<V : VerifyEmailNavigator>
constructor(
    dataManager: DataManager,
    servicesApi: ServicesApi,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BaseViewModel<V>(dataManager, servicesApi, schedulerProvider, compositeDisposable)  {

    fun verifyEmailOTP(otp : String) {
        navigator.showLoading()
        val request = mutableMapOf<String, String>()
        request["code"] = otp
        val encryptedRequest = AES256Cipher.encryptRequest(request)
        compositeDisposable.add(servicesApi.verifyEmailOTP(encryptedRequest)
            .compose(schedulerProvider.ioToMainSingleScheduler())
            .subscribe({ response ->
                if (checkStatus(response)) {
                    // A true checkStatus result ends the handler here, so showHomeScreen is
                    // reached only when it returns false.
                    return@subscribe
                }
                navigator.showHomeScreen()
            }, { throwable -> handleError(throwable) }))
    }

    /**
     * Sends only the request: no loading is shown, and a passing response triggers no navigation.
     */
    fun sendEmailOTP() {
        compositeDisposable.add(servicesApi.sendEmailOTP()
            .compose(schedulerProvider.ioToMainSingleScheduler())
            .subscribe({ response ->
                if (checkStatus(response)) {
                    return@subscribe
                }
            }, { throwable -> handleError(throwable) }))
    }

}
