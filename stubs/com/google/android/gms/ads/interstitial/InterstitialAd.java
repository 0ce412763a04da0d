// Stand-in for Play services ads' InterstitialAd (play-services-ads is not served by the registry).
// load always fails with a LoadAdError on the main looper, so no interstitial ever exists to show.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdsStandIn;

public abstract class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback callback) {
        AdsStandIn.failLater(callback::onAdFailedToLoad);
    }

    public abstract void show(Activity activity);
}
