/*
 * Sends a contact request by building a map of the four fields and passing it through
 * AES256Cipher.encryptRequest to the contactUs API. The call runs off the main thread and its
 * result is delivered on it. The subscription is kept in compositeDisposable, and the outcome
 * reaches the screen through the navigator.
 */
package com.prisazo.wie.ui.contactUs

import com.prisazo.wie.R
import com.prisazo.wie.application.BaseApplication
import com.prisazo.wie.application.base.mvvm.BaseViewModel
import com.prisazo.wie.application.helpers.encryption.AES256Cipher
import com.prisazo.wie.application.helpers.rx.SchedulerProvider
import com.prisazo.wie.data.DataManager
import com.prisazo.wie.data.remote.api.ServicesApi
import com.prisazo.wie.data.remote.models.response.Model
import io.reactivex.disposables.CompositeDisposable

class ContactUsViewModel<V : ContactUsNavigator>(
    dataManager: DataManager,
    servicesApi: ServicesApi,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BaseViewModel<V>(dataManager, servicesApi, schedulerProvider, compositeDisposable) {
    /**
     * contact us
     *
     * @param type
     * @param name
     * @param email
     * @param message
     */
    fun contactUs(type: String, name: String, email: String, message: String) {
        navigator.showLoading()
        val map: MutableMap<String, String> = mutableMapOf()
        map["type"] = type
        map["name"] = name
        map["email"] = email
        map["message"] = message
        // The success message follows only when checkStatus returns false for the response; a
        // failed call goes to handleError instead.
        compositeDisposable.add(
            servicesApi.contactUs(AES256Cipher.encryptRequest(map))
                .compose(schedulerProvider.ioToMainSingleScheduler()).subscribe(
                    { model: Model ->
                        if (!checkStatus(model)) {
                            navigator.showMessage(BaseApplication.instance.getString(R.string.text_contact_us_success))
                        }
                    }
                ) { e: Throwable -> handleError(e) })
    }

}
