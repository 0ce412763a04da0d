/*
 * Token payload parsed by Gson, holding the token, a message to send and its verification method
 * as a full nested object.
 */
package com.prisazo.wie.data.remote.models.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class VerificationTokenData(
    @SerializedName("message_to_send")
    val messageToSend: String,
    @SerializedName("token")
    val token: String,
    @SerializedName("verification_method")
    val verificationMethod: VerificationMethod
): Serializable
