/*
 * Shows the sign-in screen for an account whose email is already known, where the user only has to
 * type a password. A caller builds the launch intent with newIntent, and bindView reads those
 * extras back, shows either the photo or coloured initials, attaches this activity as the view
 * model's navigator and then wires the listeners. The login click passes the stored email and the
 * typed password to EmailLoginViewModel.login. The view model answers through the navigator
 * callbacks, which clear progress and then open the next screen or show an alert.
 */
package com.prisazo.wie.ui.accountExistsEmail

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.core.content.ContextCompat

import com.prisazo.wie.R
import com.prisazo.wie.application.base.ui.BaseActivity
import com.prisazo.wie.application.base.ui.alert.alert.AlertDialog
import com.prisazo.wie.application.extinsions.setCircleImage
import com.prisazo.wie.application.extinsions.setInvisible
import com.prisazo.wie.application.extinsions.setBackgroundTint
import com.prisazo.wie.application.extinsions.setVisible
import com.prisazo.wie.application.extinsions.shake
import com.prisazo.wie.application.extinsions.firstTwo
import com.prisazo.wie.application.extinsions.setonShowPasswordClick
import com.prisazo.wie.application.extinsions.setShortCuts
import com.prisazo.wie.application.extinsions.requiredPermissionsGranted
import com.prisazo.wie.application.extinsions.canDrawOverlays
import com.prisazo.wie.application.extinsions.isValidEmailAddress
import com.prisazo.wie.application.extinsions.showDialog
import com.prisazo.wie.application.helpers.BiggerDotPasswordTransformationMethod
import com.prisazo.wie.databinding.ActivityAccountExistsEmailBinding
import com.prisazo.wie.ui.emailLogin.EmailLoginNavigator
import com.prisazo.wie.ui.emailLogin.EmailLoginViewModel
import com.prisazo.wie.ui.forgetPassword.ForgetPasswordActivity
import com.prisazo.wie.ui.home.HomeActivity
import com.prisazo.wie.ui.permissions.PermissionsActivity
import com.prisazo.wie.ui.verifyEmail.VerifyEmailActivity

import org.koin.androidx.viewmodel.ext.android.viewModel

