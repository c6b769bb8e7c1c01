// Stand-in for DBFlow's Where, written for this project.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public class Where<T> {
    From<T> f;
    SQLOperator[] o;
    Where(From<T> f, SQLOperator[] o) { this.f = f; this.o = o; }
    public List<T> queryList() { return f.list(o); }
}
