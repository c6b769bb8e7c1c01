/*
 * Opens a bare TCP socket, with no TLS or HTTP, to the S3 endpoint of the region in
 * BuildConfig.b_reg on a worker thread; onPostExecute passes the outcome to the callback given at
 * construction, so callers learn it only after execute has run.
 */
package sollebex.nikunj.nikssmanager2.util;

import android.os.AsyncTask;

import com.amazonaws.regions.RegionUtils;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;

import sollebex.nikunj.nikssmanager2.BuildConfig;

/**
 * Reports on the main thread whether the S3 endpoint of the bucket's region takes a connection.
 */
public class Isonline extends AsyncTask<Void, Void, Boolean> {

    public interface NetworkAvailable {
        void isAvailable(boolean value);
    }

    NetworkAvailable networkAvailable;

    public Isonline(NetworkAvailable networkAvailable) {
        this.networkAvailable = networkAvailable;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        try (Socket socket = new Socket()) {
            URI endpoint = URI.create("https://" + RegionUtils.getRegion(BuildConfig.b_reg).getServiceEndpoint("s3"));
            socket.connect(new InetSocketAddress(endpoint.getHost(), endpoint.getPort() < 0 ? 443 : endpoint.getPort()), 3000);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean available) {
        networkAvailable.isAvailable(available);
    }
}
