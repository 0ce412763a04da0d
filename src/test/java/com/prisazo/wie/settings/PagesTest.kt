/*
 * Checks that the About page and the three legal pages under Privacy and security show the text
 * the test server serves. It also checks that a page opened offline shows the error state and
 * loads after a retry. served reads the server's data file and shown waits for the page's text
 * view. Both trim the ends and fold each run of white space to one space, so line breaks do not
 * fail the comparison; for example "Line one\n   line two" becomes "Line one line two".
 */
package com.prisazo.wie.settings

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.prisazo.wie.Host
import com.prisazo.wie.R
import com.prisazo.wie.truth.Steps
import com.prisazo.wie.truth.Steps.waitFor
import com.prisazo.wie.ui.aboutApp.AboutActivity
import com.prisazo.wie.ui.termsAndConditions.TermsAndConditionsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** Settings → About; Settings → Privacy and security → privacy, refund and terms pages, their text from the server. */
@RunWith(RobolectricTestRunner::class)
class PagesTest {

    @Before
    fun server() {
        Host.server()
    }

    @After
    fun end() = Host.endProcess()

    /** The server's page text, with the white space that HTML folds folded. */
    private fun served(file: String) = File("stubs/server/data/$file").readText().trim().replace(Regex("\\s+"), " ")

    /**
     * Waits until the content view is visible and its text is not blank, so an empty view read
     * before the answer arrives cannot pass.
     */
    private fun shown(page: Activity): String {
        val content = page.findViewById<TextView>(R.id.tvContent)!!
        waitFor("the page's text") { content.isShown && content.text.isNotBlank() }
        return content.text.toString().trim().replace(Regex("\\s+"), " ")
    }

    @Test
    fun readTheAboutAndLegalPagesFromSettings() {
        val home = SettingsSteps.settingsTab("+12025550181")
        val about = SettingsSteps.open(home, "About us")
        assertTrue(about is AboutActivity)
        assertEquals(served("about.txt"), shown(about))

        val privacy = SettingsSteps.open(home, "Privacy and security")
        // Each policy page is opened from the same Privacy and security screen, which stays open
        // beneath them.
        assertEquals(served("privacy.txt"), shown(SettingsSteps.open(privacy, "Privacy policy")))
        assertEquals(served("refund.txt"), shown(SettingsSteps.open(privacy, "Refund policy")))
        assertEquals(served("terms.txt"), shown(SettingsSteps.open(privacy, "Terms and conditions")))
    }

    @Test
    fun aPageThatCouldNotLoadOffersToTryAgain() {
        val home = SettingsSteps.settingsTab("+12025550182")
        val privacy = SettingsSteps.open(home, "Privacy and security")
        // The network is cut only after the privacy screen is open, so just the terms page's
        // request meets it.
        SettingsSteps.network(false)
        val terms = SettingsSteps.open(privacy, "Terms and conditions") as TermsAndConditionsActivity
        waitFor("the error state") { Steps.texts(terms).contains(terms.getString(R.string.text_no_network_found)) }
        assertTrue(!terms.findViewById<View>(R.id.tvContent)!!.isShown)
        // Turning the network back on restores the network info saved when it was cut; the error
        // state's button then requests the page again.
        SettingsSteps.network(true)
        SettingsSteps.click(terms, R.id.errorStateButton)
        assertEquals(served("terms.txt"), shown(terms))
    }
}
