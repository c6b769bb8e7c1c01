// Stand-in for Mobile Ads' MobileAds; written for this project, serves no real ads.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class MobileAds {
    private static VideoAd shared;

    public static RewardedVideoAd getRewardedVideoAdInstance(Context c) {
        Context a = c.getApplicationContext();
        if (shared == null || shared.c != a) shared = new VideoAd(a);
        return shared;
    }

    private static class VideoAd implements RewardedVideoAd, RewardItem {
        final Context c;
        RewardedVideoAdListener l;
        boolean ok;

        VideoAd(Context c) { this.c = c; }
        public void setRewardedVideoAdListener(RewardedVideoAdListener a) { l = a; }
        public boolean isLoaded() { return ok; }

        public void loadAd(String id, AdRequest r) {
            Delivery.load(c, () -> { ok = true; if (l != null) l.onRewardedVideoAdLoaded(); },
                    () -> { ok = false; if (l != null) l.onRewardedVideoAdFailedToLoad(2); });
        }

        public void show() {
            if (!ok) return;
            ok = false;
            // Fires every callback in one post and always rewards; the real video rewards only
            // once watched and closes when dismissed.
            Delivery.post(() -> {
                if (l == null) return;
                l.onRewardedVideoAdOpened();
                l.onRewardedVideoStarted();
                l.onRewarded(this);
                l.onRewardedVideoCompleted();
                l.onRewardedVideoAdClosed();
            });
        }
    }
}
