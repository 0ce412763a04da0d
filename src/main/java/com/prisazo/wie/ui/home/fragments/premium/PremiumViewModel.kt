package com.prisazo.wie.ui.home.fragments.premium

import com.prisazo.wie.application.base.mvvm.BaseViewModel
import com.prisazo.wie.application.helpers.encryption.AES256Cipher
import com.prisazo.wie.application.helpers.rx.SchedulerProvider
import com.prisazo.wie.data.DataManager
import com.prisazo.wie.data.remote.api.ServicesApi
import com.prisazo.wie.data.remote.models.response.LoginResponse
import com.prisazo.wie.data.remote.models.response.StripeCheckoutResponse
import com.prisazo.wie.data.remote.models.response.SubscriptionsResponse
import io.reactivex.disposables.CompositeDisposable

/**
 * Shared by PremiumFragment, PremiumActivity and OfferActivity. Nothing here grants premium: the
 * user is premium only when the server's user record says so.
 */
class PremiumViewModel<V : PremiumNavigator>(
    dataManager: DataManager,
    servicesApi: ServicesApi,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BaseViewModel<V>(dataManager, servicesApi, schedulerProvider, compositeDisposable) {

    /**
     * Loads the plans in the given language. With checkOffer set, a user whose banner carries
     * offers is sent to the offer screen instead of the plan list.
     */
    fun getPackages(checkOffer: Boolean, language: String) {
        navigator.showLoading()
        compositeDisposable.add(
            servicesApi.getSubscriptions(AES256Cipher.encryptRequest(mutableMapOf("lang" to language)))
                .compose(schedulerProvider.ioToMainSingleScheduler())
                .subscribe(
                    { response: SubscriptionsResponse -> handleSubscriptionsResponse(checkOffer, response) },
                    { error: Throwable -> handleError(error) })
        )
    }

    private fun handleSubscriptionsResponse(checkOffer: Boolean, response: SubscriptionsResponse) {
        if (checkStatus(response)) return
        val banner = dataManager.userData?.banner
        if (checkOffer && banner != null && banner.offers?.isNotEmpty() == true) {
            navigator.showOfferScreen(banner)
            return
        }
        navigator.showPackages(response.data.subscriptions)
    }

    /**
     * Asks the server for a checkout page for the price id. An empty url goes to the screen when
     * the server gives none.
     */
    fun subscribe(productId: String) {
        navigator.showLoading()
        compositeDisposable.add(
            servicesApi.createStripeSession(AES256Cipher.encryptRequest(mutableMapOf("product_id" to productId)))
                .compose(schedulerProvider.ioToMainSingleScheduler())
                .subscribe(
                    { response: StripeCheckoutResponse -> handleStripeCheckoutResponse(response) },
                    { error: Throwable -> handleError(error) })
        )
    }

    private fun handleStripeCheckoutResponse(response: StripeCheckoutResponse) {
        if (checkStatus(response)) return
        navigator.showPaymentPage(response.data.checkout_session?.url ?: "")
    }

    /**
     * Reloads the user from the server. The subscription counts as restored only when that user is
     * premium; otherwise the screen gets the restore error.
     */
    fun restore() {
        compositeDisposable.add(
            servicesApi.syncUserInfo()
                .compose(schedulerProvider.ioToMainSingleScheduler())
                .subscribe(
                    { response: LoginResponse -> handleLoginResponse(response) },
                    { error: Throwable -> handleError(error) })
        )
    }

    private fun handleLoginResponse(response: LoginResponse) {
        if (checkStatus(response)) return
        sendUserTagsToOneSignal(response.userData.user)
        dataManager.userData = response.userData.user
        if (response.userData.user.isUserPremium())
            navigator.showMessageRestoreSuccess(response.msg ?: "", true)
        else
            navigator.showErrorRestore(response.msg ?: "")
    }
}
