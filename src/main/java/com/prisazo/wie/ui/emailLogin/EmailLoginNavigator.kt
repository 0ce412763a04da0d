/*
 * Callbacks the email login view model uses to report wrong credentials, an unverified email or a
 * successful login.
 */
package com.prisazo.wie.ui.emailLogin

import com.prisazo.wie.application.base.mvvm.MvvmNavigator

interface EmailLoginNavigator : MvvmNavigator {
    fun onWrongCredentials(message: String)
    fun showVerifyEmail(email: String?)
    fun showHomeScreen()
}
