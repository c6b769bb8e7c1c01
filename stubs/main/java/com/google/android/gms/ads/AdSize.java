// Stand-in for Mobile Ads' AdSize; written for this project, serves no real ads.
package com.google.android.gms.ads;

public final class AdSize {
    /**
     * Holds no width or height, unlike the real constant.
     */
    public static final AdSize SMART_BANNER = new AdSize();
}
