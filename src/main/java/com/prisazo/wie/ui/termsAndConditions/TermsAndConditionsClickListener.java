/*
 * Routes a view click to one of two static handlers on TermsAndConditionsActivity, chosen by a
 * kind code fixed at construction, so one class serves both the retry and back buttons.
 */
package com.prisazo.wie.ui.termsAndConditions;

import android.view.View;

public final class TermsAndConditionsClickListener implements View.OnClickListener {
    private final TermsAndConditionsActivity activity;
    private final int kind;

    public TermsAndConditionsClickListener(TermsAndConditionsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        // Only kind 0 means retry; any other value, including negatives, goes to the back handler.
        switch (this.kind) {
            case 0:
                TermsAndConditionsActivity.onRetryClicked(this.activity, it);
                break;
            default:
                TermsAndConditionsActivity.onBackClicked(this.activity, it);
                break;
        }
    }
}
