/*
 * Runs the sign-in screen that offers Facebook, Google and email entry and passes each route's
 * credentials to SocialLoginViewModel. Facebook login starts from a LoginButton built in code. Its
 * activity result goes through callbackManager, and the access token tracker reacts to the new
 * token by fetching the profile email and calling loginViaFacebook. Google sign-in comes back
 * through onActivityResult under RC_SIGN_IN_GOOGLE and calls loginViaGmail, while the email route
 * checks the typed address and calls checkEmail. The view model answers through the
 * SocialLoginNavigator methods, which hide progress, sign out of both providers where needed and
 * open the next screen.
 */
package com.prisazo.wie.ui.socialLogin

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.prisazo.wie.R
import com.prisazo.wie.application.base.ui.BaseActivity
import com.prisazo.wie.application.base.ui.alert.alert.AlertDialog
import com.prisazo.wie.application.extinsions.showAlertDialog
import com.prisazo.wie.application.extinsions.isValidEmailAddress
import com.prisazo.wie.application.extinsions.requiredPermissionsGranted
import com.prisazo.wie.application.extinsions.canDrawOverlays
import com.prisazo.wie.application.extinsions.setShortCuts
import com.prisazo.wie.application.extinsions.shake
import com.prisazo.wie.databinding.ActivitySocialLoginBinding
import com.prisazo.wie.ui.accountExistsEmail.AccountExistsEmailActivity
import com.prisazo.wie.ui.accountExistsSocial.AccountExistsSocialActivity
import com.prisazo.wie.ui.addYourInfo.AddYourInfoActivity
import com.prisazo.wie.ui.emailLogin.EmailLoginActivity
import com.prisazo.wie.ui.home.HomeActivity
import com.prisazo.wie.ui.permissions.PermissionsActivity
import com.facebook.AccessToken
import com.facebook.AccessTokenTracker
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.facebook.login.widget.LoginButton
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Serves both as the click listener for the four buttons and as the navigator the view model calls
 * back. bindView must run before any click, activity result or onDestroy, because every lateinit
 * field is set there.
 */
