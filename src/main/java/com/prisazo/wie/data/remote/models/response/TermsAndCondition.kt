/*
 * Holds the terms-and-conditions text that Gson reads from the JSON key terms_conditions.
 */
package com.prisazo.wie.data.remote.models.response

import com.google.gson.annotations.SerializedName

data class TermsAndCondition(
    @SerializedName("terms_conditions")
    val termsConditions: String
)
