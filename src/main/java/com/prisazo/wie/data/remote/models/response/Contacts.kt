package com.prisazo.wie.data.remote.models.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One page of the search history grouped by day; nextPageUrl is typed Any?, as in Messages.
 */
data class Contacts(
    @SerializedName("current_page")
    val currentPage: Int,
    @SerializedName("data")
    val `data`: List<ContactGroup>,
    @SerializedName("last_page")
    val lastPage: Int,
    @SerializedName("next_page_url")
    val nextPageUrl: Any?,
    @SerializedName("per_page")
    val perPage: Int,
    @SerializedName("total")
    val total: Int
) : Serializable
