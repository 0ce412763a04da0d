package com.prisazo.wie.settings

import android.app.Activity
import android.content.res.Configuration
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import com.prisazo.wie.Host
import com.prisazo.wie.R
import com.prisazo.wie.account.Flow
import com.prisazo.wie.ui.appearance.AppearanceActivity
import com.prisazo.wie.ui.home.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Pick the dark appearance from the Settings tab; it is kept and the screens the app opens next show it. */
@RunWith(RobolectricTestRunner::class)
class AppearanceTest {

    @Before
    fun server() {
        Host.server()
        Host.pref.setFirstTimeOpenApp(false)
        Host.grantAllPermissions()
    }

    @After
    fun end() {
        ProfileSteps.end()
        Host.endProcess()
        // a new process starts with the system's mode
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    private fun night(a: Activity) = a.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    private fun shown(a: Activity, id: Int) = a.findViewById<View>(id)!!.visibility == View.VISIBLE

    @Test
    fun pickTheDarkAppearance() {
        Host.signInGuest()
        val home = ProfileSteps.settingsTab()
        assertFalse(night(home))
        Flow.clickRow(home.window.decorView, home.getString(R.string.appearance))
        val appearance = Flow.next()!!
        assertTrue(appearance is AppearanceActivity)
        assertTrue(shown(appearance, R.id.ivCheckSystem))
        Flow.click(appearance, R.id.consDark)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, Host.pref.styleMode)
        assertTrue(shown(appearance, R.id.ivCheckDark))
        assertFalse(shown(appearance, R.id.ivCheckSystem))
        // the open screens are recreated in the new mode
        Host.idle()
        // the app's next start (a new process begins in the system's mode): BaseActivity applies the kept mode
        ProfileSteps.end()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        Host.launch()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        Host.idle(2)
        val next = Flow.next()!!
        assertTrue(next is HomeActivity)
        assertTrue(night(next))
    }
}
