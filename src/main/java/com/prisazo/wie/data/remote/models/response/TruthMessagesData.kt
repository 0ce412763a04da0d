/*
 * Holds the Messages object that Gson reads from the JSON key messages.
 */
package com.prisazo.wie.data.remote.models.response

import com.google.gson.annotations.SerializedName

data class TruthMessagesData(
    @SerializedName("messages")
    val messages: Messages
)
