/*
 * Shared base for the app's view models: it holds the data layer, API, schedulers and a disposable
 * container, and turns failed responses and thrown errors into navigator calls. The screen must
 * call attachNavigator before any status or error handling runs. HTTP errors are parsed from their
 * JSON error body into a Model, and its code chooses between the deactivated-account,
 * unverified-email and plain-error paths. Other errors also start a background check that pings a
 * public host and the API host, then logs an analytics event and asks for a server-error screen
 * when only the API host fails. Helpers tag the push and crash-reporting users, and onCleared
 * disposes every collected subscription.
 */
package com.prisazo.wie.application.base.mvvm

import android.os.Build
import android.os.Bundle
import androidx.lifecycle.ViewModel
import com.prisazo.wie.R
import com.prisazo.wie.application.BaseApplication
import com.prisazo.wie.application.extinsions.getCountryRegionFromPhone
import com.prisazo.wie.application.extinsions.getDeviceIid
import com.prisazo.wie.application.helpers.network.NetworkState
import com.prisazo.wie.application.helpers.rx.SchedulerProvider
import com.prisazo.wie.data.DataManager
import com.prisazo.wie.data.remote.api.NoConnectivityException
import com.prisazo.wie.data.remote.api.ServicesApi
import com.prisazo.wie.data.remote.models.response.LoginResponse
import com.prisazo.wie.data.remote.models.response.Model
import com.prisazo.wie.data.remote.models.response.User
import com.prisazo.wie.ui.callerId.CallerIDActivity
import com.prisazo.wie.ui.serverError.ServerErrorActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.JsonSyntaxException
import com.onesignal.OneSignal
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.HttpException

/**
 * N is the screen-side navigator type; the four constructor properties are public vars, so
 * subclasses share the same data manager, API, schedulers and disposable container.
 */
