/*
 * Loads the available verification methods and requests a one-time code for a chosen method,
 * passing each result to the attached navigator. Both calls show loading first and run the service
 * request through schedulerProvider's io-to-main transformer. Each subscription is added to
 * compositeDisposable. A navigator must be attached before either method is called.
 */
package com.prisazo.wie.ui.verify

import com.prisazo.wie.application.base.mvvm.BaseViewModel
import com.prisazo.wie.application.helpers.encryption.AES256Cipher
import com.prisazo.wie.application.helpers.rx.SchedulerProvider
import com.prisazo.wie.data.DataManager
import com.prisazo.wie.data.remote.api.ServicesApi
import com.prisazo.wie.data.remote.models.response.VerificationMethods
import com.prisazo.wie.data.remote.models.response.VerificationToken
import io.reactivex.disposables.CompositeDisposable

class VerifyViewModel<V : VerifyNavigator>(
    dataManager: DataManager,
    servicesApi: ServicesApi,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BaseViewModel<V>(dataManager, servicesApi,schedulerProvider,compositeDisposable) {

    fun getVerificationMethods() {
        navigator.showLoading()
        val observable = servicesApi.verificationMethods()
            .compose(schedulerProvider.ioToMainSingleScheduler())
        compositeDisposable.add(
            observable.subscribe({ methods: VerificationMethods ->
                if (checkStatus(methods)) return@subscribe
                navigator.showVerificationMethods(methods.data.verificationMethods)

            },{ error: Throwable ->
                navigator.showVerificationMethods(null)
            })
        )
    }

    fun requestVerificationMethodOtp(verificationMethodId: Int) {
        navigator.showLoading()
        // The method id is sent as an encrypted map under the key "id", not as a plain parameter.
        val observable = servicesApi.requestVerificationMethodOtp(
            AES256Cipher.encryptRequest(
                mutableMapOf("id" to verificationMethodId)
            )
        ).compose(schedulerProvider.ioToMainSingleScheduler())
        compositeDisposable.add(observable.subscribe({ token: VerificationToken ->
            if (checkStatus(token)) return@subscribe
            navigator.onRequestVerificationMethodOtp(token)

        }, { s: Throwable ->
            handleError(s)
        }))
    }
}
