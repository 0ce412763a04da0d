/*
 * Checks the card that opens after a missed call, driven only by phone-state broadcasts over call
 * log entries added with Device.call. A missed call is the ringing-then-idle broadcast pair. The
 * card is expected not at once but after further idling, and only with a session and a latest call
 * log number that is a phone number. An internet call, recognised through the audio mode, must not
 * open the card, nor stop a later missed call from opening it.
 */
package com.prisazo.wie.callerid

import android.content.Intent
import android.provider.CallLog
import android.telephony.TelephonyManager
import com.prisazo.wie.Host
import com.prisazo.wie.application.helpers.encryption.AES256Cipher
import com.prisazo.wie.dialer.Device
import com.prisazo.wie.ui.callerId.CallerIDActivity
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AfterCallTest {

    @Before
    fun server() {
        Host.server()
        Device.providers()
    }

    @After
    fun end() = Host.endProcess()

    /** The phone's part of a call nobody answered: the state broadcasts, ringing then idle. */
    private fun missedCall(number: String) {
        // Sends ringing, then idle, with Host.idle after each, so the app sees the states in
        // order, as with an unanswered call.
        for (state in listOf(TelephonyManager.EXTRA_STATE_RINGING, TelephonyManager.EXTRA_STATE_IDLE)) {
            Host.app.sendBroadcast(
                Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                    .putExtra(TelephonyManager.EXTRA_STATE, state)
                    .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number)
            )
            Host.idle()
        }
    }

    @Test
    fun aMissedCallOpensTheCardWithTheLastCallLogNumberAndItsName() {
        Host.signInGuest()
        Host.grantAllPermissions()
        // The name is given to the server through the contacts upload, and the card is expected to
        // show it.
        Host.api.uploadContacts(AES256Cipher.encryptRequest(mapOf("contacts" to JSONArray().put(
            JSONObject().put("name", "Lena Berg").put("numbers", JSONArray().put("+4915198765432"))
        )))).blockingGet()
        Device.call("+4915198765432", CallLog.Calls.MISSED_TYPE, System.currentTimeMillis())

        missedCall("+4915198765432")
        // Right after the broadcasts no activity has started yet. peek leaves the queue intact,
        // and the card appears only after Host.idle(1).
        assertNull(shadowOf(Host.app).peekNextStartedActivity())
        Host.idle(1)
        val card = Host.next()
        assertEquals(CallerIDActivity::class.java, card?.javaClass)
        // The card's content is read only after more idling. The texts go into the failure message
        // so a miss shows what was there.
        Host.idle(2)
        val texts = Host.texts(card!!.window.decorView)
        assertTrue(texts.toString(), texts.contains("Lena Berg"))
    }

    @Test
    fun aMissedCallAfterAnInternetCallStillOpensTheCard() {
        Host.signInGuest()
        Host.grantAllPermissions()
        Device.call("+4915198765432", CallLog.Calls.MISSED_TYPE, System.currentTimeMillis())
        val audio = Host.app.getSystemService(android.media.AudioManager::class.java)!!
        // Offhook and idle while the mode is MODE_IN_COMMUNICATION stand for a call made by an
        // internet app, and no card may follow it.
        audio.mode = android.media.AudioManager.MODE_IN_COMMUNICATION
        for (state in listOf(TelephonyManager.EXTRA_STATE_OFFHOOK, TelephonyManager.EXTRA_STATE_IDLE)) {
            Host.app.sendBroadcast(Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state))
            Host.idle()
        }
        // The mode is set back to normal before the real missed call, so the second half checks
        // that the card still opens after the internet call.
        audio.mode = android.media.AudioManager.MODE_NORMAL
        Host.idle(2)
        assertNull(shadowOf(Host.app).nextStartedActivity)

        missedCall("+4915198765432")
        Host.idle(1)
        assertEquals(CallerIDActivity::class.java, Host.next()?.javaClass)
    }

    @Test
    fun noCardWhenSignedOutOrWhenTheLastCallIsNoPhoneNumber() {
        Host.grantAllPermissions()
        // With no session, the missed call opens no card.
        Device.call("+4915198765432", CallLog.Calls.MISSED_TYPE, System.currentTimeMillis())
        missedCall("+4915198765432")
        Host.idle(2)
        assertNull(shadowOf(Host.app).nextStartedActivity)

        Host.signInGuest()
        // Timed one second after the first entry, so "12" is the latest call log number. It is no
        // phone number, so even when signed in no card opens.
        Device.call("12", CallLog.Calls.MISSED_TYPE, System.currentTimeMillis() + 1000)
        missedCall("12")
        Host.idle(2)
        assertNull(shadowOf(Host.app).nextStartedActivity)
    }
}
