/*
 * Adapts ProfessionsViewModel's response and error handlers to Kotlin Function1 so they can be
 * passed where a lambda is expected; the handler's return value is handed back from invoke()
 * unchanged.
 */
package com.prisazo.wie.ui.profissions;

import com.prisazo.wie.data.remote.models.response.Professions;

import kotlin.jvm.functions.Function1;

public final class ProfessionsViewModelCallback implements Function1 {
    // Selects which view model handler invoke() forwards to.
    public final int kind;
    public final ProfessionsViewModel viewModel;

    public ProfessionsViewModelCallback(ProfessionsViewModel professionsViewModel, int i) {
        this.kind = i;
        this.viewModel = professionsViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        ProfessionsViewModel professionsViewModel = this.viewModel;
        // Kind 0 casts the argument to Professions, any other kind to Throwable; a kind that does
        // not match the payload throws ClassCastException before the view model is reached.
        switch (i) {
            case 0:
                return ProfessionsViewModel.handleProfessionsResponse(professionsViewModel, (Professions) obj);
            default:
                return ProfessionsViewModel.handleProfessionsError(professionsViewModel, (Throwable) obj);
        }
    }
}
