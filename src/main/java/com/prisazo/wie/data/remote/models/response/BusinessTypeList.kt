package com.prisazo.wie.data.remote.models.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A business type list object.
 */
data class BusinessTypeList(
    @SerializedName("business_types")
    val businessTypes: List<BusinessType>
) : Serializable
