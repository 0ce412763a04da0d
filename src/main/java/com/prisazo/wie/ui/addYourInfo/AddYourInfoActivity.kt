/*
 * Collects a name, email and password on a form, checks them locally and passes them to the view
 * model only when every check succeeds. bindView fills the email from the launching intent,
 * attaches this activity as the view model's navigator, and then adds the click and text
 * listeners. Text watchers re-check all three fields on each edit to recolour the save button, and
 * the password watcher also redraws the strength indicator. The navigator overrides at the end
 * show progress or an error dialog, or clear the task and open verification, home or permissions.
 */
package com.prisazo.wie.ui.addYourInfo

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.core.content.ContextCompat

import com.prisazo.wie.R
import com.prisazo.wie.application.base.ui.BaseActivity
import com.prisazo.wie.application.base.ui.alert.alert.AlertDialog
import com.prisazo.wie.application.extinsions.showAlertDialog
import com.prisazo.wie.application.extinsions.isValidEmailAddress
import com.prisazo.wie.application.extinsions.isValidName
import com.prisazo.wie.application.extinsions.canDrawOverlays
import com.prisazo.wie.application.extinsions.requiredPermissionsGranted
import com.prisazo.wie.application.extinsions.setShortCuts
import com.prisazo.wie.application.extinsions.setonShowPasswordClick
import com.prisazo.wie.application.extinsions.setVisible
import com.prisazo.wie.application.extinsions.shake
import com.prisazo.wie.application.helpers.BiggerDotPasswordTransformationMethod
import com.prisazo.wie.databinding.ActivityAddYourInfoBinding
import com.prisazo.wie.ui.home.HomeActivity
import com.prisazo.wie.ui.permissions.PermissionsActivity
import com.prisazo.wie.ui.verifyEmail.VerifyEmailActivity
import com.elvalia.croppylib.util.extensions.PasswordStrength
import com.elvalia.croppylib.util.extensions.invisible
import com.elvalia.croppylib.util.extensions.isValidPasswordFormat


import org.koin.androidx.viewmodel.ext.android.viewModel

