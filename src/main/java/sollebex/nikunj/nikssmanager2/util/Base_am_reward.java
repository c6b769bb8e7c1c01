/*
 * Preloads a rewarded video when constructed and plays it through show. The first listener only
 * tracks whether a load finished, in rewardLoaded. show replaces that listener with one bound to
 * the caller. A ready ad plays at once; otherwise a new load starts, and the loaded callback then
 * plays it. The reward event sets a flag that is passed to onAdClosed, and purchasers skip the ad
 * and get onAdClosed(true).
 */
package sollebex.nikunj.nikssmanager2.util;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class Base_am_reward {

    RewardedVideoAd rewardedVideoAd;
    Context context;
    /**
     * Set only by the constructor's listener; once show replaces it, loads no longer set this flag
     * and instead play the video directly.
     */
    boolean rewardLoaded = false;

    public Base_am_reward(Context c) {
        this.context = c;
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(c);
        rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                rewardLoaded = true;
            }

            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoStarted() {

            }

            @Override
            public void onRewardedVideoAdClosed() {

            }

            @Override
            public void onRewarded(RewardItem rewardItem) {

            }

            @Override
            public void onRewardedVideoAdLeftApplication() {

            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
                rewardLoaded = false;

            }

            @Override
            public void onRewardedVideoCompleted() {

            }
        });
        AdRequest.Builder builder = new AdRequest.Builder();
        rewardedVideoAd.loadAd("YOUR_REWARDED_AD_UNIT_ID", builder.build());
    }

    public void show(final RewardListner listener) {
        // A one-element array, because the anonymous listener below can only capture effectively
        // final locals but must change this value.
        final boolean[] isRewarded = {false};
        // Purchasers are reported as rewarded without any ad being loaded or shown.
        if (new TinyDB(context).getBoolean("purchased")) {
            listener.onAdClosed(true);
            return;
        }

        rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                // Plays as soon as a load finishes, so the load started in the else branch below
                // ends in playback without another show call.
                if (rewardedVideoAd.isLoaded()) {
                    rewardedVideoAd.show();
                }
            }

            @Override
            public void onRewardedVideoAdOpened() {
                if (listener != null) {
                    listener.onAdopened();
                }
            }

            @Override
            public void onRewardedVideoStarted() {

            }

            @Override
            public void onRewardedVideoAdClosed() {
                // The reward event comes before closing, so the flag here tells whether the video
                // was watched to the reward point. The shown ad is used up, so the next show loads.
                rewardLoaded = false;
                listener.onAdClosed(isRewarded[0]);

            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                isRewarded[0] = true;
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {

            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
                // The caller learns of a failed load only through this callback; no onAdClosed
                // follows.
                listener.onAdFailed();

            }

            @Override
            public void onRewardedVideoCompleted() {

            }
        });
        // If the flag is set but the SDK reports no loaded ad, this branch neither shows nor loads
        // anything.
        if (rewardLoaded) {
            if (rewardedVideoAd.isLoaded()) {
                rewardedVideoAd.show();
            }
        } else {
            AdRequest.Builder builder = new AdRequest.Builder();
            rewardedVideoAd.loadAd("YOUR_REWARDED_AD_UNIT_ID", builder.build());
        }
    }
}
