/*
 * Holds a Contacts value that Gson reads from the JSON key "data".
 */
package com.prisazo.wie.data.remote.models.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class HistoryGroup(@Expose @SerializedName("data")val data: Contacts) : Model(), Serializable
