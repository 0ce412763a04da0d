/*
 * Wraps a SendTruthMessageViewModel and a selector as one Function1 that acts as either the
 * success or the error callback of a send request. It returns whatever the view model's handler
 * returns.
 */
package com.prisazo.wie.ui.sendTruthMessage;

import com.prisazo.wie.data.remote.models.response.Model;

import kotlin.jvm.functions.Function1;

// Forwards the send response or error to the view model, chosen by the action index.
public final class SendTruthMessageFunction implements Function1 {
    public final int action;
    public final SendTruthMessageViewModel viewModel;

    public SendTruthMessageFunction(SendTruthMessageViewModel sendTruthMessageViewModel, int action) {
        this.action = action;
        this.viewModel = sendTruthMessageViewModel;
    }

    @Override
    public final Object invoke(Object result) {
        // Only 0 is the success path and expects a Model; every other value casts the argument to
        // Throwable and goes to the error handler.
        int i = this.action;
        if (i == 0) {
            return SendTruthMessageViewModel.onSendResponse(this.viewModel, (Model) result);
        }
        return SendTruthMessageViewModel.onSendError(this.viewModel, (Throwable) result);
    }
}
