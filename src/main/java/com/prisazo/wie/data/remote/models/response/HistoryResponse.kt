/*
 * Wraps a HistoryData value that Gson reads from the JSON key "data".
 */
package com.prisazo.wie.data.remote.models.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class HistoryResponse(
    @SerializedName("data")
    val data: HistoryData
) : Model(), Serializable
