package com.prisazo.wie.data.remote.models.response

import com.google.gson.annotations.SerializedName

/**
 * The full card of one contact, under "data".
 */
data class ContactDetailsResponse(
    @SerializedName("data")
    val contact: ContactDetails
) : Model()
