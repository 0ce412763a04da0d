/*
 * Checks the app's start under Robolectric against the stub server. A first run stays on the
 * splash with its language buttons and opens nothing else. A stored guest session with every
 * permission granted goes on to Home. The server is started before each test and the process state
 * is ended after it.
 */
package com.prisazo.wie

import com.prisazo.wie.ui.home.HomeActivity
import com.prisazo.wie.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Before
    fun server() {
        Host.server()
    }

    @After
    fun end() = Host.endProcess()

    @Test
    fun firstRunShowsTheSplashWithItsLanguageButtons() {
        val splash = Host.launch()
        // Two seconds of looper time let the splash's delayed work run before the screen is
        // checked.
        Host.idle(2)
        assertEquals(SplashActivity::class.java, splash.javaClass)
        val texts = Host.texts(splash.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("English", "Show more languages")))
        assertEquals(null, Host.next())
    }

    @Test
    fun aStoredSessionWithAllPermissionsOpensHome() {
        Host.pref.setFirstTimeOpenApp(false)
        Host.signInGuest()
        Host.grantAllPermissions()
        Host.launch()
        Host.idle(2)
        val next = Host.next()
        assertEquals(HomeActivity::class.java, next?.javaClass)
        // Rebuilt after a configuration change, Home holds each tab once and shows the search tab alone.
        val rebuilt = Host.recreate(next!!) as HomeActivity
        Host.idle()
        // Home's tab fragments carry the tags "1" to "5"; filtering on them leaves out any other
        // fragments the manager holds.
        val tabs = rebuilt.supportFragmentManager.fragments.filter { it.tag in listOf("1", "2", "3", "4", "5") }
        assertEquals(listOf("1"), tabs.filter { !it.isHidden }.map { it.tag })
        assertEquals(5, tabs.size)
    }
}
