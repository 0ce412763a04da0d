/*
 * Works through the Settings tab of Home. signInByEmail prepares a verified email account on the
 * server and stores its user and token locally, so a launch opens Home directly; settingsTab then
 * selects the tab. The tests change the password, checked by an API login with the new one. They
 * log out, which must clear the local token and make the server forget it. They also delete the
 * account from Privacy and Security, which only happens once the dialog's agree box is ticked.
 */
package com.prisazo.wie.account

import android.app.Activity
import android.widget.CheckBox
import com.prisazo.wie.Host
import com.prisazo.wie.R
import com.prisazo.wie.application.helpers.encryption.AES256Cipher
import com.prisazo.wie.ui.changePassword.ChangePasswordActivity
import com.prisazo.wie.ui.home.HomeActivity
import com.prisazo.wie.ui.privacyAndSecurity.PrivacyAndSecurityActivity
import com.prisazo.wie.ui.socialLogin.SocialLoginActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** From the Settings tab: change the password, log out, delete the account. */
@RunWith(RobolectricTestRunner::class)
class SettingsAccountTest {

    @Before
    fun server() {
        Host.server()
        Host.pref.setFirstTimeOpenApp(false)
        Host.grantAllPermissions()
    }

    @After
    fun end() = Host.endProcess()


    /** An email account with a verified address, signed in as EmailLoginViewModel keeps it. */
    private fun signInByEmail(email: String, password: String) {
        // Registers through the API, marks the address verified by reflection on the store's user,
        // then logs in through the API. This gives a real token that the server knows.
        Host.api.register(AES256Cipher.encryptRequest(mapOf("name" to "Sett Ings", "email" to email, "password" to password))).blockingGet()
        val user = Flow.user(email)!!
        user.javaClass.getDeclaredField("emailVerifiedAt").apply { isAccessible = true }.set(user, "2025-01-01 00:00:00")
        val login = Host.api.loginByEmail(AES256Cipher.encryptRequest(mapOf("email" to email, "password" to password))).blockingGet()
        // Storing the user and token is what makes the next launch go straight to Home.
        Host.pref.setUserData(login.userData.user)
        Host.pref.setUserToken(login.userData.user.token)
    }

    /** From the launcher to Home's Settings tab. */
    private fun settingsTab(): Activity {
        Host.launch()
        Host.idle(2)
        val home = Host.next()!!
        assertTrue(home is HomeActivity)
        home.findViewById<BottomNavigationView>(R.id.navView)!!.selectedItemId = R.id.navigation_settings
        // The condition is never true, so this runs the looper for the full three seconds while
        // the tab loads its rows, and its false result is ignored.
        Flow.waitFor(3) { false }
        return home
    }

    @Test
    fun changeThePasswordFromSettings() {
        signInByEmail("cass.change@example.com", "password1")
        val home = settingsTab()
        Flow.clickRow(home.window.decorView, home.getString(R.string.text_change_your_password))
        val change = Flow.next()
        assertTrue(change is ChangePasswordActivity)
        Flow.type(change!!, R.id.etOldPassword, "not-the-old")
        Flow.type(change, R.id.etPassword, "brandnew77")
        Flow.click(change, R.id.btnSavePassword)
        // A wrong old password brings up the server's message in a dialog.
        assertTrue(Flow.waitFor { Flow.dialogTexts(change).contains("The old password is incorrect") })
        Flow.type(change, R.id.etOldPassword, "password1")
        Flow.click(change, R.id.btnSavePassword)
        // Retries an API login with the new password until it succeeds. runCatching turns each
        // failed login into one more try instead of an exception.
        assertTrue(Flow.waitFor {
            runCatching { Host.api.loginByEmail(AES256Cipher.encryptRequest(mapOf("email" to "cass.change@example.com", "password" to "brandnew77"))).blockingGet() }.isSuccess
        })
    }

    @Test
    fun logOutFromSettings() {
        signInByEmail("lou.logout@example.com", "password1")
        // The token is captured before logging out, so the server can be asked about it
        // afterwards.
        val token = Host.pref.userToken
        val home = settingsTab()
        Flow.click(home, R.id.btnLogout)
        // The logout asks for confirmation first, and its dialog is already up when the click
        // returns.
        assertTrue(Flow.dialogTexts(home).contains(home.getString(R.string.logout_message_confirm)))
        Flow.clickInDialog(home, R.id.btnSubmit)
        assertEquals(SocialLoginActivity::class.java, Flow.next()?.javaClass)
        assertEquals("", Host.pref.userToken)
        assertTrue(home.isFinishing)
        // The server no longer knows the old token, so the logout reached it and not only the
        // local prefs.
        assertFalse(Flow.tokenKnown(token))
    }

    @Test
    fun deleteTheAccountFromPrivacyAndSecurity() {
        signInByEmail("dee.delete@example.com", "password1")
        val home = settingsTab()
        Flow.clickRow(home.window.decorView, home.getString(R.string.text_privacy_and_security))
        val privacy = Flow.next()
        assertTrue(privacy is PrivacyAndSecurityActivity)
        Flow.clickRow(privacy!!.window.decorView, privacy.getString(R.string.text_delete_my_account))
        // The first delete is clicked without ticking the box, and the user must still not be
        // deleted.
        Flow.clickInDialog(privacy, R.id.btnDelete)
        assertFalse(Flow.userField("dee.delete@example.com", "deleted") as Boolean)
        val dialog = Flow.dialogs(privacy).last()
        (dialog.dialog!!.window!!.decorView.findViewById<CheckBox>(R.id.chAgree)!!).isChecked = true
        Flow.clickInDialog(privacy, R.id.btnDelete)
        assertEquals(SocialLoginActivity::class.java, Flow.next()?.javaClass)
        assertTrue(Flow.userField("dee.delete@example.com", "deleted") as Boolean)
        assertEquals("", Host.pref.userToken)
    }
}
