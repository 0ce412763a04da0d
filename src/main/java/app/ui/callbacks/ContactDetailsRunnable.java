/*
 * Runs one of six ContactDetailsActivity handlers chosen by a selector, passing in every case the
 * activity given at construction.
 */
package app.ui.callbacks;

import com.prisazo.wie.ui.contactDetails.ContactDetailsActivity;

public final class ContactDetailsRunnable implements Runnable {
    public final int selector;
    /**
     * Held in a final field, so the activity stays reachable for as long as this runnable is.
     */
    public final ContactDetailsActivity activity;

    public ContactDetailsRunnable(ContactDetailsActivity contactDetailsActivity, int i) {
        this.selector = i;
        this.activity = contactDetailsActivity;
    }

    @Override
    public final void run() {
        // Selectors 0 to 4 have their own cases; any other value runs ContactDetailsActivity.q.
        switch (this.selector) {
            case 0:
                ContactDetailsActivity.v(activity);
                return;
            case 1:
                ContactDetailsActivity.n(activity);
                return;
            case 2:
                ContactDetailsActivity.k(activity);
                return;
            case 3:
                ContactDetailsActivity.l(activity);
                return;
            case 4:
                ContactDetailsActivity.t(activity);
                return;
            default:
                ContactDetailsActivity.q(activity);
                return;
        }
    }
}
