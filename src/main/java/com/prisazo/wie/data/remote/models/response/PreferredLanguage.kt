/*
 * Describes one language by its ISO code plus its English and native names, mapped by Gson from
 * snake_case keys.
 */
package com.prisazo.wie.data.remote.models.response

import com.google.gson.annotations.SerializedName

data class PreferredLanguage(
    @SerializedName("english_name") val englishName: String,
    @SerializedName("lang_iso") val langIso: String,
    @SerializedName("native_name") val nativeName: String
)
