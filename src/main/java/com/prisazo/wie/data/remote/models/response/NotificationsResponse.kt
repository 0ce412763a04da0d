package com.prisazo.wie.data.remote.models.response

import com.google.gson.annotations.SerializedName

/**
 * The user's notifications, under "data".
 */
data class NotificationsResponse(
    @SerializedName("data")
    val data: NotificationsData
) : Model()
