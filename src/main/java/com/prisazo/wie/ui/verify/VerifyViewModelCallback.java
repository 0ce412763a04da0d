/*
 * Adapts the results of VerifyViewModel's OTP request and verification-method loading into Kotlin
 * one-argument callbacks. Each instance holds the view model plus a selector set at construction.
 * invoke casts its argument to the type that selector's handler expects and returns that handler's
 * result.
 */
package com.prisazo.wie.ui.verify;

import com.prisazo.wie.data.remote.models.response.VerificationMethods;
import com.prisazo.wie.data.remote.models.response.VerificationToken;

import kotlin.jvm.functions.Function1;

public final class VerifyViewModelCallback implements Function1 {
    public final int switching_field;

    public final VerifyViewModel viewModel;

    public VerifyViewModelCallback(VerifyViewModel verifyViewModel, int i) {
        this.switching_field = i;
        this.viewModel = verifyViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        // Selector 0 expects a VerificationToken and selector 2 expects VerificationMethods.
        // Selector 1 and any other value expect a Throwable, so an argument of the wrong type
        // fails with ClassCastException.
        switch (this.switching_field) {
            case 0:
                return VerifyViewModel.onRequestOtpSuccess(this.viewModel, (VerificationToken) obj);
            case 1:
                return VerifyViewModel.onRequestOtpError(this.viewModel, (Throwable) obj);
            case 2:
                return VerifyViewModel.onVerificationMethodsLoaded(this.viewModel, (VerificationMethods) obj);
            default:
                return VerifyViewModel.handleVerificationMethodsError(this.viewModel, (Throwable) obj);
        }
    }
}
