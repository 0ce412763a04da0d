/*
 * Adapts ChangePasswordViewModel's response and error callbacks to a Kotlin Function1. The Rx
 * dispatcher uses this type for its codes 10 and 11.
 */
package com.prisazo.wie.ui.changePassword;

import com.prisazo.wie.data.remote.models.response.Model;

import kotlin.jvm.functions.Function1;

// Action 0 handles the change-password response, any other action handles the error.
public final class ChangePasswordResponseHandler implements Function1 {
   public final ChangePasswordViewModel viewModel;
   public final int action;

   public ChangePasswordResponseHandler(ChangePasswordViewModel viewModel, int action) {
      this.action = action;
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object value) {
      // Action 0 expects a Model and every other action a Throwable. The unchecked casts throw
      // ClassCastException on a mismatch, and the view model's return value is passed back as is.
      switch(this.action) {
      case 0:
         return ChangePasswordViewModel.handleChangePasswordResponse(this.viewModel, (Model)value);
      default:
         return ChangePasswordViewModel.handleChangePasswordError(this.viewModel, (Throwable)value);
      }
   }
}
