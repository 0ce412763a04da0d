// Stand-in for OneSignal 5's com.onesignal.notifications.INotificationClickEvent (OneSignal is not served by the registry).
package com.onesignal.notifications;

public interface INotificationClickEvent {
    INotification getNotification();
}
