// Stand-in for Play services ads' LoadAdError (play-services-ads is not served by the registry).
// Every load fails with the "no fill" error, as no ad server is reached.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class LoadAdError extends AdError {
    /** The code of a request that got no ad. */
    static final int ERROR_CODE_NO_FILL = 3;

    public LoadAdError(int code, String message) {
        super(code, message);
    }

    static LoadAdError noAd() {
        return new LoadAdError(ERROR_CODE_NO_FILL, "No ad to show: ads are not served here");
    }

    /** Runs the failure on the main looper, after the caller has set its listeners. */
    static void postFailure(Runnable failure) {
        new Handler(Looper.getMainLooper()).post(failure);
    }
}
