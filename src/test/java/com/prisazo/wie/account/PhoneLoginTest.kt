/*
 * Tests phone verification, starting from VerifyActivity opened directly with an intent. The SMS
 * path goes through LoginActivity, whose code screen is run by Flow.answerForResult. It ends on
 * SignUpActivity with an incomplete profile, a session token and the number stored in E.164 form.
 * The WhatsApp path builds WhatsAppLoginActivity through a controller, so the test can cycle its
 * lifecycle around a POST to the server's inbound hook. The setup pins the current country to US,
 * and numbers typed without a dialling code take that country's code.
 */
package com.prisazo.wie.account

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.prisazo.wie.Host
import com.prisazo.wie.R
import com.prisazo.wie.ui.countries.CountriesPickerActivity
import com.prisazo.wie.ui.home.HomeActivity
import com.prisazo.wie.ui.login.LoginActivity
import com.prisazo.wie.ui.signup.SignUpActivity
import com.prisazo.wie.ui.verify.VerifyActivity
import com.prisazo.wie.ui.whatsappLogin.WhatsAppLoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/**
 * The number's verification screen (VerifyActivity, which no first-commit screen opens)
 * to the SMS code (Firebase phone-auth stand-in) or the WhatsApp message, or on as a guest.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneLoginTest {

    @Before
    fun server() {
        Host.server()
        Host.pref.setFirstTimeOpenApp(false)
        Host.pref.setCurrentCountry("US")
        Host.grantAllPermissions()
    }

    @After
    fun end() = Host.endProcess()


    private fun verifyScreen(): Activity {
        // The options show only after the screen has loaded, so the helper waits for the SMS row
        // before returning.
        val verify = Host.start(Intent(Host.app, VerifyActivity::class.java))
        assertTrue(Flow.waitFor { verify.findViewById<View>(R.id.lnSMS)!!.isShown })
        return verify
    }

    private fun phoneScreen(): Activity {
        val verify = verifyScreen()
        Flow.click(verify, R.id.lnSMS)
        return Flow.next()!!.also { assertTrue(it is LoginActivity) }
    }

    @Test
    fun logInWithTheSmsCodeThenCompleteTheProfile() {
        val login = phoneScreen()
        // Typed without a country code: with US as the current country, "2015550123" becomes
        // "+12015550123", as the last assertion checks.
        Flow.type(login, R.id.etPhone, "2015550123")
        Flow.click(login, R.id.btnContinue)
        // The code screen: the stand-in sends the code and reads it back at once, then returns the id token.
        Flow.answerForResult(login)
        assertEquals(SignUpActivity::class.java, Flow.next()?.javaClass)
        assertTrue(Host.pref.isProfileIncomplete)
        assertTrue(Host.pref.userToken.isNotBlank())
        assertEquals("+12015550123", Host.pref.userData?.contact?.e164)
    }

    @Test
    fun pickTheCountryForTheNumber() {
        val login = phoneScreen()
        Flow.click(login, R.id.viewCcp)
        // Takes the for-result request and drains the same start from the app's queue, so a later
        // Flow.next cannot pick up the picker.
        val request = shadowOf(login).nextStartedActivityForResult
        shadowOf(Host.app).nextStartedActivity
        val picker = Robolectric.buildActivity(CountriesPickerActivity::class.java, request.intent).setup().get()
        Flow.type(picker, R.id.etSearch, "Germany")
        Host.idle()
        Flow.find(picker.window.decorView) { it is TextView && it.isShown && it.text == "Germany" }!!.performClick()
        // Tapping the country row finishes the picker with its result straight away.
        assertTrue(picker.isFinishing)
        shadowOf(login).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        Flow.type(login, R.id.etPhone, "15123456789")
        Flow.click(login, R.id.btnContinue)
        Flow.answerForResult(login)
        assertEquals(SignUpActivity::class.java, Flow.next()?.javaClass)
        // Germany replaces the US code: "15123456789" becomes "+4915123456789".
        assertEquals("+4915123456789", Host.pref.userData?.contact?.e164)
    }

    @Test
    fun anInvalidNumberIsNotSent() {
        val login = phoneScreen()
        Flow.type(login, R.id.etPhone, "12")
        Flow.click(login, R.id.btnContinue)
        // A number as short as "12" gets the invalid-number error on its field. After a second of
        // idling, nothing has been started.
        assertEquals(login.getString(R.string.error_invalid_phone_number), login.findViewById<EditText>(R.id.etPhone)!!.error)
        Host.idle(1)
        assertEquals(null, shadowOf(Host.app).nextStartedActivity)
    }

    @Test
    fun skipContinuesAsAGuest() {
        val login = phoneScreen()
        Flow.click(login, R.id.btnSkip)
        // Skip shows its confirmation dialog at once, so no wait is needed before reading it.
        assertTrue(Flow.dialogTexts(login).contains(login.getString(R.string.btn_contine_as_guest)))
        Flow.clickInDialog(login, R.id.btnSubmit)
        assertEquals(HomeActivity::class.java, Flow.next()?.javaClass)
        assertTrue(Host.pref.userData!!.isGuest)
        // A guest goes to Home with the profile not marked incomplete, unlike the phone logins
        // above.
        assertFalse(Host.pref.isProfileIncomplete)
    }

    @Test
    fun verifyByTheWhatsAppMessageTheServerReceives() {
        val verify = verifyScreen()
        assertTrue(Flow.waitFor { verify.findViewById<View>(R.id.lnWhatsApp)!!.isShown })
        Flow.click(verify, R.id.lnWhatsApp)
        // nextIntent takes the intent without starting it, so the screen can be built through a
        // controller whose lifecycle the test drives.
        val intent = Flow.nextIntent()!!
        val controller = Robolectric.buildActivity(WhatsAppLoginActivity::class.java, intent).setup()
        val whatsApp = controller.get()
        assertEquals("+15550100199", whatsApp.findViewById<TextView>(R.id.tvWhatsAppNumber)!!.text.toString())
        Host.idle(3)
        // The app opened the chat with the prefilled message: the token it holds.
        val chat = shadowOf(Host.app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, chat.action)
        // The chat is opened as an ACTION_VIEW whose text query parameter carries the message, and
        // the message must contain the stored verification token.
        val message = chat.data!!.getQueryParameter("text")!!
        val token = Host.pref.verificationMethodToken
        assertTrue(message, message.contains(token))
        // Back in the app before the message arrived: the server has no number for the token yet.
        controller.pause().stop().restart().start().resume()
        assertTrue(Flow.waitFor { whatsApp.findViewById<TextView>(R.id.tvAuthenticating)!!.text == whatsApp.getString(R.string.message_not_sent) })
        // The person sends it; WhatsApp delivers it to the server's inbound hook.
        val hook = URL(Host.server().baseUrl() + "hooks/whatsapp").openConnection() as HttpURLConnection
        hook.requestMethod = "POST"
        hook.doOutput = true
        // A form body whose from field is the URL-encoded "+12025550147" and whose text is the
        // same message, encoded.
        hook.outputStream.use { it.write(("from=%2B12025550147&text=" + java.net.URLEncoder.encode(message, "UTF-8")).toByteArray()) }
        assertEquals(200, hook.responseCode)
        // Resuming again, the server now links the token to that number, so the app moves on to
        // SignUp with it.
        controller.pause().stop().restart().start().resume()
        assertEquals(SignUpActivity::class.java, Flow.next()?.javaClass)
        assertTrue(Host.pref.isProfileIncomplete)
        assertEquals("+12025550147", Host.pref.userData?.contact?.e164)
    }
}
