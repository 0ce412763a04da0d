/*
 * Runs the password-reset screen. It takes a prefilled email from the launching intent, keeps
 * email in step with the text field, and on the reset button asks ForgetPasswordViewModel to send
 * the request. The view model reports back through the navigator callbacks implemented here
 * (showLoading, showMessage and showError), which replace the progress indicator with an alert
 * dialog. The order in bindView matters: the field is filled before the text watcher is attached,
 * and the navigator is attached before a click can reach resetPassword. Confirming the success
 * dialog leaves the screen.
 */
package com.prisazo.wie.ui.forgetPassword

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import com.prisazo.wie.R
import com.prisazo.wie.application.base.ui.BaseActivity
import com.prisazo.wie.application.base.ui.alert.alert.AlertDialog
import com.prisazo.wie.application.extinsions.isValidEmailAddress
import com.prisazo.wie.application.extinsions.shake
import com.prisazo.wie.databinding.ActivityForgetPasswordBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class ForgetPasswordActivity : BaseActivity<ActivityForgetPasswordBinding>(
    ActivityForgetPasswordBinding::inflate
), View.OnClickListener, ForgetPasswordNavigator , AlertDialog.AlertDialogListener {

    companion object{
        private const val BUNDLE_EMAIL = "bundle_email"

        /**
         * Only email is stored in the extras, under BUNDLE_EMAIL, which getBundleData reads back.
         */
        fun newIntent(email: String, name: String, userPhoto: String): Intent{
            val intent = Intent()
            intent.putExtra(BUNDLE_EMAIL, email)
            return intent
        }
    }

    private val viewModel by viewModel<ForgetPasswordViewModel<ForgetPasswordNavigator>>()
    /**
     * Holds the trimmed field text, is updated on every edit and is read by onClick. It starts
     * empty, so an untouched empty field triggers the shake.
     */
    var email: String = ""

    /**
     * Base class implementation
     */


    override fun bindView(savedInstanceState: Bundle?) {
        getBundleData()
        setListener()
        initViewModel()
    }

    /**
     * Internal function
     */

    private fun getBundleData() {
        // A missing extra falls back to an empty string. Because the watcher is attached later,
        // this setText does not restyle the button.
        email = intent.getStringExtra(BUNDLE_EMAIL) ?: ""
        binding.etEmail.setText(email)
    }

    private fun initViewModel() {
        // This must run before any click, since resetPassword calls back through navigator.
        viewModel.attachNavigator(this)
    }

    private fun setListener() {
        binding.btnResetPassword.setOnClickListener(this)
        binding.btnBack.setOnClickListener(this)
        setEmailTextChangeListener()

    }

    private fun setEmailTextChangeListener() {
        binding.etEmail.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // Each edit clears the inline error and restyles the button. A valid address gets the
            // primary tint and white text, and anything else gets the disabled colours. The button
            // stays clickable either way, and onClick does the final check.
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                binding.etEmail.error = null
                email = binding.etEmail.text.toString().trim()
                if (email.isValidEmailAddress()) {
                    binding.btnResetPassword.backgroundTintList =
                        ContextCompat.getColorStateList(
                            this@ForgetPasswordActivity,
                            R.color.colorPrimary
                        )
                    binding.btnResetPassword.setTextColor(
                        ContextCompat.getColor(
                            this@ForgetPasswordActivity,
                            R.color.colorWhite
                        )
                    )
                } else {
                    binding.btnResetPassword.backgroundTintList =
                        ContextCompat.getColorStateList(
                            this@ForgetPasswordActivity,
                            R.color.colorWhiteDisabled
                        )
                    binding.btnResetPassword.setTextColor(
                        ContextCompat.getColor(
                            this@ForgetPasswordActivity,
                            R.color.colorDisabledBtn
                        )
                    )

                }
            }

        })
    }

    /**
     * Override
     */
    override fun showLoading() {
        showProgress(R.string.text_please_wait)
    }

    /**
     * The dialog shows fixed strings rather than message. Its listener is this activity, so
     * confirming it calls onAlertSubmitClick.
     */
    override fun showMessage(message: String) {
        runOnUiThread {
            hideProgress()
            AlertDialog.newInstance(
                0, getString(R.string.title_request_sent),
                getString(R.string.text_you_have_emailed_reset_password),
                getString(R.string.btn_okay),
                null
            ).setAlertDialogSubmitListener(this)
                .show(supportFragmentManager, AlertDialog::class.java.simpleName)
        }
    }

    override fun showError(message: String)  {
        runOnUiThread {
            hideProgress()
            // A message that contains the no-connection text is replaced by the app's own string.
            // Any other message is shown unchanged.
            val error =
                if (message.contains("No internet connection. Make sure that Wi-Fi or mobile data is" +
                            " turned on, then try again")) getString(R.string.text_no_network_found)
                else message
            AlertDialog.newInstance(
                2, getString(R.string.title_oops),
                error, getString(R.string.btn_okay),
                getString(R.string.btn_cancel)
            ).show(supportFragmentManager, AlertDialog::class.java.simpleName)
        }
    }

    override fun onClick(view: View?) {
        val id = view?.id
        // An empty email shakes the field, a valid one starts the request, and any other text sets
        // an inline error without a network call.
        when {
            id == binding.btnResetPassword.id -> {
                when {
                    email.isEmpty() -> {
                        binding.etEmail.shake()
                    }
                    email.isValidEmailAddress() -> {
                        viewModel.resetPassword(email)
                    }
                    else -> {
                        binding.etEmail.error = getString(R.string.error_invalid_email)
                    }
                }
            }
            id == binding.btnBack.id -> {
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // onCleared is called by hand only when the activity is finishing, not when it is
        // recreated, for example on rotation.
        if (isFinishing) {
            viewModel.onCleared()
        }
    }


    /**
     * Called when the success dialog is confirmed; it leaves the screen through the normal back
     * handling.
     */
    override fun onAlertSubmitClick() {
        onBackPressed()
    }
}
