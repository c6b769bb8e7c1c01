package sollebex.nikunj.nikssmanager2;

import android.content.Context;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.GetObjectRequest;

import java.io.File;

/**
 * S3 access with the app's Cognito identity pool.
 */
public class Util {

    public AmazonS3Client getS3Client(Context context) {
        // Uses the application context so the cached provider does not keep an activity alive. The
        // identity pool region and bucket region are read separately.
        CognitoCachingCredentialsProvider provider = new CognitoCachingCredentialsProvider(
                context.getApplicationContext(), BuildConfig.cp_id, Regions.fromName(BuildConfig.cp_reg));
        return new AmazonS3Client(provider, Region.getRegion(Regions.fromName(BuildConfig.b_reg)));
    }

    /**
     * Copies one object of the bucket to the same path under the app's files; call it off the
     * main thread.
     */
    public File download(Context context, String key) {
        // The file path mirrors the key. For example, "lense/a.png" becomes lense/a.png under
        // getFilesDir().
        File file = new File(context.getFilesDir(), key);
        getS3Client(context).getObject(new GetObjectRequest(ManageUtil.BUCKET, key), file);
        return file;
    }
}
