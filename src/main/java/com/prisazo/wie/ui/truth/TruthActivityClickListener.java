/*
 * Sends a click to TruthActivity's back handler for kind 0, or to its share handler for any other
 * kind, so one listener class covers both buttons.
 */
package com.prisazo.wie.ui.truth;

import android.view.View;

public final class TruthActivityClickListener implements View.OnClickListener {
    private final TruthActivity activity;
    private final int kind;

    public TruthActivityClickListener(TruthActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        switch (this.kind) {
            case 0:
                // The clicked view is passed along unchanged with the activity.
                TruthActivity.onBackClick(this.activity, it);
                break;
            default:
                TruthActivity.onShareClick(this.activity, it);
                break;
        }
    }
}
