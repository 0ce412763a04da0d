/*
 * Holds one phone number in several formats for Gson; property iso reads the JSON key "code" and
 * property code reads "isoCode".
 */
package com.prisazo.wie.application.extinsions

import com.google.gson.annotations.SerializedName

data class Phone(
    @SerializedName("code")
    val iso: String,
    @SerializedName("isoCode")
    val code: String,
    @SerializedName("number")
    val number: String,
    @SerializedName("internationalNumber")
    val internationalNumber: String,
    @SerializedName("numberE164")
    val numberE164: String,
    @SerializedName("numberRFC3966")
    val numberRFC3966: String,
)
