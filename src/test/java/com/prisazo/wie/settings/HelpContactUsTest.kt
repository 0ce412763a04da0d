/*
 * Exercises the Help and contact-us screens against the test server under Robolectric. The FAQ
 * list must load and expand, and a filled contact form is read back from the server's store.
 * Invalid forms and an offline send must leave that store unchanged. A signed-out person must
 * reach the same form from the login screen's skip dialog. SettingsSteps opens Home's Settings tab
 * for a fresh phone account and follows the rows each test taps, while TestStore.records counts
 * and reads what the server kept under "contact_us".
 */
package com.prisazo.wie.settings

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prisazo.wie.Host
import com.prisazo.wie.R
import com.prisazo.wie.account.Flow
import com.prisazo.wie.application.base.ui.alert.types.TypesDialog
import com.prisazo.wie.truth.Steps
import com.prisazo.wie.truth.Steps.waitFor
import com.prisazo.wie.ui.contactUs.ContactUsActivity
import com.prisazo.wie.ui.faq.FaqActivity
import com.prisazo.wie.ui.help.HelpActivity
import com.prisazo.wie.ui.login.LoginActivity
import com.prisazo.wie.ui.verify.VerifyActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.TestStore

/** Settings → Help → FAQ (from the server) → contact us (type, name, email, message kept by the server). */
@RunWith(RobolectricTestRunner::class)
class HelpContactUsTest {

    @Before
    fun server() {
        Host.server()
    }

    @After
    fun end() = Host.endProcess()


    @Test
    fun readTheFaqAndSendAMessageTheServerKeeps() {
        val home = SettingsSteps.settingsTab("+12025550171")
        val help = SettingsSteps.open(home, "Help")
        assertTrue(help is HelpActivity)
        val faq = SettingsSteps.open(help, "FAQ") as FaqActivity
        val rv = faq.findViewById<RecyclerView>(R.id.rvFaqs)!!
        // More than one item is awaited because the last row carries the contact button tapped
        // below, besides the FAQ rows.
        waitFor("the FAQs") { (rv.adapter?.itemCount ?: 0) > 1 }
        val first = Steps.row(rv, 0)!!
        assertEquals("Where do the names come from?", first.findViewById<TextView>(R.id.tvQuestion)!!.text.toString())
        // Each answer stays collapsed until its row's show button is pressed; the row is then
        // looked up again rather than reusing the old view.
        assertTrue(!first.findViewById<View>(R.id.tvAnswer)!!.isShown)
        first.findViewById<View>(R.id.btnShowQuestion)!!.performClick()
        assertTrue(Steps.row(rv, 0)!!.findViewById<View>(R.id.tvAnswer)!!.isShown)
        Steps.row(rv, rv.adapter!!.itemCount - 1)!!.findViewById<View>(R.id.btnContactUs)!!.performClick()
        val contact = Flow.next() as ContactUsActivity

        SettingsSteps.click(contact, R.id.tvType)
        // The type picker is a dialog fragment found by TypesDialog.TAG, and its "Problem" row is
        // tapped inside that dialog's own window.
        val types = Steps.dialog(contact, TypesDialog.TAG)!!
        Flow.clickRow(types.dialog!!.window!!.decorView, "Problem")
        assertEquals("Problem", contact.findViewById<TextView>(R.id.tvType)!!.text.toString())
        Flow.type(contact, R.id.etName, "Rita Reporter")
        Flow.type(contact, R.id.etEmail, "rita@example.com")
        Flow.type(contact, R.id.etMessage, "The caller name is missing for my number")
        SettingsSteps.click(contact, R.id.btnSubmit)
        waitFor("the thank-you dialog") { Flow.dialogTexts(contact).contains(contact.getString(R.string.text_contact_us_success)) }
        // The stored record must equal these four fields exactly, so an extra, missing or renamed
        // field fails the map comparison.
        assertEquals(
            mapOf("type" to "Problem", "name" to "Rita Reporter", "email" to "rita@example.com", "message" to "The caller name is missing for my number"),
            TestStore.records(Host.server(), "contact_us").last()
        )
        // The thank-you dialog's button closes the form.
        Flow.clickInDialog(contact, R.id.btnSubmit)
        assertTrue(contact.isFinishing)
    }

