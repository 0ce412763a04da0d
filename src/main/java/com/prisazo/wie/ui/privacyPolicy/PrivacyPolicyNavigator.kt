/*
 * Marker navigator for this screen; it adds nothing to MvvmNavigator.
 */
package com.prisazo.wie.ui.privacyPolicy

import com.prisazo.wie.application.base.mvvm.MvvmNavigator

interface PrivacyPolicyNavigator : MvvmNavigator
