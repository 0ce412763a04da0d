/*
 * Adapts a BusinessTypesActivity click callback to View.OnClickListener. One class covers both
 * buttons, selected by the stored action.
 */
package com.prisazo.wie.ui.businessTypes;

import android.view.View;

// Routes a click to the BusinessTypesActivity handler selected by action.
public final class BusinessTypesClickHandler implements View.OnClickListener {
   public final BusinessTypesActivity activity;
   public final int action;

   public BusinessTypesClickHandler(BusinessTypesActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      // The order is the reverse of the About screen's listener: here 0 is back and every other
      // value is retry.
      switch(this.action) {
      case 0:
         BusinessTypesActivity.onBackClick(this.activity, view);
         break;
      default:
         BusinessTypesActivity.onRetryClick(this.activity, view);
      }

   }
}
