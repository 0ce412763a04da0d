/*
 * Wraps VerifyEmailViewModel's send-email and verify-email outcomes as Kotlin one-argument
 * callbacks. A selector fixed at construction picks which static handler invoke calls.
 */
package com.prisazo.wie.ui.verifyEmail;

import com.prisazo.wie.data.remote.models.response.Model;

import kotlin.jvm.functions.Function1;

public final class VerifyEmailViewModelCallback implements Function1 {
    public final int switching_field;

    public final VerifyEmailViewModel viewModel;

    public VerifyEmailViewModelCallback(VerifyEmailViewModel verifyEmailViewModel, int i) {
        this.switching_field = i;
        this.viewModel = verifyEmailViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        // Selectors 0 and 2 take a Model for send and verify success. Any other value takes a
        // Throwable: 1 routes to the send error handler, and every remaining value routes to the
        // verify error handler.
        switch (this.switching_field) {
            case 0:
                return VerifyEmailViewModel.onSendEmailSuccess(this.viewModel, (Model) obj);
            case 1:
                return VerifyEmailViewModel.onSendEmailError(this.viewModel, (Throwable) obj);
            case 2:
                return VerifyEmailViewModel.onVerifyEmailSuccess(this.viewModel, (Model) obj);
            default:
                return VerifyEmailViewModel.onVerifyEmailError(this.viewModel, (Throwable) obj);
        }
    }
}
