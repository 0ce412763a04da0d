/*
 * Passes a caller search result or error to either CallerIDViewModel or CallerIdService as a
 * Kotlin Function1. It also carries a boolean that is handed to the target unchanged.
 */
package com.prisazo.wie.ui.callerId;

import com.prisazo.wie.application.services.call.CallerIdService;
import com.prisazo.wie.data.remote.models.response.SearchResponse;

import kotlin.jvm.functions.Function1;

// Target is a CallerIDViewModel for actions 0 and 1, a CallerIdService otherwise.
public final class CallerIdSearchHandler implements Function1 {
   /**
    * Forwarded as is to whichever handler runs; its position in the argument list differs between
    * the three target methods.
    */
   public final boolean flag;
   /**
    * Typed as Object because its class depends on action: a CallerIDViewModel for 0 and 1, a
    * CallerIdService for anything else. A wrong pairing throws ClassCastException in invoke.
    */
   public final Object target;
   public final int action;

   @Override
   public final Object invoke(Object value) {
      // Action 0 expects a Throwable. Action 1, and any other value, expects a SearchResponse.
      switch(this.action) {
      case 0:
         return CallerIDViewModel.onSearchError(this.flag, (CallerIDViewModel)this.target, (Throwable)value);
      case 1:
         return CallerIDViewModel.onSearchResponse((CallerIDViewModel)this.target, this.flag, (SearchResponse)value);
      default:
         return CallerIdService.handleSearchResponse(this.flag, (CallerIdService)this.target, (SearchResponse)value);
      }
   }

   /**
    * No check ties action to the class of target.
    */
   public CallerIdSearchHandler(int action, Object target, boolean flag) {
      this.action = action;
      this.flag = flag;
      this.target = target;
   }

   /**
    * Shortcut that always selects action 1, the view model's search-response path.
    */
   public CallerIdSearchHandler(CallerIDViewModel viewModel, boolean flag) {
      this.action = 1;
      this.target = viewModel;
      this.flag = flag;
   }
}
