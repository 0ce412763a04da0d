/*
 * Checks that the reminder screen asks for the call-screening role through the role request action
 * only while the app lacks that role, and that it closes after asking.
 */
package com.prisazo.wie.callerid

import android.app.role.RoleManager
import android.content.Context
import android.content.Intent
import com.prisazo.wie.Host
import com.prisazo.wie.ui.callerId.CallerIReminderActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowRoleManager

@RunWith(RobolectricTestRunner::class)
class ReminderTest {

    @Before
    fun server() {
        Host.server()
    }

    @After
    fun end() = Host.endProcess()

    @Test
    fun theReminderAsksForTheScreeningRoleOnlyWhenItIsMissingAndCloses() {
        val reminder = Host.start(Intent(Host.app, CallerIReminderActivity::class.java))
        // Without the role held, the first thing started for a result is the role request.
        assertEquals("android.app.role.action.REQUEST_ROLE", shadowOf(reminder).nextStartedActivityForResult.intent.action)
        Host.idle(1)
        assertTrue(reminder.isFinishing)

        // Once the role is marked as held, a second start asks for nothing.
        Shadow.extract<ShadowRoleManager>(Host.app.getSystemService(Context.ROLE_SERVICE) as RoleManager).addHeldRole(RoleManager.ROLE_CALL_SCREENING)
        val again = Host.start(Intent(Host.app, CallerIReminderActivity::class.java))
        assertNull(shadowOf(again).nextStartedActivityForResult)
    }
}
