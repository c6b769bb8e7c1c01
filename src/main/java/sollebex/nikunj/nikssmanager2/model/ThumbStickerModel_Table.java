/*
 * Column handle for cat_name, used to build where clauses on ThumbStickerModel rows.
 */
package sollebex.nikunj.nikssmanager2.model;

import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class ThumbStickerModel_Table {
    public static final Property<String> cat_name = new Property<>(ThumbStickerModel.class, "cat_name");
}
