package com.prisazo.wie.data.remote.models.response

import com.google.gson.annotations.SerializedName

/**
 * A request business account response object.
 */
data class RequestBusinessAccountResponse(
    @SerializedName("data")
    val data: RequestBusinessAccountUser
) : Model()
