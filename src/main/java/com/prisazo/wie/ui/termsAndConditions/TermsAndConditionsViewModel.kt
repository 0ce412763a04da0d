/*
 * Fetches the terms from servicesApi, running on the io scheduler and delivering on the main
 * thread. It reports through the attached navigator, and the subscription is kept in
 * compositeDisposable.
 */
package com.prisazo.wie.ui.termsAndConditions

import com.prisazo.wie.application.base.mvvm.BaseViewModel
import com.prisazo.wie.application.helpers.rx.SchedulerProvider
import com.prisazo.wie.data.DataManager
import com.prisazo.wie.data.remote.api.ServicesApi
import io.reactivex.disposables.CompositeDisposable

class TermsAndConditionsViewModel<V : TermsAndConditionsNavigator>(
    dataManager: DataManager,
    servicesApi: ServicesApi,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BaseViewModel<V>(
    dataManager, servicesApi, schedulerProvider, compositeDisposable
) {

    fun getTermsAndConditions() {
        navigator.showLoading()
        compositeDisposable.add(
            servicesApi.termsAndConditions()
                .compose(schedulerProvider.ioToMainSingleScheduler())
                .subscribe({ data ->
                    if (!checkStatus(data)) {
                        navigator.showMessage(data.termsAndCondition.termsConditions)
                    }
                },{ e-> handleError(e) })
        )
    }
}
