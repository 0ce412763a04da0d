/*
 * Sends caller ID requests to the services API: it reports a number or a contact id as spam, or
 * looks up a number. Each request map is encrypted with AES256Cipher and run through the scheduler
 * provider's IO-to-main transformer. The subscription is added to compositeDisposable, and results
 * go back through the navigator.
 */
package com.prisazo.wie.ui.callerId

import com.prisazo.wie.application.base.mvvm.BaseViewModel
import com.prisazo.wie.application.extinsions.arabicNumbersToEnglish
import com.prisazo.wie.application.helpers.encryption.AES256Cipher
import com.prisazo.wie.application.helpers.rx.SchedulerProvider
import com.prisazo.wie.data.DataManager
import com.prisazo.wie.data.remote.api.ServicesApi
import com.prisazo.wie.data.remote.models.response.Model
import com.prisazo.wie.data.remote.models.response.SearchResponse
import io.reactivex.disposables.CompositeDisposable

class CallerIDViewModel<V : CallerIDNavigator>(
    dataManager: DataManager,
    servicesApi: ServicesApi,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BaseViewModel<V>(dataManager, servicesApi, schedulerProvider, compositeDisposable) {
    /**
     * Reports a raw number under the "contact" key. Success and failure each only notify the
     * navigator, and the response body is not read.
     */
    fun reportSpam(contact: String) {
        val data: MutableMap<String, Any> = mutableMapOf()
        data["contact"] = contact
        compositeDisposable.add(servicesApi
            .reportContactAsSpam(AES256Cipher.encryptRequest(data))
            .compose(schedulerProvider.ioToMainSingleScheduler())
            .subscribe({ model: Model -> navigator.showSuccessReportSpam() }) { e: Throwable -> navigator.showErrorReportSpam() })
    }

    /**
     * This overload is for a contact known by id. It sends "contact_id" to a different endpoint.
     */
    fun reportSpam(contactId: Int) {
        val data: MutableMap<String, Any> = mutableMapOf()
        data["contact_id"] = contactId
        compositeDisposable.add(servicesApi
            .addToSpam(AES256Cipher.encryptRequest(data))
            .compose(schedulerProvider.ioToMainSingleScheduler())
            .subscribe({ model: Model -> navigator.showSuccessReportSpam() }) { ex -> navigator.showErrorReportSpam() })
    }

    fun searchByNumber(isoCode: String, number: String, isInContact: Boolean) {
        // Loading and errors are shown only when the number is not in the user's contacts; for a
        // known contact the lookup runs quietly.
        if (!isInContact) navigator.showLoading()
        val data: MutableMap<String, Any> = mutableMapOf()
        data["iso_code"] = isoCode
        // Arabic-Indic digits are converted, so the server receives Western digits.
        data["contact"] = number.arabicNumbersToEnglish()
        // Only the first page is requested, with up to 10 results, and both values are sent as
        // strings.
        data["page"] = "1"
        data["length"] = "10"
        compositeDisposable.add(servicesApi
            .searchByNumberLight(AES256Cipher.encryptRequest(data))
            .compose(schedulerProvider.ioToMainSingleScheduler())
            .subscribe({ response: SearchResponse ->
                if (checkStatus(response)) return@subscribe
                // When checkStatus returns true, handling stops. Otherwise only the first match is
                // passed on, and an empty list goes to showError with an empty message.
                if (response.data.contacts.data.isEmpty()) navigator.showError("") else navigator.showResult(
                    response.data.contacts.data[0], isInContact
                )
            }) { ex: Throwable? ->
                if (!isInContact) handleError(ex!!)
            })
    }
}
