/*
 * Top-level response whose "data" object holds the verification method list; the class also
 * extends Model.
 */
package com.prisazo.wie.data.remote.models.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class VerificationMethods (
    @SerializedName("data")
    val data: VerificationMethodData
): Model(), Serializable
