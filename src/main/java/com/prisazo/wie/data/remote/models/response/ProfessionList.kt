package com.prisazo.wie.data.remote.models.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * A profession list object.
 */
data class ProfessionList(
    @SerializedName("professions")
    val professions: List<Profession>
) : Serializable
