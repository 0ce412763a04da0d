/*
 * Takes text handed over by process-text, share or dial intents and routes it: an email address
 * opens the email search, a valid mobile number opens caller ID, and anything else just closes.
 * onCreate first sends users without a token, with an unverified email login, on first launch or
 * with an incomplete profile to splash. Otherwise it stores the device country code.
 * checkProcessText passes that code to getPhone and the email search, and overwrites it with the
 * parsed number's iso before startSearch reads it.
 */
package com.prisazo.wie.ui.shareText

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.prisazo.wie.R
import com.prisazo.wie.application.extinsions.addClearFlags
import com.prisazo.wie.application.extinsions.defaultDeviceCountryCode
import com.prisazo.wie.application.extinsions.getPhone
import com.prisazo.wie.application.extinsions.isValidEmailAddress
import com.prisazo.wie.application.extinsions.isValidMobileNumber
import com.prisazo.wie.data.local.prefs.PrefsManager
import com.prisazo.wie.ui.callerId.CallerIDActivity
import com.prisazo.wie.ui.search.SearchActivity
import com.prisazo.wie.ui.splash.SplashActivity
import org.koin.android.ext.android.inject

class ShareTextActivity : AppCompatActivity() {

    var query = ""
    var countryCode = ""
    var dialingCode = ""
    val pref: PrefsManager by inject()

    private fun checkProcessText() {
        // Extras are tried in the order PROCESS_TEXT, STREAM, TEXT, PHONE_NUMBER, each only while
        // text is still empty, so the first non-empty one wins.
        var text = intent.getCharSequenceExtra(Intent.EXTRA_PROCESS_TEXT) ?: ""
        Log.d("ShareTextTag", "Text: $text")
        if (text.isEmpty()) {
            text = intent.getCharSequenceExtra(Intent.EXTRA_STREAM) ?: ""
        }
        Log.d("ShareTextTag", "Text: $text")
        if (text.isEmpty()) {
            text = intent.getCharSequenceExtra(Intent.EXTRA_TEXT) ?: ""
        }
        Log.d("ShareTextTag", "Text: $text")
        if (text.isEmpty()) {
            text = intent.getCharSequenceExtra(Intent.EXTRA_PHONE_NUMBER) ?: ""
        }
        Log.d("ShareTextTag", "Text: $text")
        if (text.isEmpty()) {
            // As a last fallback, the data URI is stripped of "%20" and "tel:", so "tel:555%20123"
            // becomes "555123"; a null data gives the string "null".
            text = intent.data.toString().replace("%20", "").replace("tel:", "")
        }
        Log.d("ShareTextTag", "Text: $text")

        val phoneNumber = text.toString().getPhone(countryCode)
        Log.d("ShareTextTag", "phoneNumber: ${phoneNumber.number}")

        // The email check runs first, so text that is an email never reaches the phone branch.
        if (isValidEmailAddress(text.toString())) {
            val bundle = SearchActivity.newIntentEmail(text.toString(), countryCode)
            startActivity(Intent(this, SearchActivity::class.java).putExtras(bundle))
            finish()
        }
        //if we could find a phone number from the text, then search this number
        else if (phoneNumber.number.isNotEmpty() && isValidMobileNumber(
                phoneNumber.number,
                phoneNumber.iso
            )
        ) {
            // These fields are set here because startSearch reads query and countryCode from them
            // rather than taking parameters.
            query = phoneNumber.number
            countryCode = phoneNumber.iso
            dialingCode = phoneNumber.code
            startSearch(text.toString())
        } else {
            finish()
        }
    }

    private fun startSearch(originalPhone: String) {
        // Caller ID gets both the raw shared text and the normalized number.
        val intent = CallerIDActivity.newIntent(originalPhone, query, countryCode)
        startActivity(addClearFlags(Intent(this, CallerIDActivity::class.java)).putExtras(intent))

        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_share_text)
        // Users without a token, unverified email logins, first launches and the isProfileIncomplete
        // case go to splash. The return stops the shared text from being handled.
        if (pref.userToken.isEmpty() ||
            ((pref.userData?.loginType == "email") && pref.userData?.emailVerifiedAt.isNullOrEmpty()) ||
            pref.isFirstTimeOpenApp || pref.isProfileIncomplete
        ) {
            startActivity(Intent(this, SplashActivity::class.java))
            finish()
            return
        }
        countryCode = defaultDeviceCountryCode(this@ShareTextActivity)
        checkProcessText()
    }
}
