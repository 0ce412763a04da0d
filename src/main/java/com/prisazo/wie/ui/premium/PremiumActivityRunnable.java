/*
 * Captures a PremiumActivity and a message string so one of two static message-showing helpers can
 * be deferred as a Runnable; the kind picks the helper and the message is passed on unchanged.
 */
package com.prisazo.wie.ui.premium;

public final class PremiumActivityRunnable implements Runnable {
    // Selects which action run() performs.
    public final int kind;
    public final PremiumActivity activity;
    public final String message;

    public PremiumActivityRunnable(PremiumActivity premiumActivity, String str, int i) {
        this.kind = i;
        this.activity = premiumActivity;
        this.message = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        String str = this.message;
        PremiumActivity premiumActivity = this.activity;
        // Kind 0 routes to showErrorDialog; every other kind value routes to showErrorMsgOnUi with
        // the same message.
        switch (i) {
            case 0:
                PremiumActivity.showErrorDialog(premiumActivity, str);
                return;
            default:
                PremiumActivity.showErrorMsgOnUi(premiumActivity, str);
                return;
        }
    }
}
