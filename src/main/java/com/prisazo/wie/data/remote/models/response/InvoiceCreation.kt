/*
 * Carries an enabled flag and invoice data, and the property names match the JSON keys directly.
 */
package com.prisazo.wie.data.remote.models.response

data class InvoiceCreation(
    val enabled: Boolean,
    val invoice_data: InvoiceData
)
