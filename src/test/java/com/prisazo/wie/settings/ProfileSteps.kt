package com.prisazo.wie.settings

import android.app.Activity
import com.prisazo.wie.Host
import com.prisazo.wie.R
import com.prisazo.wie.account.Flow
import com.prisazo.wie.application.helpers.encryption.AES256Cipher
import com.prisazo.wie.ui.home.HomeActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Steps of the settings-tab tests: an email account, Home's Settings tab kept in a controller. */
object ProfileSteps {

    /** Home, kept here so that a test can take it through the stop and start that a screen opened over it brings. */
    var home: ActivityController<HomeActivity>? = null

    /** An email account with a verified address, signed in as EmailLoginViewModel keeps it. */
    fun signInByEmail(name: String, email: String, password: String = "password1") {
        Host.api.register(AES256Cipher.encryptRequest(mapOf("name" to name, "email" to email, "password" to password))).blockingGet()
        val user = Flow.user(email)!!
        user.javaClass.getDeclaredField("emailVerifiedAt").apply { isAccessible = true }.set(user, "2025-01-01 00:00:00")
        val login = Host.api.loginByEmail(AES256Cipher.encryptRequest(mapOf("email" to email, "password" to password))).blockingGet()
        Host.pref.setUserData(login.userData.user)
        Host.pref.setUserToken(login.userData.user.token)
    }

    /** From the launcher to Home's Settings tab. */
    fun settingsTab(): HomeActivity {
        Host.launch()
        Host.idle(2)
        val intent = shadowOf(Host.app).nextStartedActivity!!
        assertTrue(intent.component!!.className == HomeActivity::class.java.name)
        home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup()
        val activity = home!!.get()
        activity.findViewById<BottomNavigationView>(R.id.navView)!!.selectedItemId = R.id.navigation_settings
        Flow.waitFor(3) { false }
        return activity
    }

    /** Home covered by another screen, then shown again when that screen closes. */
    fun leaveHome() { home!!.pause().stop() }
    fun backToHome() { home!!.restart().start().resume(); Host.idle() }

    /** What the end of the process does to Home (the host closes only the screens it started). */
    fun end() {
        home?.let { runCatching { it.pause().stop().destroy() } }
        home = null
    }
}
