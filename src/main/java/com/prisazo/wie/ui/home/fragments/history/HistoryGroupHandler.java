/*
 * Binds a HistoryViewModel and an index into a one-argument Kotlin function that delivers either
 * an error or a HistoryGroup for that index to the view model. The constructor's parameter order,
 * not an explicit argument, fixes which of the two paths is used.
 */
package com.prisazo.wie.ui.home.fragments.history;

import com.prisazo.wie.data.remote.models.response.HistoryGroup;

import kotlin.jvm.functions.Function1;

public final class HistoryGroupHandler implements Function1 {

    // Selects which view model callback this instance forwards to; set by the constructor used.
    public final int kind;
    public final HistoryViewModel viewModel;
    public final int index;

    /**
     * Putting the view model first selects kind 1, the HistoryGroup response path.
     */
    public HistoryGroupHandler(HistoryViewModel viewModel, int index) {
        this.kind = 1;
        this.viewModel = viewModel;
        this.index = index;
    }

    /**
     * Putting the index first selects kind 0, the Throwable error path.
     */
    public HistoryGroupHandler(int index, HistoryViewModel viewModel) {
        this.kind = 0;
        this.index = index;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0: {
                HistoryViewModel viewModel = this.viewModel;
                Throwable error = (Throwable) value;
                return HistoryViewModel.onHistoryGroupError(this.index, viewModel, error);
            }
            default: {
                HistoryGroup group = (HistoryGroup) value;
                return HistoryViewModel.onHistoryGroupResponse(this.viewModel, this.index, group);
            }
        }
    }
}
