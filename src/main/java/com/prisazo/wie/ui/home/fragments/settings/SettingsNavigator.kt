/*
 * Adds two callbacks to MvvmNavigator, and SettingsViewModel calls syncUserInfoSuccess after a
 * successful sync.
 */
package com.prisazo.wie.ui.home.fragments.settings

import com.prisazo.wie.application.base.mvvm.MvvmNavigator

interface SettingsNavigator : MvvmNavigator {
    fun syncUserInfoSuccess()
    fun refreshScreens()
}
