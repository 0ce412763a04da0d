/*
 * Loads the profession list and reports progress, results and errors to its navigator.
 * `getProfessions` shows loading, runs the request off the main thread and handles the reply on
 * the main thread. The subscription is added to the shared `CompositeDisposable`.
 */
package com.prisazo.wie.ui.profissions

import com.prisazo.wie.application.base.mvvm.BaseViewModel
import com.prisazo.wie.application.helpers.rx.SchedulerProvider
import com.prisazo.wie.data.DataManager
import com.prisazo.wie.data.remote.api.ServicesApi
import io.reactivex.disposables.CompositeDisposable

class ProfessionsViewModel<V : ProfessionsNavigator>(dataManager: DataManager, servicesApi: ServicesApi, schedulerProvider: SchedulerProvider, compositeDisposable: CompositeDisposable) :
    BaseViewModel<V>(dataManager, servicesApi, schedulerProvider, compositeDisposable) {

    fun getProfessions() {
        navigator.showLoading()
        compositeDisposable.add(
            servicesApi.getProfessions()
                .compose(schedulerProvider.ioToMainSingleScheduler())
                .subscribe({ response ->
                    if (checkStatus(response!!)) return@subscribe
                    navigator.showProfessionsList(response.data.professions)
                }, { error ->
                    handleError(error!!)
                })
        )
    }
}
