/*
 * Runs one of two ContactDetailsActivity handlers with a stored activity and string, picked by a
 * selector fixed at construction.
 */
package app.ui.callbacks;

import com.prisazo.wie.ui.contactDetails.ContactDetailsActivity;

public final class ContactDetailsTextRunnable implements Runnable {
    public final int selector;
    public final ContactDetailsActivity activity;
    public final String text;

    public ContactDetailsTextRunnable(ContactDetailsActivity contactDetailsActivity, String str, int i) {
        this.selector = i;
        this.activity = contactDetailsActivity;
        this.text = str;
    }

    @Override
    public final void run() {
        // Only 0 is tested, so every nonzero selector, negative ones included, runs the p handler
        // with the same text.
        switch (this.selector) {
            case 0:
                ContactDetailsActivity.o(activity, text);
                return;
            default:
                ContactDetailsActivity.p(activity, text);
                return;
        }
    }
}
