// Stand-in for Mobile Ads' InterstitialAd; written for this project, serves no real ads.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private final Context c;
    private AdListener l;
    private boolean ok;

    public InterstitialAd(Context c) { this.c = c; }
    public void setAdUnitId(String id) {}
    public void setAdListener(AdListener a) { l = a; }
    public boolean isLoaded() { return ok; }

    public void loadAd(AdRequest r) {
        Delivery.load(c, () -> { ok = true; if (l != null) l.onAdLoaded(); },
                () -> { ok = false; if (l != null) l.onAdFailedToLoad(2); });
    }

    public void show() {
        if (!ok) return;
        ok = false;
        // Opens and closes at once; the real ad stays until dismissed.
        Delivery.post(() -> { if (l != null) { l.onAdOpened(); l.onAdClosed(); } });
    }
}
