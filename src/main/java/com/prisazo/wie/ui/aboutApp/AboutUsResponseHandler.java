/*
 * Wraps AboutUsViewModel's result callbacks as a Kotlin Function1. A subscriber can then pass
 * either the loaded AboutData or the failure Throwable into the view model, with the stored action
 * code deciding which static handler gets it.
 */
package com.prisazo.wie.ui.aboutApp;

import com.prisazo.wie.data.remote.models.response.AboutData;

import kotlin.jvm.functions.Function1;

// Action 0 handles the loaded about data, any other action handles the error.
public final class AboutUsResponseHandler implements Function1 {
   public final AboutUsViewModel viewModel;
   public final int action;

   public AboutUsResponseHandler(AboutUsViewModel viewModel, int action) {
      this.action = action;
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object value) {
      // The casts are unchecked: action 0 must receive an AboutData and any other action a
      // Throwable, or invoke throws ClassCastException. The handler's return value is passed back
      // unchanged.
      switch(this.action) {
      case 0:
         return AboutUsViewModel.showAboutDescription(this.viewModel, (AboutData)value);
      default:
         return AboutUsViewModel.handleAboutError(this.viewModel, (Throwable)value);
      }
   }
}
