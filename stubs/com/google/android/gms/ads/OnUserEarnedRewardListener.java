// Stand-in for Play services ads' OnUserEarnedRewardListener (play-services-ads is not served by the registry).
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
