/*
 * Loads the people who viewed or searched the user's profile, page by page, and sends the results
 * or errors to a navigator. getTheViewers sends an encrypted request and routes the reply through
 * onViewersLoaded or onViewersLoadError, which pick the first-page or next-page path from the page
 * number. Page-one errors go to the shared base handler, while later-page errors go to
 * handleLoadingMoreError, which turns HTTP error bodies into a message. toggleIncognitoMode fires
 * a request whose result and error are both discarded. Every subscription goes into the shared
 * compositeDisposable.
 */
package com.prisazo.wie.ui.whoSearchedMyNumber

import com.prisazo.wie.R
import com.prisazo.wie.application.BaseApplication
import com.prisazo.wie.application.base.mvvm.BaseViewModel
import com.prisazo.wie.application.helpers.encryption.AES256Cipher
import com.prisazo.wie.application.helpers.rx.SchedulerProvider
import com.prisazo.wie.data.DataManager
import com.prisazo.wie.data.remote.api.ServicesApi
import com.prisazo.wie.data.remote.models.response.Model
import com.prisazo.wie.data.remote.models.response.ProfileViewerResponse
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.JsonSyntaxException
import io.reactivex.disposables.CompositeDisposable
import java.net.UnknownHostException
import retrofit2.HttpException

class WhoSearchedMyNumberViewModel<V : WhoSearchedMyNumberNavigator>(
    dataManager: DataManager,
    servicesApi: ServicesApi,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BaseViewModel<V>(
    dataManager, servicesApi, schedulerProvider, compositeDisposable
) {
    /**
     * Builds a message for a failed later page. For an HTTP error it reads the error body and
     * prefers the parsed msg field, then the HTTP message, then the no-network text. Any exception
     * thrown inside, such as one from reading the body, falls back to the throwable's own message.
     */
    private fun handleLoadingMoreError(it: Throwable) {
        try {
            if (it is HttpException) {
                val responseBody = (it).response()?.errorBody()
                if (responseBody == null) {
                    navigator.showLoadingMoreError(
                        message = BaseApplication.instance.getString(
                            R.string.text_no_network_found
                        )
                    )
                    return
                }
                // string() consumes the body, so the text is read once and reused both for parsing
                // and as the raw fallback message.
                val bodyText = responseBody.string()
                val code: Model? = try {
                    Gson().fromJson(
                        bodyText, Model::class.java
                    )
                } catch (e: JsonIOException) {
                    // A body that is not valid JSON for Model is shown to the user verbatim.
                    navigator.showLoadingMoreError(
                        message = bodyText
                    )
                    return
                } catch (e: JsonSyntaxException) {
                    navigator.showLoadingMoreError(
                        message = bodyText
                    )
                    return
                }
                navigator.showLoadingMoreError(
                    message = code?.msg ?: it.message()
                    ?: BaseApplication.instance.getString(
                        R.string.text_no_network_found
                    )
                )

            } else if (it is UnknownHostException) {
                navigator.showLoadingMoreError(
                    message = it.message ?: BaseApplication.instance.getString(
                        R.string.text_no_network_found
                    )
                )
            } else {
                navigator.showLoadingMoreError(
                    message = it.message ?: BaseApplication.instance.getString(
                        R.string.text_no_network_found
                    )
                )
            }
        } catch (e: Exception) {
            navigator.showLoadingMoreError(
                message = it.message ?: BaseApplication.instance.getString(
                    R.string.text_no_network_found
                )
            )
        }
    }

    /**
     * When checkStatus returns true for the response, nothing is shown. Only page 1 passes
     * viewers_count, so the total is set once and later pages just append.
     */
    fun onViewersLoaded(
        pageNo: Int, response: ProfileViewerResponse
    ) {
        if (checkStatus(
                response
            )
        ) return
        if (pageNo == 1) {
            navigator.showViewersFirstPage(
                response.data.viewers.data,
                response.data.viewers_count
            )
        } else {
            navigator.showViewersNextPage(
                response.data.viewers.data
            )
        }
    }

    fun onViewersLoadError(
        pageNo: Int, throwable: Throwable
    ) {
        // A failed first page goes to the base handleError path, while a failed later page only
        // reports a loading-more error.
        if (pageNo == 1) handleError(
            throwable
        )
        else handleLoadingMoreError(
            throwable
        )
    }

    private fun onIncognitoToggled(response: Model) {
        // the toggle result is not used
    }

    private fun ignoreIncognitoError(throwable: Throwable) {
        // no op
    }

    /**
     * Requests one page of 20 viewers. For example, page 3 sends length 20 and page 3 through
     * AES256Cipher.encryptRequest. The result is observed on the main scheduler.
     */
    fun getTheViewers(
        page: Int
    ) {
        // Page 1 shows the full loading state, and any other page shows the load-more indicator.
        if (page == 1) navigator.showLoading() else navigator.showLoadingMore()
        compositeDisposable.add(
            servicesApi.getProfileViewers(
                params = AES256Cipher.encryptRequest(
                    map = mutableMapOf<String?, Any>(
                        "length" to 20,
                        "page" to page
                    ),
                ),
            ).compose(
                schedulerProvider.ioToMainSingleScheduler()
            ).subscribe({
                onViewersLoaded(
                    page,
                    it
                )
            }) {
                onViewersLoadError(
                    page,
                    it
                )
            })
    }

    fun toggleIncognitoMode() {
        // Both the success and the error handler do nothing, so the user gets no feedback from
        // this call.
        compositeDisposable.add(servicesApi.toggleIncognito()
            .compose(schedulerProvider.ioToMainSingleScheduler()).subscribe({
                onIncognitoToggled(
                    it
                )
            }) {
                ignoreIncognitoError(
                    it
                )
            })
    }
}