    @Test
    fun aMessageWithAnEmptyFieldOrABadEmailIsNotSent() {
        val home = SettingsSteps.settingsTab("+12025550172")
        val contact = SettingsSteps.open(SettingsSteps.open(home, "Help"), "Contact us") as ContactUsActivity
        // The store's count before any attempt; each refused form below must leave it unchanged.
        val sent = TestStore.records(Host.server(), "contact_us").size
        Flow.type(contact, R.id.etEmail, "sam@example.com")
        Flow.type(contact, R.id.etMessage, "Hello")
        SettingsSteps.click(contact, R.id.btnSubmit)                 // no name
        Flow.type(contact, R.id.etName, "Sam")
        Flow.type(contact, R.id.etEmail, "sam@example")
        SettingsSteps.click(contact, R.id.btnSubmit)                 // a bad email
        assertEquals(contact.getString(R.string.error_invalid_email), contact.findViewById<EditText>(R.id.etEmail)!!.error?.toString())
        Flow.type(contact, R.id.etEmail, "sam@example.com")
        Flow.type(contact, R.id.etMessage, "   ")
        SettingsSteps.click(contact, R.id.btnSubmit)                 // a blank message
        // A condition that never holds makes this wait run out its whole time, so a request the
        // form did send would have reached the store by now.
        Flow.waitFor(1) { false }
        assertEquals(sent, TestStore.records(Host.server(), "contact_us").size)
        assertTrue(Flow.dialogs(contact).isEmpty())

        // The message is retyped below so the form is valid again; only the connectivity check can
        // then stop the send.
        SettingsSteps.network(false)                                 // the app's own no-network error
        Flow.type(contact, R.id.etMessage, "Hello")
        SettingsSteps.click(contact, R.id.btnSubmit)
        waitFor("the error dialog") { Flow.dialogTexts(contact).any { it.startsWith("No internet connection") } }
        assertEquals(sent, TestStore.records(Host.server(), "contact_us").size)
    }

    @Test
    fun aSignedOutPersonReachesContactUsFromTheSkipDialog() {
        Host.pref.setFirstTimeOpenApp(false)
        // VerifyActivity is started directly with no account signed in; picking SMS opens the
        // login screen, whose skip dialog offers contact us.
        val verify = Host.start(android.content.Intent(Host.app, VerifyActivity::class.java))
        waitFor("the verification methods") { verify.findViewById<View>(R.id.lnSMS)!!.isShown }
        SettingsSteps.click(verify, R.id.lnSMS)
        val login = Flow.next() as LoginActivity
        SettingsSteps.click(login, R.id.btnSkip)
        val skip = Flow.dialogs(login).last()
        assertEquals(login.getString(R.string.contact_us), skip.dialog!!.findViewById<TextView>(R.id.btnSubmit2)!!.text.toString())
        skip.dialog!!.findViewById<View>(R.id.btnSubmit2)!!.performClick()
        val contact = Flow.next() as ContactUsActivity
        Flow.type(contact, R.id.etName, "Nora Nouser")
        Flow.type(contact, R.id.etEmail, "nora@example.com")
        Flow.type(contact, R.id.etMessage, "I can't sign in")
        SettingsSteps.click(contact, R.id.btnSubmit)
        waitFor("the thank-you dialog") { Flow.dialogTexts(contact).contains(contact.getString(R.string.text_contact_us_success)) }
        // Only the message is compared here; the full record is checked in the first test.
        assertEquals("I can't sign in", TestStore.records(Host.server(), "contact_us").last()["message"])
    }
}
