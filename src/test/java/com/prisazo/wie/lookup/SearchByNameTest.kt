/*
 * Drives the search screen's name and email modes against the stub server that starts before each
 * test. Each test first saves data as another account through Lookup, then opens the search screen
 * from Home, taps a mode button and types a query, waiting on the main looper for the server's
 * answer. The premium gates are checked through the AlertDialog the screen shows under its tag.
 * The email test opens the search screen twice, first as the free guest and then as a paid
 * account.
 */
package com.prisazo.wie.lookup

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.prisazo.wie.Host
import com.prisazo.wie.R
import com.prisazo.wie.application.base.ui.alert.alert.AlertDialog
import com.prisazo.wie.ui.contactDetails.ContactDetailsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Search people by name (type chips, mobile for premium), and by email (premium). */
@RunWith(RobolectricTestRunner::class)
class SearchByNameTest {

    @Before
    fun server() {
        Host.server()
    }

    /**
     * Runs after each test, whether it passed or failed, as the pair of the server start above.
     */
    @After
    fun end() = Host.endProcess()

    /**
     * Counts the adapter's items, not the attached views, so rows scrolled off screen still count;
     * it throws if the list has no adapter yet.
     */
    private fun rows(list: RecyclerView) = list.adapter!!.itemCount

    @Test
    fun aNameSearchListsLandlinesAndHotlinesPagedAndMobileNeedsPremium() {
        // Twenty-one landlines with suffixes 10 to 30, so there are more matches than the 20 rows
        // waited for below, and Zainab Shop 30 is the last of them.
        val landlines = (10..30).map { "+49309018200$it" to "Zainab Shop $it" }
        // The mobile number is saved by the same account alongside the landlines, and a free name
        // search must leave it out.
        Lookup.othersSaved(*(landlines + ("+4915123456789" to "Zainab Mobile")).toTypedArray())
        Host.pref.setCurrentCountry("DE")
        val screen = Lookup.searchScreen()
        screen.findViewById<View>(R.id.btnName)!!.performClick()
        Lookup.search(screen, "zainab")
        val list = screen.findViewById<RecyclerView>(R.id.rvSearchResult)!!
        // The server answers on another thread, so this polls until at least 20 rows have arrived
        // instead of checking right away.
        Lookup.waitFor { rows(list) >= 20 }
        // Only the views now on screen are read, so this checks that the visible rows hold no
        // mobile entry.
        assertTrue(Host.texts(screen.window.decorView).none { it == "Zainab Mobile" })

        // Scrolls to the last loaded row; seesText then walks every row, so the last landline is
        // found whether it came in the first answer or in a later one.
        list.scrollToPosition(rows(list) - 1)
        Lookup.waitFor { Lookup.seesText(screen, "Zainab Shop 30") }

        // Tapping the mobile chip as a free guest must show the premium alert.
        screen.findViewById<View>(R.id.btnMobile)!!.performClick()
        val gate = Lookup.waitDialog(screen, AlertDialog.TAG)
        assertTrue(Lookup.texts(gate).contains(screen.getString(R.string.text_search_by_namefor_mobile_premium)))
    }

    @Test
    fun anEmptyNameSendsNothing() {
        val screen = Lookup.searchScreen()
        screen.findViewById<View>(R.id.btnName)!!.performClick()
        // The query is only spaces, which the screen must treat as empty.
        Lookup.search(screen, "   ")
        // Two idle rounds, then no rows and a shown placeholder, which holds only if no answer
        // filled the list.
        Host.idle(2)
        assertEquals(0, rows(screen.findViewById(R.id.rvSearchResult)!!))
        assertTrue(screen.findViewById<View>(R.id.lnPlaceHolder)!!.isShown)
    }

    @Test
    fun emailSearchIsPremiumAndFindsTheNumberAPaidAccountLooksFor() {
        Lookup.othersSaved("+447400123441" to "Lina Haddad")
        Lookup.othersAddEmail("+447400123441", "lina.haddad@example.com")
        // The first opening is as the free guest that home() signs in, so the email chip must show
        // the premium alert.
        val free = Lookup.searchScreen()
        free.findViewById<View>(R.id.btnEmail)!!.performClick()
        val gate = Lookup.waitDialog(free, AlertDialog.TAG)
        assertTrue(Lookup.texts(gate).contains(free.getString(R.string.text_search_by_email_premium)))

        // Switches to a paid account; home() keeps it because the stored user reports premium.
        Lookup.paidGuest()
        val screen = Lookup.searchScreen()
        screen.findViewById<View>(R.id.btnEmail)!!.performClick()
        assertNull(Lookup.dialog(screen, AlertDialog.TAG))
        Lookup.search(screen, "lina.haddad@")
        // An incomplete address is marked on the field with the invalid email error.
        assertEquals(screen.getString(R.string.error_invalid_email), screen.findViewById<EditText>(R.id.etSearch)!!.error.toString())
        Lookup.search(screen, "lina.haddad@example.com")
        // A full email match opens the contact details directly, not a result list.
        val details = Lookup.started(ContactDetailsActivity::class.java)
        assertEquals(ContactDetailsActivity::class.java, details.javaClass)
        Lookup.waitFor { Host.texts(details.window.decorView).contains("Lina Haddad") }
    }
}
