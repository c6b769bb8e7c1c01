/*
 * Robolectric tests of the ad helpers Banner, Base_am_interstial_new, Base_am_reward and Native,
 * run against the Mobile Ads classes in stubs. Those classes deliver a load on the main looper and
 * succeed only while a network is active. Tests move from the online case to offline and purchased
 * ones through offline and purchase. Callbacks are recorded in events through Events, so
 * assertions compare the whole call sequence.
 */
package sollebex.nikunj.nikssmanager2.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdHelpersTest {

    Activity activity;
    /**
     * Shared by every Events instance, so one list keeps the calls of all helpers in order.
     */
    final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(Activity.class);
    }

    @Test
    public void bannerShowsAnAdUnlessPurchased() {
        RelativeLayout layout = new RelativeLayout(activity);
        Banner.Admob(activity, layout);
        idle();
        assertTrue(layout.getChildAt(0) instanceof AdView);

        purchase();
        RelativeLayout purchased = new RelativeLayout(activity);
        Banner.Admob(activity, purchased);
        // Checked without idling, so a purchased user must get a hidden, empty layout
        // synchronously.
        assertEquals(View.GONE, purchased.getVisibility());
        assertEquals(0, purchased.getChildCount());
    }

    @Test
    public void interstitialClosesAfterTheAdOrAtOnce() {
        Base_am_interstial_new loaded = new Base_am_interstial_new(activity);
        idle();
        loaded.ShowInterstial(new Events());
        // Nothing is reported until the looper runs, since the stub posts its open and close
        // callbacks.
        assertEquals("[]", events.toString());
        idle();
        assertEquals("[closed]", events.toString());

        offline();
        Base_am_interstial_new notLoaded = new Base_am_interstial_new(activity);
        idle();
        notLoaded.ShowInterstial(new Events());
        // Offline the ad never loads, and ShowInterstial must report closed at once.
        assertEquals("[closed, closed]", events.toString());

        purchase();
        // Still offline, but purchase must skip the ad and report closed synchronously.
        new Base_am_interstial_new(activity).ShowInterstial(new Events());
        assertEquals("[closed, closed, closed]", events.toString());
    }

    @Test
    public void rewardReportsOpenedThenRewardedCloseOrFailure() {
        Base_am_reward reward = new Base_am_reward(activity);
        idle();
        reward.show(new Events());
        idle();
        assertEquals("[opened, closed true]", events.toString());
        reward.show(new Events());
        idle();
        // The second show on the same helper works only if it loaded a fresh ad after the first
        // closed, since the stub's show clears its loaded flag.
        assertEquals("[opened, closed true, opened, closed true]", events.toString());
        events.clear();

        offline();
        Base_am_reward failing = new Base_am_reward(activity);
        idle();
        failing.show(new Events());
        idle();
        // A failed load must report only failed, with no opened before it.
        assertEquals("[failed]", events.toString());
        events.clear();

        purchase();
        new Base_am_reward(activity).show(new Events());
        // Purchase grants the reward with no ad, synchronously.
        assertEquals("[closed true]", events.toString());
    }

    @Test
    public void nativeAdFillsTheLayoutOrHidesIt() {
        RelativeLayout layout = new RelativeLayout(activity);
        Native.Admob_mix_300(activity, layout);
        idle();
        assertTrue(layout.getChildAt(0) instanceof UnifiedNativeAdView);

        offline();
        RelativeLayout failed = new RelativeLayout(activity);
        Native.Admob_mix_300(activity, failed);
        idle();
        assertEquals(View.GONE, failed.getVisibility());

        purchase();
        RelativeLayout purchased = new RelativeLayout(activity);
        Native.Admob_mix_300(activity, purchased);
        assertEquals(View.GONE, purchased.getVisibility());
        assertEquals(0, purchased.getChildCount());
    }

    private void purchase() {
        // commit writes synchronously, so a helper created right after sees the purchased flag.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("purchased", true).commit();
    }

    private void offline() {
        // With no active network, the stubs' Delivery takes the failure path on each load.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private static void idle() {
        // Runs the runnables queued on the main looper, where the stubs deliver loads and ad
        // callbacks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Records what the interstitial and reward helpers report. */
    private class Events implements InterstialListner, RewardListner {
        @Override
        public void onAdCloseClick() {
            events.add("closed");
        }

        @Override
        public void onAdFailedClick() {
            // onAdFailed also records failed, so the list does not tell the two listener types
            // apart.
            events.add("failed");
        }

        @Override
        public void onAdInstallClick() {
            events.add("install");
        }

        @Override
        public void onAdClosed(boolean isRewarded) {
            events.add("closed " + isRewarded);
        }

        @Override
        public void onAdFailed() {
            events.add("failed");
        }

        @Override
        public void onAdopened() {
            events.add("opened");
        }
    }
}
