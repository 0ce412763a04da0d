/*
 * Adds the home-screen navigation callback to the base MVVM navigator contract.
 */
package com.prisazo.wie.ui.verifyEmail

import com.prisazo.wie.application.base.mvvm.MvvmNavigator

interface VerifyEmailNavigator : MvvmNavigator {
    fun showHomeScreen()
}
