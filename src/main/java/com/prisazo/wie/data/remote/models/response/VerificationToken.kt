/*
 * Top-level response whose "data" object Gson maps into verificationTokenData; the class also
 * extends Model.
 */
package com.prisazo.wie.data.remote.models.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class VerificationToken (
    @SerializedName("data")
    val verificationTokenData: VerificationTokenData
): Model(), Serializable
