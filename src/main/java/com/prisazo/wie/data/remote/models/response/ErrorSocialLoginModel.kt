/*
 * Describes an error reply to a social login: numeric code, message, status flag, plus optional
 * data and error list.
 */
package com.prisazo.wie.data.remote.models.response

import com.google.gson.annotations.SerializedName

data class ErrorSocialLoginModel(
    @SerializedName("code")
    val code: Int,
    @SerializedName("data")
    val data: ErrorSocialLoginModelData?,
    @SerializedName("errors")
    val errors: List<Any>?,
    @SerializedName("msg")
    val msg: String,
    @SerializedName("status")
    val status: Boolean
)
