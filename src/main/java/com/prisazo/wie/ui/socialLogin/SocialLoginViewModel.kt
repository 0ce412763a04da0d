/*
 * Runs the email check and the Facebook and Google login requests, each started by the screen,
 * which gets results back through its navigator. Every request calls showLoading, builds a small
 * map body, passes it through AES256Cipher.encryptRequest, runs on the IO scheduler with results
 * on the main thread, and adds its subscription to the shared compositeDisposable. Successful
 * logins also save the user and token in dataManager. All three requests send failures to
 * handleError, which turns HTTP error bodies, lookup failures and timeouts into navigator calls.
 */
package com.prisazo.wie.ui.socialLogin

import com.prisazo.wie.R
import com.prisazo.wie.application.BaseApplication
import com.prisazo.wie.application.base.mvvm.BaseViewModel
import com.prisazo.wie.application.helpers.encryption.AES256Cipher
import com.prisazo.wie.application.helpers.rx.SchedulerProvider
import com.prisazo.wie.data.DataManager
import com.prisazo.wie.data.remote.api.ServicesApi
import com.prisazo.wie.data.remote.models.response.ErrorSocialLoginModel
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.JsonSyntaxException
import io.reactivex.disposables.CompositeDisposable
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.HttpException

class SocialLoginViewModel<V : SocialLoginNavigator>(
    dataManager: DataManager, servicesApi: ServicesApi, schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BaseViewModel<V>(dataManager, servicesApi, schedulerProvider, compositeDisposable) {

    companion object {
        /**
         * Error code that handleError sends to onAccountNeedsAnotherLoginType instead of a plain
         * error message.
         */
        const val RESPONSE_CODE_ACCOUNT_EXIST = 401
    }

    /**
     * Asks the server whether an account exists for the email and reports the answer through
     * userIsExists. Missing fields fall back to defaults, so a reply with no data becomes
     * userIsExists(false, "", email, "", "", "", ""), keeping the email the user typed.
     */
    fun checkEmail(email: String) {
        navigator.showLoading()

        val requestBody: MutableMap<String, Any> =
            mutableMapOf("email" to email)

        compositeDisposable.add(
            servicesApi.checkEmail(AES256Cipher.encryptRequest(requestBody))
                .compose(schedulerProvider.ioToMainSingleScheduler())
                .subscribe({ response ->
                    navigator.userIsExists(
                        response.data?.exists ?: false,
                        response.data?.loginType ?: "",
                        response.data?.user?.email ?: email,
                        response.data?.user?.name ?: "",
                        response.data?.user?.imageUrl ?: "",
                        response.data?.user?.avatar ?: "",
                        response.data?.user?.avatarColor ?: ""
                    )
                }, { error -> handleError(error, email) })
        )
    }

    /**
     * Turns a failed request into one navigator call, and uses the email only in the 401 case,
     * where it is passed on unchanged. HTTP errors are judged by their body, while lookup
     * failures, timeouts and any other error first go to sendBlockNetworkEvent.
     */
    fun handleError(error: Throwable, email: String) {
        if (error is HttpException) {
            val errorResponse = error.response()
            val errorBody = errorResponse?.errorBody()
            if (errorBody == null) {
                navigator.showError(R.string.text_no_network_found)
            } else {
                var errorSign: ErrorSocialLoginModel? = null
                // The body can only be read once, so keep its text for the fallback message
                val errorText = errorBody.string()
                // Malformed JSON shows the raw body text and returns, so the code checks below
                // never run.
                try {
                    errorSign =
                        Gson().fromJson(errorText, ErrorSocialLoginModel::class.java)

                } catch (exception: JsonIOException) {
                    navigator.showError(errorText)
                    return
                } catch (exception: JsonSyntaxException) {
                    navigator.showError(errorText)
                    return
                }
                // errorSign stays null when the body is empty.
                if (errorSign != null) {
                    // For example, a parsed body with code 401 calls
                    // onAccountNeedsAnotherLoginType with its login type and profile fields, each
                    // defaulting to an empty string, plus the email given to handleError.
                    if (errorSign.code == RESPONSE_CODE_ACCOUNT_EXIST) {
                        navigator.onAccountNeedsAnotherLoginType(
                            errorSign.data?.loginType ?: "",
                            email,
                            errorSign.data?.name ?: "",
                            errorSign.data?.imageUrl ?: "",
                            errorSign.data?.avatar ?: "",
                            errorSign.data?.avatarColor ?: ""
                        )
                    } else {
                        // Any other code shows the server's msg, or the no-network text when msg
                        // is null.
                        navigator.showError(
                            errorSign.msg
                                ?: BaseApplication.getInstance()
                                    .getString(R.string.text_no_network_found)
                        )
                    }
                } else {
                    navigator.showError(
                        BaseApplication.getInstance().getString(R.string.text_no_network_found)
                    )
                }
            }
        } else if (error is UnknownHostException) {
            // This branch and the next both call sendBlockNetworkEvent before showing the same
            // text, but a timeout goes through showError2 instead of showError.
            sendBlockNetworkEvent(error)
            navigator.showError(R.string.text_no_network_found)
        } else if (error is SocketTimeoutException) {
            sendBlockNetworkEvent(error)
            navigator.showError2(
                BaseApplication.getInstance().getString(R.string.text_no_network_found)
            )
        } else {
            // Any other non-HTTP error gets the same event and the no-network text passed as a
            // string.
            sendBlockNetworkEvent(error)
            navigator.showError(
                BaseApplication.getInstance().getString(R.string.text_no_network_found)
            )
        }
    }

    /**
     * Logs in with a Facebook access token; the email is used only when handleError reports a
     * failure.
     */
    fun loginViaFacebook(token: String, email: String) {
        navigator.showLoading()

        val requestBody: MutableMap<String, Any> =
            mutableMapOf(
                "provider" to "facebook",
                "access_token" to token
            )

        compositeDisposable.add(
            servicesApi.loginByFacebook(AES256Cipher.encryptRequest(requestBody))
                .compose(schedulerProvider.ioToMainSingleScheduler())
                .subscribe({ response ->
                    if (checkStatus(response)) {
                        // When checkStatus returns true the reply stops here and nothing is
                        // stored.
                        return@subscribe
                    } else {
                        // Crash reporting identifiers and OneSignal tags are set from the reply
                        // before the user and its token are saved in dataManager.
                        setCrashlyticsUserIdentifiers(response)
                        sendUserTagsToOneSignal(response.userData.user)
                        dataManager.setUserData(response.userData.user)
                        dataManager.setUserToken(response.userData.user.token)
                        navigator.showMessage(response.msg ?: "")
                        dataManager.setVerificationMethodToken(" ")
                    }

                }, { error -> handleError(error, email) })
        )
    }

    /**
     * Follows the same flow as loginViaFacebook, but the body also carries the Google account id
     * as provider_id, and success opens the home screen.
     */
    fun loginViaGmail(token: String, id: String, email: String) {
        navigator.showLoading()

        val requestBody: MutableMap<String, Any> =
            mutableMapOf(
                "provider" to "google",
                "access_token" to token,
                "provider_id" to id
            )
        compositeDisposable.add(
            servicesApi.loginByGmail(AES256Cipher.encryptRequest(requestBody))
                .compose(schedulerProvider.ioToMainSingleScheduler())
                .subscribe({ response ->
                    if (checkStatus(response)) {
                        return@subscribe
                    } else {
                        setCrashlyticsUserIdentifiers(response)
                        sendUserTagsToOneSignal(response.userData.user)
                        dataManager.setUserData(response.userData.user)
                        dataManager.setUserToken(response.userData.user.token)
                        navigator.showHomeScreen()
                        dataManager.setVerificationMethodToken(" ")
                    }

                }, { error -> handleError(error, email) })
        )
    }
}
