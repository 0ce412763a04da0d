/*
 * Adds nothing to MvvmNavigator; SignUpActivity implements it for SignUpViewModel callbacks.
 */
package com.prisazo.wie.ui.signup

import com.prisazo.wie.application.base.mvvm.MvvmNavigator

interface SignUpNavigator : MvvmNavigator
