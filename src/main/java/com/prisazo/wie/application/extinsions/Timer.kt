package com.prisazo.wie.application.extinsions

/**
 * A duration split into whole days, hours (0-23), minutes (0-59) and seconds (0-59).
 */
data class Timer(
    val days: Long,
    val hours: Long,
    val minutes: Long,
    val seconds: Long
)
