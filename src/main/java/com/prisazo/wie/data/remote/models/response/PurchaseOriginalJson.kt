package com.prisazo.wie.data.remote.models.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * A purchase original json object.
 */
data class PurchaseOriginalJson(
    @SerializedName("developerPayload")
    val developerPayload: Any?,
    @SerializedName("productId")
    val productId: String,
    @SerializedName("purchaseTime")
    val purchaseTime: Long,
    @SerializedName("purchaseToken")
    val purchaseToken: String,
    @SerializedName("quantity")
    val quantity: Int
) : Serializable
