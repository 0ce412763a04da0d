/*
 * Wraps a ChangePasswordActivity message step in a Runnable so it can run later rather than
 * inline. The action code picks which message to show.
 */
package com.prisazo.wie.ui.changePassword;

// Runs the ChangePasswordActivity task selected by action.
public final class ChangePasswordRunnable implements Runnable {
   public final int action;
   public final ChangePasswordActivity activity;

   public ChangePasswordRunnable(ChangePasswordActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void run() {
      // Only 0 shows the use-different-password message; any other value shows the general
      // message.
      switch(this.action) {
      case 0:
         ChangePasswordActivity.invokeShowUseDifferentPassword(this.activity);
         break;
      default:
         ChangePasswordActivity.invokeShowMessage(this.activity);
      }

   }
}
