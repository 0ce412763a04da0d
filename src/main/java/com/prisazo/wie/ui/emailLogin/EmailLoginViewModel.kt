/*
 * Drives email login: it encrypts the entered credentials, sends them through ServicesApi and
 * routes the single result to the navigator. A successful response stores the user and token in
 * DataManager, then opens either email verification or the home screen. Failures go through
 * handleSearchError, which shows the wrong-credentials message only when an HTTP error body
 * carries code 422, and otherwise passes the throwable to the base handleError. The navigator must
 * be attached before login is called, since login and both callbacks use it.
 */
package com.prisazo.wie.ui.emailLogin

import com.prisazo.wie.R
import com.prisazo.wie.application.BaseApplication
import com.prisazo.wie.application.base.mvvm.BaseViewModel
import com.prisazo.wie.application.helpers.encryption.AES256Cipher
import com.prisazo.wie.application.helpers.rx.SchedulerProvider
import com.prisazo.wie.data.DataManager
import com.prisazo.wie.data.remote.api.ServicesApi
import com.prisazo.wie.data.remote.models.response.LoginResponse
import com.prisazo.wie.data.remote.models.response.SearchResponseError
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import io.reactivex.disposables.CompositeDisposable
import retrofit2.HttpException

class EmailLoginViewModel<V : EmailLoginNavigator>(
    dataManager: DataManager,
    servicesApi: ServicesApi,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BaseViewModel<V>(dataManager, servicesApi, schedulerProvider, compositeDisposable) {

    companion object {
        /**
         * Compared with the code field parsed from the error body, not with the HTTP status.
         */
        const val RESPONSE_CODE_PASSWORD_OR_EMAIL_WRONG = 422
    }
    private fun handleSearchError(throwable: Throwable?) {
        try {
            // handle HTTP errors
            if (throwable is HttpException) {
                val response = throwable.response()
                // A missing response or body, or a body that cannot be parsed, throws into the
                // catch below and ends in handleError.
                val errorBody = response!!.errorBody()
                // peeked, not consumed: handleError reads the body again
                val searchError = Gson().fromJson(
                        errorBody!!.source().peek().readUtf8(),
                        SearchResponseError::class.java
                )
                // Example: a body with code 422 and a message shows the wrong-credentials text,
                // while code 500 or a missing code or message falls back to handleError.
                if (searchError.code == null || searchError.msg == null)
                    handleError(throwable)
                else{
                    when(searchError.code){
                        RESPONSE_CODE_PASSWORD_OR_EMAIL_WRONG -> navigator.onWrongCredentials(BaseApplication.instance.getString(R.string.text_wrong_credtials))
                        else -> handleError(throwable)
                    }
                }
            } else if (throwable is JsonSyntaxException) {
                // handle JSON syntax errors
                handleError(throwable)
            } else {
                // handle general errors
                if (throwable != null) {
                    // A null throwable reaches no handler, so nothing is shown.
                    handleError(throwable)
                }
            }
        } catch (ex: Exception) {
            // handle error
            if (throwable != null) {
                handleError(throwable)
            }
        }
    }
    private fun onLoginResponse(response: LoginResponse) {
        // When checkStatus returns true, nothing is stored and no screen is opened.
        if(checkStatus(response)) return
        setCrashlyticsUserIdentifiers(response)
        sendUserTagsToOneSignal(response.userData.user)
        dataManager.setUserData(response.userData.user)
        dataManager.setUserToken(response.userData.user.token)
        navigator.showMessage(response.msg?:"")
        dataManager.setVerificationMethodToken(" ")
        // A null or empty emailVerifiedAt counts as unverified, so the user is sent to verify the
        // address instead of to the home screen.
        if (response.userData.user.emailVerifiedAt.isNullOrEmpty())
            navigator.showVerifyEmail(response.userData.user.email)
        else
            navigator.showHomeScreen()
    }


    private fun onLoginError(throwable: Throwable) {
        handleSearchError(throwable)
    }



    fun login(email: String, password: String) {
        navigator.showLoading()
        val map = mutableMapOf<String, String>()
        map["email"] = email
        map["password"] = password
        val request =
            servicesApi.loginByEmail(AES256Cipher.encryptRequest(map)).compose(schedulerProvider.ioToMainSingleScheduler())
        // Kept in compositeDisposable so that disposing or clearing it also cancels a pending
        // login request.
        compositeDisposable.add(
            request.subscribe(this::onLoginResponse, this::onLoginError)
        )

    }
}
