// Stand-in for OneSignal 5's com.onesignal.notifications.INotificationsManager (OneSignal is not served by the registry).
package com.onesignal.notifications;

public interface INotificationsManager {
    void addClickListener(INotificationClickListener listener);

    void removeClickListener(INotificationClickListener listener);

    void clearAllNotifications();
}
