/*
 * Wraps the context's default SharedPreferences; getBoolean answers false for any key never
 * stored, so an unset flag reads as off.
 */
package sollebex.nikunj.nikssmanager2.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads flags from the app's default preferences.
 */
public class TinyDB {
    SharedPreferences preferences;

    public TinyDB(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }
}
