/*
 * Loads a native ad into the given layout through Base_am_native, and hides that layout if the
 * load fails, so no empty space is left behind.
 */
package sollebex.nikunj.nikssmanager2.util;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

public class Native {
    public static void Admob_mix_300(Context context, final RelativeLayout relativeLayout) {

        Base_am_native.loadNativeAd(context, relativeLayout, false, new NativeListner() {
            @Override
            public void onAdFailed() {
                relativeLayout.setVisibility(View.GONE);
            }
        });
    }
}
