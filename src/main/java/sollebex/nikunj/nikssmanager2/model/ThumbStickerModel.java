/*
 * One sticker object listed from the bucket. It holds the full S3 key, the category parsed from
 * that key, and an image url for the manager's list.
 */
package sollebex.nikunj.nikssmanager2.model;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

@Table(database = AppDatabase.class)
public class ThumbStickerModel extends BaseModel {
    /**
     * The full key, which Util.download fetches and also uses as the file's path below the app's
     * files directory.
     */
    @PrimaryKey
    String key;
    @Column
    String cat_name;
    @Column
    String url;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getCat_name() {
        return cat_name;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
