/*
 * Declares the DBFlow database that every @Table model names, with its file name and schema
 * version.
 */
package sollebex.nikunj.nikssmanager2.model;

import com.raizlabs.android.dbflow.annotation.Database;

@Database(name = AppDatabase.NAME, version = AppDatabase.VERSION)
public class AppDatabase {
    public static final String NAME = "nikssmanager";
    public static final int VERSION = 1;
}
