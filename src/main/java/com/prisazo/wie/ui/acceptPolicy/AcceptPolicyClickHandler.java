/*
 * Adapts an AcceptPolicyActivity click callback to View.OnClickListener. It stores the activity
 * and an action code, so the accept and back buttons can share one listener class.
 */
package com.prisazo.wie.ui.acceptPolicy;

import android.view.View;

// Routes a click to the AcceptPolicyActivity handler selected by action.
public final class AcceptPolicyClickHandler implements View.OnClickListener {
   public final int action;
   public final AcceptPolicyActivity activity;

   public AcceptPolicyClickHandler(AcceptPolicyActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      // Only action 0 accepts; any other value runs the back handler.
      switch(this.action) {
      case 0:
         AcceptPolicyActivity.onAcceptClicked(this.activity, view);
         break;
      default:
         AcceptPolicyActivity.onBackClicked(this.activity, view);
      }

   }
}