class SocialLoginActivity : BaseActivity<ActivitySocialLoginBinding>(ActivitySocialLoginBinding::inflate),
    View.OnClickListener, SocialLoginNavigator {

    // Init Variable
    private val viewModel by viewModel<SocialLoginViewModel<SocialLoginNavigator>>()
    /**
     * Never added to the layout; btnFacebook starts its login flow through performClick, with the
     * permissions set in initLoginFacebook.
     */
    private lateinit var loginFacebook: LoginButton
    /**
     * Receives the Facebook login result from onActivityResult and hands it to the callback
     * registered on loginFacebook.
     */
    private lateinit var callbackManager: CallbackManager

    // Google sign-in client and Facebook token tracker
    private lateinit var mGoogleSignInClient: GoogleSignInClient
    private lateinit var tokenTracker: AccessTokenTracker


    // =========================================    Init Functions    ========================================= //

    private fun accessTokenTracker() {
        // The Facebook SDK tracker begins watching when it is constructed. A successful login
        // changes the current token and triggers this override, which is what carries a Facebook
        // sign-in on to the view model, since the registered onSuccess body is empty.
        tokenTracker = object : AccessTokenTracker() {
            override fun onCurrentAccessTokenChanged(
                oldAccessToken: AccessToken?,
                currentAccessToken: AccessToken?
            ) {
                // Logging out sets the current token to null, so the sign-outs in
                // socialAccountLogout and socialLogout reach this override but start no new login
                // request.
                if (currentAccessToken != null) {
                    loadUserLoginFacebook(currentAccessToken)
                }
            }
        }
    }


    private fun initLoginFacebook() {
        loginFacebook = LoginButton(this)
        callbackManager = CallbackManager.Factory.create()

        // The email permission is what lets the Graph request in loadUserLoginFacebook return an
        // email field.
        loginFacebook.setPermissions(EMAIL, PUBLIC_PROFILE)
        loginFacebook.registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
            }

            override fun onCancel() {
                // Only a toast is shown on cancel; the progress indicator and navigation are left
                // as they were.
                Toast.makeText(this@SocialLoginActivity, "login facebook canceled", Toast.LENGTH_LONG).show()
            }

            override fun onError(error: FacebookException) {
                Toast.makeText(this@SocialLoginActivity, error.localizedMessage, Toast.LENGTH_LONG)
                    .show()
            }

        })
    }


    private fun initLoginGoogle() {
        // requestIdToken is what fills account.idToken, which loadUserLoginGoogle passes to the
        // view model.
        val gso: GoogleSignInOptions =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(getString(R.string.client_id))
                .requestServerAuthCode(getString(R.string.client_id))
                .build()

        // Kept for btnGoogle, whose click starts this client's sign-in intent.
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso)

    }


    private fun initViewModel() {
        // After this call the view model can reach showLoading, showError, showHomeScreen,
        // userIsExists and onAccountNeedsAnotherLoginType on this activity.
        viewModel.attachNavigator(this)
    }


    /**
     * Asks the Graph API for the signed-in user's profile, then sends the token string and the
     * email, if any, to loginViaFacebook.
     */
    private fun loadUserLoginFacebook(currentAccessToken: AccessToken) {
        val request = GraphRequest.newMeRequest(
            currentAccessToken
        ) { user, response ->
            try {
                // The email stays empty when the response has no user object or the object has no
                // email key. The login call still goes ahead with that empty value.
                var email = ""
                if (user != null) {
                    if (user.has("email")) {
                        email = user.getString("email")
                    }
                }
                val token = currentAccessToken.token
                Log.d(TAG, "email =  $email")
                viewModel.loginViaFacebook(token, email)
            } catch (e: Exception) {
                throw e
            }
        }
        val bundle = Bundle()
        // Four fields are requested, but only email is read in the callback above.
        bundle.putString("fields", "first_name,last_name,email,id")
        request.parameters = bundle
        // Returns at once; loginViaFacebook is called from the callback only when the response
        // arrives.
        request.executeAsync()
    }


    private fun loadUserLoginGoogle(account: GoogleSignInAccount) {
        // Missing values become empty strings. The account id, not a server auth code, is passed
        // as the second argument.
        val email: String = account.email ?: ""
        val authToken: String = account.id ?: ""
        val idToken: String = account.idToken ?: ""
        Log.d(TAG, "email  = $email, id: $authToken")
        viewModel.loginViaGmail(idToken, authToken, email)
    }

    /**
     * Written by the text watcher as the trimmed field text and read by the continue-button branch
     * of onClick.
     */
    var email: String = ""

    private fun setEmailTextChangeListener() {
        binding.etEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Clears any error that the continue button set, as soon as the user edits the
                // field.
                binding.etEmail.error = null
                email = binding.etEmail.text.toString().trim()
                // Only the button colours change here; the button stays clickable, so onClick
                // checks the address again.
                if (email.isValidEmailAddress()) {
                    binding.btnContinue.backgroundTintList =
                        ContextCompat.getColorStateList(this@SocialLoginActivity, R.color.colorPrimary)
                    binding.btnContinue.setTextColor(
                        ContextCompat.getColor(
                            this@SocialLoginActivity,
                            R.color.colorWhite
                        )
                    )

                } else {
                    binding.btnContinue.backgroundTintList =
                        ContextCompat.getColorStateList(this@SocialLoginActivity, R.color.colorWhiteDisabled)
                    binding.btnContinue.setTextColor(
                        ContextCompat.getColor(
                            this@SocialLoginActivity,
                            R.color.colorDisabledBtn
                        )
                    )

                }
            }
            override fun afterTextChanged(s: Editable) {}
        })
    }


    // =========================================  Listener  ========================================= //

    private fun setListener() {
        binding.btnFacebook.setOnClickListener(this)
        binding.btnGoogle.setOnClickListener(this)
        binding.btnContinue.setOnClickListener(this)
        binding.btnBack.setOnClickListener(this)

        setEmailTextChangeListener()
    }


    // =========================================  Override Functions  ========================================= //

    @SuppressLint("PackageManagerGetSignatures")
    override fun bindView(savedInstanceState: Bundle?) {
        // The Facebook and Google clients are created before the listeners that use them are
        // attached.
        initLoginFacebook()
        initLoginGoogle()
        accessTokenTracker()
        setListener()
        initViewModel()
    }

    override fun onAccountNeedsAnotherLoginType(
        loginType: String,
        email: String,
        name: String,
        userPhoto: String,
        avatar: String,
        avatarColor: String
    ) {
        hideProgress()
        // Signs out of both providers before routing, so no provider session stays active when the
        // next screen opens.
        socialAccountLogout()
        // A login type outside these five only hides progress and signs out, with no message and
        // no navigation.
        when (loginType) {
            "email" -> {
                val bundle = AccountExistsEmailActivity.newIntent(email, name, userPhoto, avatar, avatarColor)
                startActivity(Intent(this, AccountExistsEmailActivity::class.java).putExtras(bundle))
            }
            "facebook" -> {
                val bundle =
                    AccountExistsSocialActivity.newIntent(email, name, loginType, userPhoto, avatar, avatarColor)
                startActivity(Intent(this, AccountExistsSocialActivity::class.java).putExtras(bundle))
            }
            "google" -> {
                val bundle =
                    AccountExistsSocialActivity.newIntent(email, name, loginType, userPhoto, avatar, avatarColor)
                startActivity(Intent(this, AccountExistsSocialActivity::class.java).putExtras(bundle))
            }
            "twitter" -> {
                Toast.makeText(this, getString(R.string.text_please_update_the_app), Toast.LENGTH_LONG).show()
            }
            "apple" -> {
                Toast.makeText(this, getString(R.string.text_login_with_apple_please), Toast.LENGTH_LONG).show()
            }
            else -> {}
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Runs first so that a Facebook login result reaches the callback registered in
        // initLoginFacebook.
        callbackManager.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
        // Google results are handled whatever the result code is. A cancelled or failed Google
        // sign-in shows its error to the user.
        if (requestCode == RC_SIGN_IN_GOOGLE) {
            try {
                val task: Task<GoogleSignInAccount> = GoogleSignIn.getSignedInAccountFromIntent(data)
                val account = task.getResult(ApiException::class.java)
                // getResult throws ApiException on failure, which the catch below handles. A null
                // account returns with no message.
                loadUserLoginGoogle(account ?: return)
            } catch (e: ApiException) {
                Log.w(TAG, "signInResult:failed code = ${e.statusCode}")
                Toast.makeText(this, e.localizedMessage, Toast.LENGTH_LONG).show()
            }
        }
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            binding.btnFacebook.id -> {
                // Delegates to the hidden LoginButton, which starts the Facebook login flow.
                loginFacebook.performClick()
            }
            binding.btnGoogle.id -> {
                val signInIntent = mGoogleSignInClient.signInIntent
                startActivityForResult(signInIntent, RC_SIGN_IN_GOOGLE)
            }
            binding.btnContinue.id -> {
                when {
                    email.isEmpty() -> {
                        binding.etEmail.shake()
                    }
                    email.isValidEmailAddress() -> {
                        viewModel.checkEmail(email)
                    }
                    else -> {
                        binding.etEmail.error = getString(R.string.error_invalid_email)
                    }
                }
            }
            binding.btnBack.id -> {
                onBackPressed()
            }
            else -> {}
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Signs out of Facebook and Google every time the activity is destroyed, including on
        // rotation.
        socialLogout()
        tokenTracker.stopTracking()
        // The view model is cleared here only when the activity is finishing.
        if (isFinishing) viewModel.onCleared()
    }

    override fun showError(message: String) {
        // Posts the dialog to the main thread whichever thread the view model calls from.
        runOnUiThread {
            showErrorDialog(message)
        }
    }

    override fun showHomeScreen() {
        hideProgress()
        // The boolean tells setShortCuts whether a user token is stored.
        setShortCuts(this, pref.userToken.isNotEmpty())
        // Parsed as (permissions granted && overlays allowed) || already asked. For example, with
        // overlays denied but isPermissionHasRequested true, Home opens; with both checks failing
        // and no earlier request, the permissions screen opens.
        if (requiredPermissionsGranted(this) && canDrawOverlays(this) || pref.isPermissionHasRequested)
            startActivity(Intent(this, HomeActivity::class.java))
        else
            startActivity(Intent(this, PermissionsActivity::class.java))
        // Finishes this activity and those below it in the task, so back does not return to login.
        finishAffinity()
    }

    override fun showLoading() {
        showProgress(R.string.text_please_wait)
    }

    override fun userIsExists(
        isExists: Boolean,
        loginType: String,
        email: String,
        name: String,
        userPhoto: String,
        avatar: String,
        avatarColor: String
    ) {
        socialAccountLogout()
        hideProgress()
        // A false isExists always leads to AddYourInfoActivity with the typed email, whatever
        // loginType is.
        if (isExists) {
            when (loginType) {
                "email" -> {
                    // Passes the trimmed text of the email field, not the email parameter.
                    val bundle = EmailLoginActivity.newIntent(binding.etEmail.text.toString().trim())
                    startActivity(Intent(this, EmailLoginActivity::class.java).putExtras(bundle))
                }

                "google" -> {
                    val bundle =
                        AccountExistsSocialActivity.newIntent(
                            email, name, loginType, userPhoto, avatar, avatarColor
                        )
                    startActivity(Intent(this, AccountExistsSocialActivity::class.java).putExtras(bundle))
                }

                "facebook" -> {
                    val bundle =
                        AccountExistsSocialActivity.newIntent(
                            email, name, loginType, userPhoto, avatar, avatarColor
                        )
                    startActivity(Intent(this, AccountExistsSocialActivity::class.java).putExtras(bundle))
                }

                "twitter" -> {
                    Toast.makeText(this, getString(R.string.text_please_update_the_app), Toast.LENGTH_LONG).show()
                }

                "apple" -> {
                    Toast.makeText(this, getString(R.string.text_login_with_apple_please), Toast.LENGTH_LONG).show()
                }

                else -> {
                    val bundle = AddYourInfoActivity.newIntent(binding.etEmail.text.toString().trim())
                    startActivity(Intent(this, AddYourInfoActivity::class.java).putExtras(bundle))
                }
            }
        } else {
            val bundle = AddYourInfoActivity.newIntent(binding.etEmail.text.toString().trim())
            startActivity(Intent(this, AddYourInfoActivity::class.java).putExtras(bundle))
        }
    }


    // =========================================  App Functions  ========================================= //

    companion object {
        /**
         * Request code that lets onActivityResult tell the Google sign-in result apart from
         * Facebook's.
         */
        private const val RC_SIGN_IN_GOOGLE = 900
        private const val TAG = "LoginByEmailActivity"
        private const val EMAIL = "email"
        private const val PUBLIC_PROFILE = "public_profile"
    }

    private fun showErrorDialog(message: String) {
        hideProgress()
        socialAccountLogout()
        // Only an exact match of that English connectivity message is replaced by the localized
        // no-network text; any other message is shown as received.
        AlertDialog.showAlertDialog(supportFragmentManager, AlertDialog.newInstance(
                2, getString(R.string.title_oops),
                if (message == "No internet connection. Make sure that Wi-Fi or mobile data is turned on, then try again")
                    getString(R.string.text_no_network_found) else message,
                getString(R.string.btn_okay), getString(R.string.btn_cancel)
            ))
    }

    private fun socialAccountLogout() {
        // Facebook logOut runs only when a current token exists. A Google client is built here
        // just to call signOut, with options that request email and an ID token but no server auth
        // code.
        if (AccessToken.getCurrentAccessToken() != null) LoginManager.getInstance().logOut()
        if (GoogleSignIn.getLastSignedInAccount(this) != null) {
            val gso: GoogleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(resources.getString(R.string.client_id))
                .build()
            // Build a GoogleSignInClient with the options specified by gso.
            val mGoogleSignInClient: GoogleSignInClient = GoogleSignIn.getClient(this, gso)
            mGoogleSignInClient.signOut()
        }
    }

    /**
     * Follows the same steps as socialAccountLogout; onDestroy is its only caller.
     */
    private fun socialLogout() {
        if (AccessToken.getCurrentAccessToken() != null) LoginManager.getInstance().logOut()
        if (GoogleSignIn.getLastSignedInAccount(this) != null) {
            val gso: GoogleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(resources.getString(R.string.client_id))
                .build()
            // Build a GoogleSignInClient with the options specified by gso.
            val mGoogleSignInClient: GoogleSignInClient = GoogleSignIn.getClient(this, gso)
            mGoogleSignInClient.signOut()
        }
    }
}
