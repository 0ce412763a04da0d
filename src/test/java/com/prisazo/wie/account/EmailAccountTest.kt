/*
 * Drives the email account screens end to end under Robolectric, against the server that Host
 * starts before each test. Each test clears the first-run flag and grants permissions, so a launch
 * lands on the social sign-in screen. Helpers then type into fields and click, and Flow.next
 * starts whichever screen the app asked for. Accounts are either made through the screens or
 * registered directly through Host.api with an encrypted request. Codes, tokens and user fields
 * are read straight out of the server's store through Flow, and Host.endProcess runs after every
 * test.
 */
package com.prisazo.wie.account

import android.app.Activity
import com.prisazo.wie.Host
import com.prisazo.wie.R
import com.prisazo.wie.application.helpers.encryption.AES256Cipher
import com.prisazo.wie.ui.addYourInfo.AddYourInfoActivity
import com.prisazo.wie.ui.emailLogin.EmailLoginActivity
import com.prisazo.wie.ui.forgetPassword.ForgetPasswordActivity
import com.prisazo.wie.ui.home.HomeActivity
import com.prisazo.wie.ui.socialLogin.SocialLoginActivity
import com.prisazo.wie.ui.verifyEmail.VerifyEmailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/** Sign up with email, verify it with the logged code, log in with the password, reset a forgotten one. */
@RunWith(RobolectricTestRunner::class)
class EmailAccountTest {

    /**
     * With the first-time flag cleared, a launch skips the language and policy screens that
     * FirstRunTest walks through, and goes straight to sign-in.
     */
    @Before
    fun server() {
        Host.server()
        Host.pref.setFirstTimeOpenApp(false)
        Host.grantAllPermissions()
    }

    @After
    fun end() = Host.endProcess()


    /**
     * The launch is idled so the splash can pass, then Host.next starts the screen it asked for.
     * The assertion fails the test at once if that screen is not the social sign-in screen.
     */
    private fun signInScreen(): Activity {
        Host.launch()
        Host.idle(2)
        return Host.next()!!.also { assertTrue(it is SocialLoginActivity) }
    }

    /** The sign-in screen's email field and Continue, as a person types it. */
    private fun continueWith(email: String): Activity? {
        val login = signInScreen()
        Flow.type(login, R.id.etEmail, email)
        Flow.click(login, R.id.btnContinue)
        // Returns the screen the app chose for the address: AddYourInfo for an unknown one and
        // EmailLogin for a registered one, as the tests below assert. It is null if nothing
        // started within Flow.next's wait.
        return Flow.next()
    }

    /** An email account made through the server's API and verified with its logged code. */
    private fun registered(email: String, password: String) {
        // blockingGet waits for the server's answer. The server stores an email code for the new
        // user, which the assertion checks for. emailVerifiedAt is left unset, so the account
        // stays unverified unless a test sets it.
        Host.api.register(AES256Cipher.encryptRequest(mapOf("name" to "Eva Mail", "email" to email, "password" to password))).blockingGet()
        assertNotNull(Flow.emailCode(email))
    }

    @Test
    fun signUpWithEmailThenVerifyItWithTheLoggedCode() {
        val info = continueWith("new.user@example.com")
        assertTrue(info is AddYourInfoActivity)
        // AddYourInfo arrives with the address typed on the sign-in screen already filled in.
        assertEquals("new.user@example.com", info!!.findViewById<android.widget.TextView>(R.id.etEmail)!!.text.toString())
        Flow.type(info, R.id.etName, "Nora New")
        Flow.type(info, R.id.etPassword, "secret123")
        Flow.click(info, R.id.btnSaveAndContinue)
        // This code is captured right after saving, so the wait below can tell when the verify
        // screen has replaced it with a fresh one.
        val firstCode = Flow.emailCode("new.user@example.com")
        val verify = Flow.next()
        assertTrue(verify is VerifyEmailActivity)
        // Saving the form already stores a session token, before the address is verified.
        assertTrue(Host.pref.userToken.isNotBlank())
        // The screen asks for a fresh code as it opens.
        assertTrue(Flow.waitFor { Flow.emailCode("new.user@example.com") != firstCode })
        Flow.type(verify!!, R.id.etVerificationCode, "000000")
        Flow.click(verify, R.id.btnVerifyEmail)
        assertTrue(Flow.waitFor { Flow.dialogTexts(verify).contains("The code is incorrect") })
        // The code is read again after the refresh, so it matches what the server now expects.
        // Home then opens, and the store records a verification time.
        Flow.type(verify, R.id.etVerificationCode, Flow.emailCode("new.user@example.com")!!)
        Flow.click(verify, R.id.btnVerifyEmail)
        assertEquals(HomeActivity::class.java, Flow.next()?.javaClass)
        assertNotNull(Flow.userField("new.user@example.com", "emailVerifiedAt"))
    }

    @Test
    fun signUpChecksTheFieldsBeforeCallingTheServer() {
        // An unknown address leads to AddYourInfo, where both saves below must stop before any
        // server call.
        val info = continueWith("weak.user@example.com")!!
        // The first save has empty fields. The assertions at the end cover it too, since nothing
        // started and no user was stored after either click.
        Flow.click(info, R.id.btnSaveAndContinue)
        Flow.type(info, R.id.etName, "Wes Weak")
        Flow.type(info, R.id.etPassword, "short")
        Flow.click(info, R.id.btnSaveAndContinue)
        // A password the screen rejects gets the invalid-password error set on its own field.
        assertEquals(info.getString(R.string.error_invalid_password), info.findViewById<android.widget.EditText>(R.id.etPassword)!!.error)
        Host.idle(1)
        assertNull(shadowOf(Host.app).nextStartedActivity)
        // No user in the store for this address proves that neither save reached the register
        // call.
        assertNull(Flow.user("weak.user@example.com"))
    }

