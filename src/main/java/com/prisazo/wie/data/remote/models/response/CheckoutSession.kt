package com.prisazo.wie.data.remote.models.response

import com.google.gson.annotations.SerializedName

/**
 * A hosted checkout session; url is the payment page to open.
 */
data class CheckoutSession(
    @SerializedName("url")
    val url: String?
)
