/*
 * Drives SignUpActivity after a phone sign-in through the shared Host and Flow helpers.
 * signUpScreen logs in on the stub server with a phone token, stores the session as incomplete and
 * launches the app, so the splash leads to SignUp. One test completes the profile with a cropped
 * gallery photo, then checks that Home opens and that the server kept the name and image. The
 * other shows that a bad name stops the save.
 */
package com.prisazo.wie.account

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.widget.EditText
import com.prisazo.wie.Host
import com.prisazo.wie.R
import com.prisazo.wie.application.helpers.encryption.AES256Cipher
import com.prisazo.wie.ui.home.HomeActivity
import com.prisazo.wie.ui.signup.SignUpActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Complete the profile (name, email, a gallery photo cropped) after a phone sign-in. */
@RunWith(RobolectricTestRunner::class)
class CompleteProfileTest {

    @Before
    fun server() {
        Host.server()
        Host.pref.setFirstTimeOpenApp(false)
        Host.grantAllPermissions()
    }

    @After
    fun end() = Host.endProcess()


    /** A phone sign-in as LoginViewModel keeps it, then the app's start: the splash opens SignUp. */
    private fun signUpScreen(phone: String): Activity {
        val user = Host.api.login(AES256Cipher.encryptRequest(mapOf("id_token" to "phone:$phone"))).blockingGet().userData.user
        Host.pref.setUserData(user)
        Host.pref.setUserToken(user.token)
        // The incomplete flag is what sends the start to SignUp rather than Home.
        Host.pref.setProfileIncomplete(true)
        Host.launch()
        Host.idle(2)
        return Host.next()!!.also { assertTrue(it is SignUpActivity) }
    }

    @Test
    fun completeTheProfileWithAGalleryPhoto() {
        // Image reading is granted here, on top of the permissions from the Before step, so
        // choosing from the gallery does not stop at a permission request.
        shadowOf(Host.app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        // Each test signs in with its own phone number, which keeps the two tests' users apart on
        // the server.
        val signUp = signUpScreen("+12025550161")
        Flow.click(signUp, R.id.ivUserImage)
        Flow.clickInDialog(signUp, R.id.tvEditProfileImageChoosePhoto)
        // The gallery hands back a picture; the crop screen stand-in crops it.
        val picture = File(Host.app.cacheDir, "gallery.png")
        picture.outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        Flow.answerForResult(signUp, Activity.RESULT_OK, android.content.Intent().setData(Uri.fromFile(picture)))
        // The first answer returns the picture to the gallery request; this one, with no data,
        // answers the following request, the crop.
        Flow.answerForResult(signUp)
        Flow.type(signUp, R.id.etName, "Pat Phone")
        Flow.type(signUp, R.id.etEmail, "pat.phone@example.com")
        Flow.click(signUp, R.id.btnSave)
        assertEquals(HomeActivity::class.java, Flow.next()?.javaClass)
        // userField reads the user the server stored under that email, so these checks cover what
        // the save sent, not only the screen.
        assertEquals("Pat Phone", Flow.userField("pat.phone@example.com", "name"))
        assertTrue((Flow.userField("pat.phone@example.com", "image") as String).isNotEmpty())
    }

    @Test
    fun theNameIsCheckedBeforeSaving() {
        val signUp = signUpScreen("+12025550162")
        // R2 fails the name check, so the field shows error_invalid_name, and no screen opens even
        // after a second of looper time.
        Flow.type(signUp, R.id.etName, "R2")
        Flow.click(signUp, R.id.btnSave)
        assertEquals(signUp.getString(R.string.error_invalid_name), signUp.findViewById<EditText>(R.id.etName)!!.error)
        Host.idle(1)
        assertEquals(null, shadowOf(Host.app).nextStartedActivity)
    }
}
