// Stand-in for DBFlow's IProperty, written for this project.
package com.raizlabs.android.dbflow.sql.language.property;

public interface IProperty {}
