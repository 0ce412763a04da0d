/*
 * Runs the settings screen's network actions (logout, account deletion, user sync and the
 * incognito toggle) through ServicesApi. Each request is a Single composed with
 * schedulerProvider.ioToMainSingleScheduler() and added to the shared compositeDisposable. Results
 * go to the on*Response and on*Error handlers, which first let checkStatus decide whether to stop,
 * then update DataManager and OneSignal and report through the navigator. Logout and deletion run
 * identical local cleanup. Logout errors get an extra pass that reads the HTTP error body for two
 * specific codes before falling back to handleError.
 */
package com.prisazo.wie.ui.home.fragments.settings

import com.prisazo.wie.application.base.mvvm.BaseViewModel
import com.prisazo.wie.application.helpers.rx.SchedulerProvider
import com.prisazo.wie.data.DataManager
import com.prisazo.wie.data.remote.api.ServicesApi
import com.prisazo.wie.data.remote.models.response.LoginResponse
import com.prisazo.wie.data.remote.models.response.Model
import com.prisazo.wie.data.remote.models.response.SearchResponseError
import com.google.gson.Gson
import com.onesignal.OneSignal
import io.reactivex.disposables.CompositeDisposable
import retrofit2.HttpException

@Suppress("ConvertLambdaToReference")
class SettingsViewModel<V : SettingsNavigator>(
    dataManager: DataManager,
    servicesApi: ServicesApi,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BaseViewModel<V>(
    dataManager, servicesApi, schedulerProvider, compositeDisposable
) {
    /**
     * Loading is shown before the request. Success goes to onLogoutResponse and failure to
     * onLogoutError.
     */
    fun logout() {
        navigator.showLoading()
        compositeDisposable.add(
            servicesApi.logout()
                .compose(schedulerProvider.ioToMainSingleScheduler())
                .subscribe({ voidBaseResponse -> onLogoutResponse(voidBaseResponse) }
                ) { throwable -> onLogoutError(throwable) }
        )
    }

    /**
     * No loading is shown and the error handler is empty, so a failed sync leaves stored user data
     * as it was and the navigator is never called.
     */
    fun syncUserInfo() {
        compositeDisposable.add(
            servicesApi.syncUserInfo()
                .compose(schedulerProvider.ioToMainSingleScheduler())
                .subscribe({ response -> onSyncUserInfoResponse(response) }
                ) { })
    }

    // The result and any error of the toggle request are ignored.
    fun toggleIncognitoMode() {
        compositeDisposable.add(
            servicesApi.toggleIncognito()
                .compose(schedulerProvider.ioToMainSingleScheduler())
                .subscribe({ }) { })
    }

    /**
     * Follows the same flow as logout but against deleteTheAccount. Its errors go straight to
     * handleError, without logout's error-body parsing.
     */
    fun deactivate() {
        navigator.showLoading()
        compositeDisposable.add(
            servicesApi.deleteTheAccount()
                .compose(schedulerProvider.ioToMainSingleScheduler())
                .subscribe({ voidBaseResponse -> onDeactivateResponse(voidBaseResponse) }
                ) { throwable -> onDeactivateError(throwable) }
        )
    }

    /**
     * When checkStatus returns true nothing is stored. Otherwise the user is sent to OneSignal
     * tags, then saved, and only then is the navigator told.
     */
    fun onSyncUserInfoResponse(response: LoginResponse) {
        if (checkStatus(response)) {
            return
        }
        val userModel = response.userData.user
        sendUserTagsToOneSignal(userModel)
        dataManager.setUserData(userModel)
        navigator.syncUserInfoSuccess()
    }

    /**
     * Clears stored data, history log, token and notifications, the same steps onLogoutResponse
     * takes, before showing a message.
     */
    fun onDeactivateResponse(response: Model) {
        if (checkStatus(response)) {
            return
        }
        dataManager.clearData()
        dataManager.clearHistoryLog()
        dataManager.setUserToken(" ")
        OneSignal.getNotifications().clearAllNotifications()
        navigator.showMessage(" ")
    }


    fun onLogoutResponse(response: Model) {
        if (checkStatus(response)) {
            return
        }
        dataManager.clearData()
        dataManager.clearHistoryLog()
        dataManager.setUserToken(" ")
        OneSignal.getNotifications().clearAllNotifications()
        navigator.showMessage(" ")
    }

    fun onDeactivateError(it: Throwable) {
        handleError(it)
    }

    fun onLogoutError(it: Throwable) {
        handleLogoutError(it)
    }

    /**
     * Parses the HTTP error body as SearchResponseError. A code of 405 or 401 with a non-null msg
     * calls only showError, and any other outcome passes the original throwable to handleError.
     * Example: a body with code 401 and a msg shows an error and skips handleError, while code 500
     * falls through to handleError.
     */
    private fun handleLogoutError(it: Throwable?) {
        try {
            if (it is HttpException) {
                // Gson returns null for a missing body, and malformed JSON throws. Both end in the
                // catch below, which falls back to handleError. The body is peeked, not consumed,
                // because handleError reads it again.
                val searchResponseError =
                    Gson().fromJson(
                        it.response()?.errorBody()?.source()?.peek()?.readUtf8(),
                        SearchResponseError::class.java
                    )
                // Both fields must be present. A body with code 405 but no msg still reaches
                // handleError.
                if (searchResponseError.code != null && searchResponseError.msg != null) {
                    when {
                        searchResponseError.code == RESPONSE_CODE_ACCOUNT_DEACTIVATED -> {

                            navigator.showError(" ")
                            return
                        }
                        searchResponseError.code == RESPONSE_CODE_ACCOUNT_UNAUTHENTICATED -> {

                            navigator.showError(" ")
                            return
                        }
                    }
                }
                handleError(it)
            } else {
                // Non-HTTP failures go directly to handleError. The null check exists only because
                // the parameter type is nullable.
                it?.let { handleError(it) }
            }
        } catch (e: Exception) {
            it?.let { handleError(it) }
        }
    }


    /**
     * These are compared against the code field parsed from the error body, not the response's
     * HTTP status.
     */
    companion object {
        private const val RESPONSE_CODE_ACCOUNT_DEACTIVATED = 405
        private const val RESPONSE_CODE_ACCOUNT_UNAUTHENTICATED = 401

    }
}
