/*
 * Adds to the base navigator the call that opens the home screen.
 */
package com.prisazo.wie.ui.login

import com.prisazo.wie.application.base.mvvm.MvvmNavigator

interface LoginNavigator : MvvmNavigator {
    fun showHomeScreen()
}
