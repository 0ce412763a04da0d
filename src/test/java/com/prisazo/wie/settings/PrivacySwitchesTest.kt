/*
 * Tests the incognito switch in the first row of Privacy and security, for a paid and for a free
 * phone account. incognitoRow signs in through SettingsSteps, which marks the account paid on the
 * server when asked, and returns the screen together with that row. incognitoOnServer reads the
 * flag back with a blocking user-info sync. A paid toggle must reach the server, while a free tap
 * lands on a covering view that offers the plans and leaves the flag off.
 */
package com.prisazo.wie.settings

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.prisazo.wie.Host
import com.prisazo.wie.R
import com.prisazo.wie.account.Flow
import com.prisazo.wie.truth.Steps
import com.prisazo.wie.truth.Steps.waitFor
import com.prisazo.wie.ui.premium.PremiumActivity
import com.suke.widget.SwitchButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Settings → Privacy and security: the incognito switch (premium only). */
@RunWith(RobolectricTestRunner::class)
class PrivacySwitchesTest {

    @Before
    fun server() {
        Host.server()
    }

    @After
    fun end() = Host.endProcess()

    private fun incognitoRow(phone: String, paid: Boolean): Pair<android.app.Activity, View> {
        val privacy = SettingsSteps.open(SettingsSteps.settingsTab(phone, paid), "Privacy and security")
        // The incognito row is taken to be adapter position 0 of the list.
        return privacy to Steps.row(privacy.findViewById<RecyclerView>(R.id.rvPrivacyAndSecurity)!!, 0)!!
    }

    private fun incognitoOnServer() = Host.api.syncUserInfo().blockingGet().userData.user.isIncognitoModeEnabled

    @Test
    fun aPaidAccountTurnsIncognitoOnFromPrivacyAndSecurity() {
        val (_, row) = incognitoRow("+12025550201", paid = true)
        // For a paid account the free overlay is hidden, so the toggle goes to the switch itself.
        assertFalse(row.findViewById<View>(R.id.viewEnableIncognitoModeFree)!!.isShown)
        row.findViewById<SwitchButton>(R.id.swEnableIncognitoMode)!!.toggle()
        waitFor("incognito on the server") { incognitoOnServer() }
    }

    @Test
    fun aFreeAccountIsOfferedThePlansInstead() {
        val (privacy, row) = incognitoRow("+12025550202", paid = false)
        // On a free account the overlay takes the tap; the dialog's button starts PremiumActivity
        // for a result, which is read from the activity's shadow.
        row.findViewById<View>(R.id.viewEnableIncognitoModeFree)!!.performClick()
        assertTrue(Flow.dialogTexts(privacy).contains(privacy.getString(R.string.text_enable_incognito_mode_premium)))
        Flow.clickInDialog(privacy, R.id.btnSubmit)
        assertEquals(PremiumActivity::class.java.name, shadowOf(privacy).nextStartedActivityForResult.intent.component!!.className)
        assertFalse(incognitoOnServer())
    }
}
