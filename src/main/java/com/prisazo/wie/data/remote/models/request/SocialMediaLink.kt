/*
 * Pairs a link with its slug for Gson, and is Serializable so instances can go through Java
 * serialization.
 */
package com.prisazo.wie.data.remote.models.request

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SocialMediaLink(
    @SerializedName("link")
    val link: String,
    @SerializedName("slug")
    val slug: String
): Serializable
