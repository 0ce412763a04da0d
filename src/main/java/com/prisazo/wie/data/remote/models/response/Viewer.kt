/*
 * A viewer record parsed by Gson, in which the avatar, image and anonymity fields may be null;
 * unlike the other models here, it is not Serializable.
 */
package com.prisazo.wie.data.remote.models.response

import com.google.gson.annotations.SerializedName

/**
 * getIsAnonymousUser turns the nullable number into a Boolean, so a null, a 0 or a 2 all give
 * false.
 */
data class Viewer(
    @SerializedName("avatar_color")
    val avatarColor: String?,
    @SerializedName("created_at")
    val created_at: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("image_url")
    val imageUrl: String?,
    @SerializedName("is_anonymous_user")
    val isAnonymousUser: Int?,
    @SerializedName("name")
    val name: String,
    @SerializedName("user_id")
    val userId: Int,
    @SerializedName("viewed_date")
    val viewedDate: String
) {
    // The API sends the anonymous flag as a number; 1 means anonymous.
    fun getIsAnonymousUser(): Boolean = isAnonymousUser == 1
}
