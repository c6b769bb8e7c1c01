/*
 * One template row. demoUrl is its key, where ManageUtil stores the object name below template/.
 * demoUrl_url is the address the template list loads its image from.
 */
package sollebex.nikunj.nikssmanager2.model;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

@Table(database = AppDatabase.class)
public class BaseTemplateModel extends BaseModel {
    @PrimaryKey
    String demoUrl;
    @Column
    String demoUrl_url;

    public String getDemoUrl() {
        return demoUrl;
    }

    public void setDemoUrl(String demoUrl) {
        this.demoUrl = demoUrl;
    }

    public String getDemoUrl_url() {
        return demoUrl_url;
    }

    public void setDemoUrl_url(String demoUrl_url) {
        this.demoUrl_url = demoUrl_url;
    }
}
