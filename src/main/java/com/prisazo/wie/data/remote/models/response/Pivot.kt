/*
 * Holds a user-to-subscription link decoded by Gson from snake_case keys, with isExpired kept as
 * an Int rather than a Boolean.
 */
package com.prisazo.wie.data.remote.models.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Pivot(
    @SerializedName("is_expired") val isExpired: Int,
    @SerializedName("subscription_id") val subscriptionId: Int,
    @SerializedName("user_id") val userId: Int
) : Serializable
