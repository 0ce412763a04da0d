/*
 * Packs a wrapper, a product type and a callback so that one of two static methods on the V5–V7
 * billing wrapper can run later on whatever executor receives this runnable. The integer code
 * picks the method, and the three captured values are forwarded in the same order to either one.
 */
package app.billing;

import com.facebook.appevents.iap.InAppPurchaseBillingClientWrapperV5V7;
import com.facebook.appevents.iap.InAppPurchaseUtils;

public final class BillingV5V7Runnable implements Runnable {
    public final InAppPurchaseBillingClientWrapperV5V7 wrapper;
    public final InAppPurchaseUtils.IAPProductType productType;
    public final Runnable callback;
    /**
     * Zero selects a and every other value falls to c, so a new code reaches c unless a case is
     * added for it.
     */
    public final int switching_field;

    public BillingV5V7Runnable(InAppPurchaseBillingClientWrapperV5V7 inAppPurchaseBillingClientWrapperV5V7, InAppPurchaseUtils.IAPProductType iAPProductType, Runnable runnable, int i) {
        this.switching_field = i;
        this.wrapper = inAppPurchaseBillingClientWrapperV5V7;
        this.productType = iAPProductType;
        this.callback = runnable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.switching_field) {
            case 0:
                InAppPurchaseBillingClientWrapperV5V7.a(this.wrapper, this.productType, this.callback);
                return;
            default:
                InAppPurchaseBillingClientWrapperV5V7.c(this.wrapper, this.productType, this.callback);
                return;
        }
    }
}
