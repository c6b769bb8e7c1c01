/*
 * loadNativeAd returns at once, hiding the layout, when TinyDB's purchased flag is true. Otherwise
 * it builds an AdLoader for the configured native ad unit and requests one ad. On success it wraps
 * the headline in a UnifiedNativeAdView and puts that view in place of the layout's children. On
 * failure it calls the listener's onAdFailed.
 */
package sollebex.nikunj.nikssmanager2.util;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import sollebex.nikunj.nikssmanager2.BuildConfig;

/**
 * Loads one native ad into the given layout; it shows the ad's headline only.
 */
public class Base_am_native {

    public static void loadNativeAd(final Context context, final RelativeLayout layout, boolean showMedia, final NativeListner listner) {
        // Checked first, so no ad request is made when purchased is set.
        if (new TinyDB(context).getBoolean("purchased")) {
            layout.setVisibility(View.GONE);
            android.util.Log.e("loadNativeAd", "Ad is blocked");
            return;
        }
        AdLoader adLoader = new AdLoader.Builder(context, BuildConfig.admob_native)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        UnifiedNativeAdView adView = new UnifiedNativeAdView(context);
                        TextView headline = new TextView(context);
                        headline.setText(unifiedNativeAd.getHeadline());
                        adView.addView(headline);
                        // The TextView is registered as the headline asset before setNativeAd
                        // binds the ad to the view.
                        adView.setHeadlineView(headline);
                        adView.setNativeAd(unifiedNativeAd);
                        // Clears any earlier ad or placeholder so the layout holds a single ad.
                        layout.removeAllViews();
                        layout.addView(adView);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int i) {
                        // Only failure reaches listner, and it is not checked for null, so callers
                        // must pass one.
                        listner.onAdFailed();
                    }
                })
                .build();
        // A default request; the callbacks above run when it finishes.
        adLoader.loadAd(new AdRequest.Builder().build());
    }
}
