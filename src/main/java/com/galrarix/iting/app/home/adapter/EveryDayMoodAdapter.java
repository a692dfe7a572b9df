/*
 * Binds a list of moods to grid cells: getView reuses a recycled cell when it can, sets its name,
 * loads its icon from a URL, and marks the cell selected or not from the mood's own flag.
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
import com.galrarix.iting.app.home.dto.EveryDayMoodDTO;
import com.galrarix.lib.base.unit.RCImageShow;

import java.util.List;

/**
 * One grid cell per mood: its icon and name; the chosen mood is highlighted.
 */
public class EveryDayMoodAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<EveryDayMoodDTO> mList;

    public EveryDayMoodAdapter(Context context, List<EveryDayMoodDTO> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getItem and getView, which do not check for null, are
        // never called for it.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public EveryDayMoodDTO getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating against the parent without attaching gives the cell the grid's layout
            // parameters.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_every_day_mood, parent, false);
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.adapter_every_day_mood_icon);
            holder.name = (TextView) convertView.findViewById(R.id.adapter_every_day_mood_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        EveryDayMoodDTO dto = mList.get(position);
        holder.name.setText(dto.getMood_name());
        RCImageShow.loadUrl(dto.getMood_icon(), holder.icon, 1);
        // Selection and background are set on every bind because a recycled cell still carries the
        // previous mood's state; resource 0 removes the background.
        convertView.setSelected(dto.isSelect());
        convertView.setBackgroundResource(dto.isSelect() ? R.drawable.views_mood_item_bg : 0);
        return convertView;
    }

    private static class ViewHolder {
        ImageView icon;
        TextView name;
    }
}
