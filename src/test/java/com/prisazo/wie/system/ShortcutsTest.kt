package com.prisazo.wie.system

import android.view.View
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.prisazo.wie.Host
import com.prisazo.wie.R
import com.prisazo.wie.dialer.Dial
import com.prisazo.wie.dialer.find
import com.prisazo.wie.ui.home.HomeActivity
import com.prisazo.wie.ui.search.SearchActivity
import com.prisazo.wie.ui.socialLogin.SocialLoginActivity
import com.prisazo.wie.ui.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShortcutsTest {

    @Before
    fun server() {
        Host.server()
    }

    @After
    fun end() = Host.endProcess()

    private fun shortcuts() = ShortcutManagerCompat.getDynamicShortcuts(Host.app)
        .associate { it.shortLabel.toString() to it.intent.component!!.className }

    @Test
    fun theDialShortcutOpensHomeOnTheDialTab() {
        Dial.home()
        assertEquals(mapOf("Search" to SearchActivity::class.java.name, "Dial" to HomeActivity::class.java.name), shortcuts())
        val dial = ShortcutManagerCompat.getDynamicShortcuts(Host.app).first { it.shortLabel == "Dial" }.intent
        val home = Host.start(dial)
        Host.idle(1)
        assertEquals(R.id.navigation_dial, home.find<BottomNavigationView>(R.id.navView).selectedItemId)
    }

    @Test
    fun anExpiredSessionEndsAtTheLoginAndTheShortcutsOpenTheSplash() {
        Host.pref.setFirstTimeOpenApp(false)
        Host.signInGuest()
        Host.grantAllPermissions()
        Host.pref.setUserToken("a-token-the-server-no-longer-knows")
        Host.launch()
        Host.idle(2)
        var screen = Host.next()!!
        Host.idle(2)
        val expired = (screen as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<DialogFragment>().first { it.dialog?.isShowing == true }
        Dial.byText(expired.dialog!!.window!!.decorView, "Okay")!!.performClick()
        Host.idle()
        assertEquals(SocialLoginActivity::class.java.name, shadowOf(Host.app).nextStartedActivity.component!!.className)
        assertEquals(mapOf("Search" to SplashActivity::class.java.name, "Dial" to SplashActivity::class.java.name), shortcuts())
    }
}
