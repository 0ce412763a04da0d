/*
 * Pairs checkout data with an untyped errors list, both matched by field name.
 */
package com.prisazo.wie.data.remote.models.response

data class StripeCheckoutResponse(
    val data: StripeCheckoutData,
    val errors: List<Any>
) : Model()
