/*
 * Runnable that shows one of two PremiumFragment error dialogs with a message captured at
 * construction, so the dialog call can be posted and run later.
 */
package com.prisazo.wie.ui.home.fragments.premium;

public final class PremiumStringDispatchRunnable implements Runnable {
    public final int type;
    public final PremiumFragment fragment;
    public final String message;

    public PremiumStringDispatchRunnable(PremiumFragment premiumFragment, String str, int i) {
        this.type = i;
        this.fragment = premiumFragment;
        this.message = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Type 0 uses showErrorMessageDialog and any other value uses showErrorDialog, and both
        // receive the same stored message.
        switch (this.type) {
            case 0:
                PremiumFragment.showErrorMessageDialog(this.fragment, this.message);
                return;
            default:
                PremiumFragment.showErrorDialog(this.fragment, this.message);
                return;
        }
    }
}
