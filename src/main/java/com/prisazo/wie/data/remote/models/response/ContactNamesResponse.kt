package com.prisazo.wie.data.remote.models.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * All names (tags) saved for a contact, under "data".
 */
data class ContactNamesResponse(
    @SerializedName("data")
    val data: NamesList
) : Model(), Serializable
