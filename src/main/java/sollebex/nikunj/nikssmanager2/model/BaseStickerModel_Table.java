/*
 * Column handle for cat_name, used to build where clauses on BaseStickerModel.
 */
package sollebex.nikunj.nikssmanager2.model;

import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class BaseStickerModel_Table {
    public static final Property<String> cat_name = new Property<>(BaseStickerModel.class, "cat_name");
}
