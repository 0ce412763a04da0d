/*
 * Runs the app's home screen, where five tab fragments share one container and are switched by
 * hiding the current one and showing the target. `active` always names the visible tab and must
 * stay in step with the bottom bar's selection. bindView runs the startup steps in order: remote
 * config, ads, the statistics upload check, adding the tabs, the screening-role prompt, picking
 * the first tab and the timed premium launch. A local "action_offer" broadcast, back presses and
 * SearchFragment callbacks also switch tabs. runOfferBanner and stopOfferBanner drive a countdown
 * banner that links to the offer screen.
 */
package com.prisazo.wie.ui.home

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.animation.AnimationUtils
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.prisazo.wie.R
import com.prisazo.wie.application.base.ui.BaseActivity
import com.prisazo.wie.application.extinsions.Timer
import com.prisazo.wie.application.extinsions.checkClipBoardText
import com.prisazo.wie.application.extinsions.downTimerData
import com.prisazo.wie.application.extinsions.milliseconds
import com.prisazo.wie.application.extinsions.requestForegroundServicePermission
import com.prisazo.wie.application.extinsions.requestScreeningRole
import com.prisazo.wie.application.extinsions.setBackgroundTint
import com.prisazo.wie.application.extinsions.setGone
import com.prisazo.wie.application.extinsions.setVisible
import com.prisazo.wie.application.services.StatisticService
import com.prisazo.wie.data.remote.models.response.Banner
import com.prisazo.wie.databinding.ActivityHomeBinding
import com.prisazo.wie.ui.home.fragments.dialer.HomeDialerFragment
import com.prisazo.wie.ui.home.fragments.history.HistoryFragment
import com.prisazo.wie.ui.home.fragments.premium.PremiumFragment
import com.prisazo.wie.ui.home.fragments.search.SearchFragment
import com.prisazo.wie.ui.home.fragments.settings.SettingsFragment
import com.prisazo.wie.ui.offer.OfferActivity
import com.prisazo.wie.ui.premium.PremiumActivity
import com.prisazo.wie.ui.tagging.QuickTaggingDialog
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.onesignal.OneSignal
import com.prisazo.wie.application.extinsions.REQUEST_CODE_DEFAULT_CALLER_ID

