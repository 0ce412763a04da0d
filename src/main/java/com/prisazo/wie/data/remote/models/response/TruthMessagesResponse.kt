/*
 * Top-level response body that carries a TruthMessagesData under the data key and subclasses
 * Model.
 */
package com.prisazo.wie.data.remote.models.response

import com.google.gson.annotations.SerializedName

data class TruthMessagesResponse(
    @SerializedName("data")
    val data: TruthMessagesData
): Model(){
}
