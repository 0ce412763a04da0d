package com.prisazo.wie.data.remote.models.response

import com.google.gson.annotations.SerializedName

/**
 * A contact details object.
 */
data class ContactDetails(
    @SerializedName("contact")
    val contact: ContactSearch
)
