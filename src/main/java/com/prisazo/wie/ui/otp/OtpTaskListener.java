/*
 * Adapts a Play services Task to OtpActivity: one instance can be registered both for completion
 * and for failure, and each callback passes the task or the exception, with the held activity, to
 * a static OtpActivity handler.
 */
package com.prisazo.wie.ui.otp;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

public final class OtpTaskListener implements OnCompleteListener, OnFailureListener {
    public final OtpActivity activity;

    public OtpTaskListener(OtpActivity otpActivity) {
        this.activity = otpActivity;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task task) {
        OtpActivity.onSignInComplete(this.activity, task);
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public void onFailure(Exception exc) {
        OtpActivity.onSignInError(this.activity, exc);
    }
}
