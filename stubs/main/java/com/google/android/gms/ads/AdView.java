// Stand-in for Mobile Ads' AdView; written for this project, serves no real ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context c) { super(c); }
    public void setAdSize(AdSize s) {}
    public void setAdUnitId(String id) {}

    /**
     * Only greys a 50 dp block; no ad is loaded.
     */
    public void loadAd(AdRequest r) {
        Delivery.load(getContext(), () -> {
            setBackgroundColor(0xFFCCCCCC);
            setMinimumHeight((int) (50 * getResources().getDisplayMetrics().density));
        }, () -> { });
    }
}
