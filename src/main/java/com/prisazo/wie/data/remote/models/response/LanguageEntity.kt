/*
 * One language's English and native names plus two ISO codes, read by Gson from the snake_case
 * JSON keys.
 */
package com.prisazo.wie.data.remote.models.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class LanguageEntity(
    @SerializedName("english_name") val englishName: String,
    @SerializedName("country_iso") val flag: String,
    @SerializedName("lang_iso") val langIso: String,
    @SerializedName("native_name") val nativeName: String,
) : Serializable
