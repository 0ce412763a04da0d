package com.prisazo.wie.data.remote.models.response

import com.google.gson.annotations.SerializedName

/**
 * Whether an email is registered, and with which login type.
 */
data class CheckEmailResponse(
    @SerializedName("data")
    val data: CheckEmailData?
) : Model()
