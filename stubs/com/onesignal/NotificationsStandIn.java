// Part of the stand-in for OneSignal 5 (OneSignal is not served by the registry): the notifications
// namespace. Notifications handed to it are shown with Android's own NotificationManager.
package com.onesignal;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.onesignal.notifications.IDisplayableMutableNotification;
import com.onesignal.notifications.INotification;
import com.onesignal.notifications.INotificationClickListener;
import com.onesignal.notifications.INotificationReceivedEvent;
import com.onesignal.notifications.INotificationServiceExtension;
import com.onesignal.notifications.INotificationsManager;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

final class NotificationsStandIn implements INotificationsManager {
    private static final String TAG = "OneSignal";
    private static final String EXTENSION_META_DATA = "com.onesignal.NotificationServiceExtension";
    private static final String DEFAULT_CHANNEL = "onesignal_default";

    private static Context context;
    private static INotificationServiceExtension extension;

    private final List<INotificationClickListener> clickListeners = new CopyOnWriteArrayList<>();
    private final List<Integer> shownIds = new ArrayList<>();
    private final AtomicInteger nextId = new AtomicInteger(1);

    static synchronized void attach(Context context) {
        NotificationsStandIn.context = context.getApplicationContext();
        extension = null;
        try {
            ApplicationInfo info = NotificationsStandIn.context.getPackageManager()
                    .getApplicationInfo(NotificationsStandIn.context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            String className = metaData == null ? null : metaData.getString(EXTENSION_META_DATA);
            if (className != null) {
                extension = (INotificationServiceExtension) Class.forName(className).getDeclaredConstructor().newInstance();
            }
        } catch (Exception e) {
            Log.w(TAG, "no notification service extension: " + e);
        }
    }

    @Override
    public void addClickListener(INotificationClickListener listener) {
        clickListeners.add(listener);
    }

    @Override
    public void removeClickListener(INotificationClickListener listener) {
        clickListeners.remove(listener);
    }

    /**
     * Cancels only the notifications this stub posted in the current process, whereas OneSignal
     * clears every notification it has shown.
     */
    @Override
    public void clearAllNotifications() {
        Context appContext;
        synchronized (NotificationsStandIn.class) {
            appContext = context;
        }
        List<Integer> ids;
        synchronized (this) {
            ids = new ArrayList<>(shownIds);
            shownIds.clear();
        }
        if (appContext == null) return;
        NotificationManagerCompat manager = NotificationManagerCompat.from(appContext);
        for (int id : ids) manager.cancel(id);
    }

    INotification deliver(String title, String body, JSONObject additionalData, String launchURL, String bigPicture) {
        Notification notification = new Notification(nextId.getAndIncrement(), title, body, additionalData, launchURL, bigPicture);
        INotificationServiceExtension serviceExtension;
        synchronized (NotificationsStandIn.class) {
            serviceExtension = extension;
        }
        boolean[] prevented = {false};
        if (serviceExtension != null) {
            serviceExtension.onNotificationReceived(new INotificationReceivedEvent() {
                @Override
                public IDisplayableMutableNotification getNotification() {
                    return notification;
                }

                @Override
                public void preventDefault() {
                    prevented[0] = true;
                }
            });
        }
        if (!prevented[0]) notification.display();
        return notification;
    }

    void click(INotification notification) {
        for (INotificationClickListener listener : clickListeners) {
            listener.onClick(() -> notification);
        }
    }

    private void show(Notification notification) {
        Context appContext;
        synchronized (NotificationsStandIn.class) {
            appContext = context;
        }
        if (appContext == null) {
            Log.w(TAG, "not initialized: notification " + notification.id + " not shown");
            return;
        }
        // Every notification gets Android's info icon here, and any icon the app ships for
        // OneSignal is ignored; the big picture and launch URL are only stored, so this stub
        // neither shows the picture nor opens the URL on click, as OneSignal does.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, DEFAULT_CHANNEL)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(notification.title)
                .setContentText(notification.body)
                .setAutoCancel(true);
        if (notification.extender != null) builder = notification.extender.extend(builder);
        android.app.Notification shown = builder.build();
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = appContext.getSystemService(NotificationManager.class);
            String channelId = shown.getChannelId() == null ? DEFAULT_CHANNEL : shown.getChannelId();
            if (manager != null && manager.getNotificationChannel(channelId) == null) {
                manager.createNotificationChannel(new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT));
            }
        }
        try {
            NotificationManagerCompat.from(appContext).notify(notification.id, shown);
            synchronized (this) {
                shownIds.add(notification.id);
            }
        } catch (SecurityException e) {
            Log.w(TAG, "notification " + notification.id + " not shown: " + e.getMessage());
        }
    }

    private final class Notification implements IDisplayableMutableNotification {
        final int id;
        final String title;
        final String body;
        final JSONObject additionalData;
        final String launchURL;
        final String bigPicture;
        NotificationCompat.Extender extender;
        private boolean displayed;

        Notification(int id, String title, String body, JSONObject additionalData, String launchURL, String bigPicture) {
            this.id = id;
            this.title = title;
            this.body = body;
            this.additionalData = additionalData;
            this.launchURL = launchURL;
            this.bigPicture = bigPicture;
        }

        @Override
        public void setExtender(NotificationCompat.Extender extender) {
            this.extender = extender;
        }

        @Override
        public synchronized void display() {
            if (displayed) return;
            displayed = true;
            show(this);
        }

        @Override
        public int getAndroidNotificationId() {
            return id;
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public String getBody() {
            return body;
        }

        @Override
        public JSONObject getAdditionalData() {
            return additionalData;
        }

        @Override
        public String getLaunchURL() {
            return launchURL;
        }

        @Override
        public String getBigPicture() {
            return bigPicture;
        }
    }
}
