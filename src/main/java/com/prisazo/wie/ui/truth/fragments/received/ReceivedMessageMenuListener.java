/*
 * Relays a popup-menu item click to the options handler of either the received or the sent
 * messages fragment, passing two ints captured at construction through unchanged. The owner and
 * target fields change meaning by kind, and the handler's boolean result is returned as the
 * click-consumed flag.
 */
package com.prisazo.wie.ui.truth.fragments.received;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.prisazo.wie.ui.truth.fragments.sentMessages.SentMessagesFragment;
import com.prisazo.wie.ui.truth.items.ItemReceivedMessage;

public final class ReceivedMessageMenuListener implements PopupMenu.OnMenuItemClickListener {
    private final Object target;
    private final Object owner;
    private final int arg1;
    private final int arg2;
    private final int kind;

    public ReceivedMessageMenuListener(int arg1, int arg2, int kind, Object owner, Object target) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        switch (this.kind) {
            case 0:
                // For kind 0, owner is the received-messages fragment and target is the message
                // item.
                return ReceivedMessagesFragment.handleOptionsMenuItem((ReceivedMessagesFragment) this.owner, (ItemReceivedMessage) this.target, this.arg1, this.arg2, item);
            default:
                // For any other kind, owner is a String and target is the sent-messages fragment,
                // so the roles of the two fields swap.
                return SentMessagesFragment.handleOptionsMenuItem((String) this.owner, (SentMessagesFragment) this.target, this.arg1, this.arg2, item);
        }
    }
}
