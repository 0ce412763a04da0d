/*
 * Tests the clipboard prompt. Text placed on the clipboard, as if by another app, is picked up
 * when a screen regains window focus, and a number or email in it is offered in an AlertDialog
 * that can start a search. Each test runs with the UK SIM set up in server(), copies text with
 * copy(), triggers the check with refocus() and reads the offered dialog through offer(). The
 * tests cover the lookup from Home, and numbers and emails on the search screen, where an email is
 * searched only for a paid account. They also cover the cases where nothing is offered, including
 * the Settings switch.
 */
package com.prisazo.wie.search

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.telephony.TelephonyManager
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.prisazo.wie.Host
import com.prisazo.wie.R
import com.prisazo.wie.application.base.ui.alert.alert.AlertDialog
import com.prisazo.wie.lookup.Lookup
import com.prisazo.wie.ui.contactDetails.ContactDetailsActivity
import com.prisazo.wie.ui.search.SearchActivity
import com.suke.widget.SwitchButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Search a number or email just copied to the clipboard, from Home or the search screen; the Settings switch. */
@RunWith(RobolectricTestRunner::class)
class ClipboardTest {

    @Before
    fun server() {
        Host.server()
        // a phone with a UK SIM: numbers are read in the phone's country
        val phone = shadowOf(Host.app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
        phone.setSimState(TelephonyManager.SIM_STATE_READY)
        phone.setSimCountryIso("gb")
    }

    @After
    fun end() = Host.endProcess()

    /** Another app copies the text. */
    private fun copy(text: String) =
        (Host.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("text", text))

    /** The person comes back to the screen: its window gains the focus again. */
    private fun refocus(screen: Activity) {
        // Losing and then regaining focus delivers a fresh focus gain even if the window already
        // had focus. Host.idle then runs what the screen posted in response.
        screen.window.callback.onWindowFocusChanged(false)
        screen.window.callback.onWindowFocusChanged(true)
        Host.idle()
    }

    /**
     * as? gives null when no dialog is shown or the tag belongs to another fragment type, and the
     * null checks in the last test depend on that.
     */
    private fun offer(screen: Activity): DialogFragment? =
        (screen as FragmentActivity).supportFragmentManager.findFragmentByTag(AlertDialog.TAG) as? DialogFragment

    private fun texts(d: DialogFragment) = Host.texts(d.requireView())

    @Test
    fun aCopiedNumberIsOfferedOnHomeAndLookedUp() {
        // The saved number is the international form of the copied one: the UK national 07400
        // 123491 drops its leading 0 and takes +44, giving +447400123491.
        Lookup.othersSaved("+447400123491" to "Yara Mansour")
        copy("07400 123491")
        val home = Steps.openHome()
        refocus(home)
        val dialog = offer(home)!!
        // take(2) compares only the title and the question, so other dialog texts such as the
        // buttons are not checked.
        assertEquals(listOf("Number copied", "Search for 07400 123491?"), texts(dialog).take(2))
        dialog.requireView().findViewById<View>(R.id.btnSubmit)!!.performClick()
        Host.idle()
        Lookup.started(SearchActivity::class.java)
        val details = Lookup.started(ContactDetailsActivity::class.java)
        Lookup.waitFor { Host.texts(details.window.decorView).contains("Yara Mansour") }
    }

    @Test
    fun onTheSearchScreenACopiedNumberIsSearchedAndACopiedEmailOnlyForAPaidAccount() {
        Lookup.othersSaved("+447400123492" to "Sami Nasser")
        Lookup.othersAddEmail("+447400123492", "sami.nasser@example.com")
        val search = Lookup.searchScreen()
        copy("07400 123492")
        refocus(search)
        val number = offer(search)!!
        assertEquals("Number copied", texts(number).first())
        number.requireView().findViewById<View>(R.id.btnSubmit)!!.performClick()
        val details = Lookup.started(ContactDetailsActivity::class.java)
        Lookup.waitFor { Host.texts(details.window.decorView).contains("Sami Nasser") }
        // Closes the details screen so that the search screen is the one refocused next.
        details.finish()

        // An email, for an account that isn't paid: offered, but not searched
        val field = search.findViewById<EditText>(R.id.etSearch)!!
        copy("sami.nasser@example.com")
        refocus(search)
        val email = offer(search)!!
        assertEquals(listOf("Email copied", "Search for sami.nasser@example.com?"), texts(email).take(2))
        email.requireView().findViewById<View>(R.id.btnSubmit)!!.performClick()
        Steps.settle()
        // For a free account, submitting does not put the email into the search field.
        assertNotEquals("sami.nasser@example.com", field.text.toString())

        // Once the account is paid, the next copy of it is searched
        Lookup.paidGuest()
        // Words around the address: the assertion below expects only the bare email in the field.
        copy("Write to sami.nasser@example.com")
        refocus(search)
        offer(search)!!.requireView().findViewById<View>(R.id.btnSubmit)!!.performClick()
        assertEquals("sami.nasser@example.com", field.text.toString())
        Lookup.waitFor { Lookup.seesText(search, "Sami Nasser") }
    }

    @Test
    fun theSameTextOrTextThatIsNoNumberIsNotOfferedAndTheSettingsSwitchTurnsTheOfferOff() {
        copy("07400 123493")
        val home = Steps.openHome()
        refocus(home)
        val first = offer(home)!!
        // Cancels the first offer. Refocusing with the same clip must then show nothing, and so
        // must text with no number or email in it.
        first.requireView().findViewById<View>(R.id.btnCancel)!!.performClick()
        Host.idle()
        refocus(home)
        assertNull(offer(home))
        copy("see you at eight")
        refocus(home)
        assertNull(offer(home))

        // Settings: the clipboard switch off, then a new number copied brings no offer
        home.findViewById<BottomNavigationView>(R.id.navView)!!.selectedItemId = R.id.navigation_settings
        Host.idle(1)
        val switch = Lookup.reveal(home, R.id.switchButton) as SwitchButton
        // The switch starts on. One toggle turns it off, and the pref is read back as false before
        // the next copy.
        assertTrue(switch.isChecked)
        switch.toggle()
        Host.idle(1)
        assertFalse(Host.pref.isClipboardEnabled)
        copy("07400 123494")
        refocus(home)
        assertNull(offer(home))
    }
}
