// Stand-in for DBFlow's FlowManager, written for this project.
package com.raizlabs.android.dbflow.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import com.raizlabs.android.dbflow.annotation.*;
import java.lang.reflect.Field;
import java.util.*;

public class FlowManager {
    static Context ctx;
    static Map<String, SQLiteDatabase> dbs = new HashMap<>();
    static Set<Class<?>> tables = new HashSet<>();

    public static synchronized void init(Context context) {
        for (SQLiteDatabase d : dbs.values()) d.close();
        dbs.clear();
        tables.clear();
        ctx = context;
    }

    public static synchronized SQLiteDatabase db(Class<?> t) {
        String n = t.getAnnotation(Table.class).database().getAnnotation(Database.class).name() + ".db", c = "";
        SQLiteDatabase d = dbs.get(n);
        if (d == null) dbs.put(n, d = ctx.openOrCreateDatabase(n, 0, null));
        if (tables.add(t)) {
            for (Field f : fields(t))
                c += ", " + f.getName() + (f.getType() == String.class ? " TEXT" : " INTEGER")
                        + (f.isAnnotationPresent(PrimaryKey.class) ? " PRIMARY KEY" : "");
            // Creates the table from annotated fields on first use; real DBFlow creates tables
            // from generated code when the database opens.
            d.execSQL("CREATE TABLE IF NOT EXISTS " + t.getSimpleName() + " (" + c.substring(2) + ")");
        }
        return d;
    }

    public static List<Field> fields(Class<?> t) {
        List<Field> l = new ArrayList<>();
        for (Field f : t.getDeclaredFields())
            if (f.isAnnotationPresent(PrimaryKey.class) || f.isAnnotationPresent(Column.class)) {
                f.setAccessible(true);
                l.add(f);
            }
        return l;
    }
}
