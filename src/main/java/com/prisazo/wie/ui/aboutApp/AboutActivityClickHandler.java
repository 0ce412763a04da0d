/*
 * Adapts one AboutActivity click callback to View.OnClickListener. The handler is chosen when the
 * listener is built, so one class can serve both the retry and back buttons.
 */
package com.prisazo.wie.ui.aboutApp;

import android.view.View;

// Routes a click to the AboutActivity handler selected by action.
public final class AboutActivityClickHandler implements View.OnClickListener {
   public final AboutActivity activity;
   public final int action;

   public AboutActivityClickHandler(AboutActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      // Only action 0 means retry. Every other value, including negative or unexpected codes,
      // falls through to the back handler.
      switch(this.action) {
      case 0:
         AboutActivity.onRetryClicked(this.activity, view);
         break;
      default:
         AboutActivity.onBackClicked(this.activity, view);
      }

   }
}
