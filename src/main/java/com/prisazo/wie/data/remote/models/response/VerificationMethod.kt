/*
 * One verification method parsed by Gson, with an id, a name, a phone string and a sort value that
 * this class itself never applies.
 */
package com.prisazo.wie.data.remote.models.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class VerificationMethod(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("phone")
    val phone: String,
    @SerializedName("sort")
    val sort: Int
): Serializable
