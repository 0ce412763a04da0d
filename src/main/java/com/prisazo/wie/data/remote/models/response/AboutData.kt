package com.prisazo.wie.data.remote.models.response

import com.google.gson.annotations.SerializedName

/**
 * The about text sits under the response's "data" key.
 */
data class AboutData(
    @SerializedName("data") val about: About
) : Model()
