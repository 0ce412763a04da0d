package com.prisazo.wie.system

import android.app.job.JobScheduler
import android.content.Context
import android.content.Intent
import com.prisazo.wie.Host
import com.prisazo.wie.application.helpers.encryption.AES256Cipher
import com.prisazo.wie.application.services.StatisticService
import com.prisazo.wie.dialer.Device
import com.prisazo.wie.dialer.Dial
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ContactUploadTest {

    @Before
    fun server() {
        Host.server()
        Device.providers()
    }

    @After
    fun end() = Host.endProcess()

    private fun scheduler() = Host.app.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler

    /** The job system's part: the upload job the app scheduled, if any, is run. */
    private fun runUploadJob(): Boolean {
        val job = scheduler().allPendingJobs.firstOrNull { it.service.className == StatisticService::class.java.name } ?: return false
        scheduler().cancel(job.id)
        val service = Robolectric.buildService(StatisticService::class.java).create().get()
        StatisticService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java)
            .apply { isAccessible = true }.invoke(service, Intent())
        return true
    }

    private fun nameOnServer(number: String) = Host.api.searchByNumberLight(AES256Cipher.encryptRequest(
        mapOf("iso_code" to "DE", "contact" to number, "page" to 1, "length" to 10)
    )).blockingGet().data.contacts.data.first().name

    @Test
    fun homeUploadsThePhonesContactsOnceIn30DaysWhenTheRemoteFlagIsOn() {
        Device.contact(1, "Mama", "+49 1512 9876543")
        Host.pref.isUploadStatistics = true   // Remote Config's app_upload_statistics
        Dial.home()
        assertTrue(runUploadJob())
        assertEquals("Mama", nameOnServer("+4915129876543"))
        assertTrue(System.currentTimeMillis() - Host.pref.lastTimeUploaded < 60_000)

        // the next start within 30 days uploads nothing
        Host.launch(); Host.idle(2); Host.next()
        assertTrue(!runUploadJob())
    }

    @Test
    fun nothingIsUploadedWhenTheRemoteFlagIsOff() {
        Device.contact(1, "Mama", "+49 1512 9876543")
        Host.pref.isUploadStatistics = false
        Dial.home()
        assertTrue(!runUploadJob())
    }
}
