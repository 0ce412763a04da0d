package com.prisazo.wie.application.services

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.ContactsContract
import android.util.Log
import androidx.core.app.JobIntentService
import androidx.core.content.ContextCompat
import com.prisazo.wie.application.helpers.encryption.AES256Cipher
import com.prisazo.wie.application.services.call.PrefsManagerProvider
import com.prisazo.wie.application.services.call.ServicesApiProvider
import com.prisazo.wie.data.local.prefs.PrefsManager
import com.prisazo.wie.data.remote.api.ServicesApi
import org.json.JSONArray
import org.json.JSONObject

/**
 * Uploads the phone's contacts changed since PrefsManager.lastModificationDate (name and
 * numbers of each) through ServicesApi.uploadContacts, in the background. A successful upload is
 * recorded as lastTimeUploaded. Needs READ_CONTACTS and a signed-in user; without them nothing is
 * sent. Its manifest entry needs android.permission.BIND_JOB_SERVICE.
 */
class StatisticService : JobIntentService() {

    private val servicesApi: ServicesApi by lazy(ServicesApiProvider(this, null, null))
    private val pref: PrefsManager by lazy(PrefsManagerProvider(this, null, null))

    override fun onHandleWork(intent: Intent) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS)
            != PackageManager.PERMISSION_GRANTED
        ) return
        if (pref.userToken.isEmpty()) return

        val contacts = readChangedContacts(pref.lastModificationDate)
        if (contacts.length() == 0) return

        try {
            val response = servicesApi.uploadContacts(
                AES256Cipher.encryptRequest(mutableMapOf<String, Any>("contacts" to contacts))
            ).blockingGet()
            if (response.isSuccess()) {
                pref.setLastTimeUploaded(System.currentTimeMillis())
            }
            Log.d(TAG, "Uploaded ${contacts.length()} contacts: ${response.msg}")
        } catch (e: Exception) {
            // A failed upload is tried again the next time the service is started.
            Log.d(TAG, "Upload failed: " + e.message)
        }
    }

    /**
     * Contacts updated after the given time (epoch ms), as [{"name": ..., "numbers": [...]}],
     * each number once.
     */
    private fun readChangedContacts(since: Long): JSONArray {
        val names = LinkedHashMap<Long, String>()
        val numbers = HashMap<Long, LinkedHashSet<String>>()
        contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            arrayOf(
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER
            ),
            "${ContactsContract.CommonDataKinds.Phone.CONTACT_LAST_UPDATED_TIMESTAMP} > ?",
            arrayOf(since.toString()),
            "${ContactsContract.CommonDataKinds.Phone.CONTACT_ID} ASC"
        )?.use { cursor ->
            val idColumn = cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.CONTACT_ID)
            val nameColumn = cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)
            val numberColumn = cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER)
            while (cursor.moveToNext()) {
                val name = cursor.getString(nameColumn)?.trim()
                val number = cursor.getString(numberColumn)?.replace(" ", "")?.trim()
                if (name.isNullOrEmpty() || number.isNullOrEmpty()) continue
                val id = cursor.getLong(idColumn)
                names[id] = name
                numbers.getOrPut(id) { LinkedHashSet() }.add(number)
            }
        }
        val contacts = JSONArray()
        names.forEach { (id, name) ->
            contacts.put(
                JSONObject()
                    .put("name", name)
                    .put("numbers", JSONArray(numbers[id]?.toList() ?: emptyList<String>()))
            )
        }
        return contacts
    }

    companion object {
        private const val TAG = "StatisticService"
        private const val JOB_ID = 1102

        fun enqueueWork(context: Context, work: Intent) {
            JobIntentService.enqueueWork(context, StatisticService::class.java, JOB_ID, work)
        }
    }
}
