/*
 * Launch screen: on start it asks a remote service for the device's public IP address, fetches and
 * applies Firebase Remote Config values, and after 1.5 seconds routes the user from flags stored
 * in `pref`. Routing checks, in order, first launch, incomplete profile, missing token, overdue
 * permissions, and then falls through to home. On first launch it stays open as a language picker
 * instead. Choosing a language stores it, applies the locale, rebuilds the network module and
 * restarts at the intro screen. `isActive` is true from `bindView` until `onDestroy`.
 */
package com.prisazo.wie.ui.splash

import android.annotation.SuppressLint
import android.app.LocaleManager
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.format.DateUtils
import android.util.Log
import android.view.View
import compat.LocaleListHelper
import app.handlers.CommonHelpers
import com.akexorcist.localizationactivity.core.LanguageSetting
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.StringRequestListener
import com.prisazo.wie.R
import com.prisazo.wie.application.BaseApplication
import com.prisazo.wie.application.base.ui.BaseActivity
import com.prisazo.wie.application.base.ui.alert.alert.AlertDialog
import com.prisazo.wie.application.extinsions.canDrawOverlays
import com.prisazo.wie.application.extinsions.defaultDeviceCountryCode
import com.prisazo.wie.application.extinsions.getLanguages
import com.prisazo.wie.application.extinsions.readJSON
import com.prisazo.wie.application.extinsions.requiredPermissionsGranted
import com.prisazo.wie.application.extinsions.setGone
import com.prisazo.wie.application.extinsions.setShortCuts
import com.prisazo.wie.application.extinsions.setVisible
import com.prisazo.wie.data.remote.models.response.PreferredLanguages
import com.prisazo.wie.databinding.ActivitySplashBinding
import com.prisazo.wie.ui.home.HomeActivity
import com.prisazo.wie.ui.intro.IntroActivity
import com.prisazo.wie.ui.languages.LanguagesActivity
import com.prisazo.wie.ui.permissions.PermissionsActivity
import com.prisazo.wie.ui.privacyPolicy.PrivacyPolicyActivity
import com.prisazo.wie.ui.signup.SignUpActivity
import com.prisazo.wie.ui.socialLogin.SocialLoginActivity
import com.prisazo.wie.ui.termsAndConditions.TermsAndConditionsActivity
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import java.util.Locale

