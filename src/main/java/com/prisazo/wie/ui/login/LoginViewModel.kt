/*
 * Sends a login request built from an id token and handles the reply, subscribing on the
 * IO-to-main scheduler and keeping the subscription in the shared CompositeDisposable. On success
 * it stores the returned user and token through DataManager, then tells the navigator to show
 * either the home screen or the server message; failures go to the base class's handleError.
 */
package com.prisazo.wie.ui.login

import com.prisazo.wie.application.base.mvvm.BaseViewModel
import com.prisazo.wie.application.helpers.encryption.AES256Cipher
import com.prisazo.wie.application.helpers.rx.SchedulerProvider
import com.prisazo.wie.data.DataManager
import com.prisazo.wie.data.remote.api.ServicesApi
import com.prisazo.wie.data.remote.models.response.LoginResponse
import io.reactivex.disposables.CompositeDisposable

class LoginViewModel<V : LoginNavigator>(
    dataManager: DataManager,
    servicesApi: ServicesApi,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BaseViewModel<V>(dataManager, servicesApi, schedulerProvider, compositeDisposable) {

    fun login(idToken: String) {
        navigator.showLoading()
        // The id token is put in a one-entry map under "id_token" and passed through
        // AES256Cipher.encryptRequest, and that result is the only argument sent to
        // servicesApi.login.
        val parameter = AES256Cipher.encryptRequest(
            mutableMapOf("id_token" to idToken)
        )
        servicesApi
            .login(parameter)
            .compose(schedulerProvider.ioToMainSingleScheduler())
            .subscribe(
                { onLoginSuccess(idToken, it) },
                { onLoginError(it) }
            )
            .let { compositeDisposable.add(it) }
    }

    private fun onLoginSuccess(
        idToken: String,
        loginResponse: LoginResponse
    ) {
        // When checkStatus reports the user as not active, nothing is stored and the navigator is
        // not moved on.
        val isUserNotActive = checkStatus(loginResponse)
        if (isUserNotActive)
            return

        setCrashlyticsUserIdentifiers(loginResponse)
        sendUserTagsToOneSignal(loginResponse.userData.user)
        // The user object is saved before its token; non-guest users are also flagged with an
        // incomplete profile.
        dataManager.setUserData(loginResponse.userData.user)
        dataManager.setUserToken(loginResponse.userData.user.token)
        if (!loginResponse.userData.user.isGuest) {
            dataManager.setProfileIncomplete(true)
        }
        // An empty id token leads to the home screen, while a non-empty one only shows the
        // response message, or an empty string when msg is null.
        if (idToken.isEmpty()) {
            navigator.showHomeScreen()
        } else {
            navigator.showMessage(loginResponse.msg ?: "")
        }
    }

    private fun onLoginError(throwable: Throwable) {
        handleError(throwable)
    }
}
