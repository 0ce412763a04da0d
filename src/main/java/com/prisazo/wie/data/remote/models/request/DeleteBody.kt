/*
 * Request body whose payloadString property is sent under the JSON key "payload".
 */
package com.prisazo.wie.data.remote.models.request

import com.google.gson.annotations.SerializedName

data class DeleteBody(
    @SerializedName("payload")
    val payloadString: String
)
