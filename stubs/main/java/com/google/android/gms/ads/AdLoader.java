// Stand-in for Mobile Ads' AdLoader; written for this project, serves no real ads.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {
    private final Builder b;

    AdLoader(Builder b) { this.b = b; }

    public void loadAd(AdRequest r) {
        Delivery.load(b.c, () -> {
            if (b.n != null) b.n.onUnifiedNativeAdLoaded(new UnifiedNativeAd());
            if (b.l != null) b.l.onAdLoaded();
        }, () -> { if (b.l != null) b.l.onAdFailedToLoad(2); });
    }

    public static class Builder {
        final Context c;
        UnifiedNativeAd.OnUnifiedNativeAdLoadedListener n;
        AdListener l;

        /**
         * Ignores adUnitId; the real builder uses it to request ads from that unit.
         */
        public Builder(Context c, String adUnitId) { this.c = c; }
        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener x) { n = x; return this; }
        public Builder withAdListener(AdListener x) { l = x; return this; }
        public AdLoader build() { return new AdLoader(this); }
    }
}
