package com.prisazo.wie.data.remote.models.response

import com.google.gson.annotations.SerializedName

/**
 * A request business account user object.
 */
data class RequestBusinessAccountUser(
    @SerializedName("user")
    val user: User
)
