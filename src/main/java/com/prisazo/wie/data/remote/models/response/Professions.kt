package com.prisazo.wie.data.remote.models.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * A professions object.
 */
data class Professions(
    @SerializedName("data")
    val data: ProfessionList
) : Model(), Serializable
