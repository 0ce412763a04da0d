/*
 * Runs the phone-number login screen and answers the view model through LoginNavigator. bindView
 * wires the listeners, the country code picker and the view model. Continue checks the number and
 * opens the OTP screen for a result, and the token that comes back goes to viewModel.login. The
 * guest dialog calls the same login with an empty token. The navigator callbacks then hide
 * progress and open the home, permissions or sign-up screen.
 */
package com.prisazo.wie.ui.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import com.prisazo.wie.R
import com.prisazo.wie.application.base.ui.BaseActivity
import com.prisazo.wie.application.base.ui.alert.alert.AlertDialog
import com.prisazo.wie.application.extinsions.canDrawOverlays
import com.prisazo.wie.application.extinsions.defaultDeviceCountryCode
import com.prisazo.wie.application.extinsions.requiredPermissionsGranted
import com.prisazo.wie.application.extinsions.setInvisible
import com.prisazo.wie.application.extinsions.setShortCuts
import com.prisazo.wie.databinding.ActivityLoginBinding
import com.prisazo.wie.ui.countries.CountriesPickerActivity
import com.prisazo.wie.ui.home.HomeActivity
import com.prisazo.wie.ui.otp.OtpActivity
import com.prisazo.wie.ui.permissions.PermissionsActivity
import com.prisazo.wie.ui.signup.SignUpActivity
import com.prisazo.wie.ui.verify.VerifyActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginActivity : BaseActivity<ActivityLoginBinding>(ActivityLoginBinding::inflate),
    View.OnClickListener, LoginNavigator {

    private val viewModel: LoginViewModel<LoginNavigator> by viewModel()

    /**
     * Set from the launching intent. When true, the skip button is hidden, and the flag is passed
     * on to sign-up in showMessage.
     */
    private var loginForRequestBusiness: Boolean = false

    companion object {

        /**
         * Shared by all instances; set true in bindView and false in onDestroy.
         */
        var isActive = false
        private const val REQUEST_CODE_COUNTRY = 12
        private const val REQUEST_CODE_OTP = 10
        /**
         * Key under which the OTP screen's result intent carries the user token read in
         * onActivityResult.
         */
        const val BUNDle_USER_TOKEN = "bundle_user_token"
        private const val BUNDLE_ISO_CODE = "bundle_iso_code"
        private const val BUNDle_FOR_REQUEST_BUSINESS = "bundle_for_request_business"

        /**
         * Returns an Intent with no target, holding only the flag extra, so callers copy its
         * extras into an explicit intent. Omitting the argument sends true, while a launch without
         * the extra reads as false in getBundleData.
         */
        fun newIntent(forRequestBusiness: Boolean = true): Intent {
            return Intent().apply {
                putExtra(BUNDle_FOR_REQUEST_BUSINESS, forRequestBusiness)
            }
        }
    }

    private fun getBundleData() {
        loginForRequestBusiness =
            intent.getBooleanExtra(BUNDle_FOR_REQUEST_BUSINESS, false)
        if (loginForRequestBusiness)
            binding.btnSkip.setInvisible()
    }

    private fun initCCP() {
        binding.ccp.baseImageUrl = pref.baseApiUrl
        // Links the phone field to the picker, whose isValidFullNumber and fullNumberWithPlus are
        // read in onClick.
        binding.ccp.registerCarrierNumberEditText(binding.etPhone)
        binding.ccp.setCountryForNameCode(pref.getCurrentCountry())
    }

    private fun initViewModel() {
        viewModel.attachNavigator(this)
    }

    override fun bindView(savedInstanceState: Bundle?) {
        isActive = true
        setupUI(binding.activityMainLayout)
        // Reads the launch flag before the listeners are set, so the skip button is already hidden
        // for business logins.
        getBundleData()
        setListeners()
        initCCP()
        initViewModel()
        binding.etPhone.requestFocus()
    }

    private fun setListeners() {
        binding.btnContinue.setOnClickListener(this)
        binding.btnBack.setOnClickListener(this)
        binding.btnSkip.setOnClickListener(this)
        binding.viewCcp.setOnClickListener(this)
        // The keyboard's Next action acts like tapping Continue and consumes the event; other
        // actions return false so default handling runs.
        binding.etPhone.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                binding.btnContinue.performClick()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
    }

    private fun showSkipLoginDialog() {
        val activityFragmentManager = supportFragmentManager
        AlertDialog.newInstance(
            6, getString(R.string.title_skip),
            getString(R.string.title_skip_desc),
            getString(R.string.btn_contine_as_guest),
            null
        ).setAlertDialogSubmitListener(object : AlertDialog.AlertDialogListener {
            override fun onAlertSubmitClick() {
                // Confirming as guest logs in with an empty token, the same call the OTP result
                // makes with a real one.
                viewModel.login("")
            }

        })
            .show(activityFragmentManager, AlertDialog.TAG)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A picked country replaces the picker selection, or the device's default country is used
        // if the result lacks an ISO code; focus and keyboard then return to the phone field.
        if (requestCode == REQUEST_CODE_COUNTRY && resultCode == Activity.RESULT_OK) {
            binding.ccp.setCountryForNameCode(
                data?.getStringExtra(BUNDLE_ISO_CODE) ?: this.defaultDeviceCountryCode()
            )
            binding.etPhone.requestFocus()
            showKeyboard()
        }
        // Only a successful OTP result that carries a token starts login; a cancelled result or a
        // missing token does nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_OTP) {
            data?.getStringExtra(BUNDle_USER_TOKEN)?.let {
                viewModel.login(it)
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // For a valid number, e.g. country code 44 and digits 7700900000, the full number is
            // +447700900000. The selected country is saved so initCCP preselects it next time.
            binding.btnContinue.id -> if (binding.ccp.isValidFullNumber) {
                binding.etPhone.error = null
                val fullPhoneNumber = binding.ccp.fullNumberWithPlus
                pref.setCurrentCountry(binding.ccp.selectedCountryNameCode)
                val countryCode = binding.ccp.selectedCountryCode
                val intent = OtpActivity.newIntent(this, fullPhoneNumber, countryCode, false)
                // Copies the extras from OtpActivity.newIntent into an explicit intent, so the
                // result comes back under REQUEST_CODE_OTP.
                val i = Intent(this, OtpActivity::class.java).putExtras(intent)
                startActivityForResult(i, REQUEST_CODE_OTP)
            } else {
                binding.etPhone.error = getString(R.string.error_invalid_phone_number)
            }
            binding.btnSkip.id -> {
                showSkipLoginDialog()
            }
            binding.viewCcp.id -> startActivityForResult(
                Intent(this, CountriesPickerActivity::class.java),
                REQUEST_CODE_COUNTRY
            )
            binding.btnBack.id -> onBackPressed()

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        isActive = false
        // The view model is cleared only when the activity is finishing, not when it is destroyed
        // and recreated.
        if (isFinishing) {
            viewModel.onCleared()
        }
    }

    override fun showHomeScreen() {
        hideProgress()
        setShortCuts(pref.userToken.isNotEmpty())
        // Read as (permissions granted and overlay allowed) or already requested. With overlays
        // denied but permissions requested before, the user still goes home; only when neither
        // holds does the permissions screen open.
        if (requiredPermissionsGranted() && canDrawOverlays() || pref.isPermissionHasRequested)
            startActivity(Intent(this, HomeActivity::class.java))
        else
            startActivity(Intent(this, PermissionsActivity::class.java))
        // Closes the verify screen if one is held, then closes this one.
        VerifyActivity.verifyActivity?.finish()
        finish()

    }

    override fun onStart() {
        super.onStart()
        binding.etPhone.requestFocus()
    }

    override fun showError(message: String) {
        // Posts to the main thread, so the dialog can be shown even when the callback arrives on
        // another thread.
        runOnUiThread {
            hideProgress()
            val activityFragmentManager = supportFragmentManager
            // Only one alert dialog at a time
            if (supportFragmentManager.findFragmentByTag(AlertDialog.TAG) == null) {
                AlertDialog.newInstance(
                    2, getString(R.string.title_oops),
                    message,
                    getString(R.string.btn_okay),
                    getString(R.string.btn_cancel)
                )
                    .show(activityFragmentManager, AlertDialog.TAG)
            }
        }
    }

    override fun showLoading() {
        super.showLoading()
        showProgress(R.string.text_please_wait)
    }

    override fun showMessage(message: String) {
        super.showMessage(message)
        // The message text only reaches the base class. This path opens sign-up with the business
        // flag, and finishAffinity closes this activity and the ones beneath it in the task.
        hideProgress()
        val intent = SignUpActivity.newIntent(loginForRequestBusiness)
        startActivity(Intent(this, SignUpActivity::class.java).putExtras(intent))
        finishAffinity()
    }
}
