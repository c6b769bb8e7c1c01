/*
 * Robolectric tests of MainActivity's lens list and the lens manager screen, with LocalAwsServer
 * serving the stubs/bucket folder. One test seeds a DownloadedLenseResponse row and checks the
 * picked lens and its opacity. Another follows More through the interstitial to
 * LenseManagerActivity and back. A third pins how often the interstitial shows. The helpers tap
 * More, read the main list after draining the looper, and lay a list out so its view holders
 * exist.
 */
package sollebex.nikunj.nikssmanager2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.intex_pc.galleryapp.util.Constant;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

import sollebex.nikunj.nikssmanager2.model.DownloadedLenseResponse;
import sollebex.nikunj.nikssmanager2.ui.lense.LenseManagerActivity;
import stubs.Idle;
import stubs.LocalAwsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LensTest {

    MainActivity activity;

    @Before
    public void setUp() {
        LocalAwsServer.start(new File("stubs/bucket"));
        // Resets the static counter so each test's first More tap shows the interstitial, which
        // two tests rely on when that tap returns no request.
        Constant.anIntAds = 0;
    }

    @After
    public void tearDown() {
        LocalAwsServer.stop();
    }

    @Test
    public void pickedLensShowsWithTheChosenOpacity() throws Exception {
        File lens = new File(Robolectric.setupActivity(Activity.class).getFilesDir(), "amber.png");
        Files.copy(new File("stubs/bucket/lense/amber.png").toPath(), lens.toPath());
        DownloadedLenseResponse row = new DownloadedLenseResponse();
        row.setSrc_path(lens.getAbsolutePath());
        // The row is saved before MainActivity starts, so it must appear as item 0 with no reload.
        row.save();
        activity = Robolectric.setupActivity(MainActivity.class);

        item(lensList(), 0).performClick();
        ImageView image = (ImageView) activity.findViewById(R.id.img_lens);
        // 64 is the width expected of the copied amber.png, tying the shown image to the picked
        // file.
        assertEquals(64, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        ((SeekBar) activity.findViewById(com.example.intex_pc.galleryapp.R.id.seekbar_opacity)).setProgress(100);
        // Progress 100 must become alpha 100, so the bar's value is applied as alpha unchanged.
        assertEquals(100, image.getImageAlpha());
    }

    @Test
    public void managerDownloadsALensThatShowsOnReturn() throws Exception {
        activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals(0, lensList().getAdapter().getItemCount());
        // No request during the tap: the interstitial shows first and the manager opens only after
        // it closes, hence the polling below.
        assertNull(tapMore());
        // Peeking leaves the request queued, so the next line can still take it.
        Idle.until("the lens manager after the ad", () -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(444, request.requestCode);
        assertEquals(LenseManagerActivity.class.getName(), request.intent.getComponent().getClassName());

        LenseManagerActivity manager = Robolectric.buildActivity(LenseManagerActivity.class, request.intent).setup().get();
        RecyclerView lenses = (RecyclerView) manager.findViewById(R.id.rv_lense);
        Idle.until("the lenses", () -> lenses.getAdapter() != null);
        // Two lenses are expected; clicking item 1 must store a path ending in lense/blue.png.
        assertEquals(2, lenses.getAdapter().getItemCount());
        item(lenses, 1).performClick();
        TextView status = (TextView) manager.findViewById(R.id.txt_status);
        Idle.until("the download", () -> status.getText().equals("Lens downloaded"));
        String path = SQLite.select().from(DownloadedLenseResponse.class).queryList().get(0).getSrc_path();
        assertTrue(path, path.endsWith("lense/blue.png") && new File(path).isFile());

        // Even a cancelled result must make MainActivity reload its list, which then holds the one
        // downloaded lens.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertEquals(1, lensList().getAdapter().getItemCount());
    }

    @Test
    public void onlyEveryThirdTapShowsTheInterstitial() throws Exception {
        activity = Robolectric.setupActivity(MainActivity.class);
        assertNull(tapMore());
        // Taking the request here consumes it, so each later tapMore sees only its own.
        Idle.until("the manager after the ad", () -> shadowOf(activity).getNextStartedActivityForResult() != null);
        assertNotNull(tapMore());
        assertNotNull(tapMore());
        // After taps one to three the counter is 0 again and the fourth sets it to 1, a cycle of
        // three.
        assertEquals(0, Constant.anIntAds);
        tapMore();
        assertEquals(1, Constant.anIntAds);
    }

    /** Taps "More" and returns the lens manager request made within the tap, if any. */
    private ShadowActivity.IntentForResult tapMore() {
        activity.findViewById(com.example.intex_pc.galleryapp.R.id.ly_back).performClick();
        // Taking the request consumes it, so a later call never sees one left from an earlier tap.
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    private RecyclerView lensList() {
        // Drains the main looper first so work the activity posted, such as filling the list, has
        // run.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return (RecyclerView) activity.findViewById(com.example.intex_pc.galleryapp.R.id.frameList);
    }

    private static View item(RecyclerView list, int position) {
        // A 1000 by 1000 px layout makes the RecyclerView bind its visible rows; without it
        // findViewHolderForAdapterPosition gives null, and a position beyond the visible rows does
        // too.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
