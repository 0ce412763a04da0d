/*
 * Gson reads the top-level "data" object of a subscriptions reply into Data.
 */
package com.prisazo.wie.data.remote.models.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SubscriptionsResponse(
    @SerializedName("data")
    val data: Data
) : Model(), Serializable
