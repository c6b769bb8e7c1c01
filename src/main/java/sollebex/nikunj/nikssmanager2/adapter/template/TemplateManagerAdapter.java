/*
 * Shows BaseTemplateModel rows, each as a full-width, 160 dp tall image loaded by Glide from the
 * row's demoUrl_url.
 */
package sollebex.nikunj.nikssmanager2.adapter.template;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

import sollebex.nikunj.nikssmanager2.model.BaseTemplateModel;

/**
 * One cell per template showing its demo image.
 */
public class TemplateManagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    List<BaseTemplateModel> templates;

    public TemplateManagerAdapter(Context context, List<BaseTemplateModel> templates) {
        this.context = context;
        this.templates = templates;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (160 * context.getResources().getDisplayMetrics().density)));
        // Fills the cell while keeping the image's aspect ratio, trimming whatever overflows.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Grey shows until Glide sets the image, and stays if loading fails.
        imageView.setBackgroundColor(0xFFE0E0E0);
        // An anonymous subclass, because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(imageView) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The list is read at each bind, so any change to it needs a notify call before it shows.
        Glide.with(context).load(templates.get(position).getDemoUrl_url()).into((ImageView) holder.itemView);
    }

    @Override
    public int getItemCount() {
        return templates.size();
    }
}
