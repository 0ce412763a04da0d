/*
 * Adapts a Kotlin one-argument function to the view model's terms callbacks: kind 0 casts the
 * argument to TermsAndConditionData for the success path, and any other kind casts it to Throwable
 * for the error path.
 */
package com.prisazo.wie.ui.termsAndConditions;

import com.prisazo.wie.data.remote.models.response.TermsAndConditionData;

import kotlin.jvm.functions.Function1;

public final class TermsAndConditionsResultHandler implements Function1 {
    private final TermsAndConditionsViewModel viewModel;
    private final int kind;

    public TermsAndConditionsResultHandler(TermsAndConditionsViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.kind) {
            case 0:
                // Whatever the view model callback returns is handed straight back to the Kotlin
                // caller.
                return TermsAndConditionsViewModel.onTermsResponse(viewModel, (TermsAndConditionData) p1);
            default:
                return TermsAndConditionsViewModel.onTermsError(viewModel, (Throwable) p1);
        }
    }
}
