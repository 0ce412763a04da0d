package com.prisazo.wie.ui.privacyPolicy;

import com.prisazo.wie.data.remote.models.response.PrivacyData;

import kotlin.jvm.functions.Function1;

/**
 * Four handlers in one Function1. Kinds 0 and 2 take PrivacyData for the refund and privacy
 * policy; kind 1 and any other value take a Throwable.
 */
public final class PrivacyPolicyViewModelCallback implements Function1 {
    // Selects which view model handler invoke() forwards to.
    public final int kind;
    public final PrivacyPolicyViewModel viewModel;

    public PrivacyPolicyViewModelCallback(PrivacyPolicyViewModel privacyPolicyViewModel, int i) {
        this.kind = i;
        this.viewModel = privacyPolicyViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        PrivacyPolicyViewModel privacyPolicyViewModel = this.viewModel;
        // Data and error kinds alternate. A Throwable with kind 0 or 2, or PrivacyData with any
        // other kind, fails the cast.
        switch (i) {
            case 0:
                return PrivacyPolicyViewModel.onRefundPolicyData(privacyPolicyViewModel, (PrivacyData) obj);
            case 1:
                return PrivacyPolicyViewModel.onRefundPolicyError(privacyPolicyViewModel, (Throwable) obj);
            case 2:
                return PrivacyPolicyViewModel.onPrivacyPolicyData(privacyPolicyViewModel, (PrivacyData) obj);
            default:
                return PrivacyPolicyViewModel.onPrivacyPolicyError(privacyPolicyViewModel, (Throwable) obj);
        }
    }
}
