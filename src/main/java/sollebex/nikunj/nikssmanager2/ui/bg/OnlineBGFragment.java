/*
 * Shows the downloadable background categories in a list, filling the local thumbnail table from
 * the remote directory listing when it is empty. preLoad decides whether that listing must be
 * fetched first. reload then checks connectivity, and GetUrlAsync gives every stored thumbnail a
 * fresh signed S3 URL before the list is built. The list shows categories absent from the
 * BaseBGModel table first and categories present there last. The progress and no-internet layouts
 * are toggled along the way, and the try-again button restarts the same chain.
 */
package sollebex.nikunj.nikssmanager2.ui.bg;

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
import sollebex.nikunj.nikssmanager2.adapter.bg.BGManagerAdapter;
import sollebex.nikunj.nikssmanager2.model.BaseBGModel;
import sollebex.nikunj.nikssmanager2.model.BaseBGModel_Table;
import sollebex.nikunj.nikssmanager2.model.ThumbBGModel;
import sollebex.nikunj.nikssmanager2.model.ThumbBGModel_Table;
import sollebex.nikunj.nikssmanager2.remote.NikssListner;
import sollebex.nikunj.nikssmanager2.util.Isonline;

public class OnlineBGFragment extends Fragment {

    private RecyclerView recyclerStickerManager;
    RelativeLayout progressLayout;
    LinearLayout noInternetLayout;
    AppCompatButton tryAgainButton;
    /**
     * Created in preData just before GetUrlAsync starts, and read from that task's background
     * thread, so it must be set before the task runs.
     */
    Util util;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept final because the listener and every callback below capture it as the Snackbar
        // anchor.
        final View view = inflater.inflate(R.layout.sticker_lay_download,container,false);
        recyclerStickerManager = (RecyclerView) view.findViewById(R.id.recycler_sticker_manager);
        progressLayout = (RelativeLayout) view.findViewById(R.id.lay_progress);
        noInternetLayout = (LinearLayout) view.findViewById(R.id.nointernet);
        tryAgainButton = (AppCompatButton) view.findViewById(R.id.tryagian);
        recyclerStickerManager.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Initial load; the try-again button below reruns exactly this path.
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
     * Entry point of the load chain; every successful path ends in reload, while a failed
     * directory fetch stops at the no-internet layout.
     */
    private void preLoad(final View view) {
        List<ThumbBGModel> data = SQLite.select().from(ThumbBGModel.class).queryList();
        // An empty table means no thumbnail rows exist yet, so the remote listing has to populate
        // them before URLs can be signed.
        if (data == null || data.size() == 0) {
            progressLayout.setVisibility(View.VISIBLE);
            noInternetLayout.setVisibility(View.GONE);

            ManageUtil manageUtil = new ManageUtil(getActivity());
            manageUtil.getBackgroundDirectorylist(new NikssListner() {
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
     * Runs the connectivity check asynchronously; only a positive answer continues to URL signing,
     * otherwise the spinner is hidden and the retry layout shown.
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
     * Regenerates thumbnail URLs off the main thread, then builds the adapter on the main thread.
     */
    private class GetUrlAsync extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressLayout.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            List<ThumbBGModel> thumbModels = SQLite.select().from(ThumbBGModel.class).queryList();
            Calendar expiration = Calendar.getInstance();
            // Adding 7 to DAY_OF_WEEK moves the date seven days ahead, so each signed URL stays
            // valid for one week from now.
            expiration.add(Calendar.DAY_OF_WEEK, 7);

            for (ThumbBGModel data : thumbModels) {
                // Checked per row because the fragment can detach mid-loop; later rows then keep
                // their old URLs.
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

                // Only the cat_name column is selected, so these rows serve as category keys, and
                // sortData reloads the full rows for each one.
                List<ThumbBGModel> thumbModels = SQLite.select(ThumbBGModel_Table.cat_name.distinct()).from(ThumbBGModel.class).queryList(); // one thumb model per distinct category
                BGManagerAdapter adapter = new BGManagerAdapter(getActivity(), sortData(thumbModels)); // thumb models grouped by category
                recyclerStickerManager.setAdapter(adapter);
                recyclerStickerManager.setNestedScrollingEnabled(false);
                progressLayout.setVisibility(View.GONE);

            }
        }
    }

    /**
     * Builds one list per category, with categories not found in the base table first, each group
     * keeping query order. Example: categories A, B, C where only B exists in BaseBGModel gives [A
     * rows, C rows, B rows].
     */
    private List<List<ThumbBGModel>> sortData(List<ThumbBGModel> thumbModels) {
        List<List<ThumbBGModel>> base = new ArrayList<>();
        List<List<ThumbBGModel>> freebase = new ArrayList<>();
        List<BaseBGModel> basemodels = SQLite.select(BaseBGModel_Table.cat_name.distinct()).from(BaseBGModel.class).queryList();

        for (ThumbBGModel thumbModel : thumbModels) {
            List<ThumbBGModel> data = SQLite.select().from(ThumbBGModel.class).where(ThumbBGModel_Table.cat_name.eq(thumbModel.getCat_name())).queryList();

            if (contains(thumbModel, basemodels)) {
                freebase.add(data);
            } else {
                base.add(data);
            }

        }

        // Appending here is what moves matched categories to the end of the adapter's data.
        base.addAll(freebase);
        return base;
    }

    /**
     * Linear scan comparing category names with equals; an empty base list always gives false.
     */
    private boolean contains(ThumbBGModel t, List<BaseBGModel> baseModels) {
        for (BaseBGModel baseModel : baseModels) {
            if (t.getCat_name().equals(baseModel.getCat_name())) {
                return true;
            }
        }
        return false;
    }

}