@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivity<ActivitySplashBinding>(ActivitySplashBinding::inflate),
    View.OnClickListener, AlertDialog.AlertDialogListener {

    /**
     * Fallback pair shown on the two language buttons; `updateDefaultLanguages` replaces both only
     * when the device country appears in the preferred-languages file.
     */
    private var firstLanguage = "en"
    private var secondLanguage = "ar"

    private var handler: Handler? = null
    private var runnable: Runnable? = null
    private var dialogRooted: AlertDialog? = null

    /**
     * Order matters: `initWaitingSplashHandler` must create `handler` and `runnable` before the
     * delayed post, otherwise both are null and routing never runs.
     */
    override fun bindView(savedInstanceState: Bundle?) {
        isActive = true
        getPublicIP()
        fetchRemoteConfig()
        initWaitingSplashHandler()
        setListeners()
        runnable?.let { handler?.postDelayed(it, 1500) }
    }

    private fun fetchRemoteConfig() {
        FirebaseRemoteConfig.getInstance().apply {
            setConfigSettingsAsync(FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(3600).build())
            setDefaultsAsync(R.xml.remote_config_defaults)
            // The explicit 720-second cache expiration applies to this fetch in place of the
            // 3600-second minimum set just above. Failures are only logged, so stored values stay
            // as they were.
            fetch(720).addOnCompleteListener { handleRemoteConfigFetched(this, this@SplashActivity, it) }.addOnFailureListener { logRemoteConfigFailure(it) }
        }
    }

    private fun getPublicIP() {
        AndroidNetworking.get("http://whatismyip.akamai.com/").setTag(this).setPriority(Priority.HIGH).build()
        .getAsString(object : StringRequestListener {
                override fun onResponse(response: String?) {
                    Log.d("MyIP", response.toString())
                    // Only a non-null body is stored. On error, the previously saved IP is kept.
                    if (response != null) {
                        pref.setPublicIP(response)
                    }
                }

                override fun onError(anError: ANError) {
                    Log.d("MyIP", "Error: $anError")
                }
            })
    }

    /**
     * Sends the user to the launcher's home screen in a new task and closes the splash.
     */
    override fun onAlertSubmitClick() {
        dialogRooted?.dismiss()
        startActivity(Intent(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_HOME); flags = Intent.FLAG_ACTIVITY_NEW_TASK })
        finish()
    }

    private fun initWaitingSplashHandler() {
        // The shortcut set depends on whether a user token is stored.
        setShortCuts(this, pref.userToken.isNotEmpty())
        // `myLooper()!!` throws if the calling thread has no Looper. The runnable captures this
        // activity, so it must be removed in `onDestroy`.
        handler = Handler(Looper.myLooper()!!)
        runnable = Runnable { routeToNextScreen(this) }
    }

    /**
     * Parses the bundled preferred-languages JSON, which lists preferred language codes for each
     * country ISO2 code.
     */
    private fun setDefaultPreferredLanguages(): PreferredLanguages {
        val jsonFileString = readJSON(this, R.raw.preferred_supported)
        return Gson().fromJson(jsonFileString, PreferredLanguages::class.java)
    }

    private fun setListeners() {
        binding.apply {
            btnFirstLanguage.setOnClickListener(this@SplashActivity)
            btnSecondLanguage.setOnClickListener(this@SplashActivity)
            btnShowMoreLanguage.setOnClickListener(this@SplashActivity)
            tvPrivacy.setOnClickListener(this@SplashActivity)
            tvTerms.setOnClickListener(this@SplashActivity)
        }
    }

    /**
     * Example: the device country matches an entry with preferred `[ar, en]`. If `currentLang` is
     * "ar", the second button becomes "en". If it is "fr", the second button becomes "ar". When
     * the first preferred code matches, the entry must contain at least two items because index 1
     * is read.
     */
    private fun updateDefaultLanguages() {
        setDefaultPreferredLanguages().find {
            it.countryIso2.equals(defaultDeviceCountryCode(this), ignoreCase = true)
        }?.let { language ->
            firstLanguage = currentLang
            secondLanguage = if (firstLanguage.equals(language.preferredLanguages[0].langIso, ignoreCase = true)) language.preferredLanguages[1].langIso else language.preferredLanguages[0].langIso
            readJSON(this, R.raw.languages)?.let { json ->
                val languages = getLanguages(json).languageEntities
                // Button labels use each language's native name from the languages file. If no
                // code matches, the label is set to null.
                binding.btnFirstLanguage.text = languages.find { firstLanguage.equals(it.langIso, ignoreCase = true) }?.nativeName
                binding.btnSecondLanguage.text = languages.find { secondLanguage.equals(it.langIso, ignoreCase = true) }?.nativeName
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            binding.btnFirstLanguage.id -> changeLanguage(firstLanguage)
            binding.btnSecondLanguage.id -> changeLanguage(secondLanguage)
            binding.btnShowMoreLanguage.id -> startActivity(Intent(this, LanguagesActivity::class.java))
            binding.tvPrivacy.id -> startActivity(Intent(this, PrivacyPolicyActivity::class.java))
            binding.tvTerms.id -> startActivity(Intent(this, TermsAndConditionsActivity::class.java))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        isActive = false
        // Cancels a pending route so it cannot start activities after this one is destroyed.
        runnable?.let { handler?.removeCallbacks(it) }
    }

    companion object {

        var isActive = false

        private fun handleRemoteConfigFetched(
            firebaseRemoteConfig: FirebaseRemoteConfig,
            activity: SplashActivity,
            it: Task<*>
        ) {
            // Values are applied only after a successful fetch. They are read one second after
            // `activate()` is called.
            if (it.isSuccessful) {
                firebaseRemoteConfig.activate()
                Handler(Looper.myLooper()!!).postDelayed({ applyRemoteConfig(activity) }, 1000)
            }
        }

        private fun applyRemoteConfig(activity: SplashActivity) {
            Log.d("RemoteConfig", "active_domain: ${FirebaseRemoteConfig.getInstance().getString("active_domain")}")
            activity.pref.setBaseApiUrl(FirebaseRemoteConfig.getInstance().getString("active_domain"))
            activity.pref.setUploadStatistics(FirebaseRemoteConfig.getInstance().getBoolean("app_upload_statistics"))
            // Remote `launch_premium` is a day count converted to milliseconds, while -1 is kept
            // as-is. For example, 3 becomes 3 × 86,400,000 = 259,200,000 ms.
            activity.pref.setLaunchPremium(
                FirebaseRemoteConfig.getInstance().getLong("launch_premium")
                    .takeIf { it != -1L }?.times(DateUtils.DAY_IN_MILLIS) ?: -1L
            )
        }

        private fun logRemoteConfigFailure(e: Exception) {
            CommonHelpers.logDebug("FirebaseRemoteConfig-addOnFailureListener: ", e.message, "RemoteConfig")
        }

        private fun routeToNextScreen(activity: SplashActivity) {

            // On first launch the splash does not navigate. It hides the progress bar and shows
            // the language buttons and the privacy and terms links, and the user continues through
            // `onClick`.
            if (activity.pref.isFirstTimeOpenApp) {
                activity.updateDefaultLanguages()
                activity.binding.also { it.progressbar.setGone(); it.lnPrivacyAndTerms.setVisible(); it.viewShowMore.setVisible(); it.btnShowMoreLanguage.setVisible(); it.lnLanguages.setVisible() }
            } else if (activity.pref.isProfileIncomplete) {
                activity.runOnUiThread { openSignUpScreen(activity) }
            } else if (activity.pref.userToken.isEmpty()) {
                activity.runOnUiThread { openSocialLoginScreen(activity) }
            } else if (!(activity.requiredPermissionsGranted() && activity.canDrawOverlays()) && System.currentTimeMillis() - activity.pref.lastTimeAskForThePermissions > 7 * DateUtils.DAY_IN_MILLIS
            ) {
                // Missing permissions are asked for again at most once a week
                activity.runOnUiThread { openPermissionsScreen(activity) }
            } else {
                // Home is reached when the token is present and either all permissions are granted
                // or the user was asked within the last week.
                activity.runOnUiThread { openHomeScreen(activity) }
            }

        }

        /**
         * Each `open…Screen` finishes the splash after starting its target, so Back does not
         * return here.
         */
        private fun openSignUpScreen(activity: SplashActivity) {
            activity.startActivity(Intent(activity, SignUpActivity::class.java))
            activity.finish()
        }

        private fun openSocialLoginScreen(activity: SplashActivity) {
            activity.startActivity(Intent(activity, SocialLoginActivity::class.java))
            activity.finish()
        }

        private fun openPermissionsScreen(activity: SplashActivity) {
            activity.startActivity(Intent(activity, PermissionsActivity::class.java))
            activity.finish()
        }

        private fun openHomeScreen(activity: SplashActivity) {
            activity.startActivity(Intent(activity, HomeActivity::class.java))
            activity.finish()
        }
    }

    private fun changeLanguage(language: String) {
        pref.setCurrentLanguage(language)
        // On API 33 and above the per-app locale goes through `LocaleManager`. Older versions use
        // the localization library's `LanguageSetting`.
        if (Build.VERSION.SDK_INT >= 33) localeManager?.apply {
            LocaleListHelper.prepare()
            applicationLocales = LocaleListHelper.toLocaleList(arrayOf(Locale.forLanguageTag(language)))
        } else LanguageSetting.setLanguage(this, Locale(language))
        // The network module is rebuilt so that clients created afterwards pick up the newly saved
        // language.
        BaseApplication.instance.restartKoinToRefreshNetworkModule()
        startActivity(Intent(this, IntroActivity::class.java))
        // `finishAffinity` clears every activity in the task, so the intro screen starts clean in
        // the new locale.
        finishAffinity()
    }
}
