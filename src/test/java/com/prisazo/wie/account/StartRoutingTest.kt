/*
 * Checks where the app goes on launch and how the permissions screen behaves. Each test sets
 * stored preferences or signs in, launches, and reads the next started activity. Every test gets a
 * fresh server from the @Before hook and ends the app process in @After. route() is the shared
 * launch step for the plain routing checks. The permission tests repeat its steps inline because
 * they need the started activity itself, not only its class.
 */
package com.prisazo.wie.account

import com.prisazo.wie.Host
import com.prisazo.wie.R
import com.prisazo.wie.ui.home.HomeActivity
import com.prisazo.wie.ui.permissions.PermissionsActivity
import com.prisazo.wie.ui.signup.SignUpActivity
import com.prisazo.wie.ui.socialLogin.SocialLoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.text.format.DateUtils

/** The splash's routing, and the permissions screen with its 7-day rule. */
@RunWith(RobolectricTestRunner::class)
class StartRoutingTest {

    @Before
    fun server() {
        Host.server()
    }

    @After
    fun end() = Host.endProcess()


    /**
     * Launches, idles with Host.idle(2), and gives the class of the next started activity, or null
     * when none was started, so assertEquals can compare it directly with an activity class.
     */
    private fun route(): Any? {
        Host.launch()
        Host.idle(2)
        return Host.next()?.javaClass
    }

    @Test
    fun noTokenOpensTheSignInScreen() {
        // Every test here first clears the first-open flag, so the first-open case is never what
        // gets checked.
        Host.pref.setFirstTimeOpenApp(false)
        assertEquals(SocialLoginActivity::class.java, route())
    }

    @Test
    fun anIncompleteProfileOpensSignUpBeforeTheTokenCheck() {
        Host.pref.setFirstTimeOpenApp(false)
        // There is no session at all, so the incomplete-profile flag alone must send the launch to
        // sign-up rather than to sign-in.
        Host.pref.setProfileIncomplete(true)
        assertEquals(SignUpActivity::class.java, route())
    }

    @Test
    fun missingPermissionsAreAskedAtMostOnceAWeek() {
        Host.pref.setFirstTimeOpenApp(false)
        Host.signInGuest()
        // Worked case of the 7-day rule: last asked 3 days ago is under 7, so the launch goes to
        // Home. At 8 days it is over 7, so the same signed-in launch goes to the permissions
        // screen.
        Host.pref.setLastTimeAskForThePermissions(System.currentTimeMillis() - 3 * DateUtils.DAY_IN_MILLIS)
        assertEquals(HomeActivity::class.java, route())
        Host.pref.setLastTimeAskForThePermissions(System.currentTimeMillis() - 8 * DateUtils.DAY_IN_MILLIS)
        assertEquals(PermissionsActivity::class.java, route())
    }

    @Test
    fun grantingThePermissionsOpensHome() {
        // A new process: no Home screen runs (the flag is process-wide and outlives the previous test's Home).
        Host.pref.setFirstTimeOpenApp(false)
        Host.signInGuest()
        Host.launch()
        Host.idle(2)
        val permissions = Host.next()!!
        assertTrue(permissions is PermissionsActivity)
        // Opening the permissions screen must record the ask time. Checking that it falls within
        // the last 60 000 ms (one minute) leaves room for the time the test itself takes.
        assertTrue(Host.pref.lastTimeAskForThePermissions > System.currentTimeMillis() - 60_000)
        assertTrue(permissions.findViewById<android.view.View>(R.id.cardPhone)!!.isShown)
        Flow.click(permissions, R.id.btnContinue)
        // The system's permission dialog: the person allows them all.
        val asked = shadowOf(permissions).lastRequestedPermission
        assertTrue(asked.requestedPermissions.toList().contains(android.Manifest.permission.READ_CALL_LOG))
        Host.grantAllPermissions()
        // A fresh IntArray of the right size is all zeros, and 0 is
        // PackageManager.PERMISSION_GRANTED, so this reports every asked permission as granted.
        permissions.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
        assertEquals(HomeActivity::class.java, Flow.next()?.javaClass)
        assertTrue(Host.pref.isPermissionHasRequested)
    }

    @Test
    fun deniedPermissionsAreGrantedFromTheAppsSettings() {
        Host.pref.setFirstTimeOpenApp(false)
        Host.signInGuest()
        Host.launch()
        Host.idle(2)
        // Builds its own controller from the intent the splash started, so the test can later
        // drive this screen's lifecycle as if the user were returning from another app.
        val controller = Robolectric.buildActivity(PermissionsActivity::class.java, Flow.nextIntent()).setup()
        val permissions = controller.get()
        Flow.click(permissions, R.id.btnContinue)
        val asked = shadowOf(permissions).lastRequestedPermission
        // The person denies them; asked again, the app explains and offers its settings page.
        permissions.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { android.content.pm.PackageManager.PERMISSION_DENIED })
        // After the denial, a second Continue must show the explanation dialog instead of the
        // system request.
        Flow.click(permissions, R.id.btnContinue)
        assertTrue(Flow.dialogTexts(permissions).contains(permissions.getString(R.string.permission_required)))
        Flow.clickInDialog(permissions, R.id.btnGrant)
        // The grant button must leave the app for the app's own details page in system settings.
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Flow.nextIntent()?.action)
        Host.grantAllPermissions()
        // Pausing through resuming mimics coming back from settings. With every permission now
        // granted, the screen must move on to Home at this point.
        controller.pause().stop().restart().start().resume()
        assertEquals(HomeActivity::class.java, Flow.next()?.javaClass)
    }

    @Test
    fun skippingWithoutASessionOpensTheSignInScreen() {
        Host.pref.setFirstTimeOpenApp(false)
        // Starts the permissions screen directly without signing in, so the skip button has no
        // session to go home with.
        val permissions = Host.start(android.content.Intent(Host.app, PermissionsActivity::class.java))
        Flow.click(permissions, R.id.btnSkipForNow)
        assertEquals(SocialLoginActivity::class.java, Flow.next()?.javaClass)
    }
}
