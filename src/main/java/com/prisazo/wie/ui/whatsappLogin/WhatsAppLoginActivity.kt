/*
 * Runs the WhatsApp login screen, which takes one of two onStart paths depending on whether a
 * verification-method token is stored. With no token stored, it waits two seconds, saves the token
 * from the VerificationToken passed in the intent, and opens a WhatsApp chat to that phone with
 * the prepared message. When the user returns, onStart finds the token and asks the view model to
 * log in. The view model reports back through the navigator: loading and error text on the status
 * label, a 401 as token not sent, and success as showMessage, which opens sign-up and closes this
 * screen and VerifyActivity's instance.
 */
package com.prisazo.wie.ui.whatsappLogin

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import com.prisazo.wie.R
import com.prisazo.wie.application.base.ui.BaseActivity
import com.prisazo.wie.application.extinsions.setGone
import com.prisazo.wie.application.extinsions.setVisible
import com.prisazo.wie.application.helpers.WhatsAppUtils
import com.prisazo.wie.data.remote.models.response.VerificationToken
import com.prisazo.wie.databinding.ActivityWhatsAppLoginBinding
import com.prisazo.wie.ui.signup.SignUpActivity
import com.prisazo.wie.ui.verify.VerifyActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class WhatsAppLoginActivity : BaseActivity<ActivityWhatsAppLoginBinding>(ActivityWhatsAppLoginBinding::inflate), WhatsAppLoginNavigator {

    private val viewModel by viewModel<WhatsAppLoginViewModel<WhatsAppLoginNavigator>>()

    private var handler: Handler? = null
    private var runnable: Runnable? = null
    private var verificationToken:VerificationToken? = null

    private fun getBundleData() {
        // Null when the extra is missing; every later read uses safe calls, so the phone label and
        // WhatsApp arguments then fall back to null or empty strings.
        verificationToken = intent.getSerializableExtra(BUNDLE_VERIFICATION_TOKEN) as VerificationToken?

        binding.tvWhatsAppNumber.setText(verificationToken?.verificationTokenData?.verificationMethod?.phone)
    }

    private fun initViewModel() {
        viewModel.attachNavigator(this)
    }

    private fun setListeners() {
        binding.btnBack.setOnClickListener {
            onBackPressed()
        }

    }

    override fun bindView(savedInstanceState: Bundle?) {

        getBundleData()
        setListeners()
        initViewModel()

    }

    override fun onDestroy() {
        super.onDestroy()
        if (runnable != null && handler != null) {
            handler?.removeCallbacks(runnable!!)
        }


        // Resets the stored token to a single space, which isNotBlank treats as empty, so a later
        // onStart schedules the WhatsApp hand-off again instead of logging in.
        pref.setVerificationMethodToken(" ")

        // The view model is cleared only when the activity is leaving for good, not when it is
        // recreated.
        if (isFinishing)
            viewModel.onCleared()


    }

    override fun onStart() {
        super.onStart()
        // In this class the token is stored only by the delayed runnable just before WhatsApp
        // opens, so a non-blank value here means the user is returning from that chat.
        if (pref.getVerificationMethodToken().isNotBlank()) {
            viewModel.whatsappLogin(pref.getVerificationMethodToken())
        } else {
            // Store the token and open the WhatsApp chat after a short delay
            runnable = Runnable {
                // A missing token is stored as a single space, which keeps the next onStart on
                // this same delayed path.
                pref.setVerificationMethodToken(verificationToken?.verificationTokenData?.token ?: " ")
                WhatsAppUtils.openWhatsAppByUrl(this,
                    verificationToken?.verificationTokenData?.verificationMethod?.phone ?: "",
                    verificationToken?.verificationTokenData?.messageToSend ?: "")
            }
        // The handler and runnable are kept in fields so onDestroy can cancel a post that has not
        // run yet.
        handler = Handler(Looper.myLooper()!!)
        handler?.postDelayed(runnable!!, 2000)
        }
    }

    companion object {
        private const val BUNDLE_VERIFICATION_TOKEN = "bundle_verification_token"
        /**
         * Builds an Intent with no target component, carrying only the token extra; callers merge
         * it through putExtras into an intent that names the activity, as showMessage does for
         * SignUpActivity.
         */
        fun newIntent(verificationToken: VerificationToken): Intent {
            val intent = Intent()
            intent.putExtra(BUNDLE_VERIFICATION_TOKEN, verificationToken)
            return intent
        }
    }

    override fun showError(message: String) {
        super.showError(message)
        binding.progress.setGone()
        binding.tvAuthenticating.setTextColor(ContextCompat.getColor(this,R.color.redColor))
        // The connectivity message is matched by substring and replaced with the localized
        // no-network string; any other text is shown as given.
        binding.tvAuthenticating.setText(if (message.contains("No internet connection. Make sure that Wi-Fi or mobile data is turned on, then try again")) getString(R.string.text_no_network_found) else message)
    }

    override fun showLoading() {
        super.showLoading()
        binding.tvAuthenticating.setTextColor(ContextCompat.getColor(this,R.color.blackColor))
        binding.tvAuthenticating.setText(getString(R.string.text_authenticating))
        binding.progress.setVisible()
    }

    override fun showMessage(message: String) {
        super.showMessage(message)
            hideProgress()
            // Here showMessage is the login-success signal: it opens sign-up with the extras from
            // newIntent(true), whatever the message text.
            val signUpBundle = SignUpActivity.newIntent(true)
            val intent = Intent(this, SignUpActivity::class.java).putExtras(signUpBundle)
            startActivity(intent)

        // verifyActivity may be null; when set, the earlier verification screen closes together
        // with this one.
        VerifyActivity.verifyActivity?.finish()
        finish()
    }

    override fun showTokenNotSent() {
        binding.progress.setGone()
        binding.tvAuthenticating.setTextColor(ContextCompat.getColor(this,R.color.redColor))
        binding.tvAuthenticating.setText(getString(R.string.message_not_sent))

    }
}
