package com.prisazo.wie.data.remote.models.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * An offer banner of the user. expiryDate is the raw date string the API sends; offers holds the
 * discounted plans.
 */
data class Banner(
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("image")
    val image: String?,
    @SerializedName("expiry_date")
    val expiryDate: String,
    @SerializedName("offers")
    val offers: List<SubscriptionRes>?
) : Serializable
