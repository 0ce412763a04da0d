/*
 * Adapts the truth-messages view model's response and error callbacks to a Kotlin one-argument
 * function, tagging each call with an int captured at construction. The kind picks the callback
 * and the cast; every branch returns Unit.INSTANCE.
 */
package com.prisazo.wie.ui.truth;

import com.prisazo.wie.data.remote.models.response.Model;
import com.prisazo.wie.data.remote.models.response.TruthMessagesResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TruthMessagesResultHandler implements Function1 {
    private final TruthMessagesViewModel viewModel;
    /**
     * Passed unchanged as the first argument of every callback.
     */
    private final int arg;
    private final int kind;

    public TruthMessagesResultHandler(int arg, TruthMessagesViewModel viewModel, int kind) {
        this.kind = kind;
        this.arg = arg;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object p1) {
        // Kind 0 is the delete response, 1 and 2 the received-messages success and error, 3 and
        // the default the sent-messages ones.
        switch (this.kind) {
            case 0:
                Model it = (Model) p1;
                this.viewModel.onDeleteMessageResponse(this.arg, it);
                return Unit.INSTANCE;
            case 1:
                this.viewModel.onReceivedMessagesResponse(this.arg, (TruthMessagesResponse) p1);
                return Unit.INSTANCE;
            case 2:
                this.viewModel.onReceivedMessagesError(this.arg, (Throwable) p1);
                return Unit.INSTANCE;
            case 3:
                this.viewModel.onSentMessagesResponse(this.arg, (TruthMessagesResponse) p1);
                return Unit.INSTANCE;
            default:
                this.viewModel.onSentMessagesError(this.arg, (Throwable) p1);
                return Unit.INSTANCE;
        }
    }

    /**
     * Sets the same fields as the other constructor, with the view model and int arguments in the
     * opposite order.
     */
    public TruthMessagesResultHandler(TruthMessagesViewModel viewModel, int arg, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.arg = arg;
    }
}
