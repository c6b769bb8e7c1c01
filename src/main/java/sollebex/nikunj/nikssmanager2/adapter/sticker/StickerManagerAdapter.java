/*
 * Sticker form of the category manager. Thumbs are ThumbStickerModel rows, and a category counts
 * as downloaded when BaseStickerModel holds any row with its name. Each fetched file is saved as a
 * BaseStickerModel keyed by its path.
 */
package sollebex.nikunj.nikssmanager2.adapter.sticker;

import android.content.Context;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

import sollebex.nikunj.nikssmanager2.adapter.CategoryManagerAdapter;
import sollebex.nikunj.nikssmanager2.model.BaseStickerModel;
import sollebex.nikunj.nikssmanager2.model.BaseStickerModel_Table;
import sollebex.nikunj.nikssmanager2.model.ThumbStickerModel;

public class StickerManagerAdapter extends CategoryManagerAdapter<ThumbStickerModel> {

    public StickerManagerAdapter(Context context, List<List<ThumbStickerModel>> categories) {
        super(context, categories);
    }

    @Override
    protected String getKey(ThumbStickerModel thumb) {
        return thumb.getKey();
    }

    @Override
    protected String getUrl(ThumbStickerModel thumb) {
        return thumb.getUrl();
    }

    @Override
    protected String getCatName(ThumbStickerModel thumb) {
        return thumb.getCat_name();
    }

    @Override
    protected boolean isDownloaded(String catName) {
        // True if at least one row has this cat_name; the number of files is not compared with the
        // number of thumbs.
        return !SQLite.select().from(BaseStickerModel.class).where(BaseStickerModel_Table.cat_name.eq(catName)).queryList().isEmpty();
    }

    @Override
    protected void saveBase(String path, String catName) {
        BaseStickerModel model = new BaseStickerModel();
        model.setPath(path);
        model.setCat_name(catName);
        model.save();
    }
}
