/*
 * Describes a business type record parsed by Gson from JSON, holding its timestamps, its section
 * id and a list of per-language entries.
 */
package com.prisazo.wie.data.remote.models.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UserBusinessType(
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("languages")
    val languages: List<BusinessTypeLanguage>,
    @SerializedName("section_id")
    val sectionId: Int,
    @SerializedName("updated_at")
    val updatedAt: String
): Serializable
