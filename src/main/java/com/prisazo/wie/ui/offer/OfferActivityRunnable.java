/*
 * Wraps one of two OfferActivity actions as a Runnable so it can be handed off and run later; the
 * int given at construction fixes which action every run() performs.
 */
package com.prisazo.wie.ui.offer;

public final class OfferActivityRunnable implements Runnable {
    // Selects which action run() performs.
    public final int kind;
    public final OfferActivity activity;

    public OfferActivityRunnable(OfferActivity offerActivity, int i) {
        this.kind = i;
        this.activity = offerActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        OfferActivity offerActivity = this.activity;
        // Only 0 selects onOfferEnded; 1 and any other value all reach finishOffer.
        switch (i) {
            case 0:
                OfferActivity.onOfferEnded(offerActivity);
                return;
            default:
                OfferActivity$runOfferBanner$3.finishOffer(offerActivity);
                return;
        }
    }
}
