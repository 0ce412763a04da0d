// Stand-in for OneSignal 5's com.onesignal.notifications.INotification (OneSignal is not served by the registry).
package com.onesignal.notifications;

import org.json.JSONObject;

public interface INotification {
    int getAndroidNotificationId();

    String getTitle();

    String getBody();

    JSONObject getAdditionalData();

    String getLaunchURL();

    String getBigPicture();
}
