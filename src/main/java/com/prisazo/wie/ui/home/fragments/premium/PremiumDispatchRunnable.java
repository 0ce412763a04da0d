/*
 * Runnable that shows one of two PremiumFragment dialogs, chosen by an int fixed at construction,
 * so the dialog call can be posted and run later.
 */
package com.prisazo.wie.ui.home.fragments.premium;

public final class PremiumDispatchRunnable implements Runnable {
    public final int type;
    public final PremiumFragment fragment;

    public PremiumDispatchRunnable(PremiumFragment premiumFragment, int i) {
        this.type = i;
        this.fragment = premiumFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Only 0 selects the already-subscribed dialog, and every other value falls to the
        // restore-error dialog.
        switch (this.type) {
            case 0:
                PremiumFragment.showAlreadySubscribedDialog(this.fragment);
                return;
            default:
                PremiumFragment.showRestoreErrorDialog(this.fragment);
                return;
        }
    }
}
