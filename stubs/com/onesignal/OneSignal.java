// Stand-in for OneSignal 5's com.onesignal.OneSignal (OneSignal is not served by the registry).
// No push service is reached. It keeps the app's user tags and notification click listeners, and delivers a
// notification handed to it (Notifications.deliver, Notifications.click) through the app's service extension
// (manifest meta-data "com.onesignal.NotificationServiceExtension") and click listeners.
// The namespaces are reachable the ways the app calls them: OneSignal.User.addTag(...), OneSignal.getUser(),
// OneSignal.user, and the same for Notifications; OneSignal.Debug.logLevel.
package com.onesignal;

import android.content.Context;

import com.onesignal.debug.LogLevel;
import com.onesignal.notifications.INotification;
import com.onesignal.notifications.INotificationClickListener;
import com.onesignal.notifications.INotificationsManager;
import com.onesignal.user.IUserManager;

import org.json.JSONObject;

import java.util.Map;

public final class OneSignal {
    public static final IUserManager user = new UserStandIn();
    public static final INotificationsManager notifications = new NotificationsStandIn();

    private static String appId;

    private OneSignal() {
    }

    public static void initWithContext(Context context) {
        NotificationsStandIn.attach(context);
    }

    public static void initWithContext(Context context, String appId) {
        OneSignal.appId = appId;
        initWithContext(context);
    }

    public static IUserManager getUser() {
        return user;
    }

    public static INotificationsManager getNotifications() {
        return notifications;
    }

    public static final class User {
        private User() {
        }

        public static void addTag(String key, String value) {
            user.addTag(key, value);
        }

        public static Map<String, String> getTags() {
            return user.getTags();
        }

        public static void addEmail(String email) {
            user.addEmail(email);
        }

        public static void addSms(String sms) {
            user.addSms(sms);
        }

        public static void setLanguage(String language) {
            user.setLanguage(language);
        }
    }

    public static final class Notifications {
        private Notifications() {
        }

        public static void addClickListener(INotificationClickListener listener) {
            notifications.addClickListener(listener);
        }

        public static void removeClickListener(INotificationClickListener listener) {
            notifications.removeClickListener(listener);
        }

        public static void clearAllNotifications() {
            notifications.clearAllNotifications();
        }

        /**
         * Hands the stand-in a push notification: the app's service extension sees it first (on this thread),
         * then it is shown unless the extension prevented that. Returns the notification.
         */
        public static INotification deliver(String title, String body, JSONObject additionalData, String launchURL, String bigPicture) {
            return ((NotificationsStandIn) notifications).deliver(title, body, additionalData, launchURL, bigPicture);
        }

        /** Opens a delivered notification, as a tap on it would: every click listener is called. */
        public static void click(INotification notification) {
            ((NotificationsStandIn) notifications).click(notification);
        }
    }

    public static final class Debug {
        public static LogLevel logLevel = LogLevel.WARN;

        private Debug() {
        }
    }
}
