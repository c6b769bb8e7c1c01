/*
 * onCreate starts ListAsync, which lists the lense/ prefix in the background and fills keys with
 * each object key and urls with a presigned URL for the same object. Back on the main thread, it
 * sets the grid adapter that shows those URLs. A tap on a cell runs DownloadAsync with that cell's
 * key. DownloadAsync copies the object into the app's files through Util.download and saves a
 * DownloadedLenseResponse row holding the file's path. statusText reports each stage.
 */
package sollebex.nikunj.nikssmanager2.ui.lense;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.S3ObjectSummary;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import sollebex.nikunj.nikssmanager2.ManageUtil;
import sollebex.nikunj.nikssmanager2.R;
import sollebex.nikunj.nikssmanager2.Util;
import sollebex.nikunj.nikssmanager2.model.DownloadedLenseResponse;

/**
 * Lists the lenses of the bucket; a tap downloads one into the app's files for the lens picker.
 */
public class LenseManagerActivity extends AppCompatActivity {

    TextView statusText;
    RecyclerView recycler;
    /**
     * Parallel lists: index i of keys and index i of urls describe the same object. They are
     * filled on the background thread and read only after onPostExecute sets the adapter.
     */
    final List<String> keys = new ArrayList<>();
    final List<String> urls = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lense_manager);
        statusText = (TextView) findViewById(R.id.txt_status);
        recycler = (RecyclerView) findViewById(R.id.rv_lense);
        // Three cells per grid row.
        recycler.setLayoutManager(new GridLayoutManager(this, 3));
        statusText.setText("Loading lenses..");
        new ListAsync().execute();
    }

    private class ListAsync extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected Boolean doInBackground(Void... voids) {
            Calendar expiration = Calendar.getInstance();
            // The URLs expire seven days from now. Adding to DAY_OF_WEEK moves the date forward by
            // days and rolls over month ends.
            expiration.add(Calendar.DAY_OF_WEEK, 7);
            try {
                AmazonS3Client s3 = new Util().getS3Client(LenseManagerActivity.this);
                // Reads a single listing page, up to 1000 keys in S3; isTruncated is not followed.
                for (S3ObjectSummary summary : s3.listObjects(ManageUtil.BUCKET, "lense/").getObjectSummaries()) {
                    if (!summary.getKey().endsWith("/")) {
                        keys.add(summary.getKey());
                        // Signed with the client's credentials, so Glide can fetch a private
                        // object through a plain URL until the expiry.
                        urls.add(s3.generatePresignedUrl(ManageUtil.BUCKET, summary.getKey(), expiration.getTime()).toString());
                    }
                }
                return true;
            } catch (Exception e) {
                // Any failure, including no network, reports false.
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean listed) {
            statusText.setText(listed ? "Tap a lens to download it" : "No Internet Connection..");
            // Set in both cases. When nothing was listed, the grid stays empty under the error
            // text.
            recycler.setAdapter(new LenseAdapter());
        }
    }

    private class DownloadAsync extends AsyncTask<String, Void, Boolean> {
        @Override
        protected Boolean doInBackground(String... key) {
            try {
                DownloadedLenseResponse lense = new DownloadedLenseResponse();
                // The file is placed at getFilesDir joined with the key; for example, key
                // lense/a.png becomes files/lense/a.png.
                lense.setSrc_path(new Util().download(LenseManagerActivity.this, key[0]).getAbsolutePath());
                // The absolute path is the primary key, so downloading the same lens again updates
                // its row instead of adding another.
                lense.save();
                return true;
            } catch (Exception e) {
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean saved) {
            // Runs on the main thread, so it can set the status view directly.
            statusText.setText(saved ? "Lens downloaded" : "Download failed");
        }
    }

    private class LenseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(LenseManagerActivity.this);
            // 240 is raw pixels, not dp, so the cell's height changes with screen density.
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 240));
            imageView.setBackgroundColor(0xFFE0E0E0);
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            Glide.with(LenseManagerActivity.this).load(urls.get(position)).into((ImageView) holder.itemView);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    statusText.setText("Downloading..");
                    // The key is looked up at tap time by the holder's current adapter position.
                    new DownloadAsync().execute(keys.get(holder.getAdapterPosition()));
                }
            });
        }

        @Override
        public int getItemCount() {
            // The count follows keys, which is filled before the adapter is set.
            return keys.size();
        }
    }
}
