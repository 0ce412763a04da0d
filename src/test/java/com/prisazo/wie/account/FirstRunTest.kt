/*
 * Walks through a first launch with the first-time flag still set. Picking a language on the
 * splash stores its code and replaces Host.api. The intro then forwards to the policy screen,
 * which moves on only after its agree box is ticked, and that clears the flag. The full languages
 * list is also checked, reached from the splash or from Home's Settings tab. There the test
 * searches, taps a row, stores the code and returns to the intro or to Home.
 */
package com.prisazo.wie.account

import android.view.View
import android.widget.CheckBox
import com.prisazo.wie.Host
import com.prisazo.wie.R
import com.prisazo.wie.ui.acceptPolicy.AcceptPolicyActivity
import com.prisazo.wie.ui.home.HomeActivity
import com.prisazo.wie.ui.intro.IntroActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.prisazo.wie.ui.languages.LanguagesActivity
import com.prisazo.wie.ui.socialLogin.SocialLoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The first run's language, the privacy policy to accept, then the intro to sign-in. */
@RunWith(RobolectricTestRunner::class)
class FirstRunTest {

    @Before
    fun server() {
        Host.server()
    }

    @After
    fun end() = Host.endProcess()


    @Test
    fun pickALanguageAcceptThePolicyAndReachSignIn() {
        val splash = Host.launch()
        Host.idle(2)
        // The old client is kept so assertNotSame can show that picking a language rebuilt
        // Host.api.
        val api = Host.api
        Flow.click(splash, R.id.btnFirstLanguage)
        assertEquals("en", Host.pref.getCurrentLanguage(""))
        assertNotSame(api, Host.api)
        // The intro sends a first run to the policy first.
        Flow.next()
        val policy = Flow.next()
        assertTrue(policy is AcceptPolicyActivity)
        // Waits until some text longer than 80 characters shows, which means the policy body has
        // loaded.
        assertTrue(Flow.waitFor { Host.texts(policy!!.window.decorView).any { it.length > 80 } })
        Flow.click(policy!!, R.id.btnContinue)
        Host.idle()
        // Continuing without the box ticked starts nothing and leaves the first-time flag set.
        assertEquals(null, shadowOf(Host.app).nextStartedActivity)
        assertTrue(Host.pref.isFirstTimeOpenApp)
        policy.findViewById<CheckBox>(R.id.chAgree)!!.isChecked = true
        Flow.click(policy, R.id.btnContinue)
        // Checked with no wait, so ticking the box and continuing must clear the flag within the
        // click itself.
        assertFalse(Host.pref.isFirstTimeOpenApp)
        val intro = Flow.next()
        assertTrue(intro is IntroActivity)
        Flow.click(intro!!, R.id.btnSkip)
        assertEquals(SocialLoginActivity::class.java, Flow.next()?.javaClass)
    }

    @Test
    fun moreLanguagesListsThemAndSwitchesTheApp() {
        val splash = Host.launch()
        Host.idle(2)
        Flow.click(splash, R.id.btnShowMoreLanguage)
        val languages = Flow.next()
        assertTrue(languages is LanguagesActivity)
        pick(languages!!, "Arab", "العربية")
        assertEquals("ar", Host.pref.getCurrentLanguage(""))
        assertEquals(IntroActivity::class.java, Flow.next()?.javaClass)
    }

    @Test
    fun changeTheLanguageFromSettings() {
        // A signed-in guest with the flag cleared lets the launch skip first run and sign-in and
        // open Home.
        Host.pref.setFirstTimeOpenApp(false)
        Host.signInGuest()
        Host.grantAllPermissions()
        Host.launch()
        Host.idle(2)
        val home = Host.next()!!
        assertTrue(home is HomeActivity)
        // Selects the Settings tab in code, then idles so its rows show before searching them.
        home.findViewById<BottomNavigationView>(R.id.navView)!!.selectedItemId = R.id.navigation_settings
        Host.idle(1)
        Flow.clickRow(home.window.decorView, home.getString(R.string.text_language))
        val languages = Flow.next()
        assertTrue(languages is LanguagesActivity)
        pick(languages!!, "Deut", "Deutsch")
        assertEquals("de", Host.pref.getCurrentLanguage(""))
        assertEquals(HomeActivity::class.java, Flow.next()?.javaClass)
    }

    /** Searches the language list and taps the row that shows the language's own name. */
    private fun pick(languages: android.app.Activity, search: String, nativeName: String) {
        Flow.type(languages, R.id.etSearch, search)
        Host.idle()
        // The row is matched by the language's own name, which the search text only narrows to.
        var v: View = Flow.find(languages.window.decorView) { it is android.widget.TextView && it.isShown && it.text.contains(nativeName) }!!
        // Climbs the parents to the row container that handles the click. If no ancestor has that
        // id, the cast of the root's parent fails the test.
        while (v.id != R.id.consLanguageItem) v = v.parent as View
        v.performClick()
        Host.idle()
    }
}
