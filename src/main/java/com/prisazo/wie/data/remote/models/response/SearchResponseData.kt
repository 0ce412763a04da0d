/*
 * Holds the optional "auth_info" object that Gson reads from a search reply.
 */
package com.prisazo.wie.data.remote.models.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SearchResponseData(
    @SerializedName("auth_info")
    val authInfo: AuthInfo?
) : Serializable
