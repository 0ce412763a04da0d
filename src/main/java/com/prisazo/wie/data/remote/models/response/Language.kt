/*
 * One language entry whose description, language code and title each come from the JSON key of the
 * same name.
 */
package com.prisazo.wie.data.remote.models.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Language(
    @SerializedName("description") val description: String,
    @SerializedName("lang") val lang: String,
    @SerializedName("title") val title: String
) : Serializable
