package com.prisazo.wie.data.remote.models.response

import com.google.gson.annotations.SerializedName

/**
 * The about-the-app text (plain text or HTML).
 */
data class About(
    @SerializedName("description")
    val description: String
)
