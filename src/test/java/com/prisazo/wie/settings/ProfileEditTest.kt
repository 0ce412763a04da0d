/*
 * Edits a profile from the Settings tab's card, then checks both the server's stored user and what
 * the app shows afterwards. It also checks that invalid names, a long bio, a bad link, a short
 * number and a number owned by another account are refused. editProfile registers and signs in an
 * email account, opens Home through ProfileSteps, which keeps Home in an activity controller, taps
 * the card, and stops Home as a covering screen would. Flow.answerForResult answers the requests
 * the edit screen starts for a result, and Flow.userField reads a field of the server's user with
 * that email.
 */
package com.prisazo.wie.settings

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.prisazo.wie.Host
import com.prisazo.wie.R
import com.prisazo.wie.account.Flow
import com.prisazo.wie.ui.editProfile.EditProfileActivity
import com.prisazo.wie.ui.profissions.ProfessionsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Edit my profile from the Settings tab's card (photo, name, profession, a social link, the phone) and see it there. */
@RunWith(RobolectricTestRunner::class)
class ProfileEditTest {

    @Before
    fun server() {
        Host.server()
        Host.pref.setFirstTimeOpenApp(false)
        Host.grantAllPermissions()
    }

    @After
    fun end() {
        // Home was built in ProfileSteps' own controller, so it is paused, stopped and destroyed
        // here before the process ends.
        ProfileSteps.end()
        Host.endProcess()
    }

