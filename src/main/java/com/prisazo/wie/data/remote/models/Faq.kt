/*
 * Holds one FAQ entry as Gson reads it from JSON, binding the snake_case timestamp keys to
 * camelCase properties.
 */
package com.prisazo.wie.data.remote.models

import com.google.gson.annotations.SerializedName

data class Faq(
    @SerializedName("answer")
    val answer: String,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("question")
    val question: String,
    @SerializedName("updated_at")
    val updatedAt: String
)
