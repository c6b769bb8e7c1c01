// Stand-in for DBFlow's SQLOperator, written for this project.
package com.raizlabs.android.dbflow.sql.language;

public interface SQLOperator {}
