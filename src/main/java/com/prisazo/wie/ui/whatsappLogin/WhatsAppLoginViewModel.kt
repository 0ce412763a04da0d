/*
 * Exchanges the stored WhatsApp OTP token for a logged-in session. The token is sent encrypted to
 * login. A passing response stores the user, token and profile-incomplete flag, resets the stored
 * verification token and calls showMessage, which the activity treats as success. An HTTP error
 * whose JSON body has code 401 calls showTokenNotSent; every other failure goes to handleError.
 */
package com.prisazo.wie.ui.whatsappLogin

import com.prisazo.wie.application.base.mvvm.BaseViewModel
import com.prisazo.wie.application.helpers.encryption.AES256Cipher
import com.prisazo.wie.application.helpers.rx.SchedulerProvider
import com.prisazo.wie.data.DataManager
import com.prisazo.wie.data.remote.api.ServicesApi
import com.prisazo.wie.data.remote.models.response.Model
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import io.reactivex.disposables.CompositeDisposable
import retrofit2.HttpException

class WhatsAppLoginViewModel<V : WhatsAppLoginNavigator>
constructor(
    dataManager: DataManager,
    servicesApi: ServicesApi,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BaseViewModel<V>(dataManager, servicesApi, schedulerProvider, compositeDisposable) {

    fun whatsappLogin(otpToken: String) {
        navigator.showLoading()
        val request = mutableMapOf<String, String>()
        request["otp_token"] = otpToken
        val encryptRequest = AES256Cipher.encryptRequest(request)
        compositeDisposable.add(servicesApi.login(encryptRequest)
            .compose(schedulerProvider.ioToMainSingleScheduler())
            .subscribe({ response ->
                if (checkStatus(response)) {
                    return@subscribe
                }
                setCrashlyticsUserIdentifiers(response)
                sendUserTagsToOneSignal(response.userData.user)
                dataManager.setUserData(response.userData.user)
                dataManager.setUserToken(response.userData.user.token)
                // showMessage runs before setProfileIncomplete and the token reset; the activity
                // finishes itself there, but the two later writes still run in this callback.
                navigator.showMessage(response.msg ?: "")
                dataManager.setProfileIncomplete(true)
                // A single space counts as blank, so the activity's next onStart starts the
                // WhatsApp hand-off instead of logging in again.
                dataManager.setVerificationMethodToken(" ")
            }, {
                try {
                    if (it is HttpException) {
                        val responseBody = it.response()
                        // peeked, not consumed: handleError reads the body again
                        val model = Gson().fromJson(responseBody?.errorBody()?.source()?.peek()?.readUtf8(), Model::class.java)
                        // Gson returns null for a null body, so model.code then throws
                        // NullPointerException, which the catch below passes to handleError; a 401
                        // only needs a non-null msg alongside it.
                        if (model.code != null && model.msg != null) {
                            when(model.code) {
                                401 -> {
                                    //OTP token is not sent
                                    navigator.showTokenNotSent()
                                }
                                else -> handleError(it)
                            }
                        } else {
                            handleError(it)
                        }
                    } else if (it is JsonSyntaxException) {
                        handleError(it)
                    } else {
                        handleError(it)
                    }
                } catch (npe: NullPointerException) {
                    handleError(npe)
                } catch (jse: JsonSyntaxException) {
                    // For a malformed error body, handleError gets the original throwable rather
                    // than the parsing exception.
                    handleError(it)
                }
            }))
    }

}
