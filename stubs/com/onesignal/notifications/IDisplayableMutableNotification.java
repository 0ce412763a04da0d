// Stand-in for OneSignal 5's com.onesignal.notifications.IDisplayableMutableNotification (OneSignal is not served by the registry).
package com.onesignal.notifications;

import androidx.core.app.NotificationCompat;

public interface IDisplayableMutableNotification extends IDisplayableNotification {
    void setExtender(NotificationCompat.Extender extender);
}
