/*
 * Function1 that forwards a login, subscription or Stripe checkout result to one of six static
 * PremiumViewModel handlers, with the int type fixed at construction choosing which. The argument
 * is cast to the payload that handler expects, and the handler's return value is passed back
 * unchanged.
 */
package com.prisazo.wie.ui.home.fragments.premium;

import com.prisazo.wie.data.remote.models.response.LoginResponse;
import com.prisazo.wie.data.remote.models.response.StripeCheckoutResponse;

import kotlin.jvm.functions.Function1;

public final class PremiumErrorFunction implements Function1 {
    public final int type;
    public final PremiumViewModel viewModel;

    public PremiumErrorFunction(PremiumViewModel premiumViewModel, int i) {
        this.type = i;
        this.viewModel = premiumViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Types 0, 2, 3 and 5 receive a Throwable, 1 a LoginResponse and 4 a
        // StripeCheckoutResponse. Any value outside 0 to 4 takes the default, and a mismatched
        // payload throws ClassCastException.
        switch (this.type) {
            case 0:
                return PremiumViewModel.handleTokenLoginError(this.viewModel, (Throwable) obj);
            case 1:
                return PremiumViewModel.handleLoginResponse(this.viewModel, (LoginResponse) obj);
            case 2:
                return PremiumViewModel.handleLoginError(this.viewModel, (Throwable) obj);
            case 3:
                return PremiumViewModel.handleSubscriptionsError(this.viewModel, (Throwable) obj);
            case 4:
                return PremiumViewModel.handleStripeCheckoutResponse(this.viewModel, (StripeCheckoutResponse) obj);
            default:
                return PremiumViewModel.handleStripeCheckoutError(this.viewModel, (Throwable) obj);
        }
    }
}
