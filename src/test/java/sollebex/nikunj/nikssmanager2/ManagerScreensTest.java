/*
 * Robolectric tests of MainActivity's sticker, background and template screens, with
 * LocalAwsServer serving stubs/bucket. Each test reads the shown RecyclerView through shownList
 * and turns its rows into a string with categories. It then checks the rows the app stored through
 * DBFlow queries, including that each stored URL is a presigned S3 URL valid for a week. The last
 * test starts with the server stopped to reach the no-connection layout.
 */
package sollebex.nikunj.nikssmanager2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import sollebex.nikunj.nikssmanager2.model.BaseBGModel;
import sollebex.nikunj.nikssmanager2.model.BaseStickerModel;
import sollebex.nikunj.nikssmanager2.model.BaseTemplateModel;
import sollebex.nikunj.nikssmanager2.model.ThumbBGModel;
import sollebex.nikunj.nikssmanager2.model.ThumbStickerModel;
import stubs.Idle;
import stubs.LocalAwsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ManagerScreensTest {

    MainActivity activity;

    @Before
    public void setUp() {
        LocalAwsServer.start(new File("stubs/bucket"));
    }

    @After
    public void tearDown() {
        LocalAwsServer.stop();
    }

    @Test
    public void stickersListSignDownloadAndSortLast() throws Exception {
        activity = Robolectric.setupActivity(MainActivity.class);
        // Stickers are the screen shown at startup, so no button is clicked first.
        RecyclerView list = shownList();
        assertEquals("[animals, emoji, love]", categories(list));
        List<ThumbStickerModel> thumbs = SQLite.select().from(ThumbStickerModel.class).queryList();
        assertEquals(5, thumbs.size());
        for (ThumbStickerModel thumb : thumbs) {
            assertSignedForAWeek(thumb.getUrl(), thumb.getKey());
        }

        // Row 0 is animals; its download must store two sticker rows, each tagged animals and
        // pointing at an existing file.
        download(list, 0);
        Idle.until("two sticker files", () -> SQLite.select().from(BaseStickerModel.class).queryList().size() == 2);
        for (BaseStickerModel base : SQLite.select().from(BaseStickerModel.class).queryList()) {
            assertEquals("animals", base.getCat_name());
            assertTrue(base.getPath(), new File(base.getPath()).isFile());
        }
        // Reopening must sort the downloaded category last, marked by * in categories.
        activity.findViewById(R.id.btn_stickers).performClick();
        assertEquals("[emoji, love, animals*]", categories(shownList()));
    }

    @Test
    public void backgroundsListSignDownloadAndSortLast() throws Exception {
        activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.btn_backgrounds).performClick();
        RecyclerView list = shownList();
        assertEquals("[city, nature]", categories(list));
        for (ThumbBGModel thumb : SQLite.select().from(ThumbBGModel.class).queryList()) {
            assertSignedForAWeek(thumb.getUrl(), thumb.getKey());
        }

        download(list, 0);
        Idle.until("the city background", () -> SQLite.select().from(BaseBGModel.class).queryList().size() == 1);
        assertTrue(new File(activity.getFilesDir(), "background/city/night.png").isFile());
        activity.findViewById(R.id.btn_backgrounds).performClick();
        assertEquals("[nature, city*]", categories(shownList()));
    }

    @Test
    public void templatesShowInAGridAndAreSignedAgainOnReopening() throws Exception {
        activity = Robolectric.setupActivity(MainActivity.class);
        // The first pass checks the URLs the app stored, then clears and saves each, so the second
        // pass succeeds only if reopening signs them afresh.
        for (int opening = 0; opening < 2; opening++) {
            activity.findViewById(R.id.btn_templates).performClick();
            assertEquals(3, shownList().getAdapter().getItemCount());
            for (BaseTemplateModel template : SQLite.select().from(BaseTemplateModel.class).queryList()) {
                assertSignedForAWeek(template.getDemoUrl_url(), "template/" + template.getDemoUrl());
                template.setDemoUrl_url(null);
                template.save();
            }
        }
    }

    @Test
    public void noConnectionShowsRetryThatFillsTheList() throws Exception {
        // The server is stopped before startup so the app finds no connection.
        LocalAwsServer.stop();
        activity = Robolectric.setupActivity(MainActivity.class);
        View noInternet = activity.findViewById(R.id.nointernet);
        Idle.until("the no-connection layout", () -> noInternet.getVisibility() == View.VISIBLE);
        // The text view is looked up by the design library's snackbar id, so this also shows that
        // a Snackbar appeared.
        assertEquals("No Internet Connection..", ((TextView) activity.findViewById(android.support.design.R.id.snackbar_text)).getText());

        LocalAwsServer.start(new File("stubs/bucket"));
        // After restarting the server, the retry must load the same three categories as a normal
        // start and hide the layout.
        activity.findViewById(R.id.tryagian).performClick();
        assertEquals("[animals, emoji, love]", categories(shownList()));
        assertEquals(View.GONE, noInternet.getVisibility());
    }

    /** Waits for the list of the fragment shown last, then lays out all its rows. */
    private RecyclerView shownList() throws Exception {
        // Runs queued fragment transactions so a list swapped in by a button click is attached
        // before the lookup.
        activity.getSupportFragmentManager().executePendingTransactions();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_sticker_manager);
        Idle.until("the list", () -> list.getAdapter() != null);
        // A 5000 px tall layout binds every row, which categories needs because it reads each
        // position's view holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 5000);
        return list;
    }

    /** The rows' category names, a * marking those shown as downloaded. */
    private static String categories(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            TextView download = (TextView) row.findViewById(R.id.btn_download);
            // A row gets * only when its button both reads Downloaded and is disabled.
            names.add(((TextView) row.findViewById(R.id.txt_cat_name)).getText()
                    + (download.getText().equals("Downloaded") && !download.isEnabled() ? "*" : ""));
        }
        return names.toString();
    }

    private static void download(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.btn_download).performClick();
    }

    private static void assertSignedForAWeek(String url, String key) {
        // The key must follow the aani-collage path directly and be followed by the query string.
        assertTrue(url, url.contains("/aani-collage/" + key + "?"));
        assertTrue(url, url.contains("X-Amz-Signature="));
        // 604800 is 7 × 24 × 3600 seconds, one week; the pattern accepts 604790 to 604800, and the
        // trailing & needs another parameter after it.
        assertTrue(url, url.matches(".*X-Amz-Expires=(60479\\d|604800)&.*"));
    }
}
