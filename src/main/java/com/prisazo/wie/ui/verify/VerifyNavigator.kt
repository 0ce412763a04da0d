package com.prisazo.wie.ui.verify

import com.prisazo.wie.application.base.mvvm.MvvmNavigator
import com.prisazo.wie.data.remote.models.response.VerificationMethod
import com.prisazo.wie.data.remote.models.response.VerificationToken

interface VerifyNavigator : MvvmNavigator {
    /**
     * Receives null when the methods could not be loaded.
     */
    fun showVerificationMethods(methods: List<VerificationMethod>?)
    fun onRequestVerificationMethodOtp(token: VerificationToken)
}
