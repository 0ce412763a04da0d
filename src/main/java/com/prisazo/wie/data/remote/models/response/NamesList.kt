/*
 * Wraps the JSON names array as a Serializable list of Name entries.
 */
package com.prisazo.wie.data.remote.models.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class NamesList(
    @SerializedName("names")
    val names: List<Name>
): Serializable
