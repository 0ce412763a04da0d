/*
 * Sends a password change request and shows the server's reply through the navigator. The old and
 * new passwords go in one map, with the new password repeated as its confirmation. That map is
 * passed through AES256Cipher.encryptRequest before servicesApi.resetPassword is called.
 * ioToMainSingleScheduler moves the result to the main thread, and the subscription is held in
 * compositeDisposable.
 */
package com.prisazo.wie.ui.changePassword

import com.prisazo.wie.application.base.mvvm.BaseViewModel
import com.prisazo.wie.application.helpers.encryption.AES256Cipher
import com.prisazo.wie.application.helpers.rx.SchedulerProvider
import com.prisazo.wie.data.DataManager
import com.prisazo.wie.data.remote.api.ServicesApi
import io.reactivex.disposables.CompositeDisposable

class ChangePasswordViewModel<V : ChangePasswordNavigator>(dataManager: DataManager, servicesApi: ServicesApi, schedulerProvider: SchedulerProvider, compositeDisposable: CompositeDisposable) : BaseViewModel<V>(dataManager, servicesApi, schedulerProvider, compositeDisposable){


    fun changePassword(oldPassword: String, newPassword: String){
        navigator.showLoading()
        compositeDisposable.add(
            servicesApi.resetPassword(AES256Cipher.encryptRequest(mutableMapOf("old_password" to oldPassword, "password" to newPassword, "password_confirmation" to newPassword)))
                .compose(schedulerProvider.ioToMainSingleScheduler())
                .subscribe({
                    // If checkStatus returns true, the callback returns early and showMessage is
                    // skipped.
                    if(checkStatus(it))
                        return@subscribe

                    // A null msg is shown as an empty string.
                    navigator.showMessage(it.msg ?: "")
                }, {
                    handleError(it)
                }))
    }
}
