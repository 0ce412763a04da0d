/*
 * Binds a HideNumberViewModel and a number string into a one-argument Kotlin function, so an
 * asynchronous response reaches the view model together with the number it belongs to.
 */
package com.prisazo.wie.ui.hideNumber;

import com.prisazo.wie.data.remote.models.response.Model;
import com.prisazo.wie.data.remote.models.response.StripeCheckoutResponse;

import kotlin.jvm.functions.Function1;

public final class HideNumberResponseHandler implements Function1 {

    // Selects which view model callback this instance forwards to.
    public final int kind;
    public final HideNumberViewModel viewModel;
    public final String number;

    public HideNumberResponseHandler(HideNumberViewModel viewModel, String number, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.number = number;
    }

    @Override
    public final Object invoke(Object value) {
        // Kind 0 expects a StripeCheckoutResponse for the Stripe link handler; every other kind
        // treats the argument as a Model and takes the hide-number success path, so a wrong kind
        // still picks that path.
        switch (this.kind) {
            case 0: {
                StripeCheckoutResponse response = (StripeCheckoutResponse) value;
                return HideNumberViewModel.handleStripeLinkResponse(this.viewModel, this.number, response);
            }
            default: {
                Model model = (Model) value;
                return HideNumberViewModel.handleHideNumberSuccess(this.viewModel, this.number, model);
            }
        }
    }
}
