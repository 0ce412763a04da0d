/*
 * Loads business types from servicesApi and reports the outcome to the attached navigator. It
 * first shows loading, then shows either the list or an error. The screen must call
 * attachNavigator before getBusinessTypes, because both callbacks go through navigator.
 */
package com.prisazo.wie.ui.businessTypes

import com.prisazo.wie.application.base.mvvm.BaseViewModel
import com.prisazo.wie.application.helpers.rx.SchedulerProvider
import com.prisazo.wie.data.DataManager
import com.prisazo.wie.data.remote.api.ServicesApi
import io.reactivex.disposables.CompositeDisposable

class BusinessTypesViewModel<V : BusinessTypesNavigator>(
    dataManager: DataManager,
    servicesApi: ServicesApi,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BaseViewModel<V>(
    dataManager, servicesApi, schedulerProvider, compositeDisposable
) {
    fun getBusinessTypes() {
        navigator.showLoading()
        // The request runs on the IO scheduler and its result is delivered on the main thread, so
        // the navigator calls can touch views.
        servicesApi.getBusinessTypes()
            .compose(schedulerProvider.ioToMainSingleScheduler())
            .subscribe({
                // When checkStatus returns true, the response counts as handled and no list is
                // shown.
                if (checkStatus(it)) return@subscribe
                navigator.showBusinessTypesList(it.data.businessTypes)
            }, {
                handleError(it)
            }).also {
                // The subscription is added to the shared compositeDisposable so it is tracked
                // with the view model's other subscriptions.
                compositeDisposable.add(it)
            }
    }
}
