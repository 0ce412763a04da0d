package com.prisazo.wie.ui.truth;

import com.prisazo.wie.data.remote.models.response.Model;
import com.prisazo.wie.data.remote.models.response.TruthMessagesResponse;

import kotlin.jvm.functions.Function1;

/**
 * Kind 0 handles a Model, kinds 1 and 3 a TruthMessagesResponse, and kinds 2 and 4 a Throwable.
 * Negatives and values above 4 reach the default error branch.
 */
public final class TruthMessagesResultHandler implements Function1 {
    private final TruthMessagesViewModel viewModel;
    private final int arg;
    private final int kind;

    public TruthMessagesResultHandler(int arg, TruthMessagesViewModel viewModel, int kind) {
        this.kind = kind;
        this.arg = arg;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.kind) {
            case 0:
                Model it = (Model) p1;
                return TruthMessagesViewModel.onModelResponse(this.viewModel, this.arg, it);
            case 1:
                return TruthMessagesViewModel.onMessagesResponse(this.viewModel, this.arg, (TruthMessagesResponse) p1);
            case 2:
                return TruthMessagesViewModel.onMessagesError(this.arg, this.viewModel, (Throwable) p1);
            case 3:
                return TruthMessagesViewModel.onMoreMessagesResponse(this.viewModel, this.arg, (TruthMessagesResponse) p1);
            default:
                return TruthMessagesViewModel.onMoreMessagesError(this.arg, this.viewModel, (Throwable) p1);
        }
    }

    /**
     * Stores the same fields as the first constructor, with viewModel and arg swapped in the
     * signature. Both build identical handlers.
     */
    public TruthMessagesResultHandler(TruthMessagesViewModel viewModel, int arg, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.arg = arg;
    }
}
