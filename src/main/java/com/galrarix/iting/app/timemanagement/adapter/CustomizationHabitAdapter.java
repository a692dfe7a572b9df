/*
 * Feeds a list-style view from TMDefaultHabitDTO items, each row an icon and the habit name. Rows
 * are recycled through convertView without a holder, so each bind looks up both views again. Icon
 * URLs go to RCImageShow exactly as the DTO holds them, with no image host prefix.
 */
package com.galrarix.iting.app.timemanagement.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrarix.iting.R;
import com.galrarix.iting.app.timemanagement.dto.TMDefaultHabitDTO;
import com.galrarix.lib.base.unit.RCImageShow;

import java.util.List;

/**
 * 通用习惯列表：可添加的习惯显示 habit_icon，已添加的显示 habit_icon_selected
 */
public class CustomizationHabitAdapter extends BaseAdapter {

    private Context mContext;
    private List<TMDefaultHabitDTO> mList;

    public CustomizationHabitAdapter(Context context, List<TMDefaultHabitDTO> list) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_customization_habit, parent, false);
        }
        TMDefaultHabitDTO dto = mList.get(position);
        ImageView icon = convertView.findViewById(R.id.adapter_customization_habit_iv);
        // getCanAdd chooses between the two icon URLs, so a change in that flag shows only after
        // the adapter rebinds the row.
        RCImageShow.loadUrl(dto.getCanAdd() ? dto.getHabit_icon() : dto.getHabit_icon_selected(), icon, 1);
        ((TextView) convertView.findViewById(R.id.adapter_customization_habit_name)).setText(dto.getHabit_name());
        return convertView;
    }
}
