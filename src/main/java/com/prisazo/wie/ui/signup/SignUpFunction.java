/*
 * Serves four profile-update callbacks from one Function1 class, keyed by an int. invoke() casts
 * the argument to UpdateProfileResponse or Throwable and returns whatever the matching static
 * SignUpViewModel handler returns.
 */
package com.prisazo.wie.ui.signup;

import com.prisazo.wie.data.remote.models.response.UpdateProfileResponse;

import kotlin.jvm.functions.Function1;

// Forwards a profile update result or error to the view model, chosen by the action index.
public final class SignUpFunction implements Function1 {
    public final int action;
    public final SignUpViewModel viewModel;

    public SignUpFunction(SignUpViewModel signUpViewModel, int action) {
        this.action = action;
        this.viewModel = signUpViewModel;
    }

    @Override
    public final Object invoke(Object result) {
        // 0 and 2 take an UpdateProfileResponse and 1 takes a Throwable; 3 or any other value
        // falls through to the failure handler, which also needs a Throwable.
        int i = this.action;
        if (i == 0) {
            return SignUpViewModel.onUpdateProfileResult(this.viewModel, (UpdateProfileResponse) result);
        }
        if (i == 1) {
            return SignUpViewModel.onUpdateProfileError(this.viewModel, (Throwable) result);
        }
        if (i == 2) {
            return SignUpViewModel.onUpdateProfileResponse(this.viewModel, (UpdateProfileResponse) result);
        }
        return SignUpViewModel.onUpdateProfileFailure(this.viewModel, (Throwable) result);
    }
}
