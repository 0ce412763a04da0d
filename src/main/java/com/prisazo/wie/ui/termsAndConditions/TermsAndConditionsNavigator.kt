/*
 * Navigator type for the terms screen that adds nothing to MvvmNavigator.
 */
package com.prisazo.wie.ui.termsAndConditions

import com.prisazo.wie.application.base.mvvm.MvvmNavigator

interface TermsAndConditionsNavigator : MvvmNavigator