class HomeActivity : BaseActivity<ActivityHomeBinding>(ActivityHomeBinding::inflate),
    SearchFragment.HomeActionListener {

    /**
     * The running countdown. runOfferBanner replaces it on each call, and stopOfferBanner and
     * onDestroy cancel it.
     */
    private var offerCountDownTimer: CountDownTimer? = null
    /**
     * Set by runOfferBanner even when too little time is left to show the banner, and read when
     * the banner is clicked.
     */
    private var banner: Banner? = null
    val searchFragment = SearchFragment()
    private val dialerFragment = HomeDialerFragment()
    private val premiumFragment = PremiumFragment()
    val historyFragment = HistoryFragment()
    val settingsFragment = SettingsFragment()

    private val fm: FragmentManager = supportFragmentManager
    /**
     * Each tab switch hides this fragment, shows the target and then reassigns this field, so a
     * switch that skips the reassignment leaves the wrong fragment hidden the next time.
     */
    internal var active: Fragment = searchFragment

    companion object {
        /**
         * Static, so it is shared by every instance. showFullBannerAd reads it, but nothing in
         * this class writes it.
         */
        var LAST_TIME_AD_SHOWN = 0L
        private const val BUNDLE_OPEN_FOR_OFFER = "bundle_open_for_offer"
        const val BUNDLE_AUTO_SELECT_DIAL = "bundle_auto_select_dial"
        /**
         * Set in onStart and cleared in onStop, while isActive spans bindView to onDestroy.
         */
        var isShown = false
        var isActive = false
        var JUST_IDENTIFY_CALLER = false

        /**
         * The Intent has no component, so the caller must set the target class. setSelectTab reads
         * the extra.
         */
        fun newIntent(forOffer: Boolean): Intent {
            return Intent().apply {
                putExtra(BUNDLE_OPEN_FOR_OFFER, forOffer)
            }
        }
    }

    /**
     * initNavigation must run before setSelectTab and before the receiver is registered, because
     * both hide and show fragments that initNavigation adds.
     */
    override fun bindView(savedInstanceState: Bundle?) {
        isActive = true
        requestForegroundServicePermission(this)
        OneSignal.User.setLanguage(currentLang)
        fetchRemoteConfig()
        initAds()
        setOffer()
        initNavigation()
        chooseScreeningRole()
        setSelectTab()
        launchPremium()
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(onActionReceiver, IntentFilter("action_offer"))
        setListeners()
    }

    /**
     * Skipped when the pref flag is set. Otherwise the request waits 1500 ms, then runs only if
     * the activity is still alive and the API level is 29 (Q) or higher.
     */
    private fun chooseScreeningRole() {
        if (pref.isEnablingCallerIdRequest) return
        Handler(Looper.myLooper()!!).postDelayed({
            if (!isFinishing && !isDestroyed && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                requestScreeningRole(this)
            }
        }, 1500)
    }

    /**
     * Repeats showPremiumTab's steps. runOnUiThread keeps the fragment work on the main thread.
     */
    private val onActionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "action_offer") {
                runOnUiThread {
                    fm.beginTransaction().hide(active).show(premiumFragment).commit()
                    active = premiumFragment
                    binding.navView.setSelectedItemId(R.id.navigation_premium)
                }
            }
        }
    }

    /**
     * The settings set a minimum interval of 3600 s, while fetch(720) overrides it with 720 s for
     * this call. On success the values are activated, and one second later two of them are copied
     * into pref. The copy waits a fixed delay rather than waiting for activate's own task to
     * finish.
     */
    private fun fetchRemoteConfig() {
        FirebaseRemoteConfig.getInstance().apply {
            setConfigSettingsAsync(
                FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(3600)
                    .build()
            )
            setDefaultsAsync(R.xml.remote_config_defaults)

            fetch(720)
                .addOnCompleteListener { task ->
                    if (!task.isSuccessful) return@addOnCompleteListener
                    activate()
                    // Task listeners added without an executor run on the main thread, so
                    // myLooper() is not null here.
                    Handler(Looper.myLooper()!!).postDelayed({
                        Log.d(
                            "RemoteConfig",
                            "active_domain: " + FirebaseRemoteConfig.getInstance().getString("active_domain")
                        )
                        pref.baseApiUrl = FirebaseRemoteConfig.getInstance().getString("active_domain")
                        pref.isUploadStatistics =
                            FirebaseRemoteConfig.getInstance().getBoolean("app_upload_statistics")
                    }, 1000)
                }
                .addOnFailureListener {
                    Log.e("RemoteConfig", "FirebaseRemoteConfig-addOnFailureListener: " + it.message)
                }
        }
    }

    /**
     * The interstitial is preloaded only when userData exists and the user is not premium. A null
     * userData loads nothing.
     */
    private fun initAds() {
        adsManager.initAdmobAds()
        pref.userData?.let {
            if (!it.isUserPremium) adsManager.loadInterstitialAdAdmob()
        }
    }

    private fun initNavigation() {
        binding.navView.itemIconTintList = null
        // Tabs the manager restored after a recreation are dropped; the new ones below take their place.
        fm.fragments.filter { it.tag in listOf("1", "2", "3", "4", "5") }.forEach { fm.beginTransaction().remove(it).commit() }
        // Init and hide fragment 5
        fm.beginTransaction().add(R.id.main_container, settingsFragment, "5").hide(settingsFragment).commit()
        // Init and hide fragment 4
        fm.beginTransaction().add(R.id.main_container, historyFragment, "4").hide(historyFragment).commit()
        // Init and hide fragment 3
        fm.beginTransaction().add(R.id.main_container, premiumFragment, "3").hide(premiumFragment).commit()
        // Init and hide fragment 2
        fm.beginTransaction().add(R.id.main_container, dialerFragment, "2").hide(dialerFragment).commit()
        // Init and show fragment 1
        fm.beginTransaction().add(R.id.main_container, searchFragment, "1").commit()
        // Set listeners
        binding.navView.setOnItemSelectedListener { item ->
            try {
                // Returning true accepts the selection. If a commit throws IllegalStateException,
                // control falls through to false and the bar keeps its previous item.
                when (item.itemId) {
                    R.id.navigation_search -> {
                        fm.beginTransaction().hide(active).show(searchFragment).commit()
                        active = searchFragment
                        return@setOnItemSelectedListener true
                    }
                    R.id.navigation_dial -> {
                        fm.beginTransaction().hide(active).show(dialerFragment).commit()
                        active = dialerFragment
                        return@setOnItemSelectedListener true
                    }
                    R.id.navigation_premium -> {
                        fm.beginTransaction().hide(active).show(premiumFragment).commit()
                        active = premiumFragment
                        return@setOnItemSelectedListener true
                    }
                    R.id.navigation_history -> {
                        fm.beginTransaction().hide(active).show(historyFragment).commit()
                        active = historyFragment
                        // Only the history tab triggers the interstitial check.
                        showFullBannerAd()
                        return@setOnItemSelectedListener true
                    }
                    R.id.navigation_settings -> {
                        fm.beginTransaction().hide(active).show(settingsFragment).commit()
                        active = settingsFragment
                        return@setOnItemSelectedListener true
                    }
                }
            } catch (e: IllegalStateException) {
                // Transaction not allowed in the current state
            }
            false
        }
    }

    /**
     * Returns for premium users or when launchPremium is -1. On the first run it only stores the
     * time. Later, once the interval has passed, it opens OfferActivity or PremiumActivity. For
     * example, with launchPremium 86 400 000 and a stored time of 1 000 000, it fires once now ≥
     * 87 400 000.
     */
    private fun launchPremium() {
        if (pref.userData?.isUserPremium == true || pref.launchPremium == -1L) return
        if (pref.lastTimeLaunchPremium == 0L) {
            pref.lastTimeLaunchPremium = System.currentTimeMillis()
        } else {
            if (System.currentTimeMillis() >= pref.lastTimeLaunchPremium + pref.launchPremium) {
                // Returns before the timestamp is updated, so an open tagging dialog only
                // postpones the launch to the next check.
                if (supportFragmentManager.findFragmentByTag(QuickTaggingDialog.TAG) != null) return
                pref.lastTimeLaunchPremium = System.currentTimeMillis()
                if (pref.userData?.banner?.offers?.isNotEmpty() == true) {
                    // The check on the line above proved that userData and banner were non-null.
                    // The offer screen opens only if expiry is more than 10 000 ms away; otherwise
                    // control falls through to PremiumActivity.
                    if (pref.userData?.banner!!.expiryDate.milliseconds() - System.currentTimeMillis() > 10000L) {
                        startActivity(Intent(this, OfferActivity::class.java))
                        return
                    }
                }
                // Launch premium
                startActivity(Intent(this, PremiumActivity::class.java))
            }
        }
    }

    /**
     * A click always animates the icon, but it opens OfferActivity only after runOfferBanner has
     * stored a banner.
     */
    private fun setListeners() {
        binding.lnOffer.setOnClickListener {
            binding.ivGoPremium.startAnimation(AnimationUtils.loadAnimation(this, R.anim.scale))
            // A local copy lets the mutable property be smart-cast to non-null.
            val banner = banner
            if (banner != null) {
                startActivity(
                    Intent(this, OfferActivity::class.java).putExtras(OfferActivity.newIntent(banner))
                )
            }
        }
    }

    /**
     * Enqueues StatisticService when uploads are enabled and more than 2609600000 ms have passed
     * since pref.lastTimeUploaded. The remote config fetch is still pending at this point, so
     * isUploadStatistics holds the value stored by an earlier run.
     */
    private fun setOffer() {
        if (pref.isUploadStatistics &&
            System.currentTimeMillis() - pref.lastTimeUploaded > 2609600000L
        ) {
            StatisticService.enqueueWork(this, Intent())
        }
    }

    /**
     * The offer extra wins, then the dial extra or the dialer-mode pref, else search.
     * setSelectedItemId also fires the item listener, which repeats the same switch.
     */
    private fun setSelectTab() {
        if (intent.getBooleanExtra(BUNDLE_OPEN_FOR_OFFER, false)) {
            // Open to premium tab
            showPremiumTab()
        } else if (intent.getBooleanExtra(BUNDLE_AUTO_SELECT_DIAL, false) || pref.isOpenAppInDialerMode) {
                fm
                    .beginTransaction()
                    .hide(active)
                    .show(dialerFragment)
                    .commit()
                active = dialerFragment
                binding.navView.setSelectedItemId(R.id.navigation_dial)
        } else {
            // No transaction is needed here, because initNavigation left the search tab visible.
            active = searchFragment
            binding.navView.setSelectedItemId(R.id.navigation_search)
        }
    }

    private fun showFullBannerAd() {
        if (pref.userData?.isUserPremium == true) {
            return
        }
        // 5 * 60 * 1000 = 300 000 ms. With LAST_TIME_AD_SHOWN still at 0, the first check always
        // passes.
        if (System.currentTimeMillis() >= LAST_TIME_AD_SHOWN + 5 * 60 * 1000L) {
            adsManager.showInterstitialAdmob(true)
        }
    }

    private fun showPremiumTab() {
        fm.beginTransaction().hide(active).show(premiumFragment).commit()
        active = premiumFragment
        binding.navView.setSelectedItemId(R.id.navigation_premium)
    }

    /**
     * Below 10 000 ms the banner is stored but nothing is shown. Otherwise the banner becomes
     * visible and counts down in 1000 ms ticks, with only the first offer's discount shown.
     */
    fun runOfferBanner(totalMillis: Long, banner: Banner) {
        this.banner = banner
        if (totalMillis < 10000) {
            // Time expired
            return
        }

        var timeData = totalMillis.downTimerData()
        runOnUiThread { updateOfferTimeUI(timeData) }

        // Offer
        if (!banner.offers.isNullOrEmpty()) {
            val offer = banner.offers!![0]
            binding.tvOffer.text = getString(R.string.text_off, "${offer.discount()}%")
        } else {
            binding.tvOffer.setGone()
        }

        // Show offer banner
        binding.lnOffer.setVisible()

        // The previous timer is cancelled first so that two timers never update the same views.
        offerCountDownTimer?.cancel()
        offerCountDownTimer = null
        // Each tick refreshes the text and colour, and onFinish hides the banner.
        offerCountDownTimer = object : CountDownTimer(totalMillis, 1000) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                timeData = millisUntilFinished.downTimerData()
                runOnUiThread { updateOfferTimeUI(timeData) }
            }

            override fun onFinish() {
                runOnUiThread { binding.lnOffer.setGone() }
            }
        }
        offerCountDownTimer!!.start()
    }

    fun stopOfferBanner() {
        runOnUiThread { binding.lnOffer.setGone() }
        offerCountDownTimer?.cancel()
        offerCountDownTimer = null
    }

    /**
     * The colour depends on the whole days left: 0 gives red, exactly 1 gives orange, and 2 or
     * more gives green. For example, days = 1 fails the first branch and matches `< 2`, so the
     * banner turns orange.
     */
    @SuppressLint("SetTextI18n")
    internal fun updateOfferTimeUI(timeData: Timer) {
        // Offer
        binding.tvDownTime.text =
            "${timeData.days}d : ${timeData.hours}h : ${timeData.minutes}m : ${timeData.seconds}s"

        when {
            timeData.days < 1 -> {
                // Red
                binding.lnOffer.setBackgroundColor(ContextCompat.getColor(this, R.color.colorRedBg))
                binding.ivGoPremium.setBackgroundTint("#B90526")
            }
            timeData.days < 2 -> {
                // Orange
                binding.lnOffer.setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.colorOrangeBg
                    )
                )
                binding.ivGoPremium.setBackgroundTint("#D75102")
            }
            else -> {
                // Green
                binding.lnOffer.setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.colorGreenBg
                    )
                )
                binding.ivGoPremium.setBackgroundTint("#208C2F")
            }
        }
    }

    /**
     * Undoes bindView's global effects: the timer, the receiver registration and isActive.
     */
    override fun onDestroy() {
        super.onDestroy()
        offerCountDownTimer?.cancel()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(onActionReceiver)
        binding.navView.setOnNavigationItemSelectedListener(null)
        isActive = false
    }

    /**
     * From any tab but search, back returns to the search tab. Only from search does it leave the
     * activity.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        when (active) {
            searchFragment -> {
                super.onBackPressed()
            }
            else -> {
                fm.beginTransaction().hide(active).show(searchFragment).commit()
                active = searchFragment
                binding.navView.setSelectedItemId(R.id.navigation_search)
            }
        }
    }

    /**
     * Any configuration change delivered here rebuilds the activity. The tag-based removal in
     * initNavigation then clears the fragments restored from the old instance.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        recreate()
    }

    /**
     * Called from SearchFragment and uses the same switch steps as showPremiumTab.
     */
    override fun onShowPremium() {
        fm
            .beginTransaction()
            .hide(active)
            .show(premiumFragment)
            .commit()
        active = premiumFragment
        binding.navView.setSelectedItemId(R.id.navigation_premium)
    }

    /**
     * Called from SearchFragment to open the history tab. Unlike a bar tap, the listener that this
     * selection fires shows no interstitial, because the switch in the listener goes from history
     * to history... it does reach the R.id.navigation_history branch, so the ad check still runs.
     */
    override fun onShowMoreClick() {
        fm
            .beginTransaction()
            .hide(active)
            .show(historyFragment)
            .commit()
        active = historyFragment
        binding.navView.setSelectedItemId(R.id.navigation_history)
    }

    override fun onStart() {
        super.onStart()
        isShown = true
        // After 20 ms, reselects the search item when search is active, keeping the bar in step
        // once the activity is visible again.
        Handler(Looper.myLooper()!!).postDelayed({
            if (!isFinishing && !isDestroyed && active == searchFragment) {
                binding.navView.setSelectedItemId(R.id.navigation_search)
            }
        }, 20L)
        if (canReadClipboard()) EditText(this).requestFocus()
    }

    override fun onStop() {
        super.onStop()
        isShown = false
    }

    /**
     * Every result is first passed to dialerFragment, and any exception from that call is
     * swallowed.
     */
    @Suppress("deprecation")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            dialerFragment.onActivityResult(requestCode, resultCode, data)
        } catch (exception: Exception) {
            // No-op
        }
        // Result of the call screening role request
        if (requestCode == REQUEST_CODE_DEFAULT_CALLER_ID) {
            // Set whatever the result code is, so a refusal also counts as the request having been
            // made.
            pref.requestEnableCallerId = true
            if (resultCode == Activity.RESULT_OK) {
                Log.d("TestDefaultCallerId", "The user set you as the default screening app!")
            } else {
                Log.d("TestDefaultCallerId", "the user didn't set you as the default screening app...")
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The clipboard is checked on every focus change, whether focus is gained or lost, whenever
     * canReadClipboard allows it.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (canReadClipboard()) checkClipBoardText(this, pref)
    }
}
