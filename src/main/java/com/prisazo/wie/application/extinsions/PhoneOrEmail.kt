package com.prisazo.wie.application.extinsions

/**
 * Text found on the clipboard: an e-mail (countryCode "") or a phone number with the ISO code of
 * its country.
 */
data class PhoneOrEmail(
    val query: String,
    val countryCode: String
)
