package com.prisazo.wie.share

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.prisazo.wie.Host
import com.prisazo.wie.lookup.Lookup
import com.prisazo.wie.ui.callerId.CallerIDActivity
import com.prisazo.wie.ui.search.SearchActivity
import com.prisazo.wie.ui.shareText.ShareTextActivity
import com.prisazo.wie.ui.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Look up a number from another app (share, selected text, a tel: link). */
@RunWith(RobolectricTestRunner::class)
class ShareTextTest {

    @Before
    fun server() {
        Host.server()
    }

    @After
    fun end() = Host.endProcess()

    /** Another app's intent: the system picks this app's activity for it from the manifest, and starts it. */
    private fun fromAnotherApp(intent: Intent): Activity {
        val found = Host.app.packageManager.queryIntentActivities(intent, 0).map { it.activityInfo.name }
        assertEquals(listOf(ShareTextActivity::class.java.name), found)
        intent.setClassName(Host.app, found.single())
        return Host.start(intent)
    }

    private fun share(text: String) =
        Intent(Intent.ACTION_SEND).setType("text/plain").addCategory(Intent.CATEGORY_DEFAULT).putExtra(Intent.EXTRA_TEXT, text)

    /** A signed-in guest past the first run, as the launcher left it. */
    private fun signedIn() {
        Host.pref.setFirstTimeOpenApp(false)
        Host.signInGuest()
        Host.grantAllPermissions()
    }

    @Test
    fun aSharedNumberOpensItsCallerIdCardWithTheName() {
        Lookup.othersSaved("+447400123501" to "Leila Haddad")
        signedIn()
        val share = fromAnotherApp(share("+44 7400 123501"))
        assertTrue(share.isFinishing)
        val card = Lookup.started(CallerIDActivity::class.java)
        Lookup.waitFor { Host.texts(card.window.decorView).contains("Leila Haddad") }
    }

    @Test
    fun aTelLinkSelectedEmailOrOtherTextEachTakeTheirWay() {
        signedIn()
        // a tel: link: the caller ID card of that number
        fromAnotherApp(Intent(Intent.ACTION_VIEW, Uri.parse("tel:+44%207400%20123502")).addCategory(Intent.CATEGORY_BROWSABLE))
        val card = shadowOf(Host.app).nextStartedActivity
        assertEquals(CallerIDActivity::class.java.name, card.component!!.className)
        assertEquals("+447400123502", card.getStringExtra("bundle_phone_number"))

        // an email selected in another app ("process text"): the search screen for it
        fromAnotherApp(Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain").putExtra(Intent.EXTRA_PROCESS_TEXT, "leila@example.com"))
        assertEquals(SearchActivity::class.java.name, shadowOf(Host.app).nextStartedActivity.component!!.className)

        // text that is neither: the screen closes, nothing opens
        val other = fromAnotherApp(share("see you at eight"))
        assertTrue(other.isFinishing)
        assertNull(shadowOf(Host.app).nextStartedActivity)
    }

    @Test
    fun whenSignedOutTheShareGoesToTheSplash() {
        Host.pref.setFirstTimeOpenApp(false)
        val share = fromAnotherApp(share("+44 7400 123503"))
        assertTrue(share.isFinishing)
        assertEquals(SplashActivity::class.java.name, shadowOf(Host.app).nextStartedActivity.component!!.className)
    }
}