open class BaseViewModel<N : MvvmNavigator>(
    var dataManager: DataManager,
    var servicesApi: ServicesApi,
    var schedulerProvider: SchedulerProvider,
    var compositeDisposable: CompositeDisposable,
) : ViewModel(),
    MvvmModel<N> {
    /**
     * Set only by attachNavigator; reading it earlier throws UninitializedPropertyAccessException,
     * and the handlers below, including the background block-network check, read it.
     */
    override lateinit var navigator: N

    override fun attachNavigator(navigator: N) {
        this.navigator = navigator
    }

    /**
     * Returns true when the response is a failure, so callers can stop; the server's msg is shown
     * only when present, so a failure with a null msg returns true without showing anything.
     */
    override fun checkStatus(model: Model): Boolean =
        if (!model.isSuccess) {
            model.msg?.let { navigator.showError(it) }
            true
        } else {
            false
        }

    /**
     * Builds a user-facing string from an error without touching the navigator: the msg from the
     * parsed body first, then the HTTP status message, then the no-network string resource.
     */
    fun getErrorMessage(throwable: Throwable): String {
        return when (throwable) {
            is HttpException -> {
                // errorBody is null for responses without a body, and that case drops to the
                // status message or the resource string below.
                throwable.response()?.errorBody()?.let {
                    val model = try {
                        Gson().fromJson(it.string(), Model::class.java)
                    } catch (e: JsonIOException) {
                        it.string()
                        null
                    } catch (e: JsonSyntaxException) {
                        it.string()
                        null
                    }

                    // When parsing succeeded but msg is null, the resource string is used instead
                    // of the status message; the status message is reached only when the parsed
                    // model itself is null.
                    model?.let {
                        it.msg ?: BaseApplication.getInstance()
                            .getString(R.string.text_no_network_found)
                    }
                        ?: throwable.message()
                        ?: BaseApplication.getInstance()
                            .getString(R.string.text_no_network_found)
                } ?: throwable.message()
                ?: BaseApplication.getInstance().getString(R.string.text_no_network_found)
            }
            is UnknownHostException -> {
                throwable.message ?: BaseApplication.getInstance()
                    .getString(R.string.text_no_network_found)
            }
            else -> {
                throwable.message ?: BaseApplication.getInstance()
                    .getString(R.string.text_no_network_found)
            }
        }.let {
            // A result containing "timed out" is replaced by the throwable's own message, or by
            // the resource string when that is null; for non-HTTP errors this gives back the same
            // text as before.
            if (it.contains("timed out")) {
                throwable.message ?: BaseApplication.getInstance()
                    .getString(R.string.text_no_network_found)
            } else {
                it
            }
        }
    }

    /**
     * Routes an error to the navigator. HTTP errors go through the parsed body and never start the
     * block-network check, while every other error first calls sendBlockNetworkEvent. Among these,
     * only SocketTimeoutException uses showError2 here; the others use showError.
     */
    override fun handleError(error: Throwable) {
        when (error) {
            is HttpException -> {
                error.response()?.errorBody()?.let {
                    // the error body can be read only once
                    val errorBody = it.string()
                    // A body that is not valid JSON is shown raw to the user, and parsing yields
                    // null.
                    val model = try {
                        Gson().fromJson(errorBody, Model::class.java)
                    } catch (e: JsonIOException) {
                        navigator.showError(errorBody)
                        null
                    } catch (e: JsonSyntaxException) {
                        navigator.showError(errorBody)
                        null
                    }

                    model?.let {

                        // The code field from the JSON body is compared, not the HTTP status: a
                        // body with code 401 or 405 leads to the deactivated-account flow whatever
                        // the response status was.
                        if(it.code !=null && it.code == RESPONSE_CODE_ACCOUNT_DEACTIVATED || it.code !=null && it.code == RESPONSE_CODE_ACCOUNT_UNAUTHENTICATED){
                            navigator.onAccountIsDeactivated()
                            return
                        }
                        if(it.code !=null && it.code == EMAIL_IS_NOT_VERIFIED){
                            navigator.showEmailIsNotVerified()
                            return
                        }
                        // Any other parsed body shows its msg, falling back to the resource string
                        // rather than to the HTTP status message.
                        navigator.showError(
                            it.msg ?: BaseApplication.getInstance()
                                .getString(R.string.text_no_network_found)
                        )
                        return
                    }
                    ?: error.message()?.let { it1 -> navigator.showError(it1) }
                    ?: BaseApplication.getInstance()
                        .getString(R.string.text_no_network_found)
                        .let { it2 -> navigator.showError(it2) }
                    return
                }
                ?: error.message()?.let { it1 -> navigator.showError(it1) }
                ?: BaseApplication.getInstance()
                    .getString(R.string.text_no_network_found)
                    .let { it2 -> navigator.showError(it2) }
                return
            }
            is UnknownHostException -> {
                // Unreachable host: the background ping check starts, and the message is shown
                // without waiting for it.
                sendBlockNetworkEvent(error)
                error.message?.let { navigator.showError(it) }
                ?: BaseApplication.getInstance()
                    .getString(R.string.text_no_network_found)
                    .let { navigator.showError(it) }
            }
            is SocketTimeoutException -> {
                sendBlockNetworkEvent(error)
                error.message?.let { navigator.showError2(it) }
                ?: BaseApplication.getInstance()
                    .getString(R.string.text_no_network_found)
                    .let { navigator.showError2(it) }
            }
            else -> {
                sendBlockNetworkEvent(error)
                error.message?.let { navigator.showError(it) }
                ?: BaseApplication.getInstance()
                    .getString(R.string.text_no_network_found)
                    .let { navigator.showError(it) }
            }
        }
    }

    /**
     * Same routing as handleError, with these differences: messages go to showError2, except
     * invalid JSON bodies, which still use showError; and the deactivated-account path also clears
     * the history log.
     */
    fun handleError2(error: Throwable) {
        when (error) {
            is HttpException -> {
                error.response()?.errorBody()?.let {
                    // the error body can be read only once
                    val errorBody = it.string()
                    val model = try {
                        Gson().fromJson(errorBody, Model::class.java)
                    } catch (e: JsonIOException) {
                        navigator.showError(errorBody)
                        null
                    } catch (e: JsonSyntaxException) {
                        navigator.showError(errorBody)
                        null
                    }

                    model?.let {

                        if(it.code !=null && it.code == RESPONSE_CODE_ACCOUNT_DEACTIVATED || it.code !=null && it.code == RESPONSE_CODE_ACCOUNT_UNAUTHENTICATED){
                            // Runs before onAccountIsDeactivated, so the history log is already
                            // cleared when the navigator reacts.
                            dataManager.clearHistoryLog()
                            navigator.onAccountIsDeactivated()
                            return
                        }
                        if(it.code !=null && it.code == EMAIL_IS_NOT_VERIFIED){
                            navigator.showEmailIsNotVerified()
                            return
                        }
                        // Unlike handleError, a null msg falls back to the HTTP status message
                        // before the resource string.
                        navigator.showError2(
                            it.msg ?: error.message()
                            ?: BaseApplication.getInstance()
                                .getString(R.string.text_no_network_found)
                        )
                        return
                    }
                    ?: error.message()?.let { it1 -> navigator.showError2(it1) }
                    ?: BaseApplication.getInstance()
                        .getString(R.string.text_no_network_found)
                        .let { it2 -> navigator.showError2(it2) }
                    return
                }
                ?: error.message()?.let { it1 -> navigator.showError2(it1) }
                ?: BaseApplication.getInstance()
                    .getString(R.string.text_no_network_found)
                    .let { it2 -> navigator.showError2(it2) }
                return
            }
            is UnknownHostException -> {
                sendBlockNetworkEvent(error)
                error.message?.let { navigator.showError2(it) }
                ?: BaseApplication.getInstance()
                    .getString(R.string.text_no_network_found)
                    .let { navigator.showError2(it) }
            }
            is SocketTimeoutException -> {
                sendBlockNetworkEvent(error)
                error.message?.let { navigator.showError2(it) }
                ?: BaseApplication.getInstance()
                    .getString(R.string.text_no_network_found)
                    .let { navigator.showError2(it) }
            }
            else -> {
                sendBlockNetworkEvent(error)
                error.message?.let { navigator.showError2(it) }
                ?: BaseApplication.getInstance()
                    .getString(R.string.text_no_network_found)
                    .let { navigator.showError2(it) }
            }
        }
    }

    /**
     * Empty hook that subclasses may override; nothing in this class calls it.
     */
    open fun onDetach() {}

    /**
     * Disposing the shared container cancels every subscription added to it; under RxJava, a
     * disposed CompositeDisposable also disposes anything added later straight away.
     */
    public override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }

    /**
     * NoConnectivityException skips the check entirely; otherwise the pings and the reporting run
     * on the io scheduler, and the result is observed on the main thread.
     */
    fun sendBlockNetworkEvent(error: Throwable) {
        if (error is NoConnectivityException) return
        Single.fromCallable { runSendBlockNetworkEvent(this, error) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
    }

    /**
     * Tags the push user with the subscription's product id, with "Premium" when a premium user
     * has no product id, or with "none"; a null email or international number is added as an empty
     * string.
     */
    fun sendUserTagsToOneSignal(it: User) {
        if (it.isUserPremium) {
            OneSignal.user.addTag("subscribed_to", it.subscriptionTo?.productId ?: "Premium")

        } else {
            OneSignal.user.addTag("subscribed_to", "none")
        }
        OneSignal.user.addEmail(it.email ?: "")
        OneSignal.user.addSms(it.contact?.international ?: "")
    }

    fun setCrashlyticsUserIdentifiers(it: LoginResponse) {
        try {
            // A NullPointerException while reading the nested login data is swallowed, so only the
            // keys set before it stay recorded; a missing contact number is recorded as "Guest".
            FirebaseCrashlytics.getInstance().setUserId(it.userData.user.id.toString())
            FirebaseCrashlytics.getInstance().setCustomKey("user_name", it.userData.user.name)
            FirebaseCrashlytics.getInstance()
                .setCustomKey(
                    "phone_number",
                    it.userData.user.contact?.international ?: "Guest"
                )
        } catch (e: NullPointerException) {
        }

    }

    /**
     * True only for 200, 201, 202 and 426; for example, 204 returns false.
     */
    fun isSuccess(code: Int) =
        code == 200 || code == 201 || code == 202 || code == 426

    // Reports a "network_block" event when the internet is reachable but the API host is not
    private fun runSendBlockNetworkEvent(model: BaseViewModel<*>, e: Throwable) {
        try {
            val url = model.dataManager.baseApiUrl.replace("https://", "").replace("http://", "")
                .replace("https://dev", "")
                .replace("http://dev", "")
            // Every slash is deleted from the command, so a trailing slash on the base URL does
            // not reach ping.
            val cmd = "ping -c 1 $url".replace("/", "")
            // Reports only when the public host answers with exit code 0 and the API host does
            // not; if the public host also fails, nothing is logged.
            if (runPing("ping -c 1 google.com") == 0 &&
                runPing(cmd) != 0
            ) {
                val mFirebaseAnalytics = FirebaseAnalytics.getInstance(BaseApplication.getInstance())
                val bundle = Bundle()
                bundle.putString("url", model.dataManager.baseApiUrl)
                bundle.putString("error", e.message.toString())
                // With a null user this stores the text "null", because toString is called on the
                // nullable id.
                bundle.putString("user_id", model.dataManager.userData?.id.toString())
                bundle.putString(
                    "device_id",
                    getDeviceIid(BaseApplication.getInstance())
                )
                bundle.putString("app_version", NetworkState.appVersion)
                bundle.putString("ip_address", model.dataManager.publicIP)
                bundle.putString("provider", NetworkState(BaseApplication.getInstance()).provider)
                bundle.putString("country", getCountryRegionFromPhone(BaseApplication.getInstance()))
                bundle.putString("brand", Build.BRAND)
                bundle.putString("model", Build.MODEL)
                bundle.putString("os_version", NetworkState.osVersion)
                mFirebaseAnalytics.logEvent("network_block", bundle)
                // The server-error screen is requested only when neither it nor the caller-ID
                // screen is active; this call runs on the io scheduler thread.
                if (!ServerErrorActivity.isActive && !CallerIDActivity.isActive) {
                    model.navigator.showServerError()
                }
            }
        } catch (e: Exception) {
        }
    }

    // Runs a ping command, waits for its exit code and releases the process and its streams
    private fun runPing(cmd: String): Int {
        val process = Runtime.getRuntime().exec(cmd)
        try {
            // waitFor blocks the io thread until ping exits; the exit code is returned after the
            // finally block destroys the process and closes its three streams.
            return process.waitFor()
        } finally {
            process.destroy()
            process.inputStream.close()
            process.errorStream.close()
            process.outputStream.close()
        }
    }

    /**
     * Compared with the code field of a parsed error body in handleError and handleError2, not
     * with the HTTP status of the response.
     */
    companion object {
        const val RESPONSE_CODE_ACCOUNT_DEACTIVATED = 405
        const val RESPONSE_CODE_ACCOUNT_UNAUTHENTICATED = 401
        const val EMAIL_IS_NOT_VERIFIED = 406
    }
}
