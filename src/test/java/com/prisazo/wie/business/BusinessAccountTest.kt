/*
 * Drives a business-account request end to end and checks the state the server and the Settings
 * row show afterwards. The steps are a Google sign-in through the API, the Settings tab's row, the
 * form filled through its pickers, phone verification, and submission. googleAccount and
 * settingsRow set the stage, and fillIn fills the parts common to every form test. Screens started
 * for a result are built or started by hand, and their results are fed back with receiveResult,
 * because Robolectric does not run a started activity on its own. Each test then checks one
 * outcome.
 */
package com.prisazo.wie.business

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.prisazo.wie.Host
import com.prisazo.wie.R
import com.prisazo.wie.account.Flow
import com.prisazo.wie.application.base.ui.alert.alert.AlertDialog
import com.prisazo.wie.application.helpers.encryption.AES256Cipher
import com.prisazo.wie.lookup.Lookup
import com.prisazo.wie.truth.Steps
import com.prisazo.wie.truth.Steps.waitFor
import com.prisazo.wie.ui.businessAccount.BusinessAccountActivity
import com.prisazo.wie.ui.businessTypes.BusinessTypesActivity
import com.prisazo.wie.ui.editProfile.dialogs.AddingSocialAccountsDialog
import com.prisazo.wie.ui.otp.OtpActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Request a business account from the Settings tab, its phone verified by code, then the pending notice. */
@RunWith(RobolectricTestRunner::class)
class BusinessAccountTest {

    @Before
    fun server() {
        Host.server()
    }

    @After
    fun end() = Host.endProcess()

    /** A Google account (no number of its own yet), signed in as the sign-in screen keeps it. */
    private fun googleAccount(email: String) =
        Steps.keep(Host.api.loginByGmail(AES256Cipher.encryptRequest(mapOf("access_token" to "google:$email"))).blockingGet().userData.user)

    /** Home → the Settings tab → its "create business account" row. */
    private fun settingsRow(): Activity {
        // Returns home rather than the form, so a test can click the same row again after the form
        // closes and see what it shows then.
        val home = Steps.home()
        home.findViewById<BottomNavigationView>(R.id.navView)!!.selectedItemId = R.id.navigation_settings
        Host.idle(1)
        Flow.clickRow(home.window.decorView, home.getString(R.string.create_business_account))
        return home
    }

