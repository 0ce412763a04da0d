/*
 * Request body that sends SocialMediaLink entries as a JSON array named "links".
 */
package com.prisazo.wie.data.remote.models.request

import com.google.gson.annotations.SerializedName

data class Links(
    @SerializedName("links")
    val list: ArrayList<SocialMediaLink>
)
