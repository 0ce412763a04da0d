/*
 * Checks the caller-ID overlay's content and buttons. Each test screens a call, then starts the
 * overlay service by hand from the intent the screening requested. The name is expected from the
 * server when only the server knows the number, and from the device's contacts when one matches.
 * The overlay's clicks either open contact details or report spam, and both stop the service.
 * spammedByMe reads back from the server whether the current user has reported a number.
 */
package com.prisazo.wie.callerid

import android.view.View
import android.widget.TextView
import com.prisazo.wie.Host
import com.prisazo.wie.R
import com.prisazo.wie.application.helpers.encryption.AES256Cipher
import com.prisazo.wie.application.services.call.CallerIdService
import com.prisazo.wie.dialer.Device
import com.prisazo.wie.dialer.settle
import com.prisazo.wie.ui.contactDetails.ContactDetailsActivity
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CallerIdOverlayTest {

    @Before
    fun server() {
        Host.server()
        Device.providers()
    }

    @After
    fun end() = Host.endProcess()

    /** An incoming call screened by the app, and the overlay service it asks for, started as Android does. */
    private fun ring(number: String): CallerIdService {
        Telecom.screen(number)
        val intent = Telecom.overlays().single()
        // startCommand(0, 1) passes no flags and start id 1, as for a first start.
        val service = Robolectric.buildService(CallerIdService::class.java, intent).create().startCommand(0, 1).get()
        Host.idle(2)
        return service
    }

    /**
     * Searches the server by number with iso code DE, asking for the first page of up to 10
     * results, and reads the first match's spam mark for the current user. first() throws if
     * nothing matches.
     */
    private fun spammedByMe(number: String) = Host.api.searchByNumberLight(AES256Cipher.encryptRequest(
        mapOf("iso_code" to "DE", "contact" to number, "page" to 1, "length" to 10)
    )).blockingGet().data.contacts.data.first().spammedByUser

    @Test
    fun theOverlayShowsTheServerNameAndItsNameOpensTheDetails() {
        Host.signInGuest()
        Host.grantAllPermissions()
        Host.api.uploadContacts(AES256Cipher.encryptRequest(mapOf("contacts" to JSONArray().put(
            JSONObject().put("name", "Lena Berg").put("numbers", JSONArray().put("+4915198765432"))
        )))).blockingGet()

        val service = ring("+4915198765432")
        val window = service.layoutView!!
        // The server's name may arrive after the window shows, so the test waits until it is set
        // before asserting.
        com.prisazo.wie.account.Flow.waitFor { window.findViewById<TextView>(R.id.tvName)!!.text.toString() == "Lena Berg" }
        assertEquals("Lena Berg", window.findViewById<TextView>(R.id.tvName)!!.text.toString())
        window.findViewById<View>(R.id.tvName)!!.performClick()
        // Clicking the name must start the details screen and make the service stop itself.
        assertEquals(ContactDetailsActivity::class.java.name, shadowOf(Host.app).nextStartedActivity.component!!.className)
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    @Test
    fun aDeviceContactIsShownFirstAndTheSpamButtonReportsTheNumber() {
        Host.signInGuest()
        Host.grantAllPermissions()
        // The device contact's number has spaces while the call below has none, so the match must
        // ignore spacing.
        Device.contact(1, "Mama", "+49 1512 9876543")

        val service = ring("+4915129876543")
        val window = service.layoutView!!
        assertEquals("Mama", window.findViewById<TextView>(R.id.tvName)!!.text.toString())
        window.findViewById<View>(R.id.lnSpam)!!.performClick()
        // After settle(), the service must have stopped and the server must mark the number as
        // spammed by this user.
        settle()
        assertTrue(shadowOf(service).isStoppedBySelf)
        assertEquals(true, spammedByMe("+4915129876543"))
    }
}
