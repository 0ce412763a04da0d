/*
 * Signs in through Google or Facebook using accounts added to Robolectric's AccountManager shadow,
 * of type "com.google" or LoginManager.ACCOUNT_TYPE. Google's sign-in runs as a screen started for
 * a result, which Flow.answerForResult runs and answers. Facebook's path stores the session but
 * stays on the sign-in screen. Further tests cover the account-exists screens, shown when the
 * address already belongs to the other provider or to an email account, and a device with no
 * account.
 */
package com.prisazo.wie.account

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import com.facebook.login.LoginManager
import com.prisazo.wie.Host
import com.prisazo.wie.R
import com.prisazo.wie.application.helpers.encryption.AES256Cipher
import com.prisazo.wie.ui.accountExistsEmail.AccountExistsEmailActivity
import com.prisazo.wie.ui.accountExistsSocial.AccountExistsSocialActivity
import com.prisazo.wie.ui.home.HomeActivity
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

/** Sign in with the Google or Facebook account the device holds. */
@RunWith(RobolectricTestRunner::class)
class SocialLoginTest {

    @Before
    fun server() {
        Host.server()
        Host.pref.setFirstTimeOpenApp(false)
        Host.grantAllPermissions()
    }

    @After
    fun end() = Host.endProcess()


    /**
     * Adds the account to the device's account list, where the sign-in code finds it by type.
     */
    private fun addAccount(name: String, type: String) =
        shadowOf(AccountManager.get(Host.app)).addAccount(Account(name, type))

    private fun signInScreen(): Activity {
        Host.launch()
        Host.idle(2)
        return Host.next()!!.also { assertTrue(it is SocialLoginActivity) }
    }

    @Test
    fun googleSignsInTheDevicesAccountAndOpensHome() {
        addAccount("gina.google@example.com", "com.google")
        val login = signInScreen()
        Flow.click(login, R.id.btnGoogle)
        // Runs the Google account screen started for a result, then the app opens Home with the
        // device account's address.
        Flow.answerForResult(login)
        assertEquals(HomeActivity::class.java, Flow.next()?.javaClass)
        assertEquals("gina.google@example.com", Host.pref.userData?.email)
        assertTrue(Host.pref.userToken.isNotBlank())
    }

    @Test
    fun facebookSignsInTheDevicesAccountForTheNextStart() {
        addAccount("fred.fb@example.com", LoginManager.ACCOUNT_TYPE)
        val login = signInScreen()
        Flow.click(login, R.id.btnFacebook)
        // The Facebook path changes no screen, so the wait is on the stored token instead.
        assertTrue(Flow.waitFor { Host.pref.userToken.isNotBlank() })
        assertEquals("fred.fb@example.com", Host.pref.userData?.email)
        // The Facebook path only shows the server's message (BaseActivity shows none) and stays on this
        // screen; the stored session opens Home on the next start.
        Host.launch()
        Host.idle(2)
        assertEquals(HomeActivity::class.java, Host.next()?.javaClass)
    }

    @Test
    fun anEmailOfTheOtherProviderOpensAccountExists() {
        addAccount("sam.both@example.com", LoginManager.ACCOUNT_TYPE)
        val first = signInScreen()
        Flow.click(first, R.id.btnFacebook)
        assertTrue(Flow.waitFor { Host.pref.userToken.isNotBlank() })
        // The token is cleared and the device account swapped to Google for the same address, so
        // the second sign-in uses the other provider.
        Host.pref.setUserToken("")
        shadowOf(AccountManager.get(Host.app)).removeAllAccounts()
        addAccount("sam.both@example.com", "com.google")
        val login = Host.start(android.content.Intent(Host.app, SocialLoginActivity::class.java))
        Flow.click(login, R.id.btnGoogle)
        Flow.answerForResult(login)
        val exists = Flow.next()
        assertEquals(AccountExistsSocialActivity::class.java, exists?.javaClass)
        // The assertion message lists every text on the screen, to show what was there when the
        // address is missing.
        assertTrue(Host.texts(exists!!.window.decorView).toString(), Host.texts(exists.window.decorView).any { it.contains("sam.both@example.com") })
        // Signing in again with the provider the account uses.
        addAccount("sam.both@example.com", LoginManager.ACCOUNT_TYPE)
        Flow.click(exists, R.id.btnFacebook)
        assertTrue(Flow.waitFor { Host.pref.userToken.isNotBlank() })
        assertEquals("facebook", Host.pref.userData?.loginType)
    }

    @Test
    fun googleWithAnEmailAccountsAddressAsksForItsPassword() {
        Host.api.register(AES256Cipher.encryptRequest(mapOf("name" to "Ella Both", "email" to "ella.both@example.com", "password" to "password1"))).blockingGet()
        val user = Flow.user("ella.both@example.com")!!
        // The address is marked verified by reflection, so a Google sign-in with it opens
        // AccountExistsEmail, which asks for the email account's password.
        user.javaClass.getDeclaredField("emailVerifiedAt").apply { isAccessible = true }.set(user, "2025-01-01 00:00:00")
        addAccount("ella.both@example.com", "com.google")
        val login = signInScreen()
        Flow.click(login, R.id.btnGoogle)
        Flow.answerForResult(login)
        val exists = Flow.next()
        assertTrue(exists is AccountExistsEmailActivity)
        Flow.type(exists!!, R.id.etPassword, "password1")
        Flow.click(exists, R.id.btnLogin)
        assertEquals(HomeActivity::class.java, Flow.next()?.javaClass)
        assertEquals("email", Host.pref.userData?.loginType)
    }

    @Test
    fun noAccountOnTheDeviceLeavesTheSignInScreen() {
        val login = signInScreen()
        Flow.click(login, R.id.btnGoogle)
        // With no account, the Google screen still runs until it finishes, and its result leads
        // nowhere. Facebook starts nothing, and the token stays empty.
        Flow.answerForResult(login)
        Flow.click(login, R.id.btnFacebook)
        Host.idle(1)
        assertEquals(null, shadowOf(Host.app).nextStartedActivity)
        assertEquals("", Host.pref.userToken)
    }
}
