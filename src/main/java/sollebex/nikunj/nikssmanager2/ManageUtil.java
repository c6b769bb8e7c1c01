/*
 * Each public method starts a ListAsync for one bucket prefix and supplies how one object becomes
 * a model row. The task pages through the S3 listing in the background, calls save for each
 * object, then calls NikssListner's onComplete or onFailed. Sticker and background rows keep the
 * full key plus a category, which is the first path segment after the prefix. Template rows keep
 * only the name below the prefix.
 */
package sollebex.nikunj.nikssmanager2;

import android.content.Context;
import android.os.AsyncTask;

import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.ObjectListing;
import com.amazonaws.services.s3.model.S3ObjectSummary;

import sollebex.nikunj.nikssmanager2.model.BaseTemplateModel;
import sollebex.nikunj.nikssmanager2.model.ThumbBGModel;
import sollebex.nikunj.nikssmanager2.model.ThumbStickerModel;
import sollebex.nikunj.nikssmanager2.remote.NikssListner;

/**
 * Fills the local tables from the bucket's directories, one row per object.
 */
public class ManageUtil {

    public static final String BUCKET = "aani-collage";
    Context context;

    public ManageUtil(Context context) {
        this.context = context;
    }

    public void getStickerDirectorylist(NikssListner listner) {
        new ListAsync("sticker/", listner) {
            @Override
            void save(String key, String name) {
                ThumbStickerModel model = new ThumbStickerModel();
                model.setKey(key);
                // For key sticker/animals/cat.png, name is animals/cat.png and cat_name becomes
                // animals. A name with no slash makes indexOf return -1, so substring throws; the
                // task catches this and reports onFailed.
                model.setCat_name(name.substring(0, name.indexOf('/')));
                model.save();
            }
        }.execute();
    }

    public void getBackgroundDirectorylist(NikssListner listner) {
        new ListAsync("background/", listner) {
            @Override
            void save(String key, String name) {
                ThumbBGModel model = new ThumbBGModel();
                model.setKey(key);
                model.setCat_name(name.substring(0, name.indexOf('/')));
                model.save();
            }
        }.execute();
    }

    public void getTemplateDirectoryList(NikssListner listner) {
        new ListAsync("template/", listner) {
            @Override
            void save(String key, String name) {
                BaseTemplateModel model = new BaseTemplateModel();
                // For key template/a.png this stores a.png as the row key; no category is parsed.
                model.setDemoUrl(name);
                model.save();
            }
        }.execute();
    }

    /**
     * Lists every object under the prefix off the main thread and saves one row for each; folder
     * markers (keys ending in /) are skipped.
     */
    private abstract class ListAsync extends AsyncTask<Void, Void, Boolean> {
        /**
         * Must end in / so that cutting prefix.length() characters off a key leaves the object's
         * path below the directory.
         */
        final String prefix;
        final NikssListner listner;

        ListAsync(String prefix, NikssListner listner) {
            this.prefix = prefix;
            this.listner = listner;
        }

        /** Saves the row of one object; name is its key without the prefix. */
        abstract void save(String key, String name);

        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                // Each task builds its own client and credentials provider.
                AmazonS3Client s3 = new Util().getS3Client(context);
                // One call returns one page, at most 1000 keys in S3. isTruncated says whether
                // more follow, and listNextBatchOfObjects fetches the next page starting from
                // where the previous listing ended.
                ObjectListing listing = s3.listObjects(BUCKET, prefix);
                while (true) {
                    for (S3ObjectSummary summary : listing.getObjectSummaries()) {
                        if (!summary.getKey().endsWith("/")) {
                            // Rows are saved while listing, so a failure on a later page keeps the
                            // rows already written and still reports onFailed.
                            save(summary.getKey(), summary.getKey().substring(prefix.length()));
                        }
                    }
                    if (!listing.isTruncated()) {
                        return true;
                    }
                    listing = s3.listNextBatchOfObjects(listing);
                }
            } catch (Exception e) {
                // Every exception, whether from the network, credentials, parsing or the database,
                // becomes false, and its cause is dropped.
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean done) {
            // done is only ever true or false, since doInBackground returns nothing else.
            if (done) {
                listner.onComplete();
            } else {
                listner.onFailed();
            }
        }
    }
}
