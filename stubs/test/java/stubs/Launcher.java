/*
 * After the first sticker row appears, the main looper keeps running for a fixed three seconds;
 * then the decor view is drawn into a bitmap, and the button labels, each row's name, image count
 * and download label, and the lens count are printed.
 */
package stubs;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import sollebex.nikunj.nikssmanager2.MainActivity;
import sollebex.nikunj.nikssmanager2.R;

/**
 * The README's start, not part of the test run: serves stubs/bucket from the local S3 and Cognito
 * stand-in, opens MainActivity under Robolectric, waits for the sticker list, writes a picture of
 * the screen to target/screen.png and prints what the screen lists.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp")
public class Launcher {

    @Test
    public void start() throws Exception {
        LocalAwsServer.start(new File("stubs/bucket"));
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_sticker_manager);
        Idle.until("the sticker list", () -> list.getChildCount() > 0);
        long imagesLoaded = System.currentTimeMillis() + 3000;
        Idle.until("the images", () -> System.currentTimeMillis() > imagesLoaded);

        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/screen.png"));

        System.out.println("MainActivity: " + activity.getTitle());
        for (int id : new int[]{R.id.btn_stickers, R.id.btn_backgrounds, R.id.btn_templates}) {
            System.out.println("  button " + ((TextView) activity.findViewById(id)).getText());
        }
        System.out.println("  stickers:");
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            System.out.println("    " + ((TextView) row.findViewById(R.id.txt_cat_name)).getText() + ": "
                    + ((ViewGroup) row.findViewById(R.id.lay_images)).getChildCount() + " images ["
                    + ((TextView) row.findViewById(R.id.btn_download)).getText() + "]");
        }
        RecyclerView lenses = (RecyclerView) activity.findViewById(com.example.intex_pc.galleryapp.R.id.frameList);
        System.out.println("  lens view: [More], " + lenses.getAdapter().getItemCount() + " lenses, opacity bar");
        System.out.println("Screen: " + new File("target/screen.png").getAbsolutePath());
        LocalAwsServer.stop();
    }
}
