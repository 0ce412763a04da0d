/*
 * Holds the profile sent with a social login error; the avatar color gets a default so display
 * code needs no null check.
 */
package com.prisazo.wie.data.remote.models.response

import com.google.gson.annotations.SerializedName

data class ErrorSocialLoginModelData(
    @SerializedName("email")
    val email: String,
    @SerializedName("login_type")
    val loginType: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("avatar")
    val avatar: String?,
    @SerializedName("avatar_color")
    val _avatarColor: String?,
    @SerializedName("image_url")
    val imageUrl: String?
){
    /**
     * Null or empty server colors fall back to black "#000000", so this getter always returns a
     * usable string.
     */
    val avatarColor: String
        get() = if (!_avatarColor.isNullOrEmpty()) _avatarColor else "#000000"
}
