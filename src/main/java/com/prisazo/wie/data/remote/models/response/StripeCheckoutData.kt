/*
 * Gson fills checkout_session by its field name, and it may be null.
 */
package com.prisazo.wie.data.remote.models.response

data class StripeCheckoutData(
    val checkout_session: CheckoutSession?
)
