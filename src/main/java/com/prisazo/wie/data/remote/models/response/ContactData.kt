package com.prisazo.wie.data.remote.models.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One history row: id is the history row's id, contact the searched contact.
 */
data class ContactData(
    @SerializedName("id")
    val id: Int,
    @SerializedName("contact")
    val contact: ContactSearch
) : Serializable
