package com.prisazo.wie.data.remote.models.response

import com.google.gson.annotations.SerializedName

/**
 * A privacy policy object.
 */
data class PrivacyPolicy(
    @SerializedName("privacy_policy")
    val privacyPolicy: String?,
    @SerializedName("refund_policy")
    val refundPolicy: String?
)
