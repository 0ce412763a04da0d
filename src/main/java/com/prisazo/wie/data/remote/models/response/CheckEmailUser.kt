package com.prisazo.wie.data.remote.models.response

import com.google.gson.annotations.SerializedName

/**
 * The account an email belongs to, as shown before signing in.
 */
data class CheckEmailUser(
    @SerializedName("email")
    val email: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("image_url")
    val imageUrl: String?,
    @SerializedName("avatar")
    val avatar: String?,
    @SerializedName("avatar_color")
    val avatarColor: String?
)