    @Test
    fun logInWithTheEmailsPassword() {
        registered("eva.mail@example.com", "password1")
        // Setting emailVerifiedAt on the store's user object by reflection makes the server treat
        // the address as verified. The login then goes to Home instead of the verify screen that
        // the next test expects.
        Flow.user("eva.mail@example.com")!!.javaClass.getDeclaredField("emailVerifiedAt").apply { isAccessible = true }
            .set(Flow.user("eva.mail@example.com"), "2025-01-01 00:00:00")
        val login = continueWith("eva.mail@example.com")
        assertTrue(login is EmailLoginActivity)
        Flow.type(login!!, R.id.etPassword, "wrong-one")
        Flow.click(login, R.id.btnLogin)
        // A wrong password shows the wrong-credentials dialog and leaves the stored token empty.
        assertTrue(Flow.waitFor { Flow.dialogTexts(login).contains(login.getString(R.string.text_wrong_credtials)) })
        assertEquals("", Host.pref.userToken)
        Flow.type(login, R.id.etPassword, "password1")
        Flow.click(login, R.id.btnLogin)
        assertEquals(HomeActivity::class.java, Flow.next()?.javaClass)
        // A successful login saves the user's data with this address.
        assertEquals("eva.mail@example.com", Host.pref.userData?.email)
    }

    @Test
    fun anUnverifiedEmailLogsInToTheVerifyScreen() {
        // The account is still unverified, so the right password logs in but opens
        // VerifyEmailActivity.
        registered("una.verified@example.com", "password1")
        val login = continueWith("una.verified@example.com")!!
        Flow.type(login, R.id.etPassword, "password1")
        Flow.click(login, R.id.btnLogin)
        assertEquals(VerifyEmailActivity::class.java, Flow.next()?.javaClass)
    }

    @Test
    fun aCallAnsweredWith406OffersToVerifyTheEmail() {
        // Registers directly and stores the returned user and token as if already signed in. The
        // launch then opens Home with an unverified account, whose calls bring up the
        // email-not-verified dialog.
        val user = Host.api.register(AES256Cipher.encryptRequest(mapOf("name" to "Ned Unverified", "email" to "ned.406@example.com", "password" to "password1")))
            .blockingGet().userData.user
        Host.pref.setUserData(user)
        Host.pref.setUserToken(user.token)
        Host.launch()
        Host.idle(2)
        val home = Host.next()!!
        assertTrue(home is HomeActivity)
        assertTrue(Flow.waitFor { Flow.dialogTexts(home).contains(home.getString(R.string.title_email_not_verified)) })
        // btnSubmit of the last dialog shown is the button that offers verification.
        Flow.clickInDialog(home, R.id.btnSubmit)
        assertEquals(VerifyEmailActivity::class.java, Flow.next()?.javaClass)
    }

    @Test
    fun resetAForgottenPasswordByTheMailedLink() {
        registered("fay.forgot@example.com", "password1")
        val login = continueWith("fay.forgot@example.com")!!
        Flow.click(login, R.id.tvForgotPassword)
        val forgot = Flow.next()
        assertTrue(forgot is ForgetPasswordActivity)
        // An address with no email account brings up an error dialog. That dialog is confirmed
        // before retrying with the registered address.
        Flow.type(forgot!!, R.id.etEmail, "nobody@example.com")
        Flow.click(forgot, R.id.btnResetPassword)
        assertTrue(Flow.waitFor { Flow.dialogTexts(forgot).contains("No email account uses this address") })
        Flow.clickInDialog(forgot, R.id.btnSubmit)
        Flow.type(forgot, R.id.etEmail, "fay.forgot@example.com")
        Flow.click(forgot, R.id.btnResetPassword)
        assertTrue(Flow.waitFor { Flow.dialogTexts(forgot).contains(forgot.getString(R.string.title_request_sent)) })
        // Rebuilt after a configuration change, the screen still gets the dialog's OK and goes back.
        val rebuilt = Host.recreate(forgot)
        Flow.clickInDialog(rebuilt, R.id.btnSubmit)
        assertTrue(rebuilt.isFinishing)
        // The person opens the mailed link and chooses a new password there.
        val link = URL(Host.server().baseUrl() + "password/reset/" + Flow.resetToken("fay.forgot@example.com"))
        val http = link.openConnection() as HttpURLConnection
        http.requestMethod = "POST"
        http.doOutput = true
        http.outputStream.use { it.write("password=newpass99&password_confirmation=newpass99".toByteArray()) }
        assertEquals(200, http.responseCode)
        // The earlier login screen is reused with the new password. Because the account was never
        // verified, a successful login lands on VerifyEmail.
        Flow.type(login, R.id.etPassword, "newpass99")
        Flow.click(login, R.id.btnLogin)
        assertEquals(VerifyEmailActivity::class.java, Flow.next()?.javaClass)
    }
}
