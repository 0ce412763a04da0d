/*
 * Shows an "account already exists" screen for a social login. It shows the email, name, and
 * either a photo or tinted initials from the intent extras, plus only the sign-in button for the
 * provider named by loginType. For Facebook, the visible button clicks a hidden LoginButton. Its
 * result goes through callbackManager, and the AccessTokenTracker then sends a Graph request and
 * passes the token and email to the view model. For Google, the sign-in intent's result is parsed
 * in onActivityResult and passed to loginViaGmail. The view model answers through the
 * SocialLoginNavigator callbacks, and onDestroy signs out of both providers.
 */
package com.prisazo.wie.ui.accountExistsSocial

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import com.prisazo.wie.R
import com.prisazo.wie.application.base.ui.BaseActivity
import com.prisazo.wie.application.base.ui.alert.alert.AlertDialog
import com.prisazo.wie.application.extinsions.canDrawOverlays
import com.prisazo.wie.application.extinsions.firstTwo
import com.prisazo.wie.application.extinsions.requiredPermissionsGranted
import com.prisazo.wie.application.extinsions.setBackgroundTint
import com.prisazo.wie.application.extinsions.setCircleImage
import com.prisazo.wie.application.extinsions.setGone
import com.prisazo.wie.application.extinsions.setInvisible
import com.prisazo.wie.application.extinsions.setShortCuts
import com.prisazo.wie.application.extinsions.setVisible
import com.prisazo.wie.databinding.ActivityAccountExistsSocialBinding
import com.prisazo.wie.ui.home.HomeActivity
import com.prisazo.wie.ui.permissions.PermissionsActivity
import com.prisazo.wie.ui.socialLogin.SocialLoginNavigator
import com.prisazo.wie.ui.socialLogin.SocialLoginViewModel
import com.facebook.AccessToken
import com.facebook.AccessTokenTracker
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.facebook.login.widget.LoginButton
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements SocialLoginNavigator so the attached view model can drive progress, errors and
 * navigation. As an OnClickListener, one onClick handles all four clickable views.
 */
