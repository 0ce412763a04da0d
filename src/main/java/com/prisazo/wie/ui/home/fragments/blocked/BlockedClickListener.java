/*
 * Click listener that holds no view or fragment; it passes the clicked view to a static
 * onNoOpClick handler chosen by kind.
 */
package com.prisazo.wie.ui.home.fragments.blocked;

import android.view.View;

import com.prisazo.wie.ui.truth.TruthActivity;

public final class BlockedClickListener implements View.OnClickListener {

    // Selects which click handler this instance forwards to.
    public final int kind;

    public BlockedClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 goes to BlockedFragment and any other kind to TruthActivity, so one class serves
        // both screens.
        switch (kind) {
            case 0: {
                BlockedFragment.onNoOpClick(view);
                break;
            }
            default: {
                TruthActivity.onNoOpClick(view);
            }
        }
    }
}
