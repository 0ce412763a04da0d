/*
 * Each Any field takes whatever JSON value Gson finds there, such as a map, list, string or
 * number.
 */
package com.prisazo.wie.data.remote.models.response

data class InvoiceData(
    val account_tax_ids: Any,
    val custom_fields: Any,
    val description: Any,
    val footer: Any,
    val issuer: Any,
    val metadata: List<Any>,
    val rendering_options: Any
)
