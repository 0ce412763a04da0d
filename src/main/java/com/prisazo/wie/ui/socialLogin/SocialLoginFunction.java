/*
 * Acts as the success callback for either Gmail or Facebook login. It forwards the LoginResponse
 * to the static SocialLoginViewModel handler and returns that handler's result.
 */
package com.prisazo.wie.ui.socialLogin;

import com.prisazo.wie.data.remote.models.response.LoginResponse;

import kotlin.jvm.functions.Function1;

// Forwards a login response to the view model, chosen by the action index.
public final class SocialLoginFunction implements Function1 {
    public final int action;
    public final SocialLoginViewModel viewModel;

    public SocialLoginFunction(SocialLoginViewModel socialLoginViewModel, int action) {
        this.action = action;
        this.viewModel = socialLoginViewModel;
    }

    @Override
    public final Object invoke(Object result) {
        // Only 0 selects Gmail; any other value, not just 1, selects the Facebook handler.
        int i = this.action;
        if (i == 0) {
            return SocialLoginViewModel.handleGmailLoginResponse(this.viewModel, (LoginResponse) result);
        }
        return SocialLoginViewModel.handleFacebookLoginResponse(this.viewModel, (LoginResponse) result);
    }
}
