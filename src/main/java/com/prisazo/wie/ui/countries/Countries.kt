package com.prisazo.wie.ui.countries

import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.util.Locale

/**
 * The countries the pickers list: every region libphonenumber knows, with its calling code and its
 * name in English and in Arabic, sorted by the English name. The list is built once.
 */
object Countries {

    /**
     * One country. countryCode is the ISO 3166 region ("SA"), dailingCode the calling code without
     * "+" ("966").
     */
    data class Country(
        val countryCode: String,
        val countryName: String,
        val dailingCode: String,
        val countryNameAr: String
    )

    private val countries: List<Country> by lazy {
        val util = PhoneNumberUtil.getInstance()
        val arabic = Locale("ar")
        util.supportedRegions.map { region ->
            val locale = Locale("", region)
            Country(
                countryCode = region,
                countryName = locale.getDisplayCountry(Locale.ENGLISH),
                dailingCode = util.getCountryCodeForRegion(region).toString(),
                countryNameAr = locale.getDisplayCountry(arabic)
            )
        }.sortedBy { it.countryName }
    }

    fun getMasterCountries(): List<Country> = countries
}
