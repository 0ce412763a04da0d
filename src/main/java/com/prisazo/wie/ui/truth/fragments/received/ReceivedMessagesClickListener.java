/*
 * Routes clicks on the received-messages screen to one of three fragment handlers by kind: 0
 * retries the first page, 1 shares the profile link and any other value copies it. The clicked
 * view is forwarded along with the fragment.
 */
package com.prisazo.wie.ui.truth.fragments.received;

import android.view.View;

public final class ReceivedMessagesClickListener implements View.OnClickListener {
    private final ReceivedMessagesFragment fragment;
    private final int kind;

    public ReceivedMessagesClickListener(ReceivedMessagesFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        switch (this.kind) {
            case 0:
                ReceivedMessagesFragment.retryFirstPage(this.fragment, it);
                break;
            case 1:
                ReceivedMessagesFragment.shareProfileLink(this.fragment, it);
                break;
            default:
                ReceivedMessagesFragment.copyProfileLink(this.fragment, it);
                break;
        }
    }
}
