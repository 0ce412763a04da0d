package com.prisazo.wie.application.extinsions

import android.annotation.SuppressLint
import android.app.Activity
import android.provider.Settings
import android.util.Log
import android.widget.FrameLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isVisible
import com.prisazo.wie.R
import com.prisazo.wie.ui.home.HomeActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import java.util.Locale

class AdsManager(val activity: Activity) {

    companion object {
        val TAG = "AdsManager"
    }

    /**
     * Null means no rewarded ad is ready. showRewardedAd then loads one instead of showing.
     */
    var mRewardedAd: RewardedAd? = null
    private var mInterstitialAd: InterstitialAd? = null

    /**
     * Callbacks for the rewarded-ad flow. Every call site uses ?., so a null listener only
     * silences them.
     */
    interface UserEarnedRewardListener{
        fun startSearchUsingRewardedPoint()
        fun onUserEarnedRewardListener()
        fun onLoadingRewardedAd()
        fun onRewardedAdLoadedSuccessfully()
        fun onFailedLoadingRewardListener()
    }

    @SuppressLint("HardwareIds")
    fun getDeviceId(): String {
        val androidId = Settings.Secure.getString(activity.contentResolver, Settings.Secure.ANDROID_ID)
        val md5AndroidId = md5(androidId).uppercase(Locale.getDefault())
        Log.v(TAG, "DeviceId: $md5AndroidId")
        // Locale.ROOT keeps the hex letters the same on every device locale. The result has the
        // same 32-character uppercase hex form as the testDeviceIds entries.
        return md5(androidId).uppercase(Locale.ROOT)
    }


    /**
     * Returns 32 lowercase hex characters, two per digest byte, or "" if MD5 is unavailable.
     */
    private fun md5(stringToDigest: String): String {
        return try {
            val digest = MessageDigest.getInstance("MD5")
            digest.update(stringToDigest.toByteArray())
            val messageDigest = digest.digest()
            val hexString = StringBuffer()
            for (aMessageDigest in messageDigest) {
                var h =
                    Integer.toHexString(0xFF and aMessageDigest.toInt())
                // Pads single digits so each byte is two characters. Byte 10 gives "a", which
                // becomes "0a".
                while (h.length < 2) h = "0$h"
                hexString.append(h)
            }
            hexString.toString()
        } catch (e: NoSuchAlgorithmException) {
            Log.d(TAG, "Error md5: $e")
            ""
        }
    }

    fun initAdmobAds(){
        try {
            // Initialization completes asynchronously; the callback only logs adapter states.
            MobileAds.initialize(
                activity
            ) { initializationStatus ->
                Log.d(TAG, "Status: ${initializationStatus.adapterStatusMap}")
            }
            val testDeviceIds: MutableList<String> = ArrayList()
            testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB")
            testDeviceIds.add("629B6150F587F8EB8DB69C78DDDA7E55")
            // Applies to ad requests made after this call, so it must run before the load methods.
            val configuration = RequestConfiguration.Builder()
                .setTestDeviceIds(testDeviceIds)
                .build()
            MobileAds.setRequestConfiguration(configuration)
        }catch (_: Exception){}

    }

    /**
     * Returns a medium-rectangle view that is already loading; the caller must attach it to a
     * layout for it to appear.
     */
    fun instanceOfAdView(): AdView {
        val adView = AdView(activity)
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE)
        adView.adUnitId = activity.getString(R.string.medium_rectangle_ad_unit_id)
        val  topBannerAdRequest = AdRequest.Builder().build()
        adView.loadAd(topBannerAdRequest)
        adView.adListener = object : AdListener() {
            override fun onAdClicked() {
                // Code to be executed when the user clicks on an ad.
                Log.d(TAG, "onAdClicked")
            }

            override fun onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
                Log.d(TAG, "onAdClosed")
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                // Code to be executed when an ad request fails.
                Log.d(TAG, "onAdFailedToLoad: ${adError.code}")
            }

            override fun onAdImpression() {
                // Code to be executed when an impression is recorded
                // for an ad.
                Log.d(TAG, "onAdImpression")
            }

