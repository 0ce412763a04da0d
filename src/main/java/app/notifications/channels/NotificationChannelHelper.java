/*
 * Static helpers that each turn on one feature, lights or vibration, by mutating the given
 * NotificationChannel in place.
 */
package app.notifications.channels;

import android.app.NotificationChannel;

public abstract class NotificationChannelHelper {
    public static void configureLights(NotificationChannel mChannel) {
        mChannel.enableLights(true);
    }

    public static void configureVibration(NotificationChannel mChannel) {
        mChannel.enableVibration(true);
    }
}
