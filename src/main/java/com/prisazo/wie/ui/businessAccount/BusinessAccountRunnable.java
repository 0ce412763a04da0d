/*
 * Wraps a BusinessAccountActivity UI step in a Runnable so it can be run later rather than inline.
 * The stored action code picks the step.
 */
package com.prisazo.wie.ui.businessAccount;

// Runs the BusinessAccountActivity task selected by action.
public final class BusinessAccountRunnable implements Runnable {
   public final BusinessAccountActivity activity;
   public final int action;

   public BusinessAccountRunnable(BusinessAccountActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void run() {
      // 0 shows the keyboard for verification, 1 shows the sent-message dialog, and any other
      // value shows the phone number alert.
      switch(this.action) {
      case 0:
         BusinessAccountActivity.showKeyboardForVerify(this.activity);
         break;
      case 1:
         BusinessAccountActivity.showSentMessageDialog(this.activity);
         break;
      default:
         BusinessAccountActivity.showPhoneNumberAlert(this.activity);
      }

   }
}
