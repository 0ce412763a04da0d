/*
 * Tests a number's profile screen, opened with Lookup.details after names, emails or packages are
 * set up. The first test follows the call, message and share buttons to the intents they start.
 * The second opens the same profile as a free and then a paid account and expects WhatsApp, the
 * email and tags to be gated only for the free one. The third blocks the number with a spam report
 * and checks the count after a reload.
 */
package com.prisazo.wie.lookup

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.CheckBox
import com.prisazo.wie.Host
import com.prisazo.wie.R
import com.prisazo.wie.application.base.ui.alert.alert.AlertDialog
import com.prisazo.wie.ui.tags.TagsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A number's full profile, reached from a search. */
@RunWith(RobolectricTestRunner::class)
class ContactDetailsTest {

    @Before
    fun server() {
        Host.server()
    }

    @After
    fun end() = Host.endProcess()

    private fun nextIntent(): Intent = Lookup.nextIntent()

    @Test
    fun theProfileShowsTheNameAndCallsTextsAndSharesTheNumber() {
        Lookup.othersSaved("+447400123411" to "Dana Said")
        val details = Lookup.details("+447400123411")
        Lookup.waitFor { Host.texts(details.window.decorView).contains("Dana Said") }

        Lookup.click(details, R.id.btnCall)
        // The tel URI carries the number grouped with spaces.
        nextIntent().let { assertEquals(Intent.ACTION_CALL, it.action); assertEquals(Uri.parse("tel:+44 7400 123411"), it.data) }
        Lookup.click(details, R.id.btnMessage)
        assertEquals("sms:+44 7400 123411", nextIntent().data.toString())
        Lookup.click(details, R.id.lnShareContact)
        val share = nextIntent()
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        // Sharing wraps the send intent in a chooser; the number sits in that intent's text extra.
        val text = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.contains("+44 7400 123411"))
    }

    @Test
    fun aFreeAccountMeetsThePremiumGatesAndAPaidOnePassesThem() {
        Lookup.othersSaved("+447400123412" to "Omar Khalil")
        Lookup.othersAddEmail("+447400123412", "omar@example.com")
        // Installs the WhatsApp package, so the button's absence for the free account comes from
        // the gate alone.
        shadowOf(Host.app.packageManager).installPackage(
            android.content.pm.PackageInfo().apply { packageName = "com.whatsapp" })

        val free = Lookup.details("+447400123412")
        assertEquals(null, Lookup.shown(free, R.id.btnWhatsApp))
        assertTrue(!Lookup.seesText(free, "omar@example.com"))
        Lookup.click(free, R.id.cardTags)
        val gate = Lookup.waitDialog(free, AlertDialog.TAG)
        assertTrue(Lookup.texts(gate).toString(), Lookup.texts(gate).contains(free.getString(R.string.text_this_is_premium_feature)))

        // Switches to a paid account; the profile is then opened anew.
        Lookup.paidGuest()
        val paid = Lookup.details("+447400123412")
        Lookup.waitFor { Lookup.seesText(paid, "omar@example.com") }
        Lookup.click(paid, R.id.btnWhatsApp)
        // The wa.me link holds the digits without the plus sign.
        assertEquals("https://wa.me/447400123412", nextIntent().data.toString())
        Lookup.click(paid, R.id.cardTags)
        assertEquals(TagsActivity::class.java.name, nextIntent().component!!.className)
    }

    @Test
    fun blockingFromTheProfileShowsTheNumberBlockedAndReportsIt() {
        Lookup.othersSaved("+447400123413" to "Sales Line")
        val details = Lookup.details("+447400123413")
        Lookup.click(details, R.id.btnBlock)
        val sheet = Lookup.waitDialog(details, "HideNumberDialog")
        val root = sheet.dialog!!.window!!.decorView
        (Lookup.shown(root, R.id.checkReportSpam) as CheckBox).isChecked = true
        Lookup.shown(root, R.id.btnSubmit)!!.performClick()
        Lookup.waitFor { Lookup.shown(details, R.id.btnBlock) == null }
        // pulling the profile down reloads it from the server
        (details as androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener).onRefresh()
        Lookup.waitFor { Lookup.reveal(details, R.id.tvSpam) != null }
        // One report gives the count "1" in the spam label.
        assertEquals(details.getString(R.string.text_reported_spam, "1"), (Lookup.reveal(details, R.id.tvSpam) as android.widget.TextView).text.toString())
    }
}
