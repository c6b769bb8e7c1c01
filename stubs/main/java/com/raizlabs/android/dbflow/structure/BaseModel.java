// Stand-in for DBFlow's BaseModel, written for this project.
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import com.raizlabs.android.dbflow.config.FlowManager;
import java.lang.reflect.Field;
import java.util.Objects;

public class BaseModel {
    public void save() {
        ContentValues v = new ContentValues();
        try {
            // Every field is stored as text; DBFlow keeps each column's type.
            for (Field f : FlowManager.fields(getClass())) v.put(f.getName(), Objects.toString(f.get(this), null));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        FlowManager.db(getClass()).insertWithOnConflict(getClass().getSimpleName(), null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
