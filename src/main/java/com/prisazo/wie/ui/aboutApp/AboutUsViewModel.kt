/*
 * Loads the about text from the API and reports loading, content or error to the attached
 * navigator.
 */
package com.prisazo.wie.ui.aboutApp

import com.prisazo.wie.application.base.mvvm.BaseViewModel
import com.prisazo.wie.application.helpers.rx.SchedulerProvider
import com.prisazo.wie.data.DataManager
import com.prisazo.wie.data.remote.api.ServicesApi
import io.reactivex.disposables.CompositeDisposable

class AboutUsViewModel<V: AboutUsNavigator> constructor(
    dataManager: DataManager,
    servicesApi: ServicesApi,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BaseViewModel<V>(dataManager, servicesApi, schedulerProvider, compositeDisposable) {

    fun getAboutUs() {
        navigator.showLoading()

        // The subscription is kept in the shared composite, so clearing that composite disposes
        // the request. A response that checkStatus flags shows nothing here, and failures go to
        // handleError.
        compositeDisposable.add(servicesApi.aboutUs()
            .compose(schedulerProvider.ioToMainSingleScheduler())
            .subscribe(
                { response ->
                    if (!checkStatus(response)) {
                        navigator.showMessage(response.about.description)
                    }
                },
                { throwable ->
                    handleError(throwable)
                }))
    }
}
