/*
 * Sends the password-reset request and reports the result to the attached navigator. It shows
 * loading first, posts the encrypted email to the API on the io scheduler, and delivers success or
 * error back on the main thread. The subscription is added to compositeDisposable so that it can
 * be disposed together with the view model's other work.
 */
package com.prisazo.wie.ui.forgetPassword

import com.prisazo.wie.application.base.mvvm.BaseViewModel
import com.prisazo.wie.application.helpers.encryption.AES256Cipher
import com.prisazo.wie.application.helpers.rx.SchedulerProvider
import com.prisazo.wie.data.DataManager
import com.prisazo.wie.data.remote.api.ServicesApi
import io.reactivex.disposables.CompositeDisposable

class ForgetPasswordViewModel<V : ForgetPasswordNavigator>
constructor(
    dataManager: DataManager,
    servicesApi: ServicesApi,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BaseViewModel<V>(dataManager, servicesApi, schedulerProvider, compositeDisposable) {

    /**
     * Public
     */

    fun resetPassword(email: String) {
        navigator.showLoading()
        compositeDisposable.add(
            servicesApi.forgetPassword(AES256Cipher.encryptRequest(mutableMapOf("email" to email)))
                .compose(schedulerProvider.ioToMainSingleScheduler())
                .subscribe({
                    // When checkStatus returns true, the success message is skipped and the
                    // response goes no further.
                    if (checkStatus(it)) return@subscribe
                    // A null msg becomes an empty string, so showMessage always receives a
                    // non-null value.
                    navigator.showMessage(it.msg ?: "")
                }, {
                    handleError(it)
                }))
    }

}
