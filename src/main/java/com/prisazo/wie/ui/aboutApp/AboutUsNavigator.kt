/*
 * Navigator type for the about screen, adding nothing to MvvmNavigator.
 */
package com.prisazo.wie.ui.aboutApp

import com.prisazo.wie.application.base.mvvm.MvvmNavigator

interface AboutUsNavigator : MvvmNavigator
