/*
 * One downloaded background file, keyed by its absolute path and grouped by its category name.
 */
package sollebex.nikunj.nikssmanager2.model;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

@Table(database = AppDatabase.class)
public class BaseBGModel extends BaseModel {
    /**
     * As the primary key, saving the same path again updates that row instead of adding another.
     */
    @PrimaryKey
    String path;
    @Column
    String cat_name;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCat_name() {
        return cat_name;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }
}
