/*
 * Shows a list of PerceptionTimeDTO items in a RecyclerView, one adapter_perception_time row each.
 * Each holder caches its four child views once. Binding copies the item's title, number text and
 * content into those views and picks a background image by row position. The list passed in is
 * held by reference, so its size is what getItemCount reports.
 */
package com.galrarix.iting.app.timemanagement.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrarix.iting.R;
import com.galrarix.iting.app.timemanagement.dto.PerceptionTimeDTO;

import java.util.List;

public class PerceptionTimeAdapter extends RecyclerView.Adapter<PerceptionTimeAdapter.ViewHolder> {

    /**
     * Background images by row position: row 0 gets the first entry and row 2 the third.
     */
    private int[] imageVeiwResourceId1 = {R.mipmap.bg_img_time_01, R.mipmap.bg_img_time_02, R.mipmap.bg_img_time_03};

    private List<PerceptionTimeDTO> mList;
    private Context mContext;

    public PerceptionTimeAdapter(Context mContext, List<PerceptionTimeDTO> list) {
        this.mContext = mContext;
        this.mList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_perception_time, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.content.setText(mList.get(position).getContent());
        holder.number.setText(mList.get(position).getNulber());
        holder.title.setText(mList.get(position).getTitle());
        // The image is indexed by position, so the list may hold at most three items; a fourth row
        // would read past this array and throw ArrayIndexOutOfBoundsException.
        holder.imageView.setImageResource(imageVeiwResourceId1[position]);

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        TextView number;
        TextView title;
        TextView content;
        ImageView imageView;


        public ViewHolder(View itemView) {
            super(itemView);

            number = itemView.findViewById(R.id.adapter_perception_time_number);
            title = itemView.findViewById(R.id.adapter_perception_time_title);
            imageView = itemView.findViewById(R.id.adapter_perception_time_iv);
            content = itemView.findViewById(R.id.adapter_perception_time_content);
        }
    }


}
