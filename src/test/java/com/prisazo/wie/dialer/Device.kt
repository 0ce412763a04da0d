package com.prisazo.wie.dialer

import android.content.ContentProvider
import android.content.ContentValues
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.provider.CallLog
import android.provider.ContactsContract
import com.prisazo.wie.Host
import org.robolectric.Robolectric

/**
 * The device's call log and contacts for the tests: a provider per authority that keeps the rows the test
 * inserts in SQLite, one table per path (content://call_log/calls -> "calls", .../data/phones -> "data_phones"),
 * and answers the app's queries (projection, selection, sort order) with SQL. A column the app asks for that
 * no row has reads as null.
 */
class DeviceProvider : ContentProvider() {
    private val db by lazy { SQLiteDatabase.create(null) }

    override fun onCreate() = true

    private fun table(uri: Uri): String {
        val segments = uri.pathSegments
        // content://com.android.contacts/phone_lookup/<number>: the phones whose number is the last segment
        return if (segments.firstOrNull() == "phone_lookup") "data_phones" else segments.joinToString("_")
    }

    private fun ensure(table: String, columns: Collection<String>) {
        db.execSQL("CREATE TABLE IF NOT EXISTS $table (_id INTEGER PRIMARY KEY AUTOINCREMENT)")
        val have = db.rawQuery("PRAGMA table_info($table)", null).use { c ->
            generateSequence { if (c.moveToNext()) c.getString(1) else null }.toSet()
        }
        // numbers and names are text; ids, times, types and durations are integers, as in Android's providers
        columns.filter { it !in have && it.matches(Regex("\\w+")) }.forEach {
            val integer = it.endsWith("_id") || it in setOf("date", "type", "duration") || it.contains("timestamp")
            db.execSQL("ALTER TABLE $table ADD COLUMN $it ${if (integer) "INTEGER" else "TEXT"}")
        }
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val table = table(uri)
        ensure(table, values!!.keySet())
        return Uri.withAppendedPath(uri, db.insert(table, null, values).toString())
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
        val table = table(uri)
        ensure(table, projection?.toList() ?: emptyList())
        if (uri.pathSegments.firstOrNull() == "phone_lookup") {
            val number = uri.lastPathSegment!!.filter { it.isDigit() }
            ensure(table, listOf(ContactsContract.CommonDataKinds.Phone.NUMBER))
            return db.query(table, projection, "replace(replace(number, ' ', ''), '+', '') LIKE ?", arrayOf("%${number.takeLast(9)}"), null, null, null)
        }
        sort?.split(",")?.map { it.trim().split(" ")[0] }?.let { ensure(table, it) }
        return db.query(table, projection, selection, args?.map { it }?.toTypedArray(), null, null, sort)
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?): Int {
        val table = table(uri)
        ensure(table, values!!.keySet())
        return db.update(table, values, selection, args)
    }

    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = db.delete(table(uri), selection, args)
    override fun getType(uri: Uri): String? = null
}

/** Android's part for the device data: the call log and contacts providers, and the rows a test puts in them. */
object Device {
    fun providers() {
        for (authority in listOf(CallLog.AUTHORITY, ContactsContract.AUTHORITY)) {
            Robolectric.buildContentProvider(DeviceProvider::class.java).create(ProviderInfo().apply { this.authority = authority })
        }
    }

    fun call(number: String, type: Int, date: Long, name: String? = null, duration: Long = 30) {
        Host.app.contentResolver.insert(CallLog.Calls.CONTENT_URI, ContentValues().apply {
            put(CallLog.Calls.NUMBER, number); put(CallLog.Calls.TYPE, type); put(CallLog.Calls.DATE, date)
            put(CallLog.Calls.CACHED_NAME, name); put(CallLog.Calls.DURATION, duration)
        })
    }

    fun contact(id: Int, name: String, number: String, updated: Long = System.currentTimeMillis()) {
        val resolver = Host.app.contentResolver
        resolver.insert(ContactsContract.Contacts.CONTENT_URI, ContentValues().apply {
            put(ContactsContract.Contacts._ID, id); put(ContactsContract.Contacts.DISPLAY_NAME, name)
            put(ContactsContract.Contacts.CONTACT_LAST_UPDATED_TIMESTAMP, updated)
        })
        resolver.insert(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, ContentValues().apply {
            put(ContactsContract.CommonDataKinds.Phone.CONTACT_ID, id); put(ContactsContract.CommonDataKinds.Phone.NUMBER, number)
            put(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, name)
            put(ContactsContract.CommonDataKinds.Phone.CONTACT_LAST_UPDATED_TIMESTAMP, updated)
        })
    }
}
