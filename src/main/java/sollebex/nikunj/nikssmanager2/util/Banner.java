/*
 * Adds an AdMob smart banner to the given layout, unless the "purchased" flag in TinyDB is set, in
 * which case the layout is hidden and no ad view is made.
 */
package sollebex.nikunj.nikssmanager2.util;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class Banner {
    /**
     * Static and replaced on every Admob call, so it only holds the most recent context's store.
     */
    static TinyDB prefs;
    public static void Admob(final Context context, RelativeLayout layout) {

        prefs = new TinyDB(context);
        if (prefs.getBoolean("purchased")) {
            layout.setVisibility(View.GONE);
            android.util.Log.e("ShowInterstial", "Ad is blocked");
            return;
        }

        /* Banner code */
        AdView result = new AdView(context);
        result.setAdSize(AdSize.SMART_BANNER);
        result.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        result.loadAd(new AdRequest.Builder().build());


        layout.addView(result);
    }
}