    /** The business type, the photo from the gallery (cropped by the crop screen), the name and the phone typed. */
    private fun fillIn(b: Activity, phone: String) {
        // The type picker is started for a result. It is built here from that very intent and its
        // result is handed back, so the form receives the type just as from a real pick.
        Flow.click(b, R.id.tvType)
        val pick = shadowOf(b).nextStartedActivityForResult
        val types = Robolectric.buildActivity(BusinessTypesActivity::class.java, pick.intent).setup().get()
        // The types are not there as soon as the screen is set up, so the row is clicked only once
        // the expected name shows.
        waitFor("the business types") { Steps.texts(types).contains("Shop") }
        Flow.clickRow(types.window.decorView, "Shop")
        shadowOf(b).receiveResult(pick.intent, shadowOf(types).resultCode, shadowOf(types).resultIntent)

        // The image permission is granted first, so the gallery choice does not stop at a
        // permission request.
        shadowOf(Host.app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        Flow.click(b, R.id.ivUserImage)
        Flow.clickInDialog(b, R.id.tvEditProfileImageChoosePhoto)
        val gallery = shadowOf(b).nextStartedActivityForResult
        // The gallery's answer is a file URI in the cache directory. Its 64 bytes are only
        // something for the form to carry as the photo.
        val photo = File(Host.app.cacheDir, "shop.png").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        shadowOf(b).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        Flow.answerForResult(b)

        Flow.type(b, R.id.etName, "Nour Bakery")
        // The phone is typed without a country code. The verified test shows it coming back
        // formatted, e.g. 2025550194 as +1 202-555-0194.
        Flow.type(b, R.id.etPhone, phone)
    }

    @Test
    fun aBusinessRequestWithAVerifiedPhoneIsSentAndShownAsPending() {
        googleAccount("nour.bakery@example.com")
        val home = settingsRow()
        val b = Lookup.started(BusinessAccountActivity::class.java)
        fillIn(b, "2025550194")
        // Verify opens the code screen for a result, which the next line answers at once. After
        // that the phone field is locked and shows the number in international format.
        Flow.click(b, R.id.btnVerify)
        Flow.answerForResult(b)
        val phone = b.findViewById<EditText>(R.id.etPhone)!!
        assertFalse(phone.isEnabled)
        assertEquals("+1 202-555-0194", phone.text.toString())

        Flow.type(b, R.id.etLocation, "12 Market Street, Springfield")
        Flow.type(b, R.id.etBio, "Fresh bread every morning")
        // Row 0 of the social accounts list holds the add entry. Clicking it opens a sheet where
        // the link is typed and submitted.
        Steps.row(b.findViewById<RecyclerView>(R.id.rvSocialAccounts)!!, 0)!!.findViewById<View>(R.id.consContainerAddSocialAccount)!!.performClick()
        val sheet = Lookup.waitDialog(b, AddingSocialAccountsDialog.TAG).dialog!!.window!!.decorView
        (Lookup.shown(sheet, R.id.etLink) as EditText).setText("https://facebook.com/nourbakery")
        Lookup.shown(sheet, R.id.btnSubmit)!!.performClick()
        // Lets the sheet's submission run before the form's own submit.
        Host.idle()

        Flow.click(b, R.id.btnSubmit)
        // Sending must show the alert with the request-sent text and leave a record with the typed
        // name on the server.
        val sent = Lookup.waitDialog(b, AlertDialog.TAG)
        assertTrue(Lookup.texts(sent).contains(b.getString(R.string.business_request_sent)))
        assertTrue(Lookup.records("business").any { it["name"] == "Nour Bakery" })
        // The alert's button shares the btnSubmit id with the form's button. Clicking it inside
        // the dialog must close the form.
        Flow.clickInDialog(b, R.id.btnSubmit)
        assertTrue(b.isFinishing)

        // With the form closed, the same Settings row now answers with the pending notice instead
        // of opening a new form.
        Flow.clickRow(home.window.decorView, home.getString(R.string.create_business_account))
        assertTrue(Flow.dialogTexts(home).contains(home.getString(R.string.text_pending_business_account)))
        // Re-reading the user from the server confirms that the request changed the account: the
        // status is pending, the typed location is stored, and a photo URL is set.
        val me = Host.api.syncUserInfo().blockingGet().userData.user
        assertEquals("pending", me.businessStatus)
        assertEquals("12 Market Street, Springfield", me.preference?.location)
        assertTrue(me.imageUrl!!.isNotEmpty())
    }

    @Test
    fun theBusinessPhoneMustBeVerifiedAndAnotherAccountsNumberIsRefused() {
        // Another account already owns this number, and it is the same number typed into the form
        // below.
        Steps.account("+12025550195")
        googleAccount("sami.shop@example.com")
        settingsRow()
        val b = Lookup.started(BusinessAccountActivity::class.java)
        fillIn(b, "2025550195")
        Flow.type(b, R.id.etLocation, "Main Square")
        Flow.type(b, R.id.etBio, "Shoes")
        // Submitting before verifying is refused, with an error on the phone field.
        Flow.click(b, R.id.btnSubmit)
        assertEquals(b.getString(R.string.error_verify_mobile_number_is_required), b.findViewById<EditText>(R.id.etPhone)!!.error.toString())

        Flow.click(b, R.id.btnVerify)
        val otp = Host.start(shadowOf(b).nextStartedActivityForResult.intent) as OtpActivity
        // The code screen, started from the form's pending result intent, must show the server's
        // refusal and stay open. The form's phone field stays editable because nothing was
        // verified.
        waitFor("the server's refusal") { Flow.dialogTexts(otp).contains("This number belongs to another account") }
        assertFalse(otp.isFinishing)
        assertTrue(b.findViewById<EditText>(R.id.etPhone)!!.isEnabled)
    }

    @Test
    fun aGuestIsAskedToLogInFirst() {
        // A guest session is enough to reach the Settings tab, but the row answers with the
        // login-required notice.
        Host.signInGuest()
        val home = settingsRow()
        assertTrue(Flow.dialogTexts(home).contains(home.getString(R.string.text_login_required_for_business)))
    }
}
