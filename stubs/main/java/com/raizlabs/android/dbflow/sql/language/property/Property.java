// Stand-in for DBFlow's Property, written for this project.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.Operator;

public class Property<T> implements IProperty {
    String name;
    /**
     * Drops the table class, which DBFlow's Property keeps.
     */
    public Property(Class<?> table, String columnName) { name = columnName; }
    public Property<T> distinct() { return new Property<>(null, "DISTINCT " + name); }
    public Operator<T> eq(T value) { return new Operator<>(name + " = ?", value); }
    public String toString() { return name; }
}
