package com.prisazo.wie.data.remote.models.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The title of a business type in one language.
 */
data class BusinessTypeLanguage(
    @SerializedName("lang")
    val lang: String,
    @SerializedName("title")
    val title: String
) : Serializable
