/*
 * Top-level FAQ reply: Gson parses its "data" object into FaqData, and the class extends Model and
 * is Serializable.
 */
package com.prisazo.wie.data.remote.models

import com.prisazo.wie.data.remote.models.response.Model
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FaqResponse(
    @SerializedName("data")
    val data: FaqData
) : Model(), Serializable
