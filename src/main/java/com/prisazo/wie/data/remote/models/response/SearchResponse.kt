/*
 * Gson maps the JSON "data" object into a serializable SearchData payload.
 */
package com.prisazo.wie.data.remote.models.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SearchResponse(
    @SerializedName("data")
    val `data`: SearchData
) : Model(), Serializable
