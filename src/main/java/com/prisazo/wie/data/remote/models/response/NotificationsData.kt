package com.prisazo.wie.data.remote.models.response

import com.google.gson.annotations.SerializedName

/**
 * Read through getNotifications(), which may be null.
 */
class NotificationsData(
    @SerializedName("notifications")
    private val notifications: NotificationsPage?
) {
    fun getNotifications(): NotificationsPage? = notifications
}
