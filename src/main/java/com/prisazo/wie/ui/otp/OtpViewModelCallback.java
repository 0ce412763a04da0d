/*
 * Packs two OtpViewModel result handlers into one Kotlin Function1 class, so a success path and an
 * error path can each be given their own instance; the handler's return value is passed back from
 * invoke().
 */
package com.prisazo.wie.ui.otp;

import com.prisazo.wie.data.remote.models.response.UpdateProfileResponse;

import kotlin.jvm.functions.Function1;

public final class OtpViewModelCallback implements Function1 {
    // Selects which view model handler invoke() forwards to.
    public final int kind;
    public final OtpViewModel viewModel;

    public OtpViewModelCallback(OtpViewModel otpViewModel, int i) {
        this.kind = i;
        this.viewModel = otpViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        OtpViewModel otpViewModel = this.viewModel;
        // Kind 0 expects an UpdateProfileResponse; any other kind casts the argument to Throwable,
        // so pairing a kind with the wrong payload throws ClassCastException.
        switch (i) {
            case 0:
                return OtpViewModel.onProfileUpdated(otpViewModel, (UpdateProfileResponse) obj);
            default:
                return OtpViewModel.onProfileUpdateFailed(otpViewModel, (Throwable) obj);
        }
    }
}
