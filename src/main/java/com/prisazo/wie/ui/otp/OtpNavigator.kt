package com.prisazo.wie.ui.otp

import com.prisazo.wie.application.base.mvvm.MvvmNavigator

/**
 * Implemented by OtpActivity. Called once the server has attached the verified number to the
 * signed-in user.
 */
interface OtpNavigator : MvvmNavigator {
    fun onPhoneNumberVerifiedSuccessfully()
}
