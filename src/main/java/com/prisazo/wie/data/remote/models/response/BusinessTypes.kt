package com.prisazo.wie.data.remote.models.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A business types object.
 */
data class BusinessTypes(
    @SerializedName("data")
    val data: BusinessTypeList
) : Model(), Serializable
