/*
 * Screen-side callbacks that view models drive to show loading, messages, errors and account
 * states; showError2 and showServerError default to doing nothing, so implementers may leave them
 * out.
 */
package com.prisazo.wie.application.base.mvvm

import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleOwner

interface MvvmNavigator: LifecycleOwner {

    fun onAccountIsDeactivated()
    fun showLoading()

    fun showMessage(@StringRes message: Int)
    fun showMessage(message: String)

    fun showError(@StringRes message: Int)
    fun showError(message: String)
    fun showError2(message: String) {}
    fun showServerError() {}

    fun successResponse()

    fun showEmailIsNotVerified()
}
