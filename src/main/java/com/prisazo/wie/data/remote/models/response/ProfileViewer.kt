package com.prisazo.wie.data.remote.models.response

import com.google.gson.annotations.SerializedName

/**
 * A profile viewer object.
 */
data class ProfileViewer(
    @SerializedName("viewers")
    val viewers: Viewers,
    @SerializedName("viewers_count")
    val viewers_count: Int
)
