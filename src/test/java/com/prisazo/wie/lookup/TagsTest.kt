/*
 * Covers the names card of a number: the names other accounts saved are listed, translated for a
 * point, copied on long press, and used to suggest a correction. The tags helper builds the setup
 * each test shares: two accounts name one number differently, a paid account signs in, and the
 * details screen leads to the names screen. Points are read and set straight in the stub server's
 * store through Lookup, so the tests can check both the charge of one point and the case with none
 * left. The suggestion test ends by reading the stored suggestion record.
 */
package com.prisazo.wie.lookup

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.prisazo.wie.Host
import com.prisazo.wie.R
import com.prisazo.wie.application.base.ui.alert.alert.AlertDialog
import com.prisazo.wie.ui.contactDetails.dialogs.TranslateDialog
import com.prisazo.wie.ui.search.dialogs.action.ActionDialog
import com.prisazo.wie.ui.suggest.SuggestActivity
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

/** Every name saved for a number, translated; a correction suggested from a name. */
@RunWith(RobolectricTestRunner::class)
class TagsTest {

    @Before
    fun server() {
        Host.server()
    }

    @After
    fun end() = Host.endProcess()

    /** A paid account opens the names card of a number two other accounts named differently. */
    private fun tags(number: String): Activity {
        // Two different accounts save the same number under different names, so the card lists two
        // entries.
        Lookup.othersSaved(number to "Yusuf Bakery", by = "+447700900011")
        Lookup.othersSaved(number to "Yusuf", by = "+447700900012")
        // The paid account must be signed in before Lookup.details, since home() signs in a guest
        // only when the stored user is not premium.
        Lookup.paidGuest()
        val details = Lookup.details(number)
        // click scrolls the details screen's lists until the card shows, and fails with the view's
        // resource name if it never does.
        Lookup.click(details, R.id.cardTags)
        val tags = Lookup.started(TagsActivity::class.java)
        assertEquals(TagsActivity::class.java, tags.javaClass)
        // Waits until both names are on screen, so each test starts with the list loaded.
        Lookup.waitFor { Host.texts(tags.window.decorView).containsAll(listOf("Yusuf Bakery", "Yusuf")) }
        return tags
    }

    private fun translate(tags: Activity) {
        Lookup.click(tags, R.id.btnTranslate)
        val dialog = Lookup.waitDialog(tags, TranslateDialog.TAG)
        // The language list fills in after the dialog shows, so this waits for a row before
        // tapping the first one shown.
        Lookup.waitFor { Lookup.shown(dialog.dialog!!.window!!.decorView, R.id.consLanguageItem) != null }
        Lookup.shown(dialog.dialog!!.window!!.decorView, R.id.consLanguageItem)!!.performClick()
    }

    @Test
    fun theNamesOfANumberAreListedAndTranslatedForPoints() {
        val tags = tags("+447400123421")
        // Reads the account's points from the store before translating, so the check below is
        // relative: 5 before must become 4.
        val before = Lookup.points(Host.pref.getUserData()!!.id)
        translate(tags)
        Lookup.waitFor { Lookup.points(Host.pref.getUserData()!!.id) == before - 1 }
        // Both names must still be found once the translation is done.
        Lookup.waitFor { Host.texts(tags.window.decorView).containsAll(listOf("Yusuf Bakery", "Yusuf")) }
        // a long press copies a name
        Lookup.all(tags.window.decorView).first { it.id == R.id.tvName && (it as TextView).text == "Yusuf" }.performLongClick()
        // The long press puts the name in the clipboard as its first item.
        val clip = tags.getSystemService(android.content.ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text
        assertEquals("Yusuf", clip.toString())
    }

    @Test
    fun translatingWithNoPointsLeftOffersThePlans() {
        val tags = tags("+447400123422")
        // Empties the account's points in the store only after the card has loaded.
        Lookup.setPoints(Host.pref.getUserData()!!.id, 0)
        translate(tags)
        // With no points left, the translation shows the premium alert.
        val alert = Lookup.waitDialog(tags, AlertDialog.TAG)
        assertTrue(Lookup.texts(alert).contains(tags.getString(R.string.text_translate_names_premium)))
    }

    @Test
    fun aCorrectionIsSuggestedFromANameAndNeedsAReason() {
        val tags = tags("+447400123423")
        // Climbs from the name's text to its consName row and taps that row, which opens the
        // action sheet.
        Lookup.all(tags.window.decorView).first { it is TextView && it.text == "Yusuf" && it.isShown }.let {
            var v: View = it
            while (v.id != R.id.consName) v = v.parent as View
            v.performClick()
        }
        val sheet = Lookup.waitDialog(tags, ActionDialog.TAG)
        // The suggest action fills in after the sheet shows, so this waits for its text.
        Lookup.waitFor { Lookup.texts(sheet).contains(tags.getString(R.string.action_sugget_name_2)) }
        Lookup.all(sheet.dialog!!.window!!.decorView)
            .first { it is TextView && it.text == tags.getString(R.string.action_sugget_name_2) }.let {
                var v: View = it
                // Climbs to the direct child of the sheet's list, the row that takes the click.
                while (v.parent !is androidx.recyclerview.widget.RecyclerView) v = v.parent as View
                v.performClick()
            }
        val suggest = Lookup.started(SuggestActivity::class.java)
        assertEquals(SuggestActivity::class.java, suggest.javaClass)
        // The suggest screen starts with the chosen name as the current one.
        assertEquals("Yusuf", suggest.findViewById<TextView>(R.id.etCurrentName)!!.text.toString())

        suggest.findViewById<EditText>(R.id.etName)!!.setText("Yusuf Ali")
        // Submitting a new name without a reason must show no alert.
        suggest.findViewById<View>(R.id.btnSubmit)!!.performClick()
        Host.idle(1)
        assertNull(Lookup.dialog(suggest, AlertDialog.TAG))

        // With a reason given, the submit shows the received alert.
        suggest.findViewById<EditText>(R.id.etReason)!!.setText("It is his full name")
        suggest.findViewById<View>(R.id.btnSubmit)!!.performClick()
        val done = Lookup.waitDialog(suggest, AlertDialog.TAG)
        assertTrue(Lookup.texts(done).contains(suggest.getString(R.string.we_recieved_your_name_suggestion_request)))
        // The newest suggestion record in the stub store holds the new name under
        // alternative_name.
        assertEquals("Yusuf Ali", Lookup.records("suggestion").last()["alternative_name"])
    }
}
