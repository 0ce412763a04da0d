/*
 * Wraps a search error body whose "data" object may be missing, leaving it null.
 */
package com.prisazo.wie.data.remote.models.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SearchResponseError(
    @SerializedName("data")
    val data: com.prisazo.wie.data.remote.models.response.SearchResponseData?
) : Model(), Serializable
