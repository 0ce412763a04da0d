/*
 * Loads the FAQ list for FaqNavigator: getFaqs shows loading, requests the FAQs through
 * ServicesApi and keeps the subscription in compositeDisposable. A response that checkStatus
 * accepts passes its faqs to showFaqs, and errors go straight to the base handleError.
 */
package com.prisazo.wie.ui.faq

import com.prisazo.wie.application.base.mvvm.BaseViewModel
import com.prisazo.wie.application.helpers.rx.SchedulerProvider
import com.prisazo.wie.data.DataManager
import com.prisazo.wie.data.remote.api.ServicesApi
import com.prisazo.wie.data.remote.models.FaqResponse
import io.reactivex.disposables.CompositeDisposable

class FaqViewModel<V : FaqNavigator>(
    dataManager: DataManager,
    servicesApi: ServicesApi,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BaseViewModel<V>(dataManager, servicesApi, schedulerProvider, compositeDisposable) {

    //region response handlers
    private fun onFaqsResponse(response: FaqResponse) {
        // When checkStatus returns true, showFaqs is not called.
        if (checkStatus(response)) return
        navigator.showFaqs(response.data.faqs)
    }

    private fun onFaqsError(throwable: Throwable) {
        handleError(throwable)
    }
    //endregion

    //region functions
    fun getFaqs() {
        // The navigator must already be attached, because it is used here before the request
        // starts.
        navigator.showLoading()
        val request = servicesApi.getFaqs().compose(schedulerProvider.ioToMainSingleScheduler())
        compositeDisposable.add(request.subscribe(this::onFaqsResponse, this::onFaqsError))
    }
    //endregion
}
