/*
 * Navigator callbacks for routing to email verification or the home screen.
 */
package com.prisazo.wie.ui.addYourInfo

import com.prisazo.wie.application.base.mvvm.MvvmNavigator

interface AddYourInfoNavigator : MvvmNavigator {

    fun showVerifyEmail(email :String?)
    fun showHomeScreen()
}
