/*
 * Click listener tied to a HistoryFragment that forwards the fragment and the clicked view to one
 * of two static fragment handlers picked by kind.
 */
package com.prisazo.wie.ui.home.fragments.history;

import android.view.View;

public final class HistoryClickListener implements View.OnClickListener {

    // Selects which click handler this instance forwards to.
    public final int kind;
    public final HistoryFragment fragment;

    public HistoryClickListener(HistoryFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 calls openSearchFromEmpty; any other kind calls retryHistory.
        switch (kind) {
            case 0: {
                HistoryFragment.openSearchFromEmpty(this.fragment, view);
                break;
            }
            default: {
                HistoryFragment.retryHistory(this.fragment, view);
                break;
            }
        }
    }
}