class AccountExistsEmailActivity :
    BaseActivity<ActivityAccountExistsEmailBinding>(ActivityAccountExistsEmailBinding::inflate),
    EmailLoginNavigator, View.OnClickListener{

    /**
     * These are filled only by getBundleData; any missing extra becomes an empty string, so later
     * code never sees null.
     */
    var email: String = ""
    var name: String = ""
    var userPhoto: String = ""
    var avatar: String = ""
    var avatarColor: String = ""

    /**
     * Koin supplies this lazily on first access, which happens in initViewModel when the navigator
     * is attached.
     */
    private val viewModel: EmailLoginViewModel<EmailLoginNavigator> by viewModel()

    companion object {
        // newIntent writes the extras under these keys and getBundleData reads them back, so both
        // must stay in step.
        private const val BUNDLE_EMAIL = "bundle_email"
        private const val BUNDLE_NAME = "bundle_name"
        private const val BUNDLE_USER_PHOTO = "bundle_user_photo"
        private const val BUNDLE_USER_AVATAR = "bundle_user_avatar"
        private const val BUNDLE_AVATAR_COLOR = "bundle_avatar_color"

        fun newIntent(
            email: String,
            name: String,
            userPhoto: String,
            avatar: String,
            avatarColor: String
        ): Intent {
            // The five values travel as string extras in the same order in which getBundleData
            // reads them.
            var intent = Intent()
            intent.putExtra(BUNDLE_EMAIL, email)
            intent.putExtra(BUNDLE_NAME, name)
            intent.putExtra(BUNDLE_USER_PHOTO, userPhoto)
            intent.putExtra(BUNDLE_USER_AVATAR, avatar)
            intent.putExtra(BUNDLE_AVATAR_COLOR, avatarColor)
            return intent
        }
    }

    private fun getBundleData() {
        email = intent.getStringExtra(BUNDLE_EMAIL) ?: ""
        name = intent.getStringExtra(BUNDLE_NAME) ?: ""
        userPhoto = intent.getStringExtra(BUNDLE_USER_PHOTO) ?: ""
        avatar = intent.getStringExtra(BUNDLE_USER_AVATAR) ?: ""
        avatarColor = intent.getStringExtra(BUNDLE_AVATAR_COLOR) ?: ""

        binding.tvEmail.text = email
        binding.tvUserName.text = name
        // A non-empty photo string hides the initials view and loads the photo as a circle image,
        // falling back to the default profile drawable. An empty string shows tvUser instead,
        // tinted with avatarColor and holding name.firstTwo().
        if (userPhoto.isNotEmpty()) {
            binding.tvUser.setInvisible()
            binding.ivUserImage.setCircleImage(userPhoto, R.drawable.ic_user_profile)
        } else {
            binding.tvUser.setBackgroundTint(avatarColor)
            binding.tvUser.text = name.firstTwo()
            binding.tvUser.setVisible()
        }
    }

    /*
        Setup view models
    * */
    private fun initViewModel() {
        // This runs before setListeners, so the navigator is already attached by the time a login
        // click can reach the view model.
        viewModel.attachNavigator(this)
    }

    private fun setListeners() {
        binding.btnBack.setOnClickListener(this)
        binding.tvForgotPassword.setOnClickListener(this)
        binding.btnLogin.setOnClickListener(this)
        binding.btnShowPassword.setonShowPasswordClick(binding.etPassword)
        binding.etPassword.addTextChangedListener(onTextChangedListener)
        binding.tvLoginWithDifferentAccount.setOnClickListener(this)
    }

    override fun showHomeScreen() {
        hideProgress()
        // setShortCuts receives true only when a user token is stored.
        this.setShortCuts(pref.getUserToken().isNotEmpty())
        // && binds tighter than ||, so Home opens when both permission checks pass or when the
        // requested flag is set. For example, checks false and flag true still leads to Home.
        if (requiredPermissionsGranted(this) && canDrawOverlays(this) || pref.isPermissionHasRequested()) {
            startActivity(Intent(this, HomeActivity::class.java))
        } else {
            startActivity(Intent(this, PermissionsActivity::class.java))
        }
        // finishAffinity closes every activity in this task, so pressing back cannot return to the
        // login screens.
        finishAffinity()
    }

    override fun showVerifyEmail(email: String?) {
        hideProgress()
        // Verification also clears the task, just as the successful login path does.
        startActivity(Intent(this, VerifyEmailActivity::class.java))
        finishAffinity()
    }

    override fun showLoading() {
        showProgress(R.string.text_please_wait)
    }

    override fun showError(message: String) {
        // Both the progress change and the dialog are posted to the UI thread, so the view model
        // may call this from any thread.
        runOnUiThread {
            hideProgress()
            (if (message.contains("No internet connection. Make sure that Wi-Fi or mobile data is turned on, then try again")) {
                getString(R.string.text_no_network_found)
            } else {
                message
            }).let {
                AlertDialog.newInstance(
                    2,
                    getString(R.string.title_oops),
                    it,
                    getString((R.string.btn_okay)),
                    getString((R.string.btn_cancel))
                ).showDialog(supportFragmentManager)
            }
        }
    }

    override fun onWrongCredentials(message: String) {
        // The alert always shows the fixed wrong-credentials text rather than the incoming
        // message.
        runOnUiThread {
            hideProgress()
            AlertDialog.newInstance(
                2,
                getString(R.string.title_oops),
                getString(R.string.text_wrong_credtials),
                getString((R.string.btn_okay)),
                getString((R.string.btn_cancel))
            ).showDialog(supportFragmentManager)
        }
    }

    /**
     * The watcher recolours the login button on every edit. Primary and white colours mean
     * userInsertedTheData is true, and disabled colours mean it is false. The button stays
     * clickable in both states.
     */
    private val onTextChangedListener = object : TextWatcher {
        override fun afterTextChanged(p0: Editable?) {
        }

        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            binding.apply {
                if (userInsertedTheData()) {
                    btnLogin.backgroundTintList = ContextCompat.getColorStateList(
                        this@AccountExistsEmailActivity,
                        R.color.colorPrimaryStatic
                    )
                    btnLogin.setTextColor(
                        ContextCompat.getColor(
                            this@AccountExistsEmailActivity,
                            R.color.colorWhiteStatic
                        )
                    )
                } else {
                    binding.btnLogin.backgroundTintList = ContextCompat.getColorStateList(
                        this@AccountExistsEmailActivity,
                        R.color.colorWhiteDisabled
                    )
                    binding.btnLogin.setTextColor(
                        ContextCompat.getColor(
                            this@AccountExistsEmailActivity,
                            R.color.colorDisabledBtn
                        )
                    )
                }
            }
        }
    }

    /*
    Check if the user has entered the data in edit texts
* */
    private fun userInsertedTheData(): Boolean {
        val password = binding.etPassword.text.toString()
        // The email comes from the intent and cannot be edited here, so if it fails
        // isValidEmailAddress the button keeps its disabled colours whatever password is typed.
        return email.isValidEmailAddress() && password.isNotEmpty()
    }

    override fun onClick(view: View?) {
        // A null view matches no branch, so the click is ignored.
        when (view?.id) {
            //on-click back btn
            binding.btnBack.id -> {
                onBackPressed()
            }
            //on-click login button
            binding.btnLogin.id -> {
                val passwod = binding.etPassword.text.toString()
                // Only an empty password is stopped here, with a shake. The email check used for
                // the button colours is not repeated before login.
                if (passwod == "") {
                    binding.etPassword.shake()
                } else {
                    viewModel.login(email, passwod)
                }
            }
            //on-clock back option to login with different login credentials
            binding.tvLoginWithDifferentAccount.id -> {
                // This acts exactly like the back button, returning to the previous screen so
                // another account can be entered.
                onBackPressed()
            }
            binding.tvForgotPassword.id -> {
                // This screen is not finished, so pressing back from the reset screen returns
                // here.
                startActivity(Intent(this, ForgetPasswordActivity::class.java))
            }
        }
    }

    override fun bindView(savedInstanceState: Bundle?) {
        // The custom dot transformation is set first, so the password field is masked before any
        // listener or text change runs.
        binding.etPassword.transformationMethod = BiggerDotPasswordTransformationMethod()
        // The bundle data must be read before the listeners are set, because the watcher and the
        // login call both use the email field.
        getBundleData()
        initViewModel()
        setListeners()
    }
}
