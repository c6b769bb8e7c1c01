/*
 * Inflates a panel that lists the lenses stored in the local DBFlow table as a horizontal strip.
 * It reports the chosen lens as a decoded bitmap, and the opacity slider's progress, through
 * OnTemplateFrameSeletorListener. Until the host registers that listener, clicks and slider moves
 * are dropped. The back button opens LenseManagerActivity for result 444, and the shared static
 * counter Constant.anIntAds decides whether an interstitial is shown first. dispose releases the
 * lens list adapter, the border manager and the WBScrollBarArrayAdapter that setFrameGroupAdapter
 * builds from FrameBorderManager resources.
 */
package com.example.intex_pc.galleryapp.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.example.intex_pc.galleryapp.FrameBorderRes;
import com.example.intex_pc.galleryapp.R;
import com.example.intex_pc.galleryapp.a_template.adapter.FrameSubAdapter;
import com.example.intex_pc.galleryapp.a_template.adapter.LensAdapter;
import com.example.intex_pc.galleryapp.a_template.listener.ClickLisetnerView;
import com.example.intex_pc.galleryapp.manager.FrameBorderManager;
import com.example.intex_pc.galleryapp.util.Constant;
import com.example.intex_pc.galleryapp.wb.WBRes;
import com.example.intex_pc.galleryapp.wb.WBScrollBarArrayAdapter;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.List;

import sollebex.nikunj.nikssmanager2.model.DownloadedLenseResponse;
import sollebex.nikunj.nikssmanager2.ui.lense.LenseManagerActivity;
import sollebex.nikunj.nikssmanager2.util.Base_am_interstial_new;
import sollebex.nikunj.nikssmanager2.util.InterstialListner;