            override fun onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                Log.d(TAG, "onAdLoaded")

            }

            override fun onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
                Log.d(TAG, "onAdOpened")
            }
        }
        return adView
    }

    fun loadBannerAdMob(adViewContainer: FrameLayout?) {
        if (adViewContainer == null) return
        try {
            // The container is shown before any ad arrives, so its own background stays visible
            // until load.
            adViewContainer.isVisible = true
            val adView = AdView(activity)
            adView.setAdSize(AdSize.BANNER)
            adView.adUnitId = activity.getString(R.string.banner_ad_unit_id)
            val  topBannerAdRequest = AdRequest.Builder().build()
            adView.loadAd(topBannerAdRequest)
            // Clears the previous AdView so repeated calls never stack banners.
            adViewContainer.removeAllViews()
            adViewContainer.addView(adView)
            adView.adListener = object : AdListener() {
                override fun onAdClicked() {
                    // Code to be executed when the user clicks on an ad.
                    Log.d(TAG, "onAdClicked")
                }

                override fun onAdClosed() {
                    // Code to be executed when the user is about to return
                    // to the app after tapping on an ad.
                    Log.d(TAG, "onAdClosed")
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    // Code to be executed when an ad request fails.
                    Log.d(TAG, "onAdFailedToLoad: ${adError.code}")
                }

                override fun onAdImpression() {
                    // Code to be executed when an impression is recorded
                    // for an ad.
                    Log.d(TAG, "onAdImpression")
                }

                override fun onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                    Log.d(TAG, "onAdLoaded")
                    // Resource 0 removes the placeholder background once the banner fills the
                    // space.
                    adViewContainer.setBackgroundResource(0)
                }

                override fun onAdOpened() {
                    // Code to be executed when an ad opens an overlay that
                    // covers the screen.
                    Log.d(TAG, "onAdOpened")
                }
            }
        }catch (_:Exception){

        }

    }

    fun loadInterstitialAdAdmob(){
        try {
            Log.d(TAG, "loadInterstitialAdAdmob...")
            val topInterstitialAdRequest = AdRequest.Builder().build()
            InterstitialAd.load(
                activity,
                activity.getString(R.string.interstitial_ad_unit_id),
                topInterstitialAdRequest,
                object : InterstitialAdLoadCallback() {
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        // Handle the error
                        Log.d(TAG, "onAdFailedToLoad: ${adError.code}")
                        // Clearing the field on failure makes showInterstitialAdmob skip showing
                        // and just retry the load.
                        mInterstitialAd = null
                    }

                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        mInterstitialAd = interstitialAd
                        Log.d(TAG, "mInterstitialAd onAdLoaded")
                    }
                }
            )
        }catch (_: Exception){}

    }

    /**
     * Unlike the banner, the container becomes visible only after an ad loads, so a failed load
     * leaves it as it was.
     */
    fun loadRectangleAdmob(adViewContainer:FrameLayout?) {
        if (adViewContainer == null) return
        try {
            val adView = AdView(activity)
            adView.setAdSize(AdSize.MEDIUM_RECTANGLE)
            adView.adUnitId = activity.getString(R.string.medium_rectangle_ad_unit_id)
            val topBannerAdRequest = AdRequest.Builder().build()
            adView.loadAd(topBannerAdRequest)
            // Replaces any earlier ad in this container.
            adViewContainer.removeAllViews()
            adViewContainer.addView(adView)
            adView.adListener = object : AdListener() {
                override fun onAdClicked() {
                    // Code to be executed when the user clicks on an ad.
                    Log.d(TAG, "onAdClicked")
                }

                override fun onAdClosed() {
                    // Code to be executed when the user is about to return
                    // to the app after tapping on an ad.
                    Log.d(TAG, "onAdClosed")
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    // Code to be executed when an ad request fails.
                    Log.d(TAG, "onAdFailedToLoad: ${adError.code}")
                }

                override fun onAdImpression() {
                    // Code to be executed when an impression is recorded
                    // for an ad.
                    Log.d(TAG, "onAdImpression")
                }

                override fun onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                    adViewContainer.setVisible()
                    // Rounded background is applied only once there is an ad to frame.
                    adViewContainer.setBackgroundResource(R.drawable.shape_corner_18_dp)
                    Log.d(TAG, "onAdLoaded")
                }

                override fun onAdOpened() {
                    // Code to be executed when an ad opens an overlay that
                    // covers the screen.
                    Log.d(TAG, "onAdOpened")
                }
            }
        } catch (_: Exception) {
        }
    }

    /**
     * With showWhenLoaded false, only onRewardedAdLoadedSuccessfully reaches the listener.
     * onLoadingRewardedAd and onFailedLoadingRewardListener fire only when the caller is waiting
     * to see the ad.
     */
    fun loadRewardedAd(userEarnedRewardListener: UserEarnedRewardListener?,userId:String,userToken:String,showWhenLoaded : Boolean = false) {
        try {
            val adRequest = AdRequest.Builder().build()
            if (showWhenLoaded){
                userEarnedRewardListener?.onLoadingRewardedAd()
            }
            RewardedAd.load(activity, activity.getString(R.string.rewarded_ad_unit_id), adRequest, object : RewardedAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.d(TAG,adError.message)
                    mRewardedAd = null
                    if (showWhenLoaded){
                        userEarnedRewardListener?.onFailedLoadingRewardListener()
                    }
                }

                override fun onAdLoaded(rewardedAd: RewardedAd) {
                    Log.d(TAG, "Ad was loaded.")
                    mRewardedAd = rewardedAd
                    userEarnedRewardListener?.onRewardedAdLoadedSuccessfully()
                    // userId and userToken go with the reward for server-side verification. They
                    // are set before any show below, so a shown ad carries them.
                    val options = ServerSideVerificationOptions.Builder()
                        .setUserId(userId)
                        .setCustomData(userToken)
                        .build()
                    mRewardedAd?.setServerSideVerificationOptions(options)
                    if (showWhenLoaded){
                        showRewardedAd(userEarnedRewardListener,userId,userToken)
                    }
                    rewardedAd.fullScreenContentCallback = object: FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            // Called when ad is dismissed.
                            Log.d(TAG, "Ad was dismissed.")
                            // A shown ad cannot be shown again. Clear it, let the caller go on
                            // with the search, then preload the next one without showing it.
                            mRewardedAd = null
                            userEarnedRewardListener?.startSearchUsingRewardedPoint()
                            loadRewardedAd(userEarnedRewardListener,userId,userToken)
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            // Called when ad fails to show.
                            Log.d(TAG, "Ad failed to show.")
                        }

                        override fun onAdShowedFullScreenContent() {
                            // Called when ad is shown.
                            Log.d(TAG, "Ad was shown.")
                        }
                    }
                }
            })
        }catch (_:Exception){}

    }

    /**
     * Shows the ad only if one has loaded, and always starts another load.
     */
    fun showInterstitialAdmob(fromHome: Boolean = false){
        try {
            if (mInterstitialAd != null){
                mInterstitialAd?.show(activity)
                mInterstitialAd = null
            }
            loadInterstitialAdAdmob()
            // The time is recorded whenever fromHome is true, whether or not an ad was actually
            // shown.
            if (fromHome){
                HomeActivity.LAST_TIME_AD_SHOWN = System.currentTimeMillis()
            }
        }catch (_:Exception){}
    }

    /**
     * Same flow as the FrameLayout overload, for LinearLayoutCompat containers.
     */
    fun loadRectangleAdmob(adViewContainer:LinearLayoutCompat?) {
        if (adViewContainer == null) return
        try {
            val adView = AdView(activity)
            adView.setAdSize(AdSize.MEDIUM_RECTANGLE)
            adView.adUnitId = activity.getString(R.string.medium_rectangle_ad_unit_id)
            val topBannerAdRequest = AdRequest.Builder().build()
            adView.loadAd(topBannerAdRequest)
            // Replaces any earlier ad in this container.
            adViewContainer.removeAllViews()
            adViewContainer.addView(adView)
            adView.adListener = object : AdListener() {
                override fun onAdClicked() {
                    // Code to be executed when the user clicks on an ad.
                    Log.d(TAG, "onAdClicked")
                }

                override fun onAdClosed() {
                    // Code to be executed when the user is about to return
                    // to the app after tapping on an ad.
                    Log.d(TAG, "onAdClosed")
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    // Code to be executed when an ad request fails.
                    Log.d(TAG, "onAdFailedToLoad: ${adError.code}")
                }

                override fun onAdImpression() {
                    // Code to be executed when an impression is recorded
                    // for an ad.
                    Log.d(TAG, "onAdImpression")
                }

                override fun onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                    adViewContainer.setVisible()
                    adViewContainer.setBackgroundResource(R.drawable.shape_corner_18_dp)
                    Log.d(TAG, "onAdLoaded")
                }

                override fun onAdOpened() {
                    // Code to be executed when an ad opens an overlay that
                    // covers the screen.
                    Log.d(TAG, "onAdOpened")
                }
            }
        } catch (_: Exception) {
        }
    }

    fun showRewardedAd(userEarnedRewardListener: UserEarnedRewardListener?,userId: String,userToken:String) {
        try {
            if (mRewardedAd != null) {
                // The reward callback runs later, while the ad is on screen, so clearing the field
                // and starting the next load right after show() does not cut off the ad now
                // showing.
                mRewardedAd?.show(activity) { rewardItem ->
                    // Handle the reward.
                    val rewardAmount = rewardItem.amount
                    val rewardType = rewardItem.type
                    userEarnedRewardListener?.onUserEarnedRewardListener()
                    Log.d(TAG, "User earned the reward, rewardAmount: $rewardAmount, rewardType: $rewardType")
                }
                mRewardedAd = null
                // Preloads silently (showWhenLoaded is false), so the next call can show at once.
                loadRewardedAd(userEarnedRewardListener,userId,userToken)
            } else {
                Log.d(TAG, "The rewarded ad wasn't ready yet.")
                // Nothing ready: load and show as soon as it arrives, with loading and failure
                // reported through the listener.
                loadRewardedAd(userEarnedRewardListener,userId,userToken,true)
            }
        }catch (_:Exception){}

    }

}
