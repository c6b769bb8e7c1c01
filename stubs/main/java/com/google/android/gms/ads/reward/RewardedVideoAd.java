// Stand-in for Mobile Ads' RewardedVideoAd; written for this project, serves no real ads.
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

public interface RewardedVideoAd {
    void setRewardedVideoAdListener(RewardedVideoAdListener l);
    void loadAd(String adUnitId, AdRequest r);
    boolean isLoaded();
    void show();
}
