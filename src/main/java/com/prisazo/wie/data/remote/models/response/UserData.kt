/*
 * Holds the single User that Gson reads from the JSON key "user".
 */
package com.prisazo.wie.data.remote.models.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UserData (
    @SerializedName("user")
    val user: User
): Serializable
