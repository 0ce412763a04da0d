package com.prisazo.wie.application.helpers.callLog

import android.content.Context
import android.database.Cursor
import android.provider.CallLog
import com.prisazo.wie.R

/**
 * Reads the device's call log (CallLog.Calls), newest call first. Reading needs READ_CALL_LOG;
 * without it the provider throws SecurityException, which the callers handle.
 */
class CallLogUtils private constructor(context: Context) {

    private val appContext: Context = context.applicationContext

    private var cursor: Cursor? = null

    /**
     * The most recent call, or null when the log is empty. Read afresh on every access.
     */
    val lastLog: CallLogInfo?
        get() = query()?.use { cursor -> if (cursor.moveToFirst()) cursor.toCallLogInfo() else null }

    /**
     * Every call in the log, newest first. The cursor stays open until closeCallLog or the next
     * read.
     */
    @Synchronized
    fun readCallLogs(): ArrayList<CallLogInfo> {
        val logs = ArrayList<CallLogInfo>()
        cursor?.close()
        val cursor = query() ?: return logs
        this.cursor = cursor
        while (cursor.moveToNext()) {
            logs.add(cursor.toCallLogInfo())
        }
        return logs
    }

    /**
     * Closes the cursor of the last read; the next getInstance gives a new reader.
     */
    @Synchronized
    fun closeCallLog() {
        cursor?.close()
        cursor = null
        synchronized(CallLogUtils::class.java) {
            if (instance === this) instance = null
        }
    }

    private fun query(): Cursor? = appContext.contentResolver.query(
        CallLog.Calls.CONTENT_URI,
        PROJECTION,
        null,
        null,
        "${CallLog.Calls.DATE} DESC"
    )

    private fun Cursor.toCallLogInfo(): CallLogInfo {
        val type = getString(getColumnIndexOrThrow(CallLog.Calls.TYPE))
        return CallLogInfo(
            name = getString(getColumnIndexOrThrow(CallLog.Calls.CACHED_NAME)),
            number = getString(getColumnIndexOrThrow(CallLog.Calls.NUMBER)),
            date = getLong(getColumnIndexOrThrow(CallLog.Calls.DATE)),
            duration = getLong(getColumnIndexOrThrow(CallLog.Calls.DURATION)),
            callType = type,
            callTypeStr = typeName(type?.toIntOrNull())
        )
    }

    private fun typeName(type: Int?): Int = when (type) {
        CallLog.Calls.INCOMING_TYPE -> R.string.text_incoming
        CallLog.Calls.OUTGOING_TYPE -> R.string.text_outgoing
        CallLog.Calls.MISSED_TYPE -> R.string.text_missed
        CallLog.Calls.VOICEMAIL_TYPE -> R.string.text_voicemail
        CallLog.Calls.REJECTED_TYPE -> R.string.text_rejected
        CallLog.Calls.BLOCKED_TYPE -> R.string.text_blocked
        else -> R.string.text_unknown
    }

    companion object {
        private val PROJECTION = arrayOf(
            CallLog.Calls.CACHED_NAME,
            CallLog.Calls.NUMBER,
            CallLog.Calls.DATE,
            CallLog.Calls.DURATION,
            CallLog.Calls.TYPE
        )

        private var instance: CallLogUtils? = null

        /**
         * The shared reader; a new one after closeCallLog.
         */
        @JvmStatic
        fun getInstance(context: Context): CallLogUtils? = synchronized(CallLogUtils::class.java) {
            instance ?: CallLogUtils(context).also { instance = it }
        }
    }
}
