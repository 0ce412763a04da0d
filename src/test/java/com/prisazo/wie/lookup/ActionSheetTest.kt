/*
 * Drives the search results screen under Robolectric: two numbers are given names through Lookup,
 * a name search lists them, and each action is run from the sheet opened by a row's more button.
 * The intents the actions start are read back one at a time with Lookup.nextIntent, so each check
 * must follow its own action. The spam test goes on to the profile, where a refresh is needed
 * before the report shows and can be taken back.
 */
package com.prisazo.wie.lookup

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.provider.ContactsContract
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.prisazo.wie.Host
import com.prisazo.wie.R
import com.prisazo.wie.application.base.ui.alert.types.TypesDialog
import com.prisazo.wie.ui.contactCallHistory.ContactCallHistoryActivity
import com.prisazo.wie.ui.search.dialogs.action.ActionDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The quick actions sheet on a number, and spam / not spam. */
@RunWith(RobolectricTestRunner::class)
class ActionSheetTest {

    @Before
    fun server() {
        Host.server()
    }

    @After
    fun end() = Host.endProcess()

    /** A name search with two results; the list stays on screen. */
    private fun results(a: String, b: String, who: String): Activity {
        Lookup.othersSaved(a to "$who Garage", b to "$who Bakery")
        // The current country is set to DE before the search runs, matching the +49 numbers.
        Host.pref.setCurrentCountry("DE")
        val screen = Lookup.searchScreen()
        screen.findViewById<View>(R.id.btnName)!!.performClick()
        Lookup.search(screen, who)
        Lookup.waitFor { Host.texts(screen.window.decorView).containsAll(listOf("$who Garage", "$who Bakery")) }
        return screen
    }

    /** "…" on the row of this name opens the sheet and taps the action. */
    private fun act(screen: Activity, name: String, action: Int) {
        // Waits for any earlier sheet to close, so the sheet found below is the one this call
        // opens.
        Lookup.waitFor { Lookup.dialog(screen, ActionDialog.TAG) == null }
        var row: View = Lookup.all(screen.window.decorView).first { it is android.widget.TextView && it.text == name }
        // Climbs from the name's text view to its result row, which holds the more button.
        while (row.id != R.id.consResultItem) row = row.parent as View
        Lookup.shown(row, R.id.btnMore)!!.performClick()
        val sheet = Lookup.waitDialog(screen, ActionDialog.TAG)
        Lookup.tapRow(sheet.dialog!!.window!!.decorView, screen.getString(action))
        Host.idle(1)
    }

    private fun next(): Intent = Lookup.nextIntent()

    @Test
    fun theSheetCallsTextsSavesCopiesBlocksAndOpensInsights() {
        val screen = results("+493090182101", "+493090182102", "Karim")
        act(screen, "Karim Garage", R.string.action_call_this_number_2)
        // The number is passed in its grouped form, spaces included.
        next().let { assertEquals(Intent.ACTION_CALL, it.action); assertEquals("tel:+49 30 90182101", it.data.toString()) }
        act(screen, "Karim Garage", R.string.action_send_message_2)
        assertEquals("sms:+49 30 90182101", next().data.toString())
        act(screen, "Karim Garage", R.string.action_save_to_contact_2)
        next().let { assertEquals(Intent.ACTION_INSERT, it.action); assertEquals(ContactsContract.Contacts.CONTENT_URI, it.data) }
        act(screen, "Karim Garage", R.string.action_insights_2)
        assertEquals(ContactCallHistoryActivity::class.java.name, next().component!!.className)

        act(screen, "Karim Garage", R.string.action_copy_to_clipboard_2)
        // Copying opens a chooser dialog; tapping the grouped number puts that text on the
        // clipboard.
        val chooser = Lookup.waitDialog(screen, TypesDialog.TAG)
        Lookup.tapRow(chooser.dialog!!.window!!.decorView, "+49 30 90182101")
        val clip = Host.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("+49 30 90182101", clip.primaryClip!!.getItemAt(0).text.toString())

        act(screen, "Karim Garage", R.string.action_block_number_2)
        // Blocking is only checked as far as the confirmation dialog opening.
        Lookup.waitDialog(screen, "HideNumberDialog")
    }

    @Test
    fun spamReportedFromTheSheetIsShownOnTheProfileAndTakenBackThere() {
        val screen = results("+493090182103", "+493090182104", "Samir")
        act(screen, "Samir Bakery", R.string.action_report_as_spam_2)
        // The report counts as done once the success toast appears.
        Lookup.waitFor { ShadowToast.getTextOfLatestToast() == screen.getString(R.string.report_as_spam_success) }

        Lookup.tapRow(screen.window.decorView, "Samir Bakery", R.id.consResultItem)
        val details = Lookup.started(com.prisazo.wie.ui.contactDetails.ContactDetailsActivity::class.java)
        // the row keeps the search's copy of the number; pulling the profile down reloads it
        (details as androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener).onRefresh()
        Lookup.waitFor { Lookup.reveal(details, R.id.tvReportNotASpam) != null }
        assertTrue(Lookup.reveal(details, R.id.tvSpam)!!.isShown)
        // Taking the report back must remove both the spam label and the not-spam button.
        Lookup.click(details, R.id.tvReportNotASpam)
        Lookup.waitFor { ShadowToast.getTextOfLatestToast() == details.getString(R.string.report_as_not_spam_success) }
        Lookup.waitFor { Lookup.shown(details, R.id.tvSpam) == null && Lookup.shown(details, R.id.tvReportNotASpam) == null }
    }
}
