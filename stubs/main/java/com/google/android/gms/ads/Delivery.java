// Shared helper for the Mobile Ads stand-ins; written for this project, serves no real ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

final class Delivery {
    // At delivery on the main looper: ok if online, else no.
    static void load(Context c, Runnable ok, Runnable no) {
        post(() -> {
            NetworkInfo n = c.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
            (n != null && n.isConnected() ? ok : no).run();
        });
    }

    /**
     * Results always come later, never inside the calling method.
     */
    static void post(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }
}
