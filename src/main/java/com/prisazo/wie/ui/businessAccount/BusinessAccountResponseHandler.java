/*
 * Wraps BusinessAccountViewModel's request callbacks as a Kotlin Function1. The Rx dispatcher,
 * through its codes 0 and 1, can then feed either a RequestBusinessAccountResponse or a Throwable
 * into the view model.
 */
package com.prisazo.wie.ui.businessAccount;

import com.prisazo.wie.data.remote.models.response.RequestBusinessAccountResponse;

import kotlin.jvm.functions.Function1;

// Action 0 handles the request response, any other action handles the error.
public final class BusinessAccountResponseHandler implements Function1 {
   public final BusinessAccountViewModel viewModel;
   public final int action;

   public BusinessAccountResponseHandler(BusinessAccountViewModel viewModel, int action) {
      this.action = action;
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object value) {
      // Action 0 must receive a RequestBusinessAccountResponse and any other action a Throwable.
      // The casts are unchecked, so a mismatch throws ClassCastException, and the view model's
      // return value is passed back as is.
      switch(this.action) {
      case 0:
         return BusinessAccountViewModel.handleRequestResponse(this.viewModel, (RequestBusinessAccountResponse)value);
      default:
         return BusinessAccountViewModel.handleRequestError(this.viewModel, (Throwable)value);
      }
   }
}
