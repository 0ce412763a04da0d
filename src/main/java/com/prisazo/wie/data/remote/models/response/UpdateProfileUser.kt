/*
 * Holds the User that Gson reads from the user key inside the profile-update data.
 */
package com.prisazo.wie.data.remote.models.response

import com.google.gson.annotations.SerializedName

data class UpdateProfileUser(
    @SerializedName("user")
    val user: User
)
