/*
 * Defines the callback contract ForgetPasswordViewModel uses to drive the screen, adding nothing
 * beyond MvvmNavigator.
 */
package com.prisazo.wie.ui.forgetPassword

import com.prisazo.wie.application.base.mvvm.MvvmNavigator

interface ForgetPasswordNavigator : MvvmNavigator
