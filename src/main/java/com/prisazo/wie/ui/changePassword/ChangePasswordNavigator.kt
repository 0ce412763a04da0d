/*
 * Adds one view-model callback, showUseDifferentPassword, to the base navigator.
 */
package com.prisazo.wie.ui.changePassword

import com.prisazo.wie.application.base.mvvm.MvvmNavigator

interface ChangePasswordNavigator : MvvmNavigator {
    fun showUseDifferentPassword()
}