class AddYourInfoActivity : BaseActivity<ActivityAddYourInfoBinding>(ActivityAddYourInfoBinding::inflate),
    AddYourInfoNavigator, View.OnClickListener {

    /**
     * Typed with this navigator interface; initViewModel gives it this activity as the target of
     * its callbacks.
     */
    private val viewModel by viewModel<AddYourInfoViewModel<AddYourInfoNavigator>>()
    /**
     * Starts as the intent extra, or empty when there is none, and is replaced by the trimmed
     * field text on every save attempt.
     */
    var email: String = ""

    companion object {
        const val BUNDLE_EMAIL = "bundle_email"

        /**
         * The Intent carries only the email extra and no component, so the caller chooses the
         * target class.
         */
        fun newIntent(email: String): Intent = Intent().apply {
            putExtra(BUNDLE_EMAIL, email)
        }

        /**
         * Hides progress before showing the dialog so the spinner from showLoading does not stay
         * behind it.
         */
        private fun AddYourInfoActivity.showErrorDialog(msg: String) {

            hideProgress()

            val fragmentManager = supportFragmentManager

            // Only an exact match of this sentence is swapped for the localized text; any other
            // message is shown unchanged.
            val message =
                if (msg == "No internet connection. Make sure that Wi-Fi or mobile data is turned on, then try again") {
                    getString(R.string.text_no_network_found)
                } else {
                    msg
                }

            val dialog = AlertDialog.newInstance(
                2,
                getString(R.string.title_oops),
                message,
                getString(R.string.btn_okay),
                getString(R.string.btn_cancel)
            )

            AlertDialog.showAlertDialog(fragmentManager, dialog)
        }

        /**
         * An invalid password format hides both labels and resets the bar tint to the background
         * colour; a valid one shows a label and a colour chosen from the strength.
         */
        private fun AddYourInfoActivity.applyPasswordStrength(
            password: String,
            passwordStrength: PasswordStrength
        ) {

            if (!password.isValidPasswordFormat()) {

                binding.tvPasswordStrength.invisible()
                binding.tvPasswordStrengthValue.invisible()
                binding.viewPasswordStrength.backgroundTintList =
                    ContextCompat.getColorStateList(this, R.color.backgroundColor)

            } else {

                binding.tvPasswordStrength.setVisible()

                binding.tvPasswordStrengthValue.setVisible()

                // MEDIUM, STRONG and VERY_STRONG have their own text; any other value falls to the
                // weak text.
                val passwordStrengthVal =

                    when (passwordStrength) {

                        PasswordStrength.STRONG -> {
                            getString(R.string.text_strong_password)
                        }

                        PasswordStrength.MEDIUM -> {
                            getString(R.string.text_medium_password)
                        }

                        PasswordStrength.VERY_STRONG -> {
                            getString(R.string.text_very_strong_password)
                        }

                        else -> {
                            getString(R.string.text_weak_password)
                        }

                    }

                // STRONG and VERY_STRONG share a colour, so the bar tells them apart only by the
                // label text.
                val colorRes =
                    when (passwordStrength) {

                        PasswordStrength.STRONG,
                        PasswordStrength.VERY_STRONG -> R.color.colorStrongPassword

                        PasswordStrength.MEDIUM -> R.color.colorMediumPassword

                        else -> R.color.colorWeakPassword
                    }

                binding.viewPasswordStrength.backgroundTintList =
                    ContextCompat.getColorStateList(this, colorRes)

                binding.tvPasswordStrengthValue.text = passwordStrengthVal

                binding.tvPasswordStrengthValue.setTextColor(ContextCompat.getColor(this, colorRes))
            }
        }

    }

    /**
     * Listeners are added after getBundleData, so setting the prefilled email does not fire the
     * watcher and the button keeps its layout colours until the first edit.
     */
    override fun bindView(savedInstanceState: Bundle?) {

        binding.etPassword.transformationMethod = BiggerDotPasswordTransformationMethod()

        getBundleData()

        initViewModel()

        setListeners()
    }

    private fun getBundleData() {
        email = intent.getStringExtra(BUNDLE_EMAIL) ?: ""
        binding.etEmail.setText(email)
    }

    private fun initViewModel() {
        viewModel.attachNavigator(this)
    }

    /**
     * All emptiness checks run before any format check, and only the first failure is reported: an
     * empty name together with a bad email only shakes the name field. The password is sent
     * trimmed, so leading and trailing spaces are dropped.
     */
    private fun saveAndContinue() {

        val name = binding.etName.text.toString().trim()
        email = binding.etEmail.text.toString().trim()
        val password = binding.etPassword.text.toString().trim()

        when {

            name.isEmpty() -> {
                binding.etName.shake()
            }

            email.isEmpty() -> {
                binding.etEmail.shake()
            }

            password.isEmpty() -> {
                binding.etPassword.shake()
            }

            !name.isValidName() -> {
                binding.etName.error = getString(R.string.error_invalid_name)
            }

            !email.isValidEmailAddress() -> {
                binding.etEmail.error = getString(R.string.error_invalid_email)
            }

            !password.isValidPasswordFormat() -> {
                binding.etPassword.error = getString(R.string.error_invalid_password)
            }

            else -> {
                // this.email is the field, just set from the trimmed input above.
                viewModel.addYourInfo(name, this.email, password)
            }
        }
    }

    private fun setListeners() {
        binding.btnBack.setOnClickListener(this)
        binding.btnSaveAndContinue.setOnClickListener(this)

        setPasswordTextChangeListener()
        // Name and email share one watcher; the password has its own, which also clears its error
        // and updates the strength display.
        binding.etName.addTextChangedListener(onTextChangedListener)
        binding.etEmail.addTextChangedListener(onTextChangedListener)

        binding.btnShowPassword.setonShowPasswordClick(binding.etPassword)

    }

    /**
     * Re-checks all three fields on each name or email change and only changes the button's tint
     * and text colour, so saveAndContinue still validates on click.
     */
    private val onTextChangedListener = object : TextWatcher {
        override fun afterTextChanged(p0: Editable?) {}
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            if (userInsertedTheData()) {
                binding.btnSaveAndContinue.backgroundTintList =
                    ContextCompat.getColorStateList(this@AddYourInfoActivity, R.color.colorPrimary)

                binding.btnSaveAndContinue.setTextColor(ContextCompat.getColor(this@AddYourInfoActivity, R.color.colorWhite))

            } else {
                binding.btnSaveAndContinue.backgroundTintList =
                    ContextCompat.getColorStateList(
                        this@AddYourInfoActivity,
                        R.color.colorWhiteDisabled
                    )

                binding.btnSaveAndContinue.setTextColor(ContextCompat.getColor(this@AddYourInfoActivity, R.color.colorDisabledBtn))
            }
        }
    }

    private fun setPasswordTextChangeListener() {
        binding.etPassword.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(p0: Editable?) {}

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                // Removes any format error set by saveAndContinue as soon as the password is
                // edited.
                binding.etPassword.error = null

                val newPassword = binding.etPassword.text.toString()

                if (userInsertedTheData()) {
                    binding.btnSaveAndContinue.backgroundTintList =
                        ContextCompat.getColorStateList(this@AddYourInfoActivity, R.color.colorPrimary)

                    binding.btnSaveAndContinue.setTextColor(ContextCompat.getColor(this@AddYourInfoActivity, R.color.colorWhite))

                } else {
                    binding.btnSaveAndContinue.backgroundTintList =
                        ContextCompat.getColorStateList(
                            this@AddYourInfoActivity,
                            R.color.colorWhiteDisabled
                        )

                    binding.btnSaveAndContinue.setTextColor(ContextCompat.getColor(this@AddYourInfoActivity, R.color.colorDisabledBtn))
                }

                // Strength is computed from the untrimmed text, while the button state uses the
                // trimmed value.
                updatePasswordStrengthUI(newPassword, PasswordStrength.calculate(newPassword))

            }
        })
    }

    /**
     * Text watchers already run on the UI thread, so runOnUiThread runs the update at once rather
     * than posting it.
     */
    private fun updatePasswordStrengthUI(
        password: String,
        passwordStrength: PasswordStrength
    ) {

        runOnUiThread {
            applyPasswordStrength(password, passwordStrength)
        }
    }

    /**
     * Uses the same three format checks as saveAndContinue, on trimmed text.
     */
    private fun userInsertedTheData(): Boolean {

        val email = binding.etEmail.text.toString().trim()
        val name = binding.etName.text.toString().trim()
        val password = binding.etPassword.text.toString().trim()

        return email.isValidEmailAddress() && password.isValidPasswordFormat() && name.isValidName()
    }

    override fun onClick(v: View?) {

        // A null view or any other id does nothing.
        when (v?.id) {
            binding.btnBack.id -> {
                onBackPressed()
            }

            binding.btnSaveAndContinue.id -> {
                saveAndContinue()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the view model only when the activity is really finishing, not when it is
        // destroyed to be recreated.
        if (isFinishing)
            viewModel.onCleared()
    }

    /**
     * Wrapped in runOnUiThread so the callback can arrive from a background thread and still show
     * the dialog.
     */
    override fun showError(message: String) = runOnUiThread {
        showErrorDialog(message)
    }


    override fun showLoading() {
        showProgress(R.string.text_please_wait)
    }

    /**
     * finishAffinity ends this task's activities, so Back cannot return to the form.
     */
    override fun showVerifyEmail(email: String?) {
        hideProgress()

        startActivity(Intent(
            this@AddYourInfoActivity,
            VerifyEmailActivity::class.java
        ))
        finishAffinity()
    }

    /**
     * Updates the launcher shortcuts according to whether a user token is stored, then chooses
     * where to go next.
     */
    override fun showHomeScreen() {

        hideProgress()

        val isUserLogIn = pref.userToken.isNotEmpty()

        setShortCuts(this, isUserLogIn)

        // Home opens when both checks pass, or once permissions have been requested before; for
        // example, overlays denied but already requested still goes to home.
        if ((requiredPermissionsGranted() && canDrawOverlays()) || pref.isPermissionHasRequested

        ) {

            startActivity(
                Intent(
                    this@AddYourInfoActivity,
                    HomeActivity::class.java
                )
            )

        } else {
            startActivity(
                Intent(
                    this@AddYourInfoActivity,
                    PermissionsActivity::class.java
                )
            )
        }

        finishAffinity()
    }

}
