package com.prisazo.wie.data.remote.models.response

import com.google.gson.annotations.SerializedName

/**
 * exists tells whether the email has an account; loginType is its provider (email, google,
 * facebook...).
 */
data class CheckEmailData(
    @SerializedName("exists")
    val exists: Boolean?,
    @SerializedName("login_type")
    val loginType: String?,
    @SerializedName("user")
    val user: CheckEmailUser?
)
