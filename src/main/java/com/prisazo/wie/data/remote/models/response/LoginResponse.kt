/*
 * Exposes as userData the user data that Gson reads from the JSON key "data".
 */
package com.prisazo.wie.data.remote.models.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class LoginResponse(
    @SerializedName("data")
    val userData: UserData
) : Model(), Serializable
