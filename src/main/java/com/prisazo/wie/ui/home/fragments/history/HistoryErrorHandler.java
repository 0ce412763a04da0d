/*
 * Wraps a HistoryViewModel as a one-argument Kotlin function that forwards its argument to a
 * static view model handler chosen by kind and returns that handler's result.
 */
package com.prisazo.wie.ui.home.fragments.history;

import com.prisazo.wie.data.remote.models.response.Model;

import kotlin.jvm.functions.Function1;

public final class HistoryErrorHandler implements Function1 {

    // Selects which view model callback this instance forwards to.
    public final int kind;
    public final HistoryViewModel viewModel;

    public HistoryErrorHandler(HistoryViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object value) {
        // Kind 0 and any kind other than 1 expect a Throwable, for load and refresh errors; only
        // kind 1 expects a Model and reports load success.
        switch (this.kind) {
            case 0: {
                return HistoryViewModel.onHistoryLoadError(this.viewModel, (Throwable) value);
            }
            case 1: {
                Model model = (Model) value;
                return HistoryViewModel.onHistoryLoadSuccess(this.viewModel, model);
            }
            default: {
                return HistoryViewModel.onHistoryRefreshError(this.viewModel, (Throwable) value);
            }
        }
    }
}
