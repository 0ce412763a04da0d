/*
 * Intercepts each OneSignal notification before it is shown and rebuilds its display.
 * imageNotificationUrl picks an image URL, taken from the "image" key of the additional data when
 * present and otherwise from the notification's big picture. That image is then downloaded into a
 * bitmap. onNotificationReceived stores the title and body in fields and installs an extender that
 * reads them back. The extender sets icon, text, maximum priority, public visibility, the default
 * notification sound and a fixed channel id. When the bitmap loaded, it also adds it as large icon
 * and big-picture style.
 */
package com.prisazo.wie.application.notification

import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import com.prisazo.wie.R
import com.prisazo.wie.application.extinsions.getBitmapFromURL
import com.onesignal.notifications.IDisplayableMutableNotification
import com.onesignal.notifications.INotificationReceivedEvent
import com.onesignal.notifications.INotificationServiceExtension

class NotificationServiceExtension : INotificationServiceExtension {
    /**
     * Written by onNotificationReceived and read later inside the extender lambda rather than
     * captured as locals.
     */
    private var title: String? = null
    private var message: String? = null

    companion object {
        const val IMAGE = "image"
    }

    private fun imageNotificationUrl(notification: IDisplayableMutableNotification?): String? {
        val additionalData = notification?.additionalData
        // JSONObject.getString throws when the key is absent, so a missing "image" key falls back
        // to bigPicture here instead.
        if (additionalData != null && !additionalData.has(IMAGE)) {
            return notification?.bigPicture
        }

        // Reached when additionalData is null or holds "image"; a null additionalData makes the
        // chain null, so bigPicture is used.
        return additionalData?.getString(IMAGE)
            ?: run {
                notification?.bigPicture
            }
    }

    override fun onNotificationReceived(event: INotificationReceivedEvent) {
        val notification = event.notification
        title = notification.title
        message = notification.body
        val imageFullPath = imageNotificationUrl(notification)
        val bitmap = getBitmapFromURL(imageFullPath)
        val notificationChannelUri =
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        notification.setExtender { mBuilder ->
            mBuilder.setSmallIcon(R.drawable.ic_stat_onesignal_default)
                .setContentTitle(title)
                .setContentText(message)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setAutoCancel(true)
                .setSound(notificationChannelUri)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setChannelId("hello_caller_id_notification")
            // A failed or absent image leaves the notification as plain text with no large icon or
            // picture style.
            if (bitmap != null) {
                mBuilder.setLargeIcon(bitmap)
                mBuilder.setStyle(
                    NotificationCompat.BigPictureStyle()
                        .bigPicture(bitmap)
                )
            }
            mBuilder
        }
    }
}
