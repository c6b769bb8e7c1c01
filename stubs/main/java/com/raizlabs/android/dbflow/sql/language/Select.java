// Stand-in for DBFlow's Select, written for this project.
package com.raizlabs.android.dbflow.sql.language;

public class Select {
    String cols;
    Select(String cols) { this.cols = cols; }
    public <T> From<T> from(Class<T> table) { return new From<>(table, cols); }
}
