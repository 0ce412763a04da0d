/*
 * Routes the results of two loads, refund policy and privacy policy, into PrivacyPolicyViewModel
 * through one Kotlin Function1 class: each load gets a data instance and an error instance, and
 * invoke() returns Unit so it fits callbacks that expect a value.
 */
package com.prisazo.wie.ui.privacyPolicy;

import com.prisazo.wie.data.remote.models.response.PrivacyData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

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
        // Kinds 0 and 2 take PrivacyData, 1 and 3 take a Throwable; values above 3 fall to the
        // privacy-policy error handler, so a mismatched kind and payload fails with
        // ClassCastException.
        switch (i) {
            case 0:
                privacyPolicyViewModel.onRefundPolicyData((PrivacyData) obj);
                return Unit.INSTANCE;
            case 1:
                privacyPolicyViewModel.onRefundPolicyError((Throwable) obj);
                return Unit.INSTANCE;
            case 2:
                privacyPolicyViewModel.onPrivacyPolicyData((PrivacyData) obj);
                return Unit.INSTANCE;
            default:
                privacyPolicyViewModel.onPrivacyPolicyError((Throwable) obj);
                return Unit.INSTANCE;
        }
    }
}
