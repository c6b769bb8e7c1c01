// Stand-in for DBFlow's From, written for this project.
package com.raizlabs.android.dbflow.sql.language;

import android.database.*;
import com.raizlabs.android.dbflow.config.FlowManager;
import java.lang.reflect.Field;
import java.util.*;

public class From<T> {
    Class<T> t;
    String q;
    From(Class<T> t, String cols) { this.t = t; q = "SELECT " + cols + " FROM " + t.getSimpleName(); }
    public List<T> queryList() { return list(); }
    public long count() { return DatabaseUtils.queryNumEntries(FlowManager.db(t), t.getSimpleName()); }
    public Where<T> where(SQLOperator... o) { return new Where<>(this, o); }

    List<T> list(SQLOperator... o) {
        String w = "", a[] = new String[o.length];
        for (int i = 0; i < o.length; i++) {
            w += (i == 0 ? " WHERE " : " AND ") + ((Operator<?>) o[i]).sql;
            a[i] = ((Operator<?>) o[i]).arg;
        }
        List<T> l = new ArrayList<>();
        try (Cursor c = FlowManager.db(t).rawQuery(q + w, a)) {
            while (c.moveToNext()) {
                T m = t.getDeclaredConstructor().newInstance();
                for (Field f : FlowManager.fields(t)) {
                    int i = c.getColumnIndex(f.getName());
                    // Fills only String, int and long values, unlike DBFlow's generated adapters,
                    // which load each supported column type.
                    if (i >= 0) f.set(m, f.getType() == String.class ? c.getString(i)
                            : f.getType() == int.class ? (Object) c.getInt(i) : c.getLong(i));
                }
                l.add(m);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return l;
    }
}
