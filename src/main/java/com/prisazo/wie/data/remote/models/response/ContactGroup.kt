package com.prisazo.wie.data.remote.models.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The history rows of one day.
 */
data class ContactGroup(
    @SerializedName("date")
    val date: String,
    @SerializedName("contacts")
    val contacts: List<ContactData>
) : Serializable
