/*
 * Pairs a country_iso2 value with its list of PreferredLanguage entries, as decoded by Gson.
 */
package com.prisazo.wie.data.remote.models.response

import com.google.gson.annotations.SerializedName

data class PreferredLanguagesItem(
    @SerializedName("country_iso2") val countryIso2: String,
    @SerializedName("preferred_languages") val preferredLanguages: List<PreferredLanguage>
)
