/*
 * Screen that emails a one-time code when it opens, lets the user type and submit it, and moves to
 * the home or permissions screen when the navigator reports success. bindView reads the stored
 * email, attaches itself as the view model's navigator, sends the first code and wires the
 * listeners, in that order. Each send starts a 60-second countdown that disables the resend button
 * until resendTimerFinished restores it. Results from the view model arrive through the
 * VerifyEmailNavigator callbacks.
 */
package com.prisazo.wie.ui.verifyEmail

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import com.prisazo.wie.R
import com.prisazo.wie.application.base.ui.BaseActivity
import com.prisazo.wie.application.base.ui.alert.alert.AlertDialog
import com.prisazo.wie.application.extinsions.showAlertDialog
import com.prisazo.wie.application.extinsions.canDrawOverlays
import com.prisazo.wie.application.extinsions.requiredPermissionsGranted
import com.prisazo.wie.application.extinsions.setShortCuts
import com.prisazo.wie.application.extinsions.shake
import com.prisazo.wie.databinding.ActivityVerifyEmailBinding
import com.prisazo.wie.ui.home.HomeActivity
import com.prisazo.wie.ui.permissions.PermissionsActivity
import com.prisazo.wie.ui.socialLogin.SocialLoginActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class VerifyEmailActivity : BaseActivity<ActivityVerifyEmailBinding>(ActivityVerifyEmailBinding::inflate),
    VerifyEmailNavigator, View.OnClickListener {

    private val viewModel : VerifyEmailViewModel<VerifyEmailNavigator> by viewModel()
    /**
     * Holds the one running resend timer. It is replaced on each send and cancelled in onDestroy,
     * so no tick touches the views afterwards.
     */
    private var countDownTimer: CountDownTimer? = null
    /// -----------------------------------------------
    /// Variables
    /// -----------------------------------------------

    private var email: String = ""


    private fun getEmailAddress() {
        // Falls back to an empty string when no user data or email is stored, so the description
        // text still formats.
        email = pref.getUserData()?.email?: ""
    }

    private fun initViewModel() = viewModel.attachNavigator(this)

    /**
     * Restores the resend button after the countdown or after an error. Alpha 0.6 here, against
     * 0.3 while disabled, marks it as usable again.
     */
    private fun resendTimerFinished() {
        binding?.btnResend?.text = getString(R.string.btn_resend)
        binding?.btnResend?.isClickable = true
        binding?.btnResend?.setOnClickListener(this)
        binding?.btnResend?.isEnabled = true
        binding?.btnResend?.alpha = 0.6f
    }

    private fun sendEmailOTP() {
        setCountDownTimerForResendCode()
        viewModel.sendEmailOTP()
    }

    private fun setCountDownTimerForResendCode() {
        binding?.btnResend?.setOnClickListener(null)
        binding?.btnResend?.isClickable = false
        binding?.btnResend?.isEnabled = false
        binding?.btnResend?.alpha = 0.3f

        // Ticks once a second for 60 seconds, and secondsLeft counts its own ticks rather than
        // reading millisUntilFinished. The first tick shows 01:00 and drops the count to 59, and
        // the next shows 00:59. Below ten the value is zero-padded, so 9 shows as 00:09.
        object : CountDownTimer(60000, 1000) {
            private var secondsLeft = 60
            override fun onTick(millisUntilFinished: Long) {
                if (secondsLeft == 60) {
                    binding?.btnResend?.text =
                        getString(R.string.text_resend_in, "01:00")
                    secondsLeft--//59
                } else {
                    binding?.btnResend?.text = getString(
                        R.string.text_resend_in,
                        "00:%s".format(if (secondsLeft < 10) "0%s".format(secondsLeft) else secondsLeft)
                    )
                    secondsLeft--
                }
            }

            override fun onFinish() {
                resendTimerFinished()
            }
        }.let {
            // Cancels any earlier timer so that two countdowns never write to the same button.
            countDownTimer?.cancel()
            countDownTimer = it
            it.start()
        }
    }

    private fun setListeners() {
        binding?.btnBack?.setOnClickListener(this)
        binding?.btnResend?.setOnClickListener(this)
        binding?.btnVerifyEmail?.setOnClickListener(this)
        binding?.tvLoginWithDifferentAccount?.setOnClickListener(this)
        setVerificationCodeTextChangeListener()
    }

    private fun setVerificationCodeTextChangeListener() {
        binding?.etVerificationCode?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Letter spacing widens only once there is text. The verify button takes the
                // primary colours only at exactly six characters, but this is visual only, since
                // onClick submits any non-empty code.
                val code = binding?.etVerificationCode?.text?.toString()?.trim() ?: ""
                if (code.isEmpty()) {
                    binding?.etVerificationCode?.letterSpacing = 0f
                } else {
                    binding?.etVerificationCode?.letterSpacing = 0.5f
                }
                if (code.length == 6) {
                    binding?.btnVerifyEmail?.backgroundTintList = ContextCompat.getColorStateList(this@VerifyEmailActivity, R.color.colorPrimary)
                    binding?.btnVerifyEmail?.setTextColor(ContextCompat.getColor(this@VerifyEmailActivity, R.color.colorWhite))
                } else {
                    binding?.btnVerifyEmail?.backgroundTintList = ContextCompat.getColorStateList(this@VerifyEmailActivity,R.color.colorWhiteDisabled)
                    binding?.btnVerifyEmail?.setTextColor(ContextCompat.getColor(this@VerifyEmailActivity, R.color.colorDisabledBtn))
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
        })
    }
    override fun onClick(v: View?) {
        when (v?.id) {
            binding?.btnBack?.id ->         onBackPressed()
            binding?.btnResend?.id ->       sendEmailOTP()
            binding?.tvLoginWithDifferentAccount?.id -> startActivity(Intent(this, SocialLoginActivity::class.java))
            binding?.btnVerifyEmail?.id -> {
                // Spaces anywhere in the input are removed, not just at the ends. An empty result
                // shakes the field instead of calling the view model.
                val otp = binding?.etVerificationCode?.text.toString().trim().replace(" ","")
                if (otp.isEmpty()) {
                    binding?.etVerificationCode?.shake()
                } else {
                    viewModel.verifyEmailOTP(otp)
                }
            }
        }
    }

    /// -----------------------------------------------
    /// Overrides
    /// -----------------------------------------------

    override fun bindView(savedInstanceState: Bundle?) {

        setupUI(binding.consContainer)

        getEmailAddress()

        binding?.tvDesc?.text = getString(R.string.text_check_email_inbox_desc, email)

        // The navigator must be attached before sendEmailOTP, because the view model reports
        // loading and results through it.
        initViewModel()

        sendEmailOTP()

        // Runs after sendEmailOTP has removed the resend listener. The listener is set again here,
        // but the button stays disabled until the countdown ends.
        setListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        // onCleared is called only when the activity is really finishing, so a recreation such as
        // a rotation does not clear the view model.
        if (isFinishing) {
            viewModel.onCleared()
        }
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /// -----------------------------------------------
    /// Callbacks Navigator
    /// -----------------------------------------------

    override fun showHomeScreen() {
        hideProgress()
        // Shortcuts depend on whether a user token is stored. Home opens when permissions and
        // overlay drawing are granted, or when permissions were already requested; otherwise the
        // permissions screen opens. finishAffinity then removes the activities beneath, so
        // pressing back does not return here.
        this.setShortCuts(pref.getUserToken().isNotEmpty())
        if ((this@VerifyEmailActivity.requiredPermissionsGranted() &&
                    this@VerifyEmailActivity.canDrawOverlays()) ||
            pref.isPermissionHasRequested()
        ) {
            this@VerifyEmailActivity.startActivity(Intent(this, HomeActivity::class.java))
        } else {
            this@VerifyEmailActivity.startActivity(Intent(this, PermissionsActivity::class.java))
        }
        this.finishAffinity()
    }

    override fun showLoading() {
        this.showProgress(R.string.text_please_wait)
    }

    override fun showError(message: String) {
        runOnUiThread { showErrorDialog(message) }
    }

    private fun VerifyEmailActivity.showErrorDialog(errorMessage: String) {
        hideProgress()
        // An error re-enables resend at once so the user can retry. The exact no-connection
        // message is replaced by a localized string, and any other text is shown as it is.
        resendTimerFinished()
        AlertDialog.showAlertDialog(supportFragmentManager, AlertDialog.newInstance(
                2,
                getString(R.string.title_oops),
                if (errorMessage == "No internet connection. Make sure that Wi-Fi or mobile data is turned on, then try again") getString(R.string.text_no_network_found) else errorMessage,
                getString(R.string.btn_okay),
                getString(R.string.btn_cancel)
            ))
    }

    override fun showMessage(message: String) {}
}
