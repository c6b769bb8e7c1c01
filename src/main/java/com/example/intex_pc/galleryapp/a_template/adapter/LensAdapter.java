/*
 * Binds one square image per downloaded lens row, loading it with Glide from the file at the row's
 * src_path. A tap passes the item's adapter position to the ClickLisetnerView set by
 * setClickLisetnerView; until one is set, taps do nothing.
 */
package com.example.intex_pc.galleryapp.a_template.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.intex_pc.galleryapp.a_template.listener.ClickLisetnerView;

import java.io.File;
import java.util.List;

import sollebex.nikunj.nikssmanager2.model.DownloadedLenseResponse;

/**
 * One image per downloaded lens; a tap reports its position.
 */
public class LensAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    List<DownloadedLenseResponse> lenses;
    ClickLisetnerView clickLisetnerView;

    public LensAdapter(Context context, List<DownloadedLenseResponse> lenses) {
        this.context = context;
        this.lenses = lenses;
    }

    public void setClickLisetnerView(ClickLisetnerView clickLisetnerView) {
        this.clickLisetnerView = clickLisetnerView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 56 dp converted to pixels; at density 2.0 each cell is 112 by 112 px.
        int size = (int) (56 * context.getResources().getDisplayMetrics().density);
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        // An anonymous subclass, because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(imageView) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        Glide.with(context).load(new File(lenses.get(position).getSrc_path())).into((ImageView) holder.itemView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickLisetnerView != null) {
                    // The position is read when the tap happens, not captured at bind time, so it
                    // follows later moves of the item. It is -1 (NO_POSITION) if the item has been
                    // removed.
                    clickLisetnerView.onClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return lenses.size();
    }
}
