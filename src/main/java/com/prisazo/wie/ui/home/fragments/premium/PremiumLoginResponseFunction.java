/*
 * Function1 that carries one extra String alongside the PremiumViewModel and passes it, with the
 * invoked result, to either a token-login handler or a subscriptions handler.
 */
package com.prisazo.wie.ui.home.fragments.premium;

import com.prisazo.wie.data.remote.models.response.LoginResponse;
import com.prisazo.wie.data.remote.models.response.SubscriptionsResponse;

import kotlin.jvm.functions.Function1;

public final class PremiumLoginResponseFunction implements Function1 {
    public final int type;
    public final PremiumViewModel viewModel;
    public final String value;

    public PremiumLoginResponseFunction(PremiumViewModel premiumViewModel, String str, int i) {
        this.type = i;
        this.viewModel = premiumViewModel;
        this.value = str;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Type 0 treats the argument as a LoginResponse and any other type treats it as a
        // SubscriptionsResponse, so the type given at construction must match the stream this
        // function is attached to.
        switch (this.type) {
            case 0:
                return PremiumViewModel.handleTokenLoginResponse(this.viewModel, this.value, (LoginResponse) obj);
            default:
                return PremiumViewModel.handleSubscriptionsResponse(this.viewModel, this.value, (SubscriptionsResponse) obj);
        }
    }
}
