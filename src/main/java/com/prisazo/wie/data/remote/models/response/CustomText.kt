/*
 * Carries four response text fields typed Any, so any JSON shape deserializes.
 */
package com.prisazo.wie.data.remote.models.response

data class CustomText(
    val after_submit: Any,
    val shipping_address: Any,
    val submit: Any,
    val terms_of_service_acceptance: Any
)
