/*
 * One downloaded lens, stored only as the absolute path of its file. Keying on that path keeps
 * each file to one row.
 */
package sollebex.nikunj.nikssmanager2.model;

import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

@Table(database = AppDatabase.class)
public class DownloadedLenseResponse extends BaseModel {
    @PrimaryKey
    String src_path;

    public String getSrc_path() {
        return src_path;
    }

    public void setSrc_path(String src_path) {
        this.src_path = src_path;
    }
}
