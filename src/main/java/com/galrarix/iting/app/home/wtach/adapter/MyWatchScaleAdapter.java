/*
 * Shows WatchScaleDTO marks in a RecyclerView, each as an image plus a name, and reports taps
 * through an optional OnItemClickListener. The selected state lives in each DTO: binding reads
 * isSelect to choose the image and the name's selected state. The adapter never changes that flag,
 * so whoever updates it must also notify the adapter to rebind.
 */
package com.galrarix.iting.app.home.wtach.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrarix.iting.R;
import com.galrarix.iting.app.home.wtach.dto.WatchScaleDTO;
import com.galrarix.lib.base.unit.RCImageShow;

import java.util.List;

/**
 * 表盘刻度（标记）列表：选中项显示 mark_select 图，其余显示 mark_unselect 图
 */
public class MyWatchScaleAdapter extends RecyclerView.Adapter<MyWatchScaleAdapter.ViewHolder> {

    private Context mContext;
    private List<WatchScaleDTO> mList;
    private OnItemClickListener onItemClickListener;

    public MyWatchScaleAdapter(Context context, List<WatchScaleDTO> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_my_watch_scale, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        WatchScaleDTO dto = mList.get(position);
        // The URL is mark_url with the selected or unselected file name appended. For example,
        // mark_url "a/" and mark_select "on.png" give "a/on.png".
        RCImageShow.loadUrl(dto.getMark_url() + (dto.isSelect() ? dto.getMark_select() : dto.getMark_unselect()), holder.image, 1);
        holder.name.setText(dto.getMark_name());
        // setSelected lets a state-dependent style on the name follow the selection.
        holder.name.setSelected(dto.isSelect());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read when the tap happens, not captured at bind time, so it
                    // stays correct after items move. During a pending layout update it can be
                    // RecyclerView.NO_POSITION (-1), which is passed on unchanged.
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.adapter_my_watch_scale_iv);
            name = itemView.findViewById(R.id.adapter_my_watch_scale_name);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
