/*
 * Packs a wrapper, a product type and a callback so that one of two static methods on the V2–V4
 * billing wrapper can run later on whatever executor receives this runnable. The integer code
 * picks the method, and the three captured values are forwarded in the same order to either one.
 */
package app.billing;

import com.facebook.appevents.iap.InAppPurchaseBillingClientWrapperV2V4;
import com.facebook.appevents.iap.InAppPurchaseUtils;

public final class BillingV2V4Runnable implements Runnable {
    public final InAppPurchaseBillingClientWrapperV2V4 wrapper;
    public final InAppPurchaseUtils.IAPProductType productType;
    public final Runnable callback;
    /**
     * Zero selects a and every other value falls to b, so a new code reaches b unless a case is
     * added for it.
     */
    public final int switching_field;

    public BillingV2V4Runnable(InAppPurchaseBillingClientWrapperV2V4 inAppPurchaseBillingClientWrapperV2V4, InAppPurchaseUtils.IAPProductType iAPProductType, Runnable runnable, int i) {
        this.switching_field = i;
        this.wrapper = inAppPurchaseBillingClientWrapperV2V4;
        this.productType = iAPProductType;
        this.callback = runnable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.switching_field) {
            case 0:
                InAppPurchaseBillingClientWrapperV2V4.a(this.wrapper, this.productType, this.callback);
                return;
            default:
                InAppPurchaseBillingClientWrapperV2V4.b(this.wrapper, this.productType, this.callback);
                return;
        }
    }
}
