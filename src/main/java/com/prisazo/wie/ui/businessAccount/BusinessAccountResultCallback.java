/*
 * Gives BusinessAccountActivity one object that serves two separate callbacks: an Activity Result
 * API callback for the verify result, and a Play Services Task failure listener for place details.
 * Each forwards straight to a static activity method.
 */
package com.prisazo.wie.ui.businessAccount;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.tasks.OnFailureListener;

public final class BusinessAccountResultCallback implements OnFailureListener, ActivityResultCallback {
   public final BusinessAccountActivity activity;

   public BusinessAccountResultCallback(BusinessAccountActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onActivityResult(Object result) {
      // The cast assumes the launcher was registered with a contract whose result is an
      // ActivityResult.
      BusinessAccountActivity.handleVerifyResult(this.activity, (ActivityResult)result);
   }

   @Override
   public void onFailure(Exception exception) {
      BusinessAccountActivity.onPlaceDetailsFailed(this.activity, exception);
   }
}
