// Stand-in for OneSignal 5's com.onesignal.notifications.INotificationClickListener (OneSignal is not served by the registry).
package com.onesignal.notifications;

public interface INotificationClickListener {
    void onClick(INotificationClickEvent event);
}
