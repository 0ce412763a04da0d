/*
 * Carries the list of verification methods that Gson reads from the JSON key
 * "verification_methods".
 */
package com.prisazo.wie.data.remote.models.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class VerificationMethodData(
    @SerializedName("verification_methods")
    val verificationMethods: List<VerificationMethod>
): Serializable
