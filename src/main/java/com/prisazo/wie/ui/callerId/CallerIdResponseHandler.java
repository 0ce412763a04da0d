/*
 * Routes report-spam outcomes into CallerIDViewModel as a Kotlin Function1, with four action codes
 * forming two success/error pairs. The Rx dispatcher uses this type for its codes 5 to 8.
 */
package com.prisazo.wie.ui.callerId;

import com.prisazo.wie.data.remote.models.response.Model;

import kotlin.jvm.functions.Function1;

public final class CallerIdResponseHandler implements Function1 {
   public final CallerIDViewModel viewModel;
   public final int action;

   public CallerIdResponseHandler(CallerIDViewModel viewModel, int action) {
      this.action = action;
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object value) {
      // Actions 0 and 2 expect a Model. Action 1, and any value other than 0 to 2, expects a
      // Throwable, and a wrong value type throws ClassCastException.
      switch(this.action) {
      case 0:
         return CallerIDViewModel.onReportSpamSuccess(this.viewModel, (Model)value);
      case 1:
         return CallerIDViewModel.onReportSpamError(this.viewModel, (Throwable)value);
      case 2:
         return CallerIDViewModel.onReportSpamSucceeded(this.viewModel, (Model)value);
      default:
         return CallerIDViewModel.onReportSpamFailed(this.viewModel, (Throwable)value);
      }
   }
}
