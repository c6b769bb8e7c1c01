// Stand-in for Mobile Ads' RewardedVideoAdListener; written for this project, serves no real ads.
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener {
    void onRewardedVideoAdLoaded();
    void onRewardedVideoAdOpened();
    void onRewardedVideoStarted();
    void onRewardedVideoAdClosed();
    void onRewarded(RewardItem r);
    void onRewardedVideoAdLeftApplication();
    void onRewardedVideoAdFailedToLoad(int e);
    void onRewardedVideoCompleted();
}
