package com.prisazo.wie.application.extinsions

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Hours counted as night by isNight: from 18:00 to 05:59.
 */
private const val NIGHT_STARTS_AT = 18
private const val NIGHT_ENDS_AT = 6

private fun Long.dayOffset(): Int {
    val day = Calendar.getInstance().apply {
        timeInMillis = this@dayOffset
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }
    val today = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }
    return Math.round((today.timeInMillis - day.timeInMillis).toDouble() / TimeUnit.DAYS.toMillis(1)).toInt()
}

/**
 * Whether the epoch milliseconds fall on the current calendar day.
 */
fun Long.isToday(): Boolean = dayOffset() == 0

fun Long.isYesterday(): Boolean = dayOffset() == 1

/**
 * A server date ("2024-05-01" or "2024-05-01 13:45:00") that falls on the current day; false
 * when the text is not a date.
 */
fun isToday(date: String): Boolean = date.milliseconds().let { it != 0L && it.isToday() }

fun isYesterday(date: String): Boolean = date.milliseconds().let { it != 0L && it.isYesterday() }

/**
 * A server date shown in the device's language, e.g. "2024-05-01" gives "01 May 2024"; text that
 * is not a date is returned as it is.
 */
fun formatDate(date: String): String {
    val millis = date.milliseconds()
    if (millis == 0L) return date
    return SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(Date(millis))
}

/**
 * Call times between 18:00 and 05:59 count as night.
 */
fun Long.isNight(): Boolean {
    val hour = Calendar.getInstance().apply { timeInMillis = this@isNight }.get(Calendar.HOUR_OF_DAY)
    return hour >= NIGHT_STARTS_AT || hour < NIGHT_ENDS_AT
}

fun Long.getDateFromLong(): String =
    SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Date(this))

fun Long.getTimeFromLong(): String =
    SimpleDateFormat("hh:mm a", Locale.getDefault()).format(Date(this))

/**
 * A duration in seconds as "m:ss", or "h:mm:ss" from one hour on, e.g. 75 gives "1:15".
 */
fun Long.formatSeconds(): String {
    val hours = this / 3600
    val minutes = (this % 3600) / 60
    val seconds = this % 60
    return if (hours > 0)
        String.format(Locale.ENGLISH, "%d:%02d:%02d", hours, minutes, seconds)
    else
        String.format(Locale.ENGLISH, "%d:%02d", minutes, seconds)
}

/**
 * Seconds as "mm:ss", e.g. 125 gives "02:05".
 */
fun Int.secondsToMinutes(): String =
    String.format(Locale.ENGLISH, "%02d:%02d", this / 60, this % 60)

/**
 * This count as a whole percentage of total, e.g. 3 of 4 gives 75; 0 when total is 0.
 */
fun Int.getDayNightPercentage(total: Int): Int = if (total <= 0) 0 else this * 100 / total

/**
 * Splits milliseconds into days, hours, minutes and seconds; a negative value gives all zeros.
 */
fun Long.downTimerData(): Timer {
    val totalSeconds = TimeUnit.MILLISECONDS.toSeconds(coerceAtLeast(0L))
    return Timer(
        days = totalSeconds / 86400,
        hours = (totalSeconds % 86400) / 3600,
        minutes = (totalSeconds % 3600) / 60,
        seconds = totalSeconds % 60
    )
}
