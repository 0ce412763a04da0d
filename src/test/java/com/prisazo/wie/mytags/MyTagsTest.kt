/*
 * Tests the list of names other accounts saved for the signed-in account's own number, reached
 * from the Settings tab. Each test saves names for a number through Lookup.othersSaved under other
 * phone numbers. Then myTags signs in with that number, opens the screen by its row title and
 * waits for the server's answer to fill the list. One test copies a name by long press; the other
 * adds a name when one account has already saved ten for the number and expects the maximum alert.
 */
package com.prisazo.wie.mytags

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.prisazo.wie.Host
import com.prisazo.wie.R
import com.prisazo.wie.application.base.ui.alert.alert.AlertDialog
import com.prisazo.wie.lookup.Lookup
import com.prisazo.wie.settings.SettingsSteps
import com.prisazo.wie.truth.Steps
import com.prisazo.wie.truth.Steps.waitFor
import com.prisazo.wie.ui.contactDetails.dialogs.AddNameOrEmailDialog
import com.prisazo.wie.ui.mytags.MyTagsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The names other accounts saved for my own number (MyTagsActivity, the Settings tab's "My names" row).
 */
@RunWith(RobolectricTestRunner::class)
class MyTagsTest {

    @Before
    fun server() {
        Host.server()
    }

    @After
    fun end() = Host.endProcess()

    /** Signs in with my number and opens my names from the Settings tab, loaded. */
    private fun myTags(phone: String): Pair<MyTagsActivity, RecyclerView> {
        val settings = SettingsSteps.settingsTab(phone)
        // The row is found by its visible title and the screen is cast, so any other screen behind
        // that row fails here.
        val screen = SettingsSteps.open(settings, settings.getString(R.string.title_my_tags)) as MyTagsActivity
        val rv = screen.findViewById<RecyclerView>(R.id.rvMyTags)!!
        // the add button shows from the start; the names come with the server's answer
        waitFor("my number's names") { rv.adapter!!.itemCount > 0 }
        return screen to rv
    }

    @Test
    fun theNamesOthersSavedForMyNumberAreListedAndOneIsCopied() {
        // Two accounts name the number, so exactly two rows are expected.
        Lookup.othersSaved("+12025550181" to "Sam Baker", by = "+447700900181")
        Lookup.othersSaved("+12025550181" to "Sammy Plumber", by = "+447700900182")
        val (screen, rv) = myTags("+12025550181")
        assertEquals(2, rv.adapter!!.itemCount)
        // The screen's texts are the assertion's message, shown if a name is missing.
        assertTrue(Steps.texts(screen).toString(), Steps.texts(screen).containsAll(listOf("Sam Baker", "Sammy Plumber")))

        // Rows are found by their text, since the order of the two names is not fixed.
        val row = (0 until 2).map { Steps.row(rv, it)!! }.first { Steps.withText(it, "Sammy Plumber") != null }
        // The long press on the row's delete area copies the name, and must report that it was
        // handled.
        assertTrue(row.findViewById<View>(R.id.lnDelete)!!.performLongClick())
        val clip = (Host.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals("Sammy Plumber", clip.getItemAt(0).text.toString())
    }

    @Test
    fun addingANameToMyNumberWhenItHasTheMostIsRefused() {
        // One account saves ten names for the same number, so an eleventh is over the limit.
        Lookup.othersSaved(*(1..10).map { "+12025550183" to "Name $it" }.toTypedArray(), by = "+447700900183")
        val (screen, _) = myTags("+12025550183")
        screen.findViewById<View>(R.id.btnAddTag)!!.performClick()
        // The sheet's views live in the dialog's own window, so they are looked up from its decor
        // view.
        val sheet = Lookup.waitDialog(screen, AddNameOrEmailDialog.TAG)
        val root = sheet.dialog!!.window!!.decorView
        (Lookup.shown(root, R.id.etNameOrEmail) as EditText).setText("Eleventh Name")
        Lookup.shown(root, R.id.btnSubmit)!!.performClick()
        val refused = Lookup.waitDialog(screen, AlertDialog.TAG)
        // The refusal shows as the maximum names alert over the screen.
        assertTrue(Lookup.texts(refused).contains(screen.getString(R.string.text_reach_maximum_adding_name)))
    }
}
