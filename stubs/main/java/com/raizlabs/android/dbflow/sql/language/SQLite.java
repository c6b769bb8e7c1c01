// Stand-in for DBFlow's SQLite, written for this project.
package com.raizlabs.android.dbflow.sql.language;

import android.text.TextUtils;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public class SQLite {
    public static Select select(IProperty... p) { return new Select(p.length == 0 ? "*" : TextUtils.join(", ", p)); }
}
