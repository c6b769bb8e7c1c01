/*
 * Background form of the category manager. Thumbs are ThumbBGModel rows, and a category counts as
 * downloaded when BaseBGModel holds any row with its name. Each fetched file is saved as a
 * BaseBGModel keyed by its path.
 */
package sollebex.nikunj.nikssmanager2.adapter.bg;

import android.content.Context;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

import sollebex.nikunj.nikssmanager2.adapter.CategoryManagerAdapter;
import sollebex.nikunj.nikssmanager2.model.BaseBGModel;
import sollebex.nikunj.nikssmanager2.model.BaseBGModel_Table;
import sollebex.nikunj.nikssmanager2.model.ThumbBGModel;

public class BGManagerAdapter extends CategoryManagerAdapter<ThumbBGModel> {

    public BGManagerAdapter(Context context, List<List<ThumbBGModel>> categories) {
        super(context, categories);
    }

    @Override
    protected String getKey(ThumbBGModel thumb) {
        return thumb.getKey();
    }

    @Override
    protected String getUrl(ThumbBGModel thumb) {
        return thumb.getUrl();
    }

    @Override
    protected String getCatName(ThumbBGModel thumb) {
        return thumb.getCat_name();
    }

    @Override
    protected boolean isDownloaded(String catName) {
        // Loads every matching row only to test whether there is at least one. It runs on the
        // caller's thread, which is the main thread during binding.
        return !SQLite.select().from(BaseBGModel.class).where(BaseBGModel_Table.cat_name.eq(catName)).queryList().isEmpty();
    }

    @Override
    protected void saveBase(String path, String catName) {
        BaseBGModel model = new BaseBGModel();
        model.setPath(path);
        model.setCat_name(catName);
        model.save();
    }
}
