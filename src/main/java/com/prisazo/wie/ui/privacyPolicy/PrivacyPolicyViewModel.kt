/*
 * Fetches the privacy or refund policy text through ServicesApi as a Single and passes the result
 * to the navigator. Each get method shows loading, then subscribes with a data callback and an
 * error callback. Both data callbacks read the same PrivacyData response but take a different
 * field, and both error callbacks delegate to handleError.
 */
package com.prisazo.wie.ui.privacyPolicy

import com.prisazo.wie.application.base.mvvm.BaseViewModel
import com.prisazo.wie.application.helpers.rx.SchedulerProvider
import com.prisazo.wie.data.DataManager
import com.prisazo.wie.data.remote.api.ServicesApi
import com.prisazo.wie.data.remote.models.response.PrivacyData
import io.reactivex.disposables.CompositeDisposable

class PrivacyPolicyViewModel<V : PrivacyPolicyNavigator>(
    dataManager: DataManager,
    servicesApi: ServicesApi,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BaseViewModel<V>(
    dataManager,
    servicesApi,
    schedulerProvider,
    compositeDisposable
) {
    fun onPrivacyPolicyData(data: PrivacyData) {
        // If checkStatus returns true, the method returns without showing any text.
        if (checkStatus(data)) return
        // A null privacyPolicy field is shown as an empty string rather than an error.
        navigator.showMessage(data.privacyPolicy.privacyPolicy ?: "")
    }

    fun onPrivacyPolicyError(e: Throwable) {
        handleError(e)
    }

    fun onRefundPolicyData(data: PrivacyData) {
        if (checkStatus(data)) return
        navigator.showMessage(data.privacyPolicy.refundPolicy ?: "")
    }

    fun onRefundPolicyError(e: Throwable) {
        handleError(e)
    }

    fun getPrivacyPolicy() {
        // Loading stays visible until the data or error callback replaces it.
        navigator.showLoading()
        val single = servicesApi.privacyPolicy()
            .compose(schedulerProvider.ioToMainSingleScheduler())
        // Adding the subscription to compositeDisposable lets clearing the view model dispose a
        // request that is still pending.
        compositeDisposable.add(single.subscribe(this::onPrivacyPolicyData, this::onPrivacyPolicyError))
    }

    fun getRefundPolicy() {
        navigator.showLoading()
        val single = servicesApi.getRefundPolicy()
            .compose(schedulerProvider.ioToMainSingleScheduler())
        compositeDisposable.add(single.subscribe(this::onRefundPolicyData, this::onRefundPolicyError))
    }
}
