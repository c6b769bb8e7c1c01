/*
 * Subclasses supply how to read a thumb's key, image URL and category, and how to query and write
 * their downloaded table; this class does the binding and the download. Each row shows all thumbs
 * of one category. The row's button is disabled once isDownloaded finds a row for that category. A
 * tap runs DownloadAsync, which fetches every thumb's key through Util.download and saves one row
 * per file, then rebinds every row so the buttons show the new state.
 */
package sollebex.nikunj.nikssmanager2.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.util.List;

import sollebex.nikunj.nikssmanager2.R;
import sollebex.nikunj.nikssmanager2.Util;

/**
 * One row per category: its name, its images and a Download button that copies the category's
 * objects into the app's files. The sticker and background managers differ only in their models.
 */
public abstract class CategoryManagerAdapter<T> extends RecyclerView.Adapter<CategoryManagerAdapter.Holder> {

    Context context;
    /**
     * One inner list per category. Only the first thumb's category name is read, so every thumb in
     * a list is taken to belong to it.
     */
    List<List<T>> categories;

    public CategoryManagerAdapter(Context context, List<List<T>> categories) {
        this.context = context;
        this.categories = categories;
    }

    protected abstract String getKey(T thumb);

    protected abstract String getUrl(T thumb);

    protected abstract String getCatName(T thumb);

    /** Whether the category has a downloaded file in the Base table. */
    protected abstract boolean isDownloaded(String catName);

    /** Saves the Base row of one downloaded file. */
    protected abstract void saveBase(String path, String catName);

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_category_manager, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final List<T> thumbs = categories.get(position);
        // An empty inner list makes get(0) throw here.
        final String catName = getCatName(thumbs.get(0));
        holder.catName.setText(catName);
        // Holders are recycled, so images left from the category previously bound here must be
        // cleared before new ones are added.
        holder.images.removeAllViews();
        // 64 dp in pixels; at density 3.0 each image is 192 px square.
        int size = (int) (64 * context.getResources().getDisplayMetrics().density);
        for (T thumb : thumbs) {
            ImageView imageView = new ImageView(context);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(size, size));
            imageView.setBackgroundColor(0xFFE0E0E0);
            holder.images.addView(imageView);
            Glide.with(context).load(getUrl(thumb)).into(imageView);
        }
        // A database query on the main thread at every bind, one per row.
        boolean downloaded = isDownloaded(catName);
        holder.download.setText(downloaded ? "Downloaded" : "Download");
        holder.download.setEnabled(!downloaded);
        holder.download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabled at once so a second tap cannot start a parallel download of the same
                // category. The rebind after the task enables it again only if isDownloaded still
                // finds no row, for example when the first file failed.
                holder.download.setEnabled(false);
                // thumbs and catName are captured from this bind, so rebinding the holder to
                // another category later does not change what this task fetches.
                new DownloadAsync(thumbs, catName).execute();
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    private class DownloadAsync extends AsyncTask<Void, Void, Boolean> {
        final List<T> thumbs;
        final String catName;

        DownloadAsync(List<T> thumbs, String catName) {
            this.thumbs = thumbs;
            this.catName = catName;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                Util util = new Util();
                for (T thumb : thumbs) {
                    // Files are fetched and recorded one at a time. An exception stops the loop
                    // but keeps the rows already saved.
                    saveBase(util.download(context, getKey(thumb)).getAbsolutePath(), catName);
                }
                return true;
            } catch (Exception e) {
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean done) {
            if (!done) {
                Toast.makeText(context, "Download failed", Toast.LENGTH_SHORT).show();
            }
            // Rebinds every row so each button asks isDownloaded again, after success and after
            // failure alike.
            notifyDataSetChanged();
        }
    }

    /**
     * Static, so a holder keeps no reference to its adapter.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        TextView catName;
        AppCompatButton download;
        LinearLayout images;

        Holder(View itemView) {
            super(itemView);
            catName = (TextView) itemView.findViewById(R.id.txt_cat_name);
            download = (AppCompatButton) itemView.findViewById(R.id.btn_download);
            images = (LinearLayout) itemView.findViewById(R.id.lay_images);
        }
    }
}
