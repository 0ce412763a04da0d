package com.prisazo.wie.application.extinsions

import android.util.Patterns
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.prisazo.wie.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Date formats tried in turn by milliseconds: the server's date-time, ISO date-time, date only.
 */
private val SERVER_DATE_FORMATS = arrayOf(
    "yyyy-MM-dd HH:mm:ss",
    "yyyy-MM-dd'T'HH:mm:ss",
    "yyyy-MM-dd"
)

/**
 * Replaces Arabic-Indic (U+0660-U+0669) and Eastern Arabic-Indic (U+06F0-U+06F9) digits by ASCII
 * digits, e.g. "٠٥٠١٢٣" gives "050123". Other characters are kept.
 */
fun String.arabicNumbersToEnglish(): String {
    val builder = StringBuilder(length)
    for (char in this) {
        builder.append(
            when (char) {
                in '\u0660'..'\u0669' -> '0' + (char - '\u0660')
                in '\u06F0'..'\u06F9' -> '0' + (char - '\u06F0')
                else -> char
            }
        )
    }
    return builder.toString()
}

/**
 * Initials for an avatar: the first letters of the first two words, upper-cased, e.g. "john
 * smith" gives "JS" and "Sara" gives "S". A blank text gives "".
 */
fun String.firstTwo(): String {
    return trim().split(Regex("\\s+"))
        .filter { it.isNotEmpty() }
        .take(2)
        .joinToString("") { it.substring(0, it.offsetByCodePoints(0, 1)) }
        .uppercase(Locale.getDefault())
}

/**
 * True when the text is not blank and holds only letters and spaces (any script).
 */
fun String.isAlpha(): Boolean {
    return isNotBlank() && all { it.isLetter() || it.isWhitespace() }
}

fun String.isValidEmailAddress(): Boolean {
    return isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(this).matches()
}

/**
 * countryCode is the region ("SA", "gb") or its calling code ("966", "+44"); a blank code accepts
 * only numbers written with their international prefix ("+" or "00").
 */
fun String.isValidMobileNumber(countryCode: String): Boolean {
    val phoneUtil = PhoneNumberUtil.getInstance()
    val number = arabicNumbersToEnglish().trim()
    if (number.isEmpty()) return false
    return try {
        val region = regionOf(countryCode)
        val international = when {
            number.startsWith("+") -> number
            number.startsWith("00") -> "+" + number.removePrefix("00")
            else -> null
        }
        val proto = if (international != null)
            phoneUtil.parse(international, "")
        else
            phoneUtil.parse(number, region)
        phoneUtil.isValidNumber(proto)
    } catch (e: Exception) {
        false
    }
}

/**
 * The same check as isValidMobileNumber, for the calling code a country picker gives.
 */
fun String.validateUsingLinenumber(countryCode: String): Boolean = isValidMobileNumber(countryCode)

/**
 * A name has at least two letters and only letters, spaces, dots, apostrophes and dashes.
 */
fun String.isValidName(): Boolean {
    val name = trim()
    return name.count { it.isLetter() } >= 2 &&
            name.all { it.isLetter() || it.isWhitespace() || it == '.' || it == '\'' || it == '-' }
}

fun String.isValidUrl(): Boolean {
    val url = trim()
    return url.isNotEmpty() && Patterns.WEB_URL.matcher(url).matches()
}

/**
 * Epoch milliseconds of a server date ("2024-05-01 13:45:00" or "2024-05-01"), read in the
 * device's time zone; 0 when the text is not a date.
 */
fun String.milliseconds(): Long {
    val text = trim()
    for (pattern in SERVER_DATE_FORMATS) {
        try {
            val format = SimpleDateFormat(pattern, Locale.ENGLISH)
            format.isLenient = false
            return format.parse(text)?.time ?: continue
        } catch (e: ParseException) {
        }
    }
    return 0L
}

/**
 * Collapses runs of white space into one space and trims the ends.
 */
fun String.removeDoubleOuts(): String = trim().replace(Regex("\\s{2,}"), " ")

/**
 * Icon of a social network slug ("FACEBOOK", "X", "INSTAGRAM"...), as the social-accounts dialog
 * shows it; 0 (no icon) for any other slug.
 */
fun String.getSocialIconFromSocialName(): Int {
    return when (uppercase(Locale.ROOT)) {
        "FACEBOOK" -> R.drawable.facebook
        "X", "TWITTER" -> R.drawable.x_twitter
        "INSTAGRAM" -> R.drawable.instagram
        "LINKEDIN" -> R.drawable.linkedin
        "TIKTOK" -> R.drawable.tiktok
        "SNAPCHAT" -> R.drawable.snapchat
        "BEHANCE" -> R.drawable.behance
        "PINTEREST" -> R.drawable.pinterest
        "YOUTUBE" -> R.drawable.youtube
        else -> 0
    }
}

/**
 * Region code for a region ("sa" gives "SA") or a calling code ("966" or "+966" gives "SA").
 */
internal fun regionOf(countryCode: String): String {
    val code = countryCode.trim().removePrefix("+")
    if (code.isNotEmpty() && code.all { it.isDigit() }) {
        return PhoneNumberUtil.getInstance().getRegionCodeForCountryCode(code.toInt())
    }
    return code.uppercase(Locale.ROOT)
}
