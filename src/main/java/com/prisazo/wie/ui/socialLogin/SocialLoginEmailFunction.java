/*
 * Carries an email alongside the view model so that login-error and email-check callbacks can pass
 * it to the static SocialLoginViewModel handlers. invoke() picks the handler by selector, casts
 * the argument and returns that handler's result.
 */
package com.prisazo.wie.ui.socialLogin;

import com.prisazo.wie.data.remote.models.response.CheckEmailResponse;

import kotlin.jvm.functions.Function1;

// Forwards a login or email check result, together with the email, to the view model, chosen by the action index.
public final class SocialLoginEmailFunction implements Function1 {
    public final int action;
    public final SocialLoginViewModel viewModel;
    /**
     * Set at construction and final, so every callback from this instance reports the same email.
     */
    public final String email;

    public SocialLoginEmailFunction(SocialLoginViewModel socialLoginViewModel, String email, int action) {
        this.action = action;
        this.viewModel = socialLoginViewModel;
        this.email = email;
    }

    @Override
    public final Object invoke(Object result) {
        // Only 2 expects a CheckEmailResponse; 0, 1 and every value outside 0 to 2 expect a
        // Throwable, and unknown values go to the check-email error handler.
        int i = this.action;
        if (i == 0) {
            return SocialLoginViewModel.handleFacebookLoginError(this.viewModel, this.email, (Throwable) result);
        }
        if (i == 1) {
            return SocialLoginViewModel.handleGmailLoginError(this.viewModel, this.email, (Throwable) result);
        }
        if (i == 2) {
            return SocialLoginViewModel.handleCheckEmailResponse(this.viewModel, this.email, (CheckEmailResponse) result);
        }
        return SocialLoginViewModel.handleCheckEmailError(this.viewModel, this.email, (Throwable) result);
    }
}
