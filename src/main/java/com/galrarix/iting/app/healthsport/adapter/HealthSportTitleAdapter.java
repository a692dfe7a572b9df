/*
 * RecyclerView adapter for a strip of titles, one per TitleDTO. onBindViewHolder sets the text and
 * draws the selected state from isCheck: a checked title gets size 18 with its underline visible,
 * the others get size 11 with the underline gone. Clicks are passed, with the bound position, to
 * the listener set through setOnItemClickListener. The adapter never changes isCheck itself, so
 * the selection shown only moves when the flags are changed and the items are bound again.
 */
package com.galrarix.iting.app.healthsport.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrarix.iting.R;
import com.galrarix.iting.app.healthsport.dto.TitleDTO;

import java.util.ArrayList;
import java.util.List;

public class HealthSportTitleAdapter extends RecyclerView.Adapter<HealthSportTitleAdapter.ViewHolder> {

    private List<TitleDTO> data = new ArrayList<>();
    private Context context;

    public HealthSportTitleAdapter(Context context, List<TitleDTO> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching it, which lets the XML layout params
        // resolve while RecyclerView adds the view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_health_sport_title, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        TitleDTO dto = data.get(position);
        // A new listener is created on every bind and captures this bind's position, so a click
        // reports the position from the last bind of that holder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that come before a listener is set are ignored.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
        holder.adapterSportTitleTv.setText(dto.getTitle());
        if (dto.isCheck()) {
            // setTextSize with a bare number is in scaled pixels (sp). The unchecked branch uses
            // 11.
            holder.adapterSportTitleTv.setTextSize(18);
            holder.adapterSportTitleLine.setVisibility(View.VISIBLE);
        } else {
            holder.adapterSportTitleTv.setTextSize(11);
            holder.adapterSportTitleLine.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.adapter_sport_title_tv)
        TextView adapterSportTitleTv;
        @BindView(R.id.adapter_sport_title_line)
        View adapterSportTitleLine;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Null until setOnItemClickListener is called. It is read when a click happens, so setting it
     * after items are bound still takes effect.
     */
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * 设置RecyclerView的item点击监听事件
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
