/*
 * Runs the phone-number OTP screen. It reads the number from the launching intent and asks
 * Firebase phone auth to send a code. It then signs in with either the code the user types or a
 * credential Firebase verifies by itself. A successful sign-in yields a Firebase ID token.
 * Depending on the update-number extra, that token goes to the view model for number verification
 * or straight back to the caller as the activity result. mCallBack receives every Firebase
 * verification event and stores the verification id and resend token that code entry and resends
 * rely on, while a 60-second countdown keeps the resend controls hidden.
 */
package com.prisazo.wie.ui.otp

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import com.prisazo.wie.R
import com.prisazo.wie.application.base.ui.BaseActivity
import com.prisazo.wie.application.base.ui.alert.alert.AlertDialog
import com.prisazo.wie.application.extinsions.getPhone
import com.prisazo.wie.application.extinsions.openUrl
import com.prisazo.wie.application.extinsions.setBackgroundTint
import com.prisazo.wie.application.extinsions.setGone
import com.prisazo.wie.application.extinsions.setVisible
import com.prisazo.wie.application.extinsions.showLongSnackBar
import com.prisazo.wie.databinding.ActivityOtpBinding
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.FirebaseException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import com.mukesh.OnOtpCompletionListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.concurrent.TimeUnit

class OtpActivity : BaseActivity<ActivityOtpBinding>(ActivityOtpBinding::inflate), View.OnClickListener,
    OnOtpCompletionListener, OtpNavigator {
    /**
     * Created on first use, so FirebaseAuth is only obtained once verification or sign-in actually
     * runs.
     */
    private val mAuth by lazy {
        FirebaseAuth.getInstance()
    }

    /**
     * Read from the intent in getBundleData; true means the token goes to viewModel.verifyNumber,
     * false means it is returned to the caller instead.
     */
    private var updateNumber: Boolean = true
    private var countDownTimer: CountDownTimer? = null

    private var phoneNumber: String = ""
    private var phoneCode: String = ""
    /**
     * Null until onCodeSent runs; phoneAuth silently does nothing while it is null, so typed codes
     * are ignored before a code has been sent.
     */
    private var mVerificationId: String? = null
    /**
     * Null until the first onCodeSent; resendCode checks it to choose between a fresh verification
     * and a forced resend.
     */
    private var resendToken: PhoneAuthProvider.ForceResendingToken? = null
    /**
     * Cached once a sign-in has produced a token, so verifyOtpCode can retry the server
     * verification without asking for a new code.
     */
    private var idToken: String = ""

    private val viewModel: OtpViewModel<OtpNavigator> by viewModel()

    private val mCallBack = object : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
        // Called when Firebase verifies the number without the user typing the code, so this goes
        // through the same sign-in path as a typed code.
        override fun onVerificationCompleted(credential: PhoneAuthCredential) {
            Log.d(TAG, "onVerificationCompleted: $credential")
            signInWithCredential(credential)
        }

        override fun onVerificationFailed(e: FirebaseException) {
            Log.d(TAG, "onVerificationFailed $e")
            // Without a fragment manager no dialog can be shown, so the failure is only logged.
            val fragmentManager = supportFragmentManager ?: return
            AlertDialog.newInstance(
                12,
                getString(R.string.text_verify_your_number),
                getString(R.string.text_verify_your_number_desc),
                getString(R.string.btn_okay),
                getString(R.string.text_not_now)
            )
                .setAlertDialogSubmitListener(object : AlertDialog.AlertDialogListener {
                    // Opens pref.baseApiUrl and leaves this screen.
                    override fun onAlertSubmitClick() {
                        openUrl(pref.baseApiUrl)
                        finish()
                    }

                    override fun onCancelClick() {
                        onBackPressedDispatcher.onBackPressed()
                    }
                })
                .show(fragmentManager, AlertDialog.TAG)
        }

        // The verify button stays disabled until here, because a typed code can only be checked
        // against this verification id.
        override fun onCodeSent(verificationId: String, token: PhoneAuthProvider.ForceResendingToken) {
            Log.d(TAG, "onCodeSent:$verificationId")
            enableVerifyButton()
            mVerificationId = verificationId
            resendToken = token
        }
    }


    /**
     * Both toggles also hide the progress indicator, because they run at the end of a verification
     * step.
     */
    private fun disableVerifyButton() {
        hideProgress()
        binding.btnVerify.isEnabled = false
        binding.btnVerify.setBackgroundTint(R.color.grey_place_holder)
        binding.btnVerify.setTextColor(ContextCompat.getColor(this, R.color.colorDisabledBtn))
    }

    private fun enableVerifyButton() {
        hideProgress()
        binding.btnVerify.isEnabled = true
        binding.btnVerify.setBackgroundTint(R.color.colorPrimary)
        binding.btnVerify.setTextColor(ContextCompat.getColor(this, R.color.colorWhite))
    }

    /**
     * The raw number and code are combined through getPhone, and the international form replaces
     * phoneNumber. That form is what Firebase is asked to verify and what the description text
     * shows.
     */
    private fun getBundleData() {
        phoneNumber = intent.getStringExtra(BUNDLE_PHONE_NUMBER) ?: ""
        phoneCode = intent.getStringExtra(BUNDLE_PHONE_CODE) ?: ""
        updateNumber = intent.getBooleanExtra(BUNDLE_UPDATE_NUMBER, true)
        val phone = getPhone(phoneNumber, phoneCode)
        phoneNumber = phone.internationalNumber
        binding.tvOtpDesc.text = getString(R.string.text_otp_desc, phoneNumber)
    }

    private fun initViewModel() {
        viewModel.attachNavigator(this)
    }

    private fun phoneAuth(otp: String) {
        // Local shadow of the field, so the credential uses one non-null snapshot of the id.
        val mVerificationId = mVerificationId ?: return
        val credential: PhoneAuthCredential = PhoneAuthProvider.getCredential(mVerificationId, otp)
        showProgress(R.string.text_please_wait)
        signInWithCredential(credential)
    }

    /**
     * Before any code has been sent there is no token to force a resend with, so it starts the
     * whole verification again instead.
     */
    private fun resendCode() {
        if (resendToken == null) {
            verifyPhoneNumber()
            return
        }
        // Disabled until the new onCodeSent arrives with a fresh verification id and token.
        disableVerifyButton()
        setCountDownTimerForResendCode()
        PhoneAuthProvider.getInstance().verifyPhoneNumber(
            phoneNumber, 60, TimeUnit.SECONDS,
            this,
            mCallBack,
            resendToken
        )
    }

    private fun setCountDownTimerForResendCode() {
        binding.tvTimer.setVisible()
        setGone(binding.ivResend, binding.tvResendTitle, binding.btnResend)
        // Seconds label counter, decremented once per tick and separate from millisUntilFinished.
        var count = 60
        countDownTimer = object : CountDownTimer(1000 * 60, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // The first tick shows "01:00" and drops count to 59 through this assignment.
                // Later ticks take the else branch, which sets the text itself and returns, so
                // this assignment is skipped.
                binding.tvTimer.text = if (count == 60) {
                    count--
                    "01:00"
                } else {
                    val format = String.format(
                        "00:%s",
                        if (count < 10) {
                            // Pads single digits, so a count of 7 shows "00:07" while 12 shows
                            // "00:12".
                            String.format("0%s", count--)
                        } else {
                            count--
                        }
                    )
                    binding.tvTimer.text = format
                    return
                }
            }

            // The resend controls only reappear once the full minute has run out.
            override fun onFinish() {
                binding.tvTimer.setGone()
                setVisible(binding.ivResend, binding.tvResendTitle, binding.btnResend)
            }
        }
        countDownTimer?.start()
    }

    private fun setListeners() {
        binding.btnVerify.setOnClickListener(this)
        binding.btnResend.setOnClickListener(this)
        binding.otpView.setOtpCompletionListener(this)
        binding.btnBack.setOnClickListener(this)
        // Lets the keyboard's Next action submit the code through the same path as tapping verify.
        binding.otpView.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                binding.btnVerify.performClick()
                return@setOnEditorActionListener true
            }
            false
        }
    }

    /**
     * Used for the back button and the view-model success path; the returned intent carries no
     * data.
     */
    private fun setReturnResult(isOk: Boolean) {
        hideSoftKeyboard()
        setResult(if (isOk) Activity.RESULT_OK else Activity.RESULT_CANCELED, Intent())
        finish()
    }

    /**
     * Used only when updateNumber is false; the caller reads the ID token from the
     * "bundle_user_token" extra.
     */
    private fun setReturnResult(token: String) {
        hideSoftKeyboard()
        val data = Intent()
        data.putExtra("bundle_user_token", token)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    /**
     * Completion is tied to this activity, so the listener is not called after it stops. The
     * progress indicator stays up until a token outcome, a failure or a navigator callback hides
     * it.
     */
    private fun signInWithCredential(credential: PhoneAuthCredential) {
        mAuth.signInWithCredential(credential)
            .addOnCompleteListener(this, OnCompleteListener {
                if (it.isSuccessful) {
                    Log.d(TAG, "signInWithCredential: success")
                    // A successful task with no user returns early and leaves the progress
                    // indicator showing.
                    val user = it.result?.user ?: return@OnCompleteListener
                    // Passing true forces a fresh token rather than a cached one.
                    user.getIdToken(true)
                        .addOnSuccessListener {
                            idToken = it.token ?: ""
                            Log.d(TAG, "Token received")
                            // With updateNumber the screen stays open; the view model later
                            // reports through onPhoneNumberVerifiedSuccessfully or showError.
                            if (updateNumber) {
                                viewModel.verifyNumber(idToken)
                            } else {
                                hideProgress()
                                setReturnResult(idToken)
                            }
                        }.addOnFailureListener { error ->
                            hideProgress()
                            // Token failures show a snackbar; idToken stays empty, so the next
                            // verify tap needs the code again.
                            showLongSnackBar(this, binding.consContainer, error.localizedMessage ?: "error ")
                        }
                } else {
                    hideProgress()
                    var message = it.exception?.localizedMessage
                    // A wrong or expired code is shown with the app's own message instead of
                    // Firebase's text.
                    if (it.exception is FirebaseAuthInvalidCredentialsException) {
                        message = getString(R.string.text_invalid_code)
                    }
                    Log.d(TAG, "signInWithCredential:failure " + it.exception)
                    showLongSnackBar(this, binding.consContainer, message ?: "error ")
                }
            })
    }

    private fun verifyOtpCode() {
        // Once a token exists, tapping verify only repeats the server check and skips the typed
        // code.
        if (idToken.isNotEmpty()) {
            showProgress(R.string.text_please_wait)
            viewModel.verifyNumber(idToken)
            return
        }
        val otpcode = binding.otpView.text.toString()
        // Codes shorter than six characters are rejected here; longer input is passed on
        // unchanged.
        if (otpcode.length < 6) {
            showLongSnackBar(this, binding.consContainer, getString(R.string.text_please_enter_verification_code))
        } else {
            phoneAuth(otpcode)
        }

    }

    /**
     * With an empty number no request is made and the verify button stays disabled.
     */
    private fun verifyPhoneNumber() {
        if (phoneNumber.isEmpty()) {
            return
        }
        // The local countdown matches the 60-second Firebase timeout requested below.
        setCountDownTimerForResendCode()
        PhoneAuthProvider.verifyPhoneNumber(
            PhoneAuthOptions.newBuilder(mAuth)
                .setPhoneNumber(phoneNumber)
                .setTimeout(60L, TimeUnit.SECONDS)
                .setActivity(this)
                .setCallbacks(mCallBack)
                .build()
        )
    }

    /**
     * The order matters: the phone number must be read before verifyPhoneNumber runs, since that
     * call returns immediately on an empty number.
     */
    override fun bindView(savedInstanceState: Bundle?) {
        setupUI(binding.consContainer)
        getBundleData()
        setListeners()
        verifyPhoneNumber()
        initViewModel()
    }

    /**
     * Navigator callback from the view model once the server accepts the token.
     */
    override fun onPhoneNumberVerifiedSuccessfully() {
        hideProgress()
        setReturnResult(true)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            binding.btnVerify.id -> {
                verifyOtpCode()
            }
            binding.btnResend.id -> {
                resendCode()
            }
            binding.btnBack.id -> {
                // Cancels with an empty result.
                setReturnResult(false)
                finish()
            }
        }
    }

    /**
     * Wrapped in runOnUiThread so the view model can call it from any thread.
     */
    override fun showError(errorMsg: String) {
        this.runOnUiThread {
            hideProgress()
            // Only one alert dialog at a time
            if (supportFragmentManager.findFragmentByTag(AlertDialog.TAG) != null) {
                // An alert already on screen, such as the verification-failure dialog, suppresses
                // this one.
                return@runOnUiThread
            }
            // This exact connectivity message text is swapped for the app's localized no-network
            // string; other messages are shown as given.
            val message = if (errorMsg.contains("No internet connection. Make sure that Wi-Fi or mobile data is turned on, then try again")) {
                getString(R.string.text_no_network_found)
            } else {
                errorMsg
            }
            AlertDialog.newInstance(
                2,
                getString(R.string.title_oops),
                message,
                getString(R.string.btn_okay),
                getString(R.string.btn_cancel)
            ).show(supportFragmentManager, AlertDialog.TAG)
        }
    }

    override fun showLoading() {
        super.showLoading()
        showProgress(R.string.text_please_wait)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model is only cleared when the activity is really finishing, not when it is
        // recreated for a configuration change.
        if (isFinishing) {
            viewModel.onCleared()
        }
        // Stops ticks from touching the binding of a destroyed activity.
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * A completed code entry is treated as a tap on the verify button.
     */
    override fun onOtpCompleted(otp: String?) {
        binding.btnVerify.performClick()
    }

    companion object {
        const val BUNDLE_PHONE_NUMBER = "bundle_phone_number"
        const val BUNDLE_PHONE_CODE = "bundle_phone_code"
        const val BUNDLE_UPDATE_NUMBER = "bundle_update_number"


        private const val TAG = "OtpActivity"
        /**
         * Builds the launch intent with the three extras that getBundleData reads; updateNumber
         * defaults to true, the same default used when the extra is missing.
         */
        fun newIntent(
            activity: Activity,
            phoneNumber: String,
            phoneCode: String,
            updateNumber: Boolean = true
        ): Intent {
            val intent = Intent(activity, OtpActivity::class.java)
            intent.putExtra(BUNDLE_PHONE_NUMBER, phoneNumber)
            intent.putExtra(BUNDLE_PHONE_CODE, phoneCode)
            intent.putExtra(BUNDLE_UPDATE_NUMBER, updateNumber)
            return intent
        }
    }
}
