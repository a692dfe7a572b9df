/*
 * Holds a list for a RecyclerView and turns item taps into OnItemClickListener calls that carry
 * the adapter, the position and the item. Subclasses create their view holders and fill them in
 * bindItem. onBindViewHolder calls bindItem first and then attaches its own click handler, so any
 * click listener a subclass sets on itemView in bindItem is replaced.
 */
package com.galrarix.iting.app.home.wtach.filter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

/**
 * 列表适配器基类：持有数据，点击一项时回调 OnItemClickListener
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;
    private List<T> data;
    private OnItemClickListener<T> onItemClickListener;

    public BaseRecyclerAdapter(Context context, List<T> data) {
        this.mContext = context;
        this.data = data;
    }

    public List<T> getData() {
        return data;
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return data == null ? 0 : data.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        bindItem(holder, position, getItem(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = holder.getAdapterPosition();
                // The position is read at click time so it stays current after moves. NO_POSITION
                // is skipped because it does not index the list.
                if (onItemClickListener != null && index != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(BaseRecyclerAdapter.this, index, getItem(index));
                }
            }
        });
    }

    protected abstract void bindItem(RecyclerView.ViewHolder holder, int position, T item);

    public interface OnItemClickListener<T> {
        void onItemClick(BaseRecyclerAdapter adapter, int position, T itemData);
    }
}
