package com.prisazo.wie.application.helpers

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import com.prisazo.wie.application.extinsions.arabicNumbersToEnglish
import com.prisazo.wie.application.extinsions.regionOf

/**
 * Phone-number parsing on libphonenumber.
 */
class PhoneNumberHelper {

    private val phoneUtil: PhoneNumberUtil = PhoneNumberUtil.getInstance()

    /**
     * Parses the number for the country (ISO code such as "sa", or calling code such as "966");
     * a number written with "+" or "00" keeps its own country. Null when it cannot be parsed.
     */
    fun getNumberData(phone: String?, country: String?): Phonenumber.PhoneNumber? {
        if (phone.isNullOrBlank()) return null
        val number = phone.arabicNumbersToEnglish().trim()
        return try {
            when {
                number.startsWith("+") -> phoneUtil.parse(number, "")
                number.startsWith("00") -> phoneUtil.parse("+" + number.removePrefix("00"), "")
                else -> phoneUtil.parse(number, regionOf(country ?: ""))
            }
        } catch (e: NumberParseException) {
            null
        }
    }

    /**
     * Whether the text is written like a phone number: an optional leading "+", then digits with
     * optional spaces, dots, dashes and brackets, and at least three digits.
     */
    fun isPhone(text: String): Boolean {
        val number = text.arabicNumbersToEnglish().trim()
        return PHONE_PATTERN.matches(number) && number.count { it.isDigit() } >= MIN_DIGITS
    }

    companion object {
        private val PHONE_PATTERN = Regex("^\\+?[0-9 .\\-()]+$")
        private const val MIN_DIGITS = 3

        @Volatile
        private var instance: PhoneNumberHelper? = null

        fun getInstance(): PhoneNumberHelper =
            instance ?: synchronized(this) { instance ?: PhoneNumberHelper().also { instance = it } }
    }
}
