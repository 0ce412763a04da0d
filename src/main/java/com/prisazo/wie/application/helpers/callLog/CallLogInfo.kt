package com.prisazo.wie.application.helpers.callLog

import androidx.annotation.StringRes

/**
 * One call-log entry. callType is CallLog.Calls.TYPE as text ("1" incoming, "2" outgoing, ...),
 * callTypeStr the string resource naming that type; date is epoch milliseconds and duration
 * seconds.
 */
data class CallLogInfo(
    val name: String?,
    val number: String?,
    val date: Long,
    val duration: Long,
    val callType: String?,
    @StringRes val callTypeStr: Int
)
