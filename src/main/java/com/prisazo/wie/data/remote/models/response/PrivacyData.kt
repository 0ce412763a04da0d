/*
 * Unwraps the privacy policy from the JSON "data" envelope so that callers can read privacyPolicy
 * directly.
 */
package com.prisazo.wie.data.remote.models.response

import com.google.gson.annotations.SerializedName

data class PrivacyData(
    @SerializedName("data") val privacyPolicy: PrivacyPolicy
) : Model()
