/*
 * Shows templates in a two-column grid, filling the local BaseTemplateModel table from the server
 * first if it is empty. preLoad runs on view creation and on every retry tap: an empty table
 * triggers ManageUtil's directory fetch, otherwise it goes straight to reload. reload checks
 * connectivity, and when online preData starts GetUrlAsync. GetUrlAsync signs a week-long demo URL
 * for each stored row, saves it, then binds the rows to the adapter. A failed fetch or a failed
 * connectivity check hides the progress layout and shows the no-internet layout with its retry
 * button.
 */
package sollebex.nikunj.nikssmanager2.ui.template;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.Calendar;
import java.util.List;

import sollebex.nikunj.nikssmanager2.ManageUtil;
import sollebex.nikunj.nikssmanager2.R;
import sollebex.nikunj.nikssmanager2.Util;
import sollebex.nikunj.nikssmanager2.adapter.template.TemplateManagerAdapter;
import sollebex.nikunj.nikssmanager2.model.BaseTemplateModel;
import sollebex.nikunj.nikssmanager2.remote.NikssListner;
import sollebex.nikunj.nikssmanager2.util.Isonline;

public class TemplateOnlineFragment extends Fragment {

    RelativeLayout progressLayout;
    private RecyclerView recycler;
    LinearLayout noInternetLayout;
    AppCompatButton retryButton;
    Util util;

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.sticker_lay_download, container, false);
        recycler = v.findViewById(R.id.recycler_sticker_manager);
        progressLayout = v.findViewById(R.id.lay_progress);

        noInternetLayout = v.findViewById(R.id.nointernet);
        retryButton = v.findViewById(R.id.tryagian);
        recycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        preLoad(v);
        // Retry re-runs the whole preLoad, so a table that is still empty is fetched again rather
        // than only rechecking the network.
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                preLoad(v);
            }
        });
        return v;
    }


    private void preLoad(final View v) {

        // A zero count means nothing is cached yet, so the remote list must be stored before any
        // URLs can be signed.
        if (SQLite.select().from(BaseTemplateModel.class).count() == 0) {

            progressLayout.setVisibility(View.VISIBLE);
            noInternetLayout.setVisibility(View.GONE);

            // On success the flow still goes through reload, so connectivity is checked again
            // before the signing step.
            new ManageUtil(getActivity()).getTemplateDirectoryList(new NikssListner() {
                @Override
                public void onComplete() {
                    reload(v);
                }

                @Override
                public void onFailed() {
                    progressLayout.setVisibility(View.GONE);
                    Snackbar.make(v, "No Internet Connection..", Snackbar.LENGTH_LONG).show();
                    noInternetLayout.setVisibility(View.VISIBLE);

                }
            });


        } else {
            reload(v);
        }


    }

    private void reload(final View v) {
        new Isonline(new Isonline.NetworkAvailable() {
            @Override
            public void isAvailable(boolean status) {
                if (status) {
                    noInternetLayout.setVisibility(View.GONE);

                    /* method populating data in recycler view */
                    preData();
                } else {
                    progressLayout.setVisibility(View.GONE);
                    Snackbar.make(v, "No Internet Connection..", Snackbar.LENGTH_LONG).show();
                    noInternetLayout.setVisibility(View.VISIBLE);
                }
            }
        }).execute();
    }

    private void preData() {
        // doInBackground reads this field, so it must be assigned before the task is executed.
        this.util = new Util();
        new GetUrlAsync().execute();
    }

    private class GetUrlAsync extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressLayout.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            List<BaseTemplateModel> list = SQLite.select().from(BaseTemplateModel.class).queryList();
            Calendar calendar = Calendar.getInstance();
            // For add, DAY_OF_WEEK moves the date by whole days, so the signed URLs expire seven
            // days from now.
            calendar.add(Calendar.DAY_OF_WEEK, 7);
            for (BaseTemplateModel model : list) {
                try {
                    // Signs the object at "template/" + demoUrl in ManageUtil.BUCKET; an exception
                    // on one row leaves that row unchanged and the loop goes on to the next.
                    model.setDemoUrl_url(util.getS3Client(getActivity()).generatePresignedUrl(ManageUtil.BUCKET, "template/" + model.getDemoUrl(), calendar.getTime()).toString());
                    model.save();
                } catch (Exception e) {
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            showAdapter();
        }

        protected void showAdapter() {

            // The task can finish after the fragment is detached or the activity is closing, and
            // then nothing is bound.
            if (getActivity() != null && !getActivity().isFinishing()) {
                // The table is queried again here so the adapter sees the URLs that doInBackground
                // saved.
                List<BaseTemplateModel> list = SQLite.select().from(BaseTemplateModel.class).queryList();
                TemplateManagerAdapter adapter = new TemplateManagerAdapter(getActivity(), list);
                recycler.setAdapter(adapter);
                recycler.setNestedScrollingEnabled(false);
                progressLayout.setVisibility(View.GONE);
            }
        }
    }
}
