package com.prisazo.wie.data.remote.models.response

import com.google.gson.annotations.SerializedName

/**
 * A recipient user object.
 */
data class RecipientUser(
    @SerializedName("name")
    val name: String?,
    @SerializedName("id")
    val id: Int?
)
