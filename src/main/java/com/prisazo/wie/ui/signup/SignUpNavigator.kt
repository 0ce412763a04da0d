package com.prisazo.wie.ui.signup

import com.prisazo.wie.application.base.mvvm.MvvmNavigator

/**
 * These overrides only forward to the MvvmNavigator defaults.
 */
interface SignUpNavigator : MvvmNavigator {
    override fun showError(message: String) {
        super.showError(message)
    }

    override fun showServerError() {
        super.showServerError()
    }
}
