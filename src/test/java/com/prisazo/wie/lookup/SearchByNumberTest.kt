/*
 * Checks the number search from Home's search card against the stub server. A saved number opens
 * its details, the country picker returns a country to the screen, a hidden number offers to hide
 * one's own, and a number the server cannot read marks the field. Lookup does the seeding and
 * navigation, while the search and view-walk helpers here do the same steps as Lookup's.
 * Activities the app starts are read from Robolectric's shadows of the application or the screen
 * and then brought up through Host.
 */
package com.prisazo.wie.lookup

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.prisazo.wie.Host
import com.prisazo.wie.R
import com.prisazo.wie.application.helpers.encryption.AES256Cipher
import com.prisazo.wie.application.helpers.ccp.hbb20.CountryCodePicker
import com.prisazo.wie.ui.contactDetails.ContactDetailsActivity
import com.prisazo.wie.ui.countries.CountriesPickerActivity
import com.prisazo.wie.ui.hideNumber.HideNumberDialog
import com.prisazo.wie.ui.search.SearchActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Look up who a number belongs to, from Home's search card. */
@RunWith(RobolectricTestRunner::class)
class SearchByNumberTest {

    @Before
    fun server() {
        Host.server()
    }

    @After
    fun end() = Host.endProcess()

    /**
     * Idles once so the screen is set up, then types the text and taps search, as Lookup.search
     * does.
     */
    private fun search(screen: Activity, text: String) {
        Host.idle(1)
        screen.findViewById<EditText>(R.id.etSearch)!!.setText(text)
        screen.findViewById<View>(R.id.btnSearch)!!.performClick()
    }

    @Test
    fun aNumberOthersSavedOpensItsDetailsWithTheName() {
        // Another account saves the number with a name, so the search has an owner to show.
        Lookup.othersSaved("+447400123401" to "Rami Haddad")
        val screen = Lookup.searchScreen()
        assertEquals(SearchActivity::class.java, screen.javaClass)
        search(screen, "+447400123401")
        // Waits until any activity has been started and takes it with Host.next; unlike
        // Lookup.started it skips no other intents, so its class is asserted next.
        Lookup.waitFor { shadowOf(Host.app).peekNextStartedActivity() != null }
        val details = Host.next()!!
        assertEquals(ContactDetailsActivity::class.java, details.javaClass)
        Lookup.waitFor { Host.texts(details.window.decorView).contains("Rami Haddad") }
    }

    @Test
    fun theCountryPickerSetsTheCountryOfTheSearch() {
        val screen = Lookup.searchScreen()
        // The country view starts the picker for a result; Robolectric records that intent without
        // running it, so the picker is started by hand from the screen's shadow.
        screen.findViewById<View>(R.id.viewCcp)!!.performClick()
        val started = shadowOf(screen).nextStartedActivityForResult
        assertEquals(CountriesPickerActivity::class.java.name, started.intent.component!!.className)
        val picker = Host.start(started.intent)
        // Filters the picker's list so that Germany should be its first row.
        picker.findViewById<EditText>(R.id.etSearch)!!.setText("Germany")
        Host.idle(1)
        val list = picker.findViewById<RecyclerView>(R.id.rvCountries)!!
        // No window lays this list out, so it is measured and laid out at 1080 by 1920 to create
        // view holders; without that, findViewHolderForAdapterPosition returns null.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.consCountryItem)!!.performClick()
        // Choosing a country finishes the picker with a result.
        assertTrue(picker.isFinishing)
        // Hands the picker's result code and intent back to the search screen, as the system would
        // when the picker closes.
        shadowOf(screen).receiveResult(started.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        Host.idle(1)
        assertEquals("DE", screen.findViewById<CountryCodePicker>(R.id.ccp)!!.selectedCountryNameCode)
    }

    @Test
    fun aHiddenNumberOffersToHideYourOwn() {
        val owner = "+447400123402"
        // The number's owner signs in by phone and hides the number through the API, with GB as
        // the country code, before the app is opened.
        val user = Host.api.login(AES256Cipher.encryptRequest(params = mapOf("id_token" to "phone:$owner"))).blockingGet().userData.user
        Host.pref.setUserToken(user.token)
        Host.api.hideContact(AES256Cipher.encryptRequest(params = mapOf("contact" to owner, "iso_code" to "GB"))).blockingGet()
        val screen = Lookup.searchScreen()
        search(screen, owner)
        // Waits for the hide-your-number text, which the result for a hidden number shows.
        Lookup.waitFor { Host.texts(screen.window.decorView).contains(screen.getString(R.string.btn_hide_your_number)) }
        // Finds the button by its text rather than an id and takes the first view that matches.
        val button = allViews(screen.window.decorView).first { it is android.widget.TextView && it.text == screen.getString(R.string.btn_hide_your_number) }
        button.performClick()
        // The tap must open a dialog under the HideNumberDialog tag, and that fragment must be of
        // that class.
        Lookup.waitDialog(screen, "HideNumberDialog")
        assertTrue(Lookup.dialog(screen, "HideNumberDialog") is HideNumberDialog)
    }

    @Test
    fun aNumberTheServerCannotReadMarksTheField() {
        val screen = Lookup.searchScreen()
        // Three digits, which the server cannot read as a number; the error comes with its answer,
        // so the wait below covers that round trip.
        search(screen, "123")
        val field = screen.findViewById<EditText>(R.id.etSearch)!!
        Lookup.waitFor { field.error != null }
        assertEquals(screen.getString(R.string.error_invalid_phone_number), field.error.toString())
    }

    /**
     * Lists the view and all its descendants depth first, each parent before its children, as
     * Lookup.all does.
     */
    private fun allViews(v: View): List<View> =
        if (v is android.view.ViewGroup) listOf(v) + (0 until v.childCount).flatMap { allViews(v.getChildAt(it)) } else listOf(v)
}
