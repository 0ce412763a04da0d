/*
 * Sends a name suggestion to the server and reports the result to the attached navigator.
 * suggestName shows loading and encrypts the four fields with AES256Cipher.encryptRequest. It then
 * calls suggestAndEdit, moves the result to the main thread through the scheduler provider, and
 * routes success or failure to the companion handlers. The subscription is kept in
 * compositeDisposable.
 */
package com.prisazo.wie.ui.suggest

import com.prisazo.wie.R
import com.prisazo.wie.application.BaseApplication
import com.prisazo.wie.application.base.mvvm.BaseViewModel
import com.prisazo.wie.application.helpers.encryption.AES256Cipher
import com.prisazo.wie.application.helpers.rx.SchedulerProvider
import com.prisazo.wie.data.DataManager
import com.prisazo.wie.data.remote.api.ServicesApi
import com.prisazo.wie.data.remote.models.response.Model
import io.reactivex.disposables.CompositeDisposable

class SuggestViewModel<V : SuggestNavigator>(
    dataManager: DataManager,
    servicesApi: ServicesApi,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BaseViewModel<V>(dataManager, servicesApi, schedulerProvider, compositeDisposable) {

    /**
     * The map keys are the request field names: contactId is sent as contact_name_id and name as
     * alternative_name.
     */
    fun suggestName(contactId: Int, reasonType: String, reason: String, name: String) {
        navigator.showLoading()
        compositeDisposable.add(
            servicesApi.suggestAndEdit(
                AES256Cipher.encryptRequest(
                    mutableMapOf(
                        "contact_name_id" to contactId,
                        "reason_type" to reasonType,
                        "reason" to reason,
                        "alternative_name" to name
                    )
                )
            )
                .compose(schedulerProvider.ioToMainSingleScheduler())
                .subscribe(
                    { response: Model -> handleSuggestResponse(this, response) },
                    { error: Throwable -> handleSuggestError(this, error) })
        )
    }

    companion object {
        @JvmStatic
        fun handleSuggestResponse(model: SuggestViewModel<*>, response: Model) {
            // The success message is sent only when checkStatus returns false for the response.
            if (!model.checkStatus(response)) {
                model.navigator.showMessage(BaseApplication.instance.getString(R.string.we_recieved_your_name_suggestion_request))
            }
        }

        @JvmStatic
        fun handleSuggestError(model: SuggestViewModel<*>, e: Throwable) {
            // Failures go straight to the base handleError, with no retry.
            model.handleError(e)
        }
    }
}