    /** The Settings tab's card opens the profile screen. */
    private fun editProfile(email: String): Activity {
        ProfileSteps.signInByEmail("Eddie Original", email)
        val home = ProfileSteps.settingsTab()
        Flow.click(home, R.id.cardEditProfile)
        val edit = Flow.next()!!
        assertTrue(edit is EditProfileActivity)
        // Home is paused and stopped, as when the edit screen covers it; backToHome reverses this
        // later.
        ProfileSteps.leaveHome()
        return edit
    }

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id)!!.text.toString()

    @Test
    fun editMyProfileAndSeeItOnTheSettingsCard() {
        shadowOf(Host.app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val edit = editProfile("eddie.edit@example.com")
        assertEquals("eddie.edit@example.com", text(edit, R.id.etEmail))
        // a photo from the gallery, cropped
        Flow.click(edit, R.id.ivUserImage)
        Flow.clickInDialog(edit, R.id.tvEditProfileImageChoosePhoto)
        // A 40 by 40 pixel PNG written to the app's cache serves as the photo the gallery returns.
        val picture = File(Host.app.cacheDir, "me.png")
        picture.outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The gallery request is answered with RESULT_OK and the file's Uri; the request started
        // next is answered with Flow's default result.
        Flow.answerForResult(edit, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        Flow.answerForResult(edit)
        Flow.type(edit, R.id.etName, "Edna Edited")
        Flow.click(edit, R.id.rbFemale)
        // the profession, picked from the server's list
        Flow.click(edit, R.id.etProfession)
        Flow.answerForResult(edit) { professions ->
            assertTrue(professions is ProfessionsActivity)
            assertTrue(Flow.waitFor { Host.texts(professions.window.decorView).contains("Engineer") })
            // The click goes to the enclosing consProfessionItem row, found by climbing parents
            // from the TextView showing "Engineer"; if no ancestor has that id, the climb ends in
            // a failed cast at the view root.
            Flow.find(professions.window.decorView) { it is TextView && it.text == "Engineer" }!!.let { v ->
                var row: View = v
                while (row.id != R.id.consProfessionItem) row = row.parent as View
                row.performClick()
            }
        }
        assertEquals("Engineer", text(edit, R.id.etProfession))
        // a social link
        Flow.click(edit, R.id.consContainerAddSocialAccount)
        val sheet = Flow.dialogs(edit).last().dialog!!.window!!.decorView
        sheet.findViewById<EditText>(R.id.etLink)!!.setText("https://www.facebook.com/edna.edited")
        sheet.findViewById<View>(R.id.btnSubmit)!!.performClick()
        Host.idle()
        // the phone, verified by the SMS code
        Flow.type(edit, R.id.etPhone, "+12025550177")
        Flow.click(edit, R.id.btnVerify)
        Flow.answerForResult(edit)
        // The verify button's label turns into the update text only once the code step succeeds,
        // and the verified number is then kept in the stored user data.
        assertTrue(Flow.waitFor { text(edit, R.id.btnVerify) == edit.getString(R.string.btn_update) })
        assertEquals("+12025550177", Host.pref.userData?.contact?.e164)

        Flow.click(edit, R.id.btnSave)
        assertTrue(Flow.waitFor { edit.isFinishing })
        // Each check reads one field of the server's copy of this user, so they pass only if the
        // save reached the server.
        val user = { f: String -> Flow.userField("eddie.edit@example.com", f) }
        assertEquals("Edna Edited", user("name"))
        assertEquals("female", user("gender"))
        assertEquals(2, user("professionId"))
        assertTrue((user("image") as String).isNotEmpty())
        assertTrue(user("links").toString().contains("facebook.com/edna.edited"))
        // back on the Settings tab, its card shows the new name and the photo
        ProfileSteps.backToHome()
        // The Settings card is read from the kept controller after Home has resumed.
        val home = ProfileSteps.home!!.get()
        assertEquals("Edna Edited", text(home, R.id.tvName))
        assertTrue(home.findViewById<View>(R.id.ivUserImage)!!.isShown)
        assertEquals("Edna Edited", Host.pref.userData?.name)
    }

    @Test
    fun theNameAndBioAreCheckedBeforeSaving() {
        val edit = editProfile("nina.name@example.com")
        // An empty name and then a two-character name are each refused; only the second error is
        // asserted.
        Flow.type(edit, R.id.etName, "")
        Flow.click(edit, R.id.btnSave)
        Flow.type(edit, R.id.etName, "R2")
        Flow.click(edit, R.id.btnSave)
        assertEquals(edit.getString(R.string.error_invalid_name), edit.findViewById<EditText>(R.id.etName)!!.error)
        Flow.type(edit, R.id.etName, "Nina Named")
        // With a valid name, a 201-character bio still blocks the save: after a fixed wait the
        // screen is open and the server keeps the name given at sign-in.
        Flow.type(edit, R.id.etBio, "b".repeat(201))
        Flow.click(edit, R.id.btnSave)
        Flow.waitFor(2) { false }
        assertFalse(edit.isFinishing)
        assertEquals("Eddie Original", Flow.userField("nina.name@example.com", "name"))
    }

    @Test
    fun aBadLinkOrNumberIsRefused() {
        val edit = editProfile("bea.bad@example.com")
        Flow.click(edit, R.id.consContainerAddSocialAccount)
        val sheet = Flow.dialogs(edit).last().dialog!!.window!!.decorView
        sheet.findViewById<EditText>(R.id.etLink)!!.setText("not a link")
        sheet.findViewById<View>(R.id.btnSubmit)!!.performClick()
        assertEquals(edit.getString(R.string.error_invalid_link), sheet.findViewById<EditText>(R.id.etLink)!!.error)
        // The link sheet stays open after the refused link.
        assertTrue(Flow.dialogs(edit).isNotEmpty())
        Flow.type(edit, R.id.etPhone, "12")
        Flow.click(edit, R.id.btnVerify)
        assertEquals(edit.getString(R.string.error_invalid_phone_number), edit.findViewById<EditText>(R.id.etPhone)!!.error)
        Host.idle(1)
        // A number refused before verification starts no screen for the code.
        assertEquals(null, shadowOf(Host.app).nextStartedActivity)
    }

    @Test
    fun aNumberOfAnotherAccountIsRefused() {
        // Signing in by phone with this number first makes it belong to another account on the
        // server.
        Host.api.login(com.prisazo.wie.application.helpers.encryption.AES256Cipher.encryptRequest(mapOf("id_token" to "phone:+12025550188"))).blockingGet()
        val edit = editProfile("otto.other@example.com")
        Flow.type(edit, R.id.etPhone, "+12025550188")
        Flow.click(edit, R.id.btnVerify)
        Flow.answerForResult(edit)
        assertTrue(Flow.waitFor { Flow.dialogTexts(edit).contains("This number belongs to another account") })
        assertEquals(edit.getString(R.string.btn_verify), text(edit, R.id.btnVerify))
        // The refused number is never stored, so the user data still has no contact.
        assertEquals(null, Host.pref.userData?.contact)
    }
}
