package com.prisazo.wie.ui.otp

import com.prisazo.wie.application.base.mvvm.BaseViewModel
import com.prisazo.wie.application.helpers.encryption.AES256Cipher
import com.prisazo.wie.application.helpers.rx.SchedulerProvider
import com.prisazo.wie.data.DataManager
import com.prisazo.wie.data.remote.api.ServicesApi
import com.prisazo.wie.data.remote.models.response.UpdateProfileResponse
import io.reactivex.disposables.CompositeDisposable

class OtpViewModel<V : OtpNavigator>(
    dataManager: DataManager,
    servicesApi: ServicesApi,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BaseViewModel<V>(dataManager, servicesApi, schedulerProvider, compositeDisposable) {

    /**
     * Sends the Firebase ID token of the phone sign-in, so the server attaches that number to the
     * signed-in user. The returned user replaces the stored one before the screen is told.
     */
    fun verifyNumber(idToken: String) {
        navigator.showLoading()
        compositeDisposable.add(
            servicesApi.verifyNumber(AES256Cipher.encryptRequest(mutableMapOf("id_token" to idToken)))
                .compose(schedulerProvider.ioToMainSingleScheduler())
                .subscribe(
                    { response: UpdateProfileResponse -> onProfileUpdated(response) },
                    { error: Throwable -> handleError(error) })
        )
    }

    private fun onProfileUpdated(response: UpdateProfileResponse) {
        if (checkStatus(response)) return
        sendUserTagsToOneSignal(response.data.user)
        dataManager.userData = response.data.user
        navigator.onPhoneNumberVerifiedSuccessfully()
    }
}
