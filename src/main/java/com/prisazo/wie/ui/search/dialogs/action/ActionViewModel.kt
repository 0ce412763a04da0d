/*
 * Reports a contact as spam in two ways, by numeric contact id or by a contact string. Each call
 * shows loading, puts one parameter in a map, encrypts it with AES256Cipher.encryptRequest and
 * sends it to its own ServicesApi endpoint. The reply then goes either to a success handler that
 * shows a confirmation message or to the shared error handler.
 */
package com.prisazo.wie.ui.search.dialogs.action

import com.prisazo.wie.R
import com.prisazo.wie.application.BaseApplication
import com.prisazo.wie.application.base.mvvm.BaseViewModel
import com.prisazo.wie.application.helpers.encryption.AES256Cipher
import com.prisazo.wie.application.helpers.rx.SchedulerProvider
import com.prisazo.wie.data.DataManager
import com.prisazo.wie.data.remote.api.ServicesApi
import com.prisazo.wie.data.remote.models.response.Model

import io.reactivex.disposables.CompositeDisposable

class ActionViewModel<V : ActionNavigator>(
    dataManager: DataManager,
    servicesApi: ServicesApi,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BaseViewModel<V>(dataManager, servicesApi, schedulerProvider, compositeDisposable) {

    private fun onIntSpamSuccess(response: Model) {
        // When checkStatus returns true the confirmation message is skipped.
        if (checkStatus(response)) return
        navigator.showMessage(BaseApplication.getInstance().getString(R.string.report_as_spam_success))
    }

    private fun onStringSpamSuccess(response: Model) {
        if (checkStatus(response)) return
        navigator.showMessage(BaseApplication.getInstance().getString(R.string.report_as_spam_success))
    }

    private fun handleAddToSpamError(throwable: Throwable) {
        handleError(throwable)
    }

    private fun handleStringSpamError(throwable: Throwable) {
        handleError(throwable)
    }

    fun addToSpam(contactId: Int) {
        navigator.showLoading()

        val parameters = HashMap<String, Any>()
        // The key contact_id sets this request apart from the string variant, which sends contact
        // to a different endpoint.
        parameters["contact_id"] = contactId

        val responseParams = servicesApi.addToSpam(AES256Cipher.encryptRequest(parameters))
        // Adding the subscription to compositeDisposable means that disposing that composite
        // cancels a request still in flight.
        compositeDisposable.add(
            responseParams.compose(schedulerProvider.ioToMainSingleScheduler())
                .subscribe(
                    { this.onIntSpamSuccess(it) },
                    { this.handleAddToSpamError(it) }
                )
        )
    }

    /**
     * ReportSpamListener calls this with an international number when no ContactSearch is
     * available.
     */
    fun addToSpam(contact : String) {
        navigator.showLoading()

        val parameters = HashMap<String, Any>()
        parameters["contact"] = contact

        val responseParams = servicesApi.reportContactAsSpam(AES256Cipher.encryptRequest(parameters))
        compositeDisposable.add(
            responseParams.compose(schedulerProvider.ioToMainSingleScheduler())
                .subscribe(
                    { this.onStringSpamSuccess(it) },
                    { this.handleStringSpamError(it) }
                )
        )
    }
}
