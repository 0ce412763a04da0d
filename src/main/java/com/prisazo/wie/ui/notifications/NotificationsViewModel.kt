/*
 * Drives a notifications screen. Each public method builds a plain request map, encrypts it with
 * AES256Cipher.encryptRequest and calls a ServicesApi endpoint on the io-to-main scheduler. The
 * subscription is added to the shared CompositeDisposable. Results reach the navigator only when
 * the base checkStatus returns false. Failures go to the base handleError, except on list pages
 * after the first, which use handleLoadingMoreError so the error shows in the load-more row
 * instead of replacing the screen.
 */
package com.prisazo.wie.ui.notifications

import com.prisazo.wie.R
import com.prisazo.wie.application.BaseApplication
import com.prisazo.wie.application.base.mvvm.BaseViewModel
import com.prisazo.wie.application.base.mvvm.MvvmPaginationNavigator
import com.prisazo.wie.application.helpers.encryption.AES256Cipher
import com.prisazo.wie.application.helpers.rx.SchedulerProvider
import com.prisazo.wie.data.DataManager
import com.prisazo.wie.data.remote.api.ServicesApi
import com.prisazo.wie.data.remote.models.response.Model
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.JsonSyntaxException
import io.reactivex.disposables.CompositeDisposable
import retrofit2.HttpException
import java.net.UnknownHostException

/**
 * V lets a screen bind a navigator type that extends NotificationsNavigator; every UI callback
 * below goes through the inherited navigator.
 */
class NotificationsViewModel<V : NotificationsNavigator>(dataManager: DataManager,
                                                         servicesApi: ServicesApi,
                                                         schedulerProvider: SchedulerProvider,
                                                         compositeDisposable: CompositeDisposable) : BaseViewModel<V>(dataManager, servicesApi, schedulerProvider, compositeDisposable) {

    fun getNotifications(page: Int, contact: String, isoCode: String) {
        // Page 1 uses the full-screen loader, later pages the load-more row.
        if (page == 1)
            navigator.showLoading()
        else
            navigator.showLoadingMore()

        val data = mutableMapOf<String, Any>()
        // Page size is fixed at 20, and page counts from 1. Page 1 means a fresh list and any
        // other value appends, for example page 3 asks for items 41 to 60.
        data["length"] = 20
        data["page"] = page
        data["contact"] = contact
        data["iso_code"] = isoCode

        compositeDisposable.add(servicesApi.getNotifications(AES256Cipher.encryptRequest(data))
                .compose(schedulerProvider.ioToMainSingleScheduler())
                .subscribe({ response ->

                    if (!super.checkStatus(response)) {
                        if (page == 1)
                            // The second flag tells the screen whether a contact filter was given:
                            // an empty contact string passes false.
                            navigator.showNotificationsFirstPage(response.data.getNotifications()!!.getData(), contact.isNotEmpty())
                        else
                            navigator.showNotificationsNextPage(response.data.getNotifications()!!.getData())
                    }
                }, { error ->
                    if (page == 1)
                        super.handleError(error)
                    else
                        handleLoadingMoreError(error)
                }))
    }

    /**
     * position is never sent to the server; it is only handed back on success so the view can drop
     * that row.
     */
    fun deleteNotification(id: String, position: Int) {
        val data = mutableMapOf<String, Any>()
        data["all"] = false
        data["id"] = id

        compositeDisposable.add(servicesApi.deleteNotification(AES256Cipher.encryptRequest(data))
                .compose(schedulerProvider.ioToMainSingleScheduler())
                .subscribe({ response ->

                    if (!super.checkStatus(response)) {
                        navigator.deleteNotificationSuccess(position)
                    }
                }, { error -> super.handleError(error) }))
    }

    fun clearAllNotifications() {
        val data = mutableMapOf<String, Any>()
        // Setting all to true with no id asks the same delete endpoint to clear every
        // notification.
        data["all"] = true

        compositeDisposable.add(servicesApi.deleteNotification(AES256Cipher.encryptRequest(data))
                .compose(schedulerProvider.ioToMainSingleScheduler())
                .subscribe({ response ->

                    if (!super.checkStatus(response)) {
                        navigator.showSuccessClearAll()
                    }
                }, { error -> super.handleError(error) }))
    }

    fun setSeenNotification(id: String) {
        val data = mutableMapOf<String, Any>()
        data["all"] = false
        data["id"] = id

        compositeDisposable.add(servicesApi.setSeenNotification(AES256Cipher.encryptRequest(data))
                .compose(schedulerProvider.ioToMainSingleScheduler())
                .subscribe({ response ->

                    if (!super.checkStatus(response)) {
                        navigator.showMessage("")
                    }
                }, { error -> super.handleError(error) }))
    }

    /**
     * Picks the load-more error text in this order: the server msg from a JSON error body, then
     * the raw body text when it is not valid JSON, then the throwable's message, then the
     * no-network string.
     */
    private fun handleLoadingMoreError(error: Throwable) {
        try {
            if (error is HttpException) {
                val body = error.response()?.errorBody()
                if (body == null)
                    navigator.showLoadingMoreError(BaseApplication.getInstance().getString(R.string.text_no_network_found))
                else {
                    val gson = Gson()
                    val errorResponse: Model?
                    val bodyText = body.string()
                    try {
                        errorResponse = gson.fromJson(bodyText, Model::class.java)
                    } catch (e: JsonIOException) {
                        navigator.showLoadingMoreError(bodyText)
                        return
                    } catch (e1: JsonSyntaxException) {
                        navigator.showLoadingMoreError(bodyText)
                        return
                    }

                    // Gson returns null for an empty body, so that case also falls back to the
                    // no-network text.
                    if (errorResponse != null)
                        navigator.showLoadingMoreError(if (errorResponse.msg != null)
                            errorResponse.msg!!
                        else
                            BaseApplication.getInstance().getString(R.string.text_no_network_found))
                    else
                        navigator.showLoadingMoreError(BaseApplication.getInstance().getString(R.string.text_no_network_found))
                }
            } else if (error is UnknownHostException)
                // A host lookup failure is shown as the no-network text rather than its technical
                // message.
                navigator.showLoadingMoreError(BaseApplication.getInstance().getString(R.string.text_no_network_found))
            else
                navigator.showLoadingMoreError(error.message?: BaseApplication.getInstance().getString(R.string.text_no_network_found))
        } catch (e: Exception) {
            // Anything thrown while reading or decoding the body, such as an IOException from
            // string(), falls back to the original error's message.
            navigator.showLoadingMoreError(error.message?: BaseApplication.getInstance().getString(R.string.text_no_network_found))
        }
    }
}
