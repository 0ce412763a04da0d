/*
 * Callbacks the hide-number screen implements. HideNumberViewModel calls them from its handlers to
 * show a result, a checkout URL or a specific failure.
 */
package com.prisazo.wie.ui.hideNumber

import com.prisazo.wie.application.base.mvvm.MvvmNavigator

interface HideNumberNavigator: MvvmNavigator {
    fun showSuccessPurchaseHideNumberService(purchaseToken: String, requestHideNumber: Boolean)
    fun checkoutStripe(paymentUrl: String, phone: String)
    fun onHaveNoEnoughPointsToHideNumber(message:String)
    fun showNumberAlreadyHidden(message: String)
    fun showErrorNumberNotFound(string: String)
}
