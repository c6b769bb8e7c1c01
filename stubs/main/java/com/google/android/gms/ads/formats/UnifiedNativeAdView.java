// Stand-in for Mobile Ads' UnifiedNativeAdView; written for this project, serves no real ads.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class UnifiedNativeAdView extends FrameLayout {
    public UnifiedNativeAdView(Context c) { super(c); }
    public void setHeadlineView(View v) {}
    /**
     * Binds nothing; it only greys the view.
     */
    public void setNativeAd(UnifiedNativeAd ad) { setBackgroundColor(0xFFCCCCCC); }
}
