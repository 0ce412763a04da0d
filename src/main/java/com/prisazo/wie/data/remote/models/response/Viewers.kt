package com.prisazo.wie.data.remote.models.response

import com.google.gson.annotations.SerializedName

/**
 * One page of the users who searched the user's number.
 */
data class Viewers(
    @SerializedName("current_page")
    val currentPage: Int,
    @SerializedName("data")
    val `data`: List<Viewer>,
    @SerializedName("last_page")
    val lastPage: Int,
    @SerializedName("next_page_url")
    val nextPageUrl: Any?,
    @SerializedName("per_page")
    val perPage: Int,
    @SerializedName("total")
    val total: Int
)
