package com.prisazo.wie.system

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.prisazo.wie.Host
import com.prisazo.wie.application.helpers.encryption.AES256Cipher
import com.prisazo.wie.dialer.Dial
import com.prisazo.wie.ui.socialLogin.SocialLoginActivity
import com.prisazo.wie.ui.verifyEmail.VerifyEmailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SessionGuardTest {

    @Before
    fun server() {
        Host.server()
    }

    @After
    fun end() = Host.endProcess()

    /** Starts the app with the stored session, and taps [button] in the alert the first screen after the splash shows. */
    private fun startAndConfirm(button: String): String {
        Host.pref.setFirstTimeOpenApp(false)
        Host.grantAllPermissions()
        Host.launch()
        Host.idle(2)
        val screen = Host.next() as FragmentActivity
        Host.idle(2)
        val alert = screen.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().first { it.dialog?.isShowing == true }
        Dial.byText(alert.dialog!!.window!!.decorView, button)!!.performClick()
        Host.idle()
        return shadowOf(Host.app).nextStartedActivity.component!!.className
    }

    @Test
    fun aDeletedAccountEndsTheSession() {
        Host.signInGuest()
        Host.api.deleteTheAccount().blockingGet()
        assertEquals(SocialLoginActivity::class.java.name, startAndConfirm("Okay"))
    }

    @Test
    fun anUnverifiedEmailOpensTheEmailVerification() {
        Host.server()
        val user = Host.api.register(AES256Cipher.encryptRequest(
            mapOf("name" to "Nora Field", "email" to "nora@example.org", "password" to "secret123")
        )).blockingGet().userData.user
        Host.pref.setUserData(user)
        Host.pref.setUserToken(user.token)
        assertEquals(VerifyEmailActivity::class.java.name, startAndConfirm("Verify"))
    }
}
