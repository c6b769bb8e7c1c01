// Stand-in for Mobile Ads' UnifiedNativeAd; written for this project, serves no real ads.
package com.google.android.gms.ads.formats;

public class UnifiedNativeAd {
    /**
     * Always "Ad" here, unlike the headline of a served ad.
     */
    public String getHeadline() { return "Ad"; }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
