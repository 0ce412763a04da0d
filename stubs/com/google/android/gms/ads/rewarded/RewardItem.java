// Stand-in for Play services ads' RewardItem (play-services-ads is not served by the registry).
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();

    String getType();
}
