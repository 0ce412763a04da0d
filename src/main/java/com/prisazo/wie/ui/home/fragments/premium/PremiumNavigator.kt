package com.prisazo.wie.ui.home.fragments.premium

import com.prisazo.wie.application.base.mvvm.MvvmNavigator
import com.prisazo.wie.data.remote.models.response.Banner
import com.prisazo.wie.data.remote.models.response.SubscriptionRes

/**
 * Implemented by PremiumFragment, PremiumActivity and OfferActivity.
 */
interface PremiumNavigator : MvvmNavigator {
    fun showPackages(subscriptions: ArrayList<SubscriptionRes>)
    /**
     * An empty url means the server gave no checkout page.
     */
    fun showPaymentPage(paymentUrl: String)
    fun showOfferScreen(banner: Banner)
    fun showMessagePurchaseSuccess(message: String)
    fun showMessageRestoreSuccess(message: String, isFirstTime: Boolean)
    fun showErrorRestore(message: String)
}
