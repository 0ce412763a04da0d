/*
 * Serves as the success or error callback of a suggest request. It calls the view model handler
 * for its effect only and always returns Unit.INSTANCE itself, since a Function1 must return a
 * value.
 */
package com.prisazo.wie.ui.suggest;

import com.prisazo.wie.data.remote.models.response.Model;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Forwards the suggest response or error to the view model, chosen by the action index.
public final class SuggestFunction implements Function1 {
    public final int action;
    public final SuggestViewModel viewModel;

    public SuggestFunction(SuggestViewModel suggestViewModel, int action) {
        this.action = action;
        this.viewModel = suggestViewModel;
    }

    @Override
    public final Object invoke(Object result) {
        // 0 passes a Model to the response handler; any other value treats the argument as a
        // Throwable.
        int i = this.action;
        if (i == 0) {
            SuggestViewModel.handleSuggestResponse(this.viewModel, (Model) result);
            return Unit.INSTANCE;
        }
        SuggestViewModel.handleSuggestError(this.viewModel, (Throwable) result);
        return Unit.INSTANCE;
    }
}