class AccountExistsSocialActivity : BaseActivity<ActivityAccountExistsSocialBinding>(
    ActivityAccountExistsSocialBinding::inflate
), SocialLoginNavigator, View.OnClickListener {

    companion object {
        private const val TAG = "AccountExistsSocialActivity"
        private const val BUNDLE_EMAIL = "bundle_email"
        private const val BUNDLE_NAME = "bundle_name"
        private const val BUNDLE_USER_PHOTO = "bundle_user_photo"
        private const val BUNDLE_USER_AVATAR = "bundle_user_avatar"
        private const val BUNDLE_AVATAR_COLOR = "bundle_avatar_color"
        private const val BUNDLE_LOGIN_TYPE = "bundle_login_type"
        private const val EMAIL = "email"
        private const val PUBLIC_PROFILE = "public_profile"
        /**
         * Request code that onActivityResult checks to tell the Google sign-in result apart from
         * other results.
         */
        private const val RC_SIGN_IN_GOOGLE = 900

        /**
         * The returned Intent has no target component, so the caller must set the class before
         * starting it. getBundleData reads the extras back under the same keys.
         */
        fun newIntent(
            email: String, name: String,
            loginType: String,
            userPhoto: String,
            avatar: String,
            avatarColor: String
        ): Intent {
            return Intent().apply {
                putExtra(BUNDLE_EMAIL, email)
                putExtra(BUNDLE_NAME, name)
                putExtra(BUNDLE_LOGIN_TYPE, loginType)
                putExtra(BUNDLE_USER_PHOTO, userPhoto)
                putExtra(BUNDLE_USER_AVATAR, avatar)
                putExtra(BUNDLE_AVATAR_COLOR, avatarColor)
            }
        }
    }

    private val viewModel: SocialLoginViewModel<SocialLoginNavigator> by viewModel()

    private lateinit var callbackManager: CallbackManager
    private lateinit var loginFacebook: LoginButton

    private lateinit var tokenTracker: AccessTokenTracker
    private lateinit var mGoogleSignInClient: GoogleSignInClient

    /**
     * These stay empty until getBundleData copies the intent extras into them.
     */
    var email: String = ""
    var name: String = ""
    var loginType: String = ""
    var userPhoto: String = ""
    var avatar: String = ""
    var avatarColor: String = ""

    /**
     * The tracker reacts only to a non-null new token, so a logout that clears the token triggers
     * nothing. Because onSuccess below is empty, this is the only path from a Facebook login to
     * the view model.
     */
    private fun accessTokenTracker() {
        tokenTracker = object : AccessTokenTracker() {
            override fun onCurrentAccessTokenChanged(
                oldAccessToken: AccessToken?,
                currentAccessToken: AccessToken?
            ) {
                if (currentAccessToken != null) {
                    loadUserLoginFacebook(accessToken = currentAccessToken)
                }
            }
        }
    }

    /**
     * A missing extra becomes an empty string through orEmpty, so no field is ever null.
     */
    private fun getBundleData() {
        email = intent.getStringExtra(BUNDLE_EMAIL).orEmpty()
        name = intent.getStringExtra(BUNDLE_NAME).orEmpty()
        loginType = intent.getStringExtra(BUNDLE_LOGIN_TYPE).orEmpty()
        userPhoto = intent.getStringExtra(BUNDLE_USER_PHOTO).orEmpty()
        avatar = intent.getStringExtra(BUNDLE_USER_AVATAR).orEmpty()
        avatarColor = intent.getStringExtra(BUNDLE_AVATAR_COLOR).orEmpty()

        binding.tvEmail.setText(email)
        binding.tvUserName.setText(name)
        // With a photo, the initials view is hidden and the image is loaded with a fallback
        // drawable. Without one, the view shows the first two characters of the name on a
        // background tinted with avatarColor.
        if (userPhoto.isNotEmpty()) {
            binding.tvUser.setInvisible()
            binding.ivUserImage.setCircleImage(userPhoto, R.drawable.ic_user_profile)
        } else {
            binding.tvUser.setBackgroundTint(color = avatarColor)
            binding.tvUser.setText(name.firstTwo())
            binding.tvUser.setVisible()
        }

        // Only the exact string "facebook" selects the Facebook layout. Any other value, including
        // an empty one, shows the Google button.
        if (loginType == "facebook") {
            binding.tvDesc.setText(getString(R.string.text_account_already_exists_desc_facebook))
            binding.btnGoogle.setGone()
            binding.btnFacebook.setVisible()
        } else {
            binding.tvDesc.setText(getString(R.string.text_account_already_exists_desc_google))
            binding.btnGoogle.setVisible()
            binding.btnFacebook.setGone()
        }
    }

    /**
     * The LoginButton is created in code and not added to the layout here. It exists so
     * btnFacebook can call performClick on it and reuse its login flow.
     */
    private fun initLoginFacebook() {
        FacebookSdk.sdkInitialize(this)
        loginFacebook = LoginButton(this)
        callbackManager = CallbackManager.Factory.create()
        // Asks Facebook for the email and public profile permissions; the email is needed by
        // loadUserLoginFacebook.
        loginFacebook.setPermissions(listOf(EMAIL, PUBLIC_PROFILE))

        loginFacebook.registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onCancel() {
                Toast.makeText(
                    this@AccountExistsSocialActivity,
                    "login facebook canceled",
                    Toast.LENGTH_LONG
                ).show()
            }

            override fun onError(error: FacebookException) {
                Toast.makeText(
                    this@AccountExistsSocialActivity,
                    error.localizedMessage,
                    Toast.LENGTH_LONG
                ).show()
            }

            override fun onSuccess(result: LoginResult) {
                // The new token is picked up by the access token tracker
            }
        })
    }

    /**
     * The same client_id string is passed for both the ID token and the server auth code. Only the
     * ID token is read later, in loadUserLoginGoogle.
     */
    private fun initLoginGoogle() {
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestIdToken(getString(R.string.client_id))
            .requestServerAuthCode(getString(R.string.client_id))
            .build()

        mGoogleSignInClient = GoogleSignIn.getClient(this, gso)
    }

    private fun initViewModel() {
        this.viewModel.attachNavigator(this)
    }

    /**
     * Runs asynchronously, and the lambda gets the Graph user JSON. If the object is null or has
     * no "email" key, the email is sent as "", and the login still goes ahead with the token.
     */
    @SuppressLint("LongLogTag")
    private fun loadUserLoginFacebook(accessToken: AccessToken) {
        val request = GraphRequest.newMeRequest(accessToken) { obj, response ->
            val email = if (obj != null && obj.has("email")) obj.getString("email") else ""
            Log.d(
                TAG,
                "email =  $email"
            )
            viewModel.loginViaFacebook(
                accessToken.token,
                email
            )
        }
        val parameters = Bundle()
        // Four fields are requested, but only email is read in the callback.
        parameters.putString("fields", "first_name,last_name,email,id")
        request.parameters = parameters
        request.executeAsync()

    }

    /**
     * Null account fields become empty strings, so loginViaGmail always gets three non-null
     * values.
     */
    @SuppressLint("LongLogTag")
    private fun loadUserLoginGoogle(account: GoogleSignInAccount) {


        val email = account.email ?: ""
        val token = account.idToken ?: ""
        val id = account.id ?: ""
        Log.d(
            TAG,
            "email  = $email, id: $id}"
        )

        this.viewModel.loginViaGmail(token, id, email)

    }

    private fun setListener() {
        binding.btnFacebook.setOnClickListener(this)
        binding.btnGoogle.setOnClickListener(this)
        binding.btnBack.setOnClickListener(this)
        binding.tvLoginWithDifferentAccount.setOnClickListener(this)
    }

    /**
     * Signs out only from a provider with an active session. The Google client here is built
     * without requesting the server auth code, and it is used only to call signOut.
     */
    private fun socialLogout() {
        if (AccessToken.getCurrentAccessToken() != null) {
            LoginManager.getInstance().logOut()
        }

        if (GoogleSignIn.getLastSignedInAccount(this) != null) {
            val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(resources.getString(R.string.client_id))
                .build()
            val googleClient = GoogleSignIn.getClient(this, gso)
            googleClient.signOut()
        }
    }

    /**
     * Order matters: the extras and the view model are set up before the listeners are attached,
     * so a click cannot reach an uninitialised loginFacebook or mGoogleSignInClient.
     */
    override fun bindView(
        savedInstanceState: Bundle?
    ) {
        getBundleData()
        initViewModel()
        initLoginFacebook()
        initLoginGoogle()
        accessTokenTracker()
        setListener()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result goes to the Facebook callbackManager first, whatever its request code, so
        // Facebook's login result reaches the registered callback.
        callbackManager.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed Google sign-in, with a result code other than RESULT_OK, is
        // ignored without any message. A null account also returns silently.
        if (resultCode == Activity.RESULT_OK && requestCode == RC_SIGN_IN_GOOGLE) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                val account =
                    task.getResult(ApiException::class.java) ?: return
                loadUserLoginGoogle(account)
            } catch (e: ApiException) {
                // An ApiException is only logged, so the user stays on this screen with no
                // feedback.
                Log.w(TAG, "signInResult:failed code = ${e.statusCode}")
            }

        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            binding.btnFacebook.id -> {
                loginFacebook.performClick()
            }
            binding.btnGoogle.id -> {
                val signInIntent = mGoogleSignInClient.signInIntent
                startActivityForResult(signInIntent, RC_SIGN_IN_GOOGLE)
            }
            binding.btnBack.id -> {
                onBackPressed()
            }
            // Forwards to btnBack, so choosing a different account behaves exactly like pressing
            // back.
            binding.tvLoginWithDifferentAccount.id -> {
                binding.btnBack.performClick()
            }
        }
    }

    /**
     * Both providers are signed out on every destroy, including configuration changes. onCleared
     * is called by hand only when the activity is finishing.
     */
    override fun onDestroy() {
        super.onDestroy()
        socialLogout()
        tokenTracker.stopTracking()
        if (isFinishing){
            this.viewModel.onCleared()
        }
    }

    override fun showLoading() {
        showProgress(R.string.text_please_wait)
    }

    /**
     * Wrapped in runOnUiThread because the view model may report errors off the main thread. The
     * progress indicator is hidden first.
     */
    override fun showError(message: String) {
        runOnUiThread {
            hideProgress()
            val errorMessage =
                if (message.contains("No internet connection. Make sure that Wi-Fi or mobile data is turned on, then try again")) {
                    getString(R.string.text_no_network_found)
                } else {
                    message
                }
            AlertDialog.newInstance(
                2,
                getString(R.string.title_oops),
                errorMessage,
                getString(R.string.btn_okay),
                getString(R.string.btn_cancel)
            ).show(supportFragmentManager, AlertDialog.TAG)
        }
    }

    /**
     * Shortcuts are set according to whether a user token is now stored.
     */
    override fun showHomeScreen() {
        hideProgress()
        setShortCuts(this@AccountExistsSocialActivity, pref.userToken.isNotEmpty())
        // Goes to Home when both permission checks pass or permissions were already requested. For
        // example, overlays denied with isPermissionHasRequested false gives !(!true || !false) ||
        // false = false, so PermissionsActivity opens.
        if (!(!this.requiredPermissionsGranted() ||
                    !this.canDrawOverlays()) || this.pref.isPermissionHasRequested
        ) {
            startActivity(Intent(this, HomeActivity::class.java))
        } else {
            startActivity(Intent(this, PermissionsActivity::class.java))
        }
        // finishAffinity closes this activity and the ones below it in the task, so back cannot
        // return to the login screens.
        finishAffinity()
    }

    override fun onAccountNeedsAnotherLoginType(
        loginType: String,
        email: String,
        name: String,
        userPhoto: String,
        avatar: String,
        avatarColor: String
    ) {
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
    }
}
