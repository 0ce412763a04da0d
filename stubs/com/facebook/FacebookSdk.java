// Stand-in for the Facebook SDK's com.facebook.FacebookSdk (the SDK is not served by the registry).
// It only keeps the application context; nothing is sent off the device.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static Context applicationContext;

    private FacebookSdk() {
    }

    public static synchronized void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static void fullyInitialize() {
    }

    static synchronized Context getApplicationContext() {
        return applicationContext;
    }
}
