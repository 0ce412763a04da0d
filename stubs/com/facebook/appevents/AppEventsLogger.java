// Stand-in for the Facebook SDK's com.facebook.appevents.AppEventsLogger (the SDK is not served by the registry).
// App events are not recorded anywhere: nothing leaves the device.
package com.facebook.appevents;

import android.app.Application;

public final class AppEventsLogger {
    private AppEventsLogger() {
    }

    public static void activateApp(Application application) {
    }
}
