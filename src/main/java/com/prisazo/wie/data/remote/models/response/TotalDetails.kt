/*
 * Holds three integer amounts; with no SerializedName annotations, Gson matches JSON keys to these
 * snake_case property names exactly as written.
 */
package com.prisazo.wie.data.remote.models.response

data class TotalDetails(
    val amount_discount: Int,
    val amount_shipping: Int,
    val amount_tax: Int
)
