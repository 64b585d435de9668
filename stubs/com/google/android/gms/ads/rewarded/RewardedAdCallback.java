// Stand-in for the Google Mobile Ads SDK (not served by a registry here): rewarded ad events.
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdCallback {

    public void onRewardedAdClosed() {
    }

    public abstract void onUserEarnedReward(RewardItem reward);
}