public class ViewTemplateLens extends FrameLayout implements
        AdapterView.OnItemClickListener{

    /**
     * Callbacks for lens selection and opacity changes.
     */
    public interface OnTemplateFrameSeletorListener {
        /**
         * Receives the result of BitmapFactory.decodeFile on the lens's stored path, which is null
         * when that file can't be decoded.
         */
        public void onFrameChange(Bitmap bitmap);

        /**
         * Called on every progress change of seekbar_opacity, whether user-driven or not, with the
         * raw progress value.
         */
        void onOpacityChange(int i);
    }

    LensAdapter frameAdapter;
    FrameSubAdapter frameSubAdapter;
    /**
     * Reads every DownloadedLenseResponse row into lensModels and binds those rows to mFrameList,
     * so calling it again re-queries the table. The click callback indexes lensModels by adapter
     * position, so the list must stay the one the adapter was built from.
     */
    public void setAdapter() {


        lensModels = new ArrayList<>();
        // Lenses already downloaded and stored in the local database
        lensModels = SQLite.select()
                .from(DownloadedLenseResponse.class)
                .queryList();
        frameAdapter = new LensAdapter(mContext,lensModels);
        mFrameList.setAdapter(frameAdapter);

        frameAdapter.setClickLisetnerView(new ClickLisetnerView() {
            @Override
            public void onClick(int postion) {
                if (mListener != null) {
                    // The file is decoded on the calling thread at click time, so each tap loads
                    // the full image again.
                    Bitmap bitmap = BitmapFactory.decodeFile(lensModels.get(postion).getSrc_path());


                    mListener.onFrameChange(bitmap);
                }
            }
        });

    }

    private OnTemplateFrameSeletorListener mListener;
    private FrameBorderManager mManager;
    private RecyclerView mFrameList;

    /**
     * Filled by setAdapter and read by position inside the lens click callback.
     */
    private List<DownloadedLenseResponse> lensModels;

    private final RecyclerView rv_SubCategory;
    private final SeekBar seekbar_opacity;
    private View ly_return;
    private LinearLayout layout_sub;
    private LinearLayout layout_mainBg;
    FrameLayout ly_back;

    Context mContext;

    /**
     * The context must be an Activity, because the back button casts it to start
     * LenseManagerActivity for a result.
     */
    public ViewTemplateLens(final Context context, AttributeSet attrs) {
        super(context, attrs);
        // Created before any handler is set, so the back-button handler can show interstitials.
        base_am_interstial_new=new Base_am_interstial_new(context);
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_lens, this, true);

        mFrameList = (RecyclerView) findViewById(R.id.frameList);
        rv_SubCategory = (RecyclerView) findViewById(R.id.rv_SubCategory);
        seekbar_opacity = (SeekBar) findViewById(R.id.seekbar_opacity);
        mFrameList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rv_SubCategory.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));

        ly_return = findViewById(R.id.ly_return);
        layout_sub = (LinearLayout) findViewById(R.id.layout_sub);
        layout_mainBg = (LinearLayout) findViewById(R.id.layout_mainBg);

        // Returns from the sub-category layer to the main lens strip.
        ly_return.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                layout_sub.setVisibility(View.GONE);
                layout_mainBg.setVisibility(View.VISIBLE);
            }
        });

        // Must run after mFrameList is found and given its layout manager.
        setAdapter();

        ly_back = (FrameLayout) findViewById(R.id.ly_back);
        ly_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // An interstitial is shown before opening the lens manager once every three taps
                if (Constant.anIntAds == 0) {
                    base_am_interstial_new.ShowInterstial(new InterstialListner() {
                        @Override
                        public void onAdInstallClick() {

                        }

                        // The lens manager opens only after the ad-close or ad-failed callback,
                        // and an install click leaves it unopened.
                        @Override
                        public void onAdCloseClick() {

                            ((Activity)context).startActivityForResult(new Intent(context, LenseManagerActivity.class),444);
                        }

                        @Override
                        public void onAdFailedClick() {
                            ((Activity)context).startActivityForResult(new Intent(context, LenseManagerActivity.class),444);
                        }
                    });

                    // Incremented right after the show request, before the ad has closed.
                    Constant.anIntAds++;

                } else {
                    // Trace: a tap at 0 shows the ad and leaves 1. The next tap makes 2 and opens
                    // directly, and the one after makes 3, resets to 0 and opens directly. The
                    // field is static, so any other code touching Constant.anIntAds shifts this
                    // cycle.
                    Constant.anIntAds++;
                    if (Constant.anIntAds == 3) {
                        Constant.anIntAds = 0;
                    }

                    ((Activity)context).startActivityForResult(new Intent(context, LenseManagerActivity.class),444);
                }

            }
        });

        // Nothing happens on touch start or stop, so the listener sees only the progress values.
        seekbar_opacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (mListener != null) {
                    mListener.onOpacityChange(i);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }

    public void setOnTemplateFrameSeletorListener(OnTemplateFrameSeletorListener lisetner) {
        mListener = lisetner;
    }

    /**
     * Lazily creates the IMAGE-type border manager, copies all of its resources into an array and
     * builds a fresh WBScrollBarArrayAdapter over them. Any previous adapter is disposed first, so
     * its resources are released before the reference is replaced.
     */
    private void setFrameGroupAdapter() {

        if (mManager == null) {
            mManager = new FrameBorderManager(getContext(),FrameBorderRes.BorderType.IMAGE);
        }

        int count = mManager.getCount();

        WBRes[] ress = new WBRes[count];
        for (int i = 0; i < count; i++) {
            ress[i] = mManager.getRes(i);
        }

        if (scrollBarAdapter != null)
            scrollBarAdapter.dispose();

        scrollBarAdapter = null;
        scrollBarAdapter = new WBScrollBarArrayAdapter(getContext(),ress);
        scrollBarAdapter.setImageBorderViewLayout(65,55,55);
    }

    WBScrollBarArrayAdapter scrollBarAdapter;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Relies on scrollBarAdapter having been built by setFrameGroupAdapter, and marks the
        // tapped position as selected in it.
        scrollBarAdapter.setSelectPosition(position);


        Log.e("Frame Selected:",""+position);
        if (mManager != null) {
            this.mManager.getRes(position);
        }
    }

    /**
     * Drops the manager, detaches and clears mFrameList, and disposes the scroll-bar adapter.
     * After this mFrameList is null, so setAdapter must not be called again on this view.
     */
    public void dispose() {


        if (mManager != null) {

            mManager = null;
        }

        if (mFrameList != null) {
            mFrameList.setAdapter(null);
            mFrameList = null;
        }

        if (scrollBarAdapter != null)
            scrollBarAdapter.dispose();

        scrollBarAdapter = null;
    }


    Base_am_interstial_new base_am_interstial_new;
}
