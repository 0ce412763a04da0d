/*
 * Tests adding a name or an email from a number's profile, reached through Lookup.details. Each
 * test opens the add sheet with one of the profile's buttons and sends text with submit, which
 * returns the sheet so that a refused entry can be checked while the sheet stays open. An accepted
 * entry ends in an alert with the request-received text; a refused one either keeps the sheet open
 * or ends in a refusal alert.
 */
package com.prisazo.wie.lookup

import android.widget.EditText
import com.prisazo.wie.Host
import com.prisazo.wie.R
import com.prisazo.wie.application.base.ui.alert.alert.AlertDialog
import com.prisazo.wie.ui.contactDetails.dialogs.AddNameOrEmailDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Add a name or an email to a number from its profile. */
@RunWith(RobolectricTestRunner::class)
class AddNameOrEmailTest {

    @Before
    fun server() {
        Host.server()
    }

    @After
    fun end() = Host.endProcess()

    private fun submit(details: android.app.Activity, text: String): AddNameOrEmailDialog {
        val sheet = Lookup.waitDialog(details, AddNameOrEmailDialog.TAG) as AddNameOrEmailDialog
        val root = sheet.dialog!!.window!!.decorView
        (Lookup.shown(root, R.id.etNameOrEmail) as EditText).setText(text)
        Lookup.shown(root, R.id.btnSubmit)!!.performClick()
        Host.idle(1)
        return sheet
    }

    @Test
    fun aNameIsAddedToANumberNobodyNamedYet() {
        val details = Lookup.details("+447400123451")
        Lookup.click(details, R.id.btnAddTagWhenNoNames)
        // Empty text is refused: the sheet must still be showing.
        val sheet = submit(details, "")
        assertTrue(sheet.dialog!!.isShowing)
        submit(details, "Hana Nasser")
        val done = Lookup.waitDialog(details, AlertDialog.TAG)
        assertTrue(Lookup.texts(done).contains(details.getString(R.string.we_recieved_your_adding_request)))

        // A freshly opened profile for the same number must show the new name.
        val again = Lookup.details("+447400123451")
        Lookup.waitFor { Host.texts(again.window.decorView).contains("Hana Nasser") }
    }

    @Test
    fun anEmailMustBeValidAndIsAdded() {
        Lookup.othersSaved("+447400123452" to "Adam Noor")
        val details = Lookup.details("+447400123452")
        Lookup.click(details, R.id.btnAddNewEmail)
        // "adam@" lacks a domain, so the field must show the invalid-email error.
        val sheet = submit(details, "adam@")
        val field = Lookup.shown(sheet.dialog!!.window!!.decorView, R.id.etNameOrEmail) as EditText
        assertEquals(details.getString(R.string.error_invalid_email), field.error.toString())
        submit(details, "adam@example.com")
        val done = Lookup.waitDialog(details, AlertDialog.TAG)
        assertTrue(Lookup.texts(done).contains(details.getString(R.string.we_recieved_your_adding_request)))
    }

    @Test
    fun aNumberWithTheMostNamesRefusesAnother() {
        // With ten names already saved for one number, the eleventh is expected to be refused.
        Lookup.othersSaved(*(1..10).map { "+447400123453" to "Name $it" }.toTypedArray())
        val details = Lookup.details("+447400123453")
        Lookup.click(details, R.id.btnAddName)
        submit(details, "Eleventh Name")
        val refused = Lookup.waitDialog(details, AlertDialog.TAG)
        assertTrue(Lookup.texts(refused).contains(details.getString(R.string.text_reach_maximum_adding_name)))
    }
}
