/*
 * Shows the downloadable sticker categories in a list, filling the local ThumbStickerModel table
 * from the remote sticker listing when it is empty. preLoad picks between fetching that listing
 * and going straight to reload. reload then checks connectivity, and GetUrlAsync re-signs each
 * stored thumbnail's S3 URL before the list is built. In the adapter data, categories absent from
 * the BaseStickerModel table come first and categories present there follow. The spinner and
 * no-internet layouts follow each outcome, and the try-again button repeats the whole chain.
 */
package sollebex.nikunj.nikssmanager2.ui.sticker;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import sollebex.nikunj.nikssmanager2.ManageUtil;
import sollebex.nikunj.nikssmanager2.R;
import sollebex.nikunj.nikssmanager2.Util;
import sollebex.nikunj.nikssmanager2.adapter.sticker.StickerManagerAdapter;
import sollebex.nikunj.nikssmanager2.model.BaseStickerModel;
import sollebex.nikunj.nikssmanager2.model.BaseStickerModel_Table;
import sollebex.nikunj.nikssmanager2.model.ThumbStickerModel;
import sollebex.nikunj.nikssmanager2.model.ThumbStickerModel_Table;
import sollebex.nikunj.nikssmanager2.remote.NikssListner;
import sollebex.nikunj.nikssmanager2.util.Isonline;

public class OnlineStickerFragment extends Fragment {

    private RecyclerView recyclerStickerManager;
    RelativeLayout progressLayout;
    LinearLayout noInternetLayout;
    AppCompatButton tryAgainButton;
    /**
     * Assigned in preData right before GetUrlAsync starts; doInBackground reads it on a worker
     * thread.
     */
    Util util;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
         // Declared final so the click listener and async callbacks can capture it as the Snackbar
         // anchor.
         final View view = inflater.inflate(R.layout.sticker_lay_download,container,false);
        recyclerStickerManager = (RecyclerView) view.findViewById(R.id.recycler_sticker_manager);
        progressLayout = (RelativeLayout) view.findViewById(R.id.lay_progress);
        noInternetLayout = (LinearLayout) view.findViewById(R.id.nointernet);
        tryAgainButton = (AppCompatButton) view.findViewById(R.id.tryagian);
        recyclerStickerManager.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts loading at view creation; a tap on try-again repeats the same call.
        preLoad(view);
        tryAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preLoad(view);
            }
        });
        return view;
    }

    /**
     * First step of the load chain; only the sticker directory fetch can end it early, by showing
     * the no-internet layout.
     */
    private void preLoad(final View view) {
        List<ThumbStickerModel> data = SQLite.select().from(ThumbStickerModel.class).queryList();
        // With no local rows there is nothing to sign, so the remote sticker listing is fetched
        // first and reload runs once it completes.
        if (data == null || data.size() == 0) {
            progressLayout.setVisibility(View.VISIBLE);
            noInternetLayout.setVisibility(View.GONE);

            ManageUtil manageUtil = new ManageUtil(getActivity());
            manageUtil.getStickerDirectorylist(new NikssListner() {
                @Override
                public void onComplete() {
                    reload(view);
                }

                @Override
                public void onFailed() {
                    progressLayout.setVisibility(View.GONE);
                    Snackbar.make(view, "No Internet Connection..", Snackbar.LENGTH_LONG)
                            .show();
                    noInternetLayout.setVisibility(View.VISIBLE);
                }
            });

        } else {
            reload(view);
        }
    }

    /**
     * The Isonline answer arrives later through the callback; false hides the spinner and shows
     * the retry layout, true proceeds to URL signing.
     */
    private void reload(final View view) {
        Isonline isonline = new Isonline(new Isonline.NetworkAvailable() {
            @Override
            public void isAvailable(boolean value) {
                if (value) {
                    noInternetLayout.setVisibility(View.GONE);
                    preData();
                } else {
                    progressLayout.setVisibility(View.GONE);
                    Snackbar.make(view, "No Internet Connection..", Snackbar.LENGTH_LONG)
                            .show();
                    noInternetLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        isonline.execute();
    }

    private void preData() {
        util = new Util();
        new GetUrlAsync().execute();
    }

    /**
     * Signs thumbnail URLs in the background, then sets the adapter once back on the main thread.
     */
    private class GetUrlAsync extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressLayout.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            List<ThumbStickerModel> thumbModels = SQLite.select().from(ThumbStickerModel.class).queryList();
            Calendar expiration = Calendar.getInstance();
            // DAY_OF_WEEK plus 7 lands seven days later, giving each presigned URL a one-week
            // lifetime.
            expiration.add(Calendar.DAY_OF_WEEK, 7);

            for (ThumbStickerModel data : thumbModels) {
                // Rechecked every iteration since the fragment may detach during the loop, leaving
                // the remaining rows unsigned.
                if (getActivity() != null) {
                    data.setUrl(util.getS3Client(getActivity()).generatePresignedUrl(ManageUtil.BUCKET, data.getKey(), expiration.getTime()).toString());
                    data.save();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (getActivity() != null) {

                // Selecting only distinct cat_name yields one key row per category; sortData
                // queries the complete rows itself.
                List<ThumbStickerModel> thumbModels = SQLite.select(ThumbStickerModel_Table.cat_name.distinct()).from(ThumbStickerModel.class).queryList(); // one thumb model per distinct category
                StickerManagerAdapter adapter = new StickerManagerAdapter(getActivity(), sortData(thumbModels)); // thumb models grouped by category
                recyclerStickerManager.setAdapter(adapter);
                recyclerStickerManager.setNestedScrollingEnabled(false);
                progressLayout.setVisibility(View.GONE);

            }
        }
    }

    /**
     * Groups rows by category, listing categories missing from BaseStickerModel before those found
     * there. Example: categories X, Y, Z with X and Z in the base table give [Y rows, X rows, Z
     * rows].
     */
    private List<List<ThumbStickerModel>> sortData(List<ThumbStickerModel> stickerModels) {
        List<List<ThumbStickerModel>> base = new ArrayList<>();
        List<List<ThumbStickerModel>> freebase = new ArrayList<>();
        List<BaseStickerModel> basemodels = SQLite.select(BaseStickerModel_Table.cat_name.distinct()).from(BaseStickerModel.class).queryList();

        for (ThumbStickerModel stickerModel : stickerModels) {
            List<ThumbStickerModel> data = SQLite.select().from(ThumbStickerModel.class).where(ThumbStickerModel_Table.cat_name.eq(stickerModel.getCat_name())).queryList();

            if (contains(stickerModel, basemodels)) {
                freebase.add(data);
            } else {
                base.add(data);
            }

        }

        // Joining the two lists here places the base-table categories after all others.
        base.addAll(freebase);
        return base;
    }

    /**
     * Returns true on the first equal category name; false when no name matches or the list is
     * empty.
     */
    private boolean contains(ThumbStickerModel t, List<BaseStickerModel> stickerModels) {
        for (BaseStickerModel stickerModel : stickerModels) {
            if (t.getCat_name().equals(stickerModel.getCat_name())) {
                return true;
            }
        }
        return false;
    }

}
