/*
 * Defers a call into the in-app purchase auto logger until this runnable is executed, and picks
 * one of two static entry points by an integer code. The billing client version and the context
 * are captured at construction and passed unchanged to whichever entry point runs.
 */
package app.billing;

import android.content.Context;

import com.facebook.appevents.iap.InAppPurchaseAutoLogger;
import com.facebook.appevents.iap.InAppPurchaseUtils;

public final class BillingLogRunnable implements Runnable {
    public final InAppPurchaseUtils.BillingClientVersion version;
    public final Context context;
    /**
     * Only 0 is tested; every other value, not just 1, selects the second branch.
     */
    public final int switching_field;

    public BillingLogRunnable(InAppPurchaseUtils.BillingClientVersion billingClientVersion, Context context, int i) {
        this.switching_field = i;
        this.version = billingClientVersion;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.switching_field) {
            case 0:
                InAppPurchaseAutoLogger.c(this.version, this.context);
                return;
            default:
                InAppPurchaseAutoLogger.b(this.version, this.context);
                return;
        }
    }
}
