/*
 * Wraps a HideNumberViewModel as a one-argument Kotlin function; the kind fixed at construction
 * picks which static view model handler receives the argument, and that handler's return value is
 * returned unchanged.
 */
package com.prisazo.wie.ui.hideNumber;

import com.prisazo.wie.data.remote.models.response.Model;

import kotlin.jvm.functions.Function1;

public final class HideNumberErrorHandler implements Function1 {

    // Selects which view model callback this instance forwards to.
    public final int kind;
    public final HideNumberViewModel viewModel;

    public HideNumberErrorHandler(HideNumberViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object value) {
        // Kinds 0 and 1 expect a Throwable and kind 2 a Model; any other kind, not just 3, falls
        // to the contact spam handler, and an argument of the wrong type throws
        // ClassCastException.
        switch (this.kind) {
            case 0: {
                return HideNumberViewModel.handleHideNumberError(this.viewModel, (Throwable) value);
            }
            case 1: {
                return HideNumberViewModel.handleStripeLinkError(this.viewModel, (Throwable) value);
            }
            case 2: {
                Model model = (Model) value;
                return HideNumberViewModel.handleSpamIdResponse(this.viewModel, model);
            }
            default: {
                Model model = (Model) value;
                return HideNumberViewModel.handleContactSpamResponse(this.viewModel, model);
            }
        }
    }
}
