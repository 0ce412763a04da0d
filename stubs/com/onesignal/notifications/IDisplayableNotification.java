// Stand-in for OneSignal 5's com.onesignal.notifications.IDisplayableNotification (OneSignal is not served by the registry).
package com.onesignal.notifications;

public interface IDisplayableNotification extends INotification {
    void display();
}
