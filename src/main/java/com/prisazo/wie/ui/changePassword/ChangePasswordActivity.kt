/*
 * Lets the user change a password by typing the old and new values. Both fields' text watchers
 * recolor the save button and clear field errors on every edit; only the new-password watcher also
 * updates the strength bar and label. A save click runs local checks in order and hands valid
 * input to the view model. The view model answers through the navigator callbacks implemented
 * here, each of which hides the progress indicator before showing a dialog. Confirming the success
 * dialog leaves the screen.
 */
package com.prisazo.wie.ui.changePassword

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import com.prisazo.wie.R
import com.prisazo.wie.application.base.ui.BaseActivity
import com.prisazo.wie.application.base.ui.alert.alert.AlertDialog
import com.prisazo.wie.application.extinsions.showAlertDialog
import com.prisazo.wie.application.extinsions.shake
import com.prisazo.wie.application.extinsions.setVisible
import com.prisazo.wie.application.extinsions.setonShowPasswordClick
import com.prisazo.wie.application.helpers.BiggerDotPasswordTransformationMethod
import com.prisazo.wie.databinding.ActivityChangePasswordBinding
import com.elvalia.croppylib.util.extensions.PasswordStrength
import com.elvalia.croppylib.util.extensions.invisible
import com.elvalia.croppylib.util.extensions.isValidPasswordFormat
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChangePasswordActivity : BaseActivity<ActivityChangePasswordBinding>(
    ActivityChangePasswordBinding::inflate
), ChangePasswordNavigator, View.OnClickListener,
    AlertDialog.AlertDialogListener {

    /**
     * Injected lazily through Koin and typed with this screen's navigator, so the view model can
     * call back into this activity.
     */
    private val viewModel: ChangePasswordViewModel<ChangePasswordNavigator> by viewModel()


    /**
     * The navigator is attached before any click listener is registered, so a save click can only
     * reach a view model that already has this activity as its navigator.
     */
    override fun bindView(savedInstanceState: Bundle?) {
        initViews()
        initViewModel()
        setListeners()
    }


    private fun initViewModel() {
        viewModel.attachNavigator(this)
    }

    private fun initViews() {
        binding.etPassword.transformationMethod =
            BiggerDotPasswordTransformationMethod()
        binding.etOldPassword.transformationMethod =
            BiggerDotPasswordTransformationMethod()
    }

    private fun setListeners() {

        binding.btnBack.setOnClickListener(this)
        binding.btnSavePassword.setOnClickListener(this)
        binding.btnShowPassword1.setonShowPasswordClick(binding.etOldPassword)
        binding.btnShowPassword2.setonShowPasswordClick(binding.etPassword)
        setPasswordTextChangeListener()

    }

    /**
     * Both fields' watchers clear the errors on both fields, because an error set by
     * changePassword is stale once either value changes.
     */
    private fun setPasswordTextChangeListener() {
        binding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateChangePasswordButtonUI()

                binding.etOldPassword.error = null
                binding.etPassword.error = null

                val password = binding.etPassword.text.toString()
                updatePasswordStrengthUI(
                    password, PasswordStrength.calculate(password)
                )
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        binding.etOldPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateChangePasswordButtonUI()

                binding.etOldPassword.error = null
                binding.etPassword.error = null
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }

    /**
     * This only changes the button's tint and text color and leaves it clickable, so
     * changePassword still has to repeat the checks on click.
     */
    private fun updateChangePasswordButtonUI() {
        if (userInsertedTheData()) {
            binding.btnSavePassword.backgroundTintList =
                ContextCompat.getColorStateList(this, R.color.colorPrimary)
            binding.btnSavePassword.setTextColor(ContextCompat.getColor(this, R.color.colorWhite))
        } else {
            binding.btnSavePassword.backgroundTintList =
                ContextCompat.getColorStateList(this, R.color.colorWhiteDisabled)
            binding.btnSavePassword.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.colorDisabledBtn
                )
            )
        }
    }

    private fun updatePasswordStrengthUI(
        password: String,
        passwordStrength: PasswordStrength
    ) {
        // Callers here are text watchers that already run on the UI thread, so runOnUiThread runs
        // the block at once rather than posting it.
        runOnUiThread {

            // Format wins over the computed strength: input that fails isValidPasswordFormat hides
            // the rating and resets the bar even if calculate returned STRONG.
            if (!password.isValidPasswordFormat()) {
                binding.tvPasswordStrength.invisible()
                binding.tvPasswordStrengthValue.invisible()
                binding.viewPasswordStrength.backgroundTintList = ContextCompat.getColorStateList(
                    this,
                    R.color.backgroundColor
                )
                return@runOnUiThread
            }

            binding.tvPasswordStrength.setVisible()
            binding.tvPasswordStrengthValue.setVisible()
            // STRONG and VERY_STRONG get different labels but share one color, and any level not
            // listed falls back to the weak text and color.
            val strengthText = when (passwordStrength) {
                PasswordStrength.STRONG -> getString(R.string.text_strong_password)
                PasswordStrength.VERY_STRONG -> getString(R.string.text_very_strong_password)
                PasswordStrength.MEDIUM -> getString(R.string.text_medium_password)
                else -> getString(R.string.text_weak_password)
            }

            val strengthColor = when (passwordStrength) {
                PasswordStrength.MEDIUM -> R.color.colorMediumPassword
                PasswordStrength.STRONG, PasswordStrength.VERY_STRONG -> R.color.colorStrongPassword
                else -> R.color.colorWeakPassword
            }

            binding.viewPasswordStrength.backgroundTintList = ContextCompat.getColorStateList(
                this,
                strengthColor
            )

            binding.tvPasswordStrengthValue.text = strengthText
            binding.tvPasswordStrengthValue.setTextColor(
                ContextCompat.getColor(
                    this,
                    strengthColor
                )
            )
        }
    }


    /**
     * The view may be null; a null id matches no branch, so the click is ignored.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            binding.btnBack.id -> {
                onBackPressed()
            }
            binding.btnSavePassword.id -> {
                changePassword()
            }
        }
    }

    /**
     * Only the first failing check acts. For example, with both fields empty only the old-password
     * field shakes, and a format error is set only once both fields have text.
     */
    private fun changePassword() {
        val oldPassword = binding.etOldPassword.text.toString()
        val password = binding.etPassword.text.toString()

        if (oldPassword.isEmpty()) {
            binding.etOldPassword.shake()
        } else if (password.isEmpty()) {
            binding.etPassword.shake()
        } else if (!password.isValidPasswordFormat()) {
            binding.etPassword.error = getString(R.string.error_invalid_password)
        } else {
            viewModel.changePassword(oldPassword, password)
        }
    }

    /**
     * For example, old "x" with a new value that fails the format check returns false, which gives
     * the save button its disabled colors.
     */
    private fun userInsertedTheData(): Boolean {

        val oldPassword = binding.etOldPassword.text.toString()
        val password = binding.etPassword.text.toString()

        return oldPassword.isNotEmpty() && password.isValidPasswordFormat()
    }

    override fun showLoading() {
        showProgress(R.string.text_please_wait)
    }

    /**
     * A message that starts with the fixed English no-internet text is replaced by the localized
     * network string, and any other message is shown unchanged. Unlike showMessage, no submit
     * listener is set on this dialog.
     */
    override fun showError(message: String) {
        runOnUiThread {

            hideProgress()
            AlertDialog.showAlertDialog(supportFragmentManager, AlertDialog.newInstance(
                    title = getString(R.string.title_oops),
                    message = if (message.startsWith(
                            "No internet connection. Make sure that Wi-Fi or mobile data is turned on, then try again"
                        )
                    ) getString(R.string.text_no_network_found) else message,
                    positiveButton = getString(R.string.btn_okay),
                    negativeButton = getString(R.string.btn_cancel),
                    type = 2
                ))
        }
    }

    override fun showUseDifferentPassword() {
        runOnUiThread {
            hideProgress()
            AlertDialog.showAlertDialog(supportFragmentManager, AlertDialog.newInstance(
                    title = getString(R.string.title_oops),
                    message = getString(R.string.message_use_different_password),
                    positiveButton = getString(R.string.btn_okay),
                    negativeButton = getString(R.string.btn_cancel),
                    type = 2
                ))
        }
    }

    /**
     * The message argument is ignored and a fixed success text is shown. This activity is
     * registered as the submit listener, so OK reaches onAlertSubmitClick.
     */
    override fun showMessage(message: String) {
        runOnUiThread {
            hideProgress()
            AlertDialog.showAlertDialog(supportFragmentManager, AlertDialog.newInstance(
                    title = getString(R.string.title_success),
                    message = getString(R.string.text_your_password_reset),
                    positiveButton = getString(R.string.btn_okay),
                    negativeButton = null,
                    type = 0
                ).setAlertDialogSubmitListener(this))
        }
    }

    override fun onAlertSubmitClick() {
        onBackPressed()
    }

    /**
     * onCleared is called only when the activity is finishing, so the view model is not cleared on
     * a configuration change.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (isFinishing) viewModel.onCleared()
    }
}
