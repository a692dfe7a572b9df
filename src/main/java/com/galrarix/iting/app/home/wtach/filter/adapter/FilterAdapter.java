/*
 * Lists FilterModel items as cover thumbnails on top of BaseRecyclerAdapter, and keeps one checked
 * index here. A cover that has not been generated yet shows a placeholder drawable until its
 * bitmap is set and the item is rebound.
 */
package com.galrarix.iting.app.home.wtach.filter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galrarix.iting.R;
import com.galrarix.iting.app.home.wtach.filter.model.FilterModel;

import java.util.List;

/**
 * 滤镜列表：每项显示一个滤镜效果的缩略图，选中项加框
 */
public class FilterAdapter extends BaseRecyclerAdapter<FilterModel> {

    /**
     * Starts at 0, the first filter in the list.
     */
    private int checkedPosition = 0;

    public FilterAdapter(Context context, List<FilterModel> data) {
        super(context, data);
    }

    public void setCheckedPosition(int position) {
        int old = checkedPosition;
        checkedPosition = position;
        // Only the two affected items are rebound. For example, moving from 0 to 3 hides the frame
        // on item 0 and shows it on item 3.
        notifyItemChanged(old);
        notifyItemChanged(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_filter_cover, parent, false);
        // An empty anonymous subclass, since RecyclerView.ViewHolder is abstract and bindItem
        // finds its views directly.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position, FilterModel item) {
        ImageView cover = holder.itemView.findViewById(R.id.item_filter_cover_iv);
        if (item.getCoverBitmap() != null) {
            cover.setImageBitmap(item.getCoverBitmap());
        } else {
            cover.setImageResource(R.drawable.filter_cover_empty);
        }
        holder.itemView.findViewById(R.id.item_filter_cover_checked)
                .setVisibility(position == checkedPosition ? View.VISIBLE : View.INVISIBLE);
    }
}
