// Stand-in for Mobile Ads' AdListener; written for this project, serves no real ads.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {}
    public void onAdOpened() {}
    public void onAdClosed() {}
    public void onAdFailedToLoad(int e) {}
}
