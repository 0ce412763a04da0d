/*
 * Takes the password for an email passed in the extras and asks EmailLoginViewModel to log in. The
 * result is routed to the home or permissions screen, to email verification, or to an alert
 * dialog. bindView reads the extras, attaches the navigator and only then sets listeners, so no
 * click can reach the view model before it has a navigator. A text watcher sets only the login
 * button's colours; onClick itself refuses only an empty password.
 */
package com.prisazo.wie.ui.emailLogin

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import com.prisazo.wie.R
import com.prisazo.wie.application.base.ui.BaseActivity
import com.prisazo.wie.application.base.ui.alert.alert.AlertDialog
import com.prisazo.wie.application.extinsions.canDrawOverlays
import com.prisazo.wie.application.extinsions.isValidEmailAddress
import com.prisazo.wie.application.extinsions.requiredPermissionsGranted
import com.prisazo.wie.application.extinsions.setShortCuts
import com.prisazo.wie.application.extinsions.setonShowPasswordClick
import com.prisazo.wie.application.extinsions.shake
import com.prisazo.wie.application.extinsions.showDialog
import com.prisazo.wie.application.helpers.BiggerDotPasswordTransformationMethod
import com.prisazo.wie.databinding.ActivityEmailLoginBinding
import com.prisazo.wie.ui.forgetPassword.ForgetPasswordActivity
import com.prisazo.wie.ui.home.HomeActivity
import com.prisazo.wie.ui.permissions.PermissionsActivity
import com.prisazo.wie.ui.verifyEmail.VerifyEmailActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Password login for an email that checkEmail found with the login type "email". The email comes
 * from the sign-in screen and is not edited here.
 */
class EmailLoginActivity : BaseActivity<ActivityEmailLoginBinding>(ActivityEmailLoginBinding::inflate),
    EmailLoginNavigator, View.OnClickListener {

    /**
     * Stays "" until getBundleData runs and stays "" when the extra is missing.
     */
    private var email: String = ""

    private val viewModel: EmailLoginViewModel<EmailLoginNavigator> by viewModel()

    companion object {
        private const val BUNDLE_EMAIL = "bundle_email"

        /**
         * Extras for an Intent of this activity (callers pass them to putExtras).
         */
        fun newIntent(email: String): Bundle {
            return Bundle().apply {
                putString(BUNDLE_EMAIL, email)
            }
        }
    }

    private fun getBundleData() {
        email = intent.getStringExtra(BUNDLE_EMAIL) ?: ""
        // The email is shown here only; every login call reads the field email, not this view.
        binding.etEmail.text = email
    }

    private fun initViewModel() {
        viewModel.attachNavigator(this)
    }

    private fun setListeners() {
        binding.btnBack.setOnClickListener(this)
        binding.btnLogin.setOnClickListener(this)
        binding.tvForgotPassword.setOnClickListener(this)
        binding.btnShowPassword.setonShowPasswordClick(binding.etPassword)
        binding.etPassword.addTextChangedListener(onTextChangedListener)
    }

    private val onTextChangedListener = object : TextWatcher {
        override fun afterTextChanged(p0: Editable?) {
        }

        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            // Only the colours change; onClick checks the password itself.
            if (userInsertedTheData()) {
                binding.btnLogin.backgroundTintList =
                    ContextCompat.getColorStateList(this@EmailLoginActivity, R.color.colorPrimaryStatic)
                binding.btnLogin.setTextColor(
                    ContextCompat.getColor(this@EmailLoginActivity, R.color.colorWhiteStatic)
                )
            } else {
                binding.btnLogin.backgroundTintList =
                    ContextCompat.getColorStateList(this@EmailLoginActivity, R.color.colorWhiteDisabled)
                binding.btnLogin.setTextColor(
                    ContextCompat.getColor(this@EmailLoginActivity, R.color.colorDisabledBtn)
                )
            }
        }
    }

    private fun userInsertedTheData(): Boolean {
        // With email "" or malformed this is always false, so the button stays grey whatever
        // password is typed.
        return email.isValidEmailAddress() && binding.etPassword.text.toString().isNotEmpty()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            binding.btnBack.id -> onBackPressedDispatcher.onBackPressed()
            binding.btnLogin.id -> {
                val password = binding.etPassword.text.toString()
                // isEmpty checks length only, so a password of a single space " " is still sent to
                // login.
                if (password.isEmpty()) {
                    binding.etPassword.shake()
                } else {
                    viewModel.login(email, password)
                }
            }
            binding.tvForgotPassword.id -> {
                startActivity(Intent(this, ForgetPasswordActivity::class.java))
            }
        }
    }

    override fun showHomeScreen() {
        hideProgress()
        // Shortcuts are set up according to whether a user token is now stored.
        this.setShortCuts(pref.getUserToken().isNotEmpty())
        // && binds tighter than ||. Home opens when both permissions and overlays are granted, or
        // whenever permissions were requested before. Example: overlays denied but requested
        // earlier still opens HomeActivity.
        if (requiredPermissionsGranted(this) && canDrawOverlays(this) || pref.isPermissionHasRequested()) {
            startActivity(Intent(this, HomeActivity::class.java))
        } else {
            startActivity(Intent(this, PermissionsActivity::class.java))
        }
        // No way back into the sign-in screens.
        finishAffinity()
    }

    override fun showVerifyEmail(email: String?) {
        hideProgress()
        // The email argument is not passed on; VerifyEmailActivity starts without extras.
        startActivity(Intent(this, VerifyEmailActivity::class.java))
        finishAffinity()
    }

    override fun showLoading() {
        showProgress(R.string.text_please_wait)
    }

    override fun showError(message: String) {
        // Posted to the UI thread, so the dialog can be shown whichever thread calls this.
        runOnUiThread {
            hideProgress()
            AlertDialog.newInstance(
                2,
                getString(R.string.title_oops),
                if (message.contains("No internet connection. Make sure that Wi-Fi or mobile data is turned on, then try again"))
                    getString(R.string.text_no_network_found)
                else message,
                getString(R.string.btn_okay),
                getString(R.string.btn_cancel)
            ).showDialog(supportFragmentManager)
        }
    }

    override fun onWrongCredentials(message: String) {
        runOnUiThread {
            hideProgress()
            // Same dialog as showError, but the message is shown unchanged with no network
            // substitution.
            AlertDialog.newInstance(
                2,
                getString(R.string.title_oops),
                message,
                getString(R.string.btn_okay),
                getString(R.string.btn_cancel)
            ).showDialog(supportFragmentManager)
        }
    }

    override fun bindView(savedInstanceState: Bundle?) {
        setupUI(binding.root)
        binding.etPassword.transformationMethod = BiggerDotPasswordTransformationMethod()
        getBundleData()
        initViewModel()
        setListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model is cleared only when the activity is really finishing, so a rotation
        // keeps the running login request.
        if (isFinishing) viewModel.onCleared()
    }
}
