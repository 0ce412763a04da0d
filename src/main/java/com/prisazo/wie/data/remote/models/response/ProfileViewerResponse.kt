package com.prisazo.wie.data.remote.models.response

import com.google.gson.annotations.SerializedName

/**
 * A profile viewer response object.
 */
data class ProfileViewerResponse(
    @SerializedName("data")
    val data: ProfileViewer
) : Model()
