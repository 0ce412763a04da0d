// Stand-in for OneSignal 5's com.onesignal.notifications.INotificationReceivedEvent (OneSignal is not served by the registry).
package com.onesignal.notifications;

public interface INotificationReceivedEvent {
    IDisplayableMutableNotification getNotification();

    void preventDefault();
}
