package com.prisazo.wie.whoSearched

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.prisazo.wie.Host
import com.prisazo.wie.R
import com.prisazo.wie.application.base.ui.alert.alert.AlertDialog
import com.prisazo.wie.application.helpers.encryption.AES256Cipher
import com.prisazo.wie.data.remote.models.response.User
import com.prisazo.wie.truth.Steps
import com.prisazo.wie.truth.Steps.waitFor
import com.prisazo.wie.ui.editProfile.EditProfileActivity
import com.prisazo.wie.ui.premium.PremiumActivity
import com.prisazo.wie.ui.whoSearchedMyNumber.WhoSearchedMyNumberActivity
import com.suke.widget.SwitchButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.TestStore

@RunWith(RobolectricTestRunner::class)
class WhoSearchedMyNumberTest {


    @Before
    fun server() {
        Host.server()
    }

    @After
    fun end() = Host.endProcess()

    private fun searchedBy(viewer: User, number: String) {
        Steps.keep(viewer)
        Host.api.searchByNumber(AES256Cipher.encryptRequest(mutableMapOf("contact" to number, "iso_code" to "US"))).blockingGet()
    }

    /** Home → Search tab's eye button → the viewers list, loaded. */
    private fun openViewers(): Pair<WhoSearchedMyNumberActivity, RecyclerView> {
        val home = Steps.home()
        home.findViewById<View>(R.id.btnWhoSearchedMyNumber)!!.performClick()
        val a = Host.next() as WhoSearchedMyNumberActivity
        val rv = a.findViewById<RecyclerView>(R.id.rvWhoSearchMyNumber)!!
        waitFor("the viewers list") { (rv.adapter?.itemCount ?: 0) > 0 }
        return a to rv
    }

    @Test
    fun aPaidAccountSeesWhoSearchedItsNumberAndTurnsIncognitoOn() {
        val me = Steps.account("+12025550161")
        searchedBy(Steps.account("+12025550162"), "+12025550161")
        TestStore.makePaid(Host.server(), me.id)
        Steps.keep(Host.api.login(AES256Cipher.encryptRequest(params = mapOf("id_token" to "phone:+12025550161"))).blockingGet().userData.user)
        val (a, rv) = openViewers()
        waitFor("the viewer row") { Steps.texts(a).contains("Unknown") }
        val switch = Steps.row(rv, 0)!!.findViewById<SwitchButton>(R.id.swEnableIncognitoMode)!!
        switch.toggle()
        waitFor("incognito on the server") { Host.api.syncUserInfo().blockingGet().userData.user.isIncognitoModeEnabled }
    }

    @Test
    fun aFreeAccountSeesTheTeaserAndIncognitoAsksForPremium() {
        Steps.account("+12025550163")
        searchedBy(Steps.account("+12025550164"), "+12025550163")
        Steps.keep(Steps.account("+12025550163"))
        val (a, rv) = openViewers()
        assertTrue(Steps.texts(a).toString(), Steps.texts(a).contains("Upgrade to find out who") && !Steps.texts(a).contains("Unknown"))
        Steps.row(rv, 1)!!.findViewById<View>(R.id.viewEnableIncognitoModeFree)!!.performClick()
        Host.idle()
        val alert = a.supportFragmentManager.findFragmentByTag(AlertDialog.TAG) as DialogFragment
        assertTrue(Steps.dialogTexts(alert).contains("Incognito mode is a Premium feature"))
        alert.dismiss()
        Host.idle()
        Steps.row(rv, 0)!!.findViewById<View>(R.id.btnUpgrade)!!.performClick()
        assertEquals(PremiumActivity::class.java.name, shadowOf(Host.app).nextStartedActivity.component!!.className)
    }

    @Test
    fun anAccountWithoutAPhoneIsAskedToVerifyIt() {
        Host.signInGuest()
        val (_, rv) = openViewers()
        Steps.row(rv, 1)!!.findViewById<View>(R.id.btnVerifyPhoneNumber)!!.performClick()
        assertEquals(EditProfileActivity::class.java.name, shadowOf(Host.app).nextStartedActivity.component!!.className)
    }
}
