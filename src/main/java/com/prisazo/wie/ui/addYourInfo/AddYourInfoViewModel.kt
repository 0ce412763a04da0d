/*
 * Signs a user up. addYourInfo sends the encrypted name, email and password, and
 * handleSaveResponse stores the returned user and token and picks the next screen. The request is
 * composed with ioToMainSingleScheduler, and its callbacks call the navigator.
 */
package com.prisazo.wie.ui.addYourInfo

import com.prisazo.wie.application.base.mvvm.BaseViewModel
import com.prisazo.wie.application.helpers.encryption.AES256Cipher
import com.prisazo.wie.application.helpers.rx.SchedulerProvider
import com.prisazo.wie.data.DataManager
import com.prisazo.wie.data.remote.api.ServicesApi
import com.prisazo.wie.data.remote.models.response.LoginResponse
import io.reactivex.disposables.CompositeDisposable

class AddYourInfoViewModel<V : AddYourInfoNavigator>(
    dataManager: DataManager,
    servicesApi: ServicesApi,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BaseViewModel<V>(dataManager, servicesApi, schedulerProvider, compositeDisposable) {

    /**
     * Signs up with an email and a password. The new user and its token are stored as after an
     * email login; an email not verified yet leads to the verify-email screen.
     */
    fun addYourInfo(name: String, email: String, password: String) {
        navigator.showLoading()
        val map = mutableMapOf<String, String>()
        map["name"] = name
        map["email"] = email
        map["password"] = password
        // Kept in compositeDisposable, so disposing it drops the subscription and neither callback
        // runs.
        compositeDisposable.add(
            servicesApi.register(AES256Cipher.encryptRequest(map))
                .compose(schedulerProvider.ioToMainSingleScheduler())
                .subscribe(
                    { response: LoginResponse -> handleSaveResponse(email, response) },
                    { error: Throwable -> handleError(error) })
        )
    }

    private fun handleSaveResponse(email: String, response: LoginResponse) {
        // When checkStatus returns true, nothing is stored and no screen is opened.
        if (checkStatus(response)) return
        setCrashlyticsUserIdentifiers(response)
        sendUserTagsToOneSignal(response.userData.user)
        dataManager.setUserData(response.userData.user)
        dataManager.setUserToken(response.userData.user.token)
        dataManager.setVerificationMethodToken(" ")
        // A null and an empty emailVerifiedAt both count as not verified. If the response has no
        // email, the one the user typed is shown.
        if (response.userData.user.emailVerifiedAt.isNullOrEmpty())
            navigator.showVerifyEmail(response.userData.user.email ?: email)
        else
            navigator.showHomeScreen()
    }
}
