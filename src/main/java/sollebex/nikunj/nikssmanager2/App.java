/*
 * Application subclass that initialises DBFlow at process start, before any model is saved or
 * queried.
 */
package sollebex.nikunj.nikssmanager2;

import android.app.Application;

import com.raizlabs.android.dbflow.config.FlowManager;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        FlowManager.init(this);
    }
}
