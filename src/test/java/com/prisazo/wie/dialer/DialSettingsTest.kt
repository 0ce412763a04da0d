/*
 * Walks the dial settings screen under Robolectric: Home is opened through Dial, the settings
 * screen is reached from the Settings tab, and the caller-ID flow is driven by feeding activity
 * results back in. The flow needs two grants in order, the overlay permission and then the
 * call-screening role, before the spam-blocking switch is enabled; each grant is set in the shadow
 * state before its result is delivered. The dialer-mode preference is then checked on a fresh
 * launch of Home.
 */
package com.prisazo.wie.dialer

import android.app.Activity
import android.app.role.RoleManager
import android.content.Context
import android.provider.Settings
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.prisazo.wie.Host
import com.prisazo.wie.R
import com.prisazo.wie.ui.dialSettings.DialSettingsActivity
import com.prisazo.wie.ui.home.HomeActivity
import com.suke.widget.SwitchButton
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowRoleManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

@RunWith(RobolectricTestRunner::class)
class DialSettingsTest {

    @Before
    fun server() {
        Host.server()
    }

    @After
    fun end() = Host.endProcess()

    @Test
    fun turnOnCallerIdStepByStepAndOpenTheAppInDialerMode() {
        val home = Dial.home()
        // Overlays start denied, so the caller-ID prompt is shown and the spam switch stays
        // disabled.
        ShadowSettings.setCanDrawOverlays(false)
        home.find<BottomNavigationView>(R.id.navView).find<View>(R.id.navigation_settings).performClick()
        Host.idle()
        Dial.tapRow(home.window.decorView, "Dial settings")
        val settings = Host.next() as DialSettingsActivity
        assertTrue(settings.find<View>(R.id.lnEnableCallerID).isShown)
        assertFalse(settings.find<SwitchButton>(R.id.switchButtonBlockSpam).isEnabled)

        // first the overlay permission: Android's settings page, where the person allows it
        settings.find<View>(R.id.btnEnableCallerId).performClick()
        val overlay = shadowOf(settings).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.intent.action)
        ShadowSettings.setCanDrawOverlays(true)
        // The page returns a cancelled result; the test expects the flow to go on to the role
        // request because of the overlay flag set just before.
        shadowOf(settings).receiveResult(overlay.intent, Activity.RESULT_CANCELED, null)
        // then the call-screening role, which the person grants
        val role = shadowOf(settings).nextStartedActivityForResult
        assertEquals("android.app.role.action.REQUEST_ROLE", role.intent.action)
        // The role is added before its result is delivered, so it is already held when that result
        // is handled.
        Shadow.extract<ShadowRoleManager>(settings.getSystemService(Context.ROLE_SERVICE) as RoleManager).addHeldRole(RoleManager.ROLE_CALL_SCREENING)
        shadowOf(settings).receiveResult(role.intent, Activity.RESULT_OK, null)
        assertFalse(settings.find<View>(R.id.lnEnableCallerID).isShown)
        val blockSpam = settings.find<SwitchButton>(R.id.switchButtonBlockSpam)
        assertTrue(blockSpam.isEnabled)
        blockSpam.toggle(); Host.idle(1)
        assertTrue(Host.pref.isAutoBlockSpam)

        // dialer mode: the next start of Home opens on the Dial tab
        settings.find<SwitchButton>(R.id.switchButtonDialer).toggle(); Host.idle(1)
        assertTrue(Host.pref.isOpenAppInDialerMode)
        // A new launch of Home is expected to read the dialer-mode preference and open on the Dial
        // tab.
        Host.launch(); Host.idle(2)
        val next = Host.next() as HomeActivity
        assertEquals(R.id.navigation_dial, next.find<BottomNavigationView>(R.id.navView).selectedItemId)
    }
}
