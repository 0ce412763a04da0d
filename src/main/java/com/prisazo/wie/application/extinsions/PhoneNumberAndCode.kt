/*
 * An immutable pair of a name and a phone string, compared on both.
 */
package com.prisazo.wie.application.extinsions

data class PhoneNumberAndCode(
    val name: String,
    val phone: String
)
