/*
 * Exposes BusinessTypesViewModel's load and error callbacks as a Kotlin Function1. The Rx
 * dispatcher, through its codes 2 and 3, can then deliver either BusinessTypes or a Throwable.
 */
package com.prisazo.wie.ui.businessTypes;

import com.prisazo.wie.data.remote.models.response.BusinessTypes;

import kotlin.jvm.functions.Function1;

// Action 0 handles the loaded business types, any other action handles the error.
public final class BusinessTypesResponseHandler implements Function1 {
   public final BusinessTypesViewModel viewModel;
   public final int action;

   public BusinessTypesResponseHandler(BusinessTypesViewModel viewModel, int action) {
      this.action = action;
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object value) {
      // Action 0 requires a BusinessTypes value and other actions a Throwable; the unchecked casts
      // throw ClassCastException on a mismatch. The view model's return value is returned
      // unchanged.
      switch(this.action) {
      case 0:
         return BusinessTypesViewModel.onTypesLoaded(this.viewModel, (BusinessTypes)value);
      default:
         return BusinessTypesViewModel.onFetchError(this.viewModel, (Throwable)value);
      }
   }
}
