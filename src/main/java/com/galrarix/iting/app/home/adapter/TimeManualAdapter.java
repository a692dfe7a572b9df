/*
 * Feeds a list-style view from a list of TimeManualDTO. getCount and getItem read that list
 * directly, and getView fills one cell with the DTO's image, day text and month text. Each cell is
 * inflated once and then recycled, with a ViewHolder kept in the view's tag so that rebinding
 * skips the findViewById lookups. The list is held by reference, so changes to it show only after
 * the owner calls notifyDataSetChanged.
 */
package com.galrarix.iting.app.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrarix.iting.R;
import com.galrarix.iting.app.home.dto.TimeManualDTO;
import com.galrarix.lib.base.unit.RCImageShow;

import java.util.List;

/**
 * 时光手册 grid: one cell per day with its picture, day and month.
 */
public class TimeManualAdapter extends BaseAdapter {

    private Context mContext;
    private List<TimeManualDTO> mList;

    public TimeManualAdapter(Context context, List<TimeManualDTO> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a slot in the list, not a particular day.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_time_manual, parent, false);
            holder = new ViewHolder();
            holder.img = convertView.findViewById(R.id.adapter_time_manual_img);
            holder.day = convertView.findViewById(R.id.adapter_time_manual_day);
            holder.month = convertView.findViewById(R.id.adapter_time_manual_month);
            // Storing the holder in the tag is what lets the recycled branch below get back all
            // three views without searching the layout again.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TimeManualDTO dto = mList.get(position);
        RCImageShow.loadUrl(dto.getImg(), holder.img, 2);
        holder.day.setText(dto.getDay_str());
        holder.month.setText(dto.getMonth_str());
        return convertView;
    }

    private static class ViewHolder {
        ImageView img;
        TextView day;
        TextView month;
    }
}
