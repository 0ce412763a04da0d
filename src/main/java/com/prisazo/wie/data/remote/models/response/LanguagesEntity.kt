/*
 * Holds the list of language entries that Gson reads from the JSON key "languages".
 */
package com.prisazo.wie.data.remote.models.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class LanguagesEntity(
    @SerializedName("languages")
    val languageEntities:List<LanguageEntity>
):Serializable
