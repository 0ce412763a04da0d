// Stand-in for OneSignal 5's com.onesignal.notifications.INotificationServiceExtension (OneSignal is not served by the registry).
// The app names its implementation in the manifest meta-data "com.onesignal.NotificationServiceExtension".
package com.onesignal.notifications;

public interface INotificationServiceExtension {
    void onNotificationReceived(INotificationReceivedEvent event);
}
