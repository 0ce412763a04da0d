/*
 * Tests the Settings tab's share button and social icons through the intents the app starts, read
 * from Robolectric's application shadow. The share button must start a chooser around a plain-text
 * send whose text is the share string, a space, then the API base URL followed by "app". Each icon
 * must start a view intent, and the hosts are checked in order. With checkActivities on, no app
 * resolves these intents, and the app shows a toast instead of starting one.
 */
package com.prisazo.wie.settings

import android.content.Intent
import com.prisazo.wie.Host
import com.prisazo.wie.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Settings tab → share the app (the share sheet), and its social icons (the browser). */
@RunWith(RobolectricTestRunner::class)
class ShareTest {

    @Before
    fun server() {
        Host.server()
    }

    @After
    fun end() {
        shadowOf(Host.app).checkActivities(false)   // Robolectric keeps this setting across tests
        Host.endProcess()
    }

    @Test
    fun shareTheAppAndOpenItsSocialLinks() {
        val home = SettingsSteps.settingsTab("+12025550191")
        SettingsSteps.click(home, R.id.btnShare)
        val chooser = shadowOf(Host.app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/plain", send.type)
        assertEquals(home.getString(R.string.text_share_2) + " " + Host.pref.baseApiUrl + "app", send.getStringExtra(Intent.EXTRA_TEXT))

        // The icons are clicked in this order and each started intent is consumed, so the host
        // list lines up with the expected list below.
        val links = listOf(R.id.ivFacebook, R.id.ivInstagram, R.id.ivTwitter, R.id.ivLinkedIn, R.id.ivYoutube, R.id.ivThread).map {
            SettingsSteps.click(home, it)
            shadowOf(Host.app).nextStartedActivity.also { view -> assertEquals(Intent.ACTION_VIEW, view.action) }.data!!.host
        }
        assertEquals(listOf("www.facebook.com", "www.instagram.com", "twitter.com", "www.linkedin.com", "www.youtube.com", "www.threads.net"), links)
    }

    @Test
    fun withNoAppToTakeThemTheAppSaysSo() {
        val home = SettingsSteps.settingsTab("+12025550192")
        shadowOf(Host.app).checkActivities(true)   // the device has no app for a share or a web page
        SettingsSteps.click(home, R.id.btnShare)
        assertEquals(home.getString(R.string.no_app_to_perform_action), ShadowToast.getTextOfLatestToast())
        SettingsSteps.click(home, R.id.ivFacebook)
        // The icon click starts nothing, so no intent was recorded.
        assertNull(shadowOf(Host.app).nextStartedActivity)
    }
}
