/*
 * One View.OnClickListener class serves two PrivacyPolicyActivity click handlers: the kind fixed
 * at construction picks retry or back handling, and the clicked view is forwarded along with the
 * activity.
 */
package com.prisazo.wie.ui.privacyPolicy;

import android.view.View;

public final class PrivacyPolicyClickListener implements View.OnClickListener {
    // Selects which click handler onClick() forwards to.
    public final int kind;
    public final PrivacyPolicyActivity activity;

    public PrivacyPolicyClickListener(PrivacyPolicyActivity privacyPolicyActivity, int i) {
        this.kind = i;
        this.activity = privacyPolicyActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        PrivacyPolicyActivity privacyPolicyActivity = this.activity;
        // Only 0 selects onRetryClick; any other kind, not just 1, goes to onBackClick.
        switch (i) {
            case 0:
                PrivacyPolicyActivity.onRetryClick(privacyPolicyActivity, view);
                return;
            default:
                PrivacyPolicyActivity.onBackClick(privacyPolicyActivity, view);
                return;
        }
    }
}
