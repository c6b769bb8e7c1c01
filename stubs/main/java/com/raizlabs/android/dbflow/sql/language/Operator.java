// Stand-in for DBFlow's Operator, written for this project.
package com.raizlabs.android.dbflow.sql.language;

public class Operator<T> implements SQLOperator {
    String sql, arg;
    public Operator(String sql, T value) { this.sql = sql; arg = String.valueOf(value); }
}
