/*
 * Hosts one fragment container and the lens picker. The picker's callbacks apply the chosen lens
 * bitmap and its opacity to img_lens. onTab swaps the container's fragment according to the
 * clicked button's id. A result with request code 444 makes the picker rebuild its adapter so it
 * reflects lens rows saved since it was built.
 */
package sollebex.nikunj.nikssmanager2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.example.intex_pc.galleryapp.view.ViewTemplateLens;

import sollebex.nikunj.nikssmanager2.ui.bg.OnlineBGFragment;
import sollebex.nikunj.nikssmanager2.ui.sticker.OnlineStickerFragment;
import sollebex.nikunj.nikssmanager2.ui.template.TemplateOnlineFragment;

/**
 * The start: three buttons putting the sticker, background or template manager into one
 * container, and the lens picker beside the image it applies to.
 */
public class MainActivity extends AppCompatActivity {

    ViewTemplateLens lensView;
    ImageView lensImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        lensImage = (ImageView) findViewById(R.id.img_lens);
        lensView = (ViewTemplateLens) findViewById(R.id.view_lens);
        lensView.setOnTemplateFrameSeletorListener(new ViewTemplateLens.OnTemplateFrameSeletorListener() {
            @Override
            public void onFrameChange(Bitmap bitmap) {
                lensImage.setImageBitmap(bitmap);
            }

            @Override
            public void onOpacityChange(int i) {
                // setImageAlpha takes 0 (fully transparent) to 255 (opaque).
                lensImage.setImageAlpha(i);
            }
        });
        // Only on a fresh start. After recreation the fragment manager restores the fragment that
        // was showing, and adding one here would reset the user's tab to stickers.
        if (savedInstanceState == null) {
            show(new OnlineStickerFragment());
        }
    }

    /** The three buttons' android:onClick. */
    public void onTab(View view) {
        // Any other id matches no case, and the click does nothing.
        switch (view.getId()) {
            case R.id.btn_stickers:
                show(new OnlineStickerFragment());
                break;
            case R.id.btn_backgrounds:
                show(new OnlineBGFragment());
                break;
            case R.id.btn_templates:
                show(new TemplateOnlineFragment());
                break;
        }
    }

    private void show(Fragment fragment) {
        // replace removes the fragment already in the container, so only one manager shows at a
        // time. commit is applied asynchronously, not on return.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The lens manager may have downloaded new lenses.
        if (requestCode == 444) {
            lensView.setAdapter();
        }
    }
}
