/*
 * Loads one AdMob interstitial when constructed and shows it on request, unless the "purchased"
 * flag is set. The constructor's listener sets adLoaded once loading finishes. ShowInterstial
 * either shows the ready ad or calls onAdCloseClick at once, so the caller's flow always
 * continues. When it shows an ad, it swaps in a listener that forwards close and failure to the
 * caller. Only the constructor calls loadAd, and adLoaded is cleared after showing, so each
 * instance shows at most one ad.
 */
package sollebex.nikunj.nikssmanager2.util;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import sollebex.nikunj.nikssmanager2.BuildConfig;

/**
 * Manages AdMob interstitial ads.
 */

public class Base_am_interstial_new {

    public static final String TAG = "Base_am_interstial";
    boolean adLoaded = false;
    public InterstialListner interstialListner;
    InterstitialAd interstitialAd;
    Context context;
    TinyDB prefs;

    public Base_am_interstial_new(Context c) {
        prefs = new TinyDB(c);
        context = c;
        // With the flag set, interstitialAd stays null and adLoaded stays false.
        if (prefs.getBoolean("purchased")) {
            android.util.Log.e("ShowInterstial", "Ad is blocked");
            return;
        }
            context = c;
            adLoaded = false;
            interstitialAd = new InterstitialAd(c);
            interstitialAd.setAdUnitId(BuildConfig.admob_interstial[0]);
            AdRequest adRequest = new AdRequest.Builder()
                    .tagForChildDirectedTreatment(true)
                    .build();
            interstitialAd.loadAd(adRequest);
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // adLoaded is set only when the ad also reports itself loaded.
                    if (interstitialAd.isLoaded())
                        adLoaded = true;
                    Log.e(TAG, "onAdLoaded");
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    Log.e(TAG, "onAdClosed");
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    Log.e(TAG, "onAdFailedToLoad " + i);
                }
            });
    }

    public void ShowInterstial(InterstialListner listner) {
        this.interstialListner = listner;

        // Purchasers get the close callback straight away, as though an ad had been dismissed.
        if (prefs.getBoolean("purchased")) {
            if (interstialListner != null)
                interstialListner.onAdCloseClick();

            android.util.Log.e("ShowInterstial", "Ad is blocked");
            return;
        }

            // With no ready ad, the caller gets the same close callback and nothing is shown.
            if (adLoaded == false) {
                if (interstialListner != null)
                    interstialListner.onAdCloseClick();
            } else {
                android.util.Log.e("ShowInterstial", "Ad is showing");
                interstitialAd.show();
                // Replaces the constructor's listener, so from now on closing or failing reaches
                // the caller's listener.
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        Log.e(TAG, "onAdLoaded");
                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        if (interstialListner != null)
                            interstialListner.onAdCloseClick();
                        Log.e(TAG, "onAdClosed");
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        super.onAdFailedToLoad(i);
                        if (interstialListner != null)
                            interstialListner.onAdFailedClick();
                        Log.e(TAG, "onAdFailedToLoad " + i);
                    }
                });
                adLoaded = false;
            }
    }
}
