/*
 * Fills a list view with one row per run or ride record: getView reuses a recycled row when it
 * can, caches its five text views in a ViewHolder, and writes the record's date, distance,
 * duration, pace and calories into them. The list is the page's own, so rows follow whatever the
 * page holds at the next redraw.
 */
package com.galrarix.iting.app.healthsport.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrarix.iting.R;
import com.galrarix.iting.app.healthsport.dto.RuningDataDTO;
import com.galrarix.iting.app.util.TimeUtil;
import com.galrarix.lib.base.unit.RCDateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 跑步/骑行记录：日期、距离、用时、配速、卡路里
 */
public class HealthRunningLogAdapter extends BaseAdapter {

    /**
     * 与页面共用同一个列表，页面追加后 notifyDataSetChanged
     */
    private List<RuningDataDTO> data = new ArrayList<>();
    private Context context;

    /**
     * The initial empty list is replaced by the caller's reference; a null list makes getCount
     * throw.
     */
    public HealthRunningLogAdapter(Context context, List<RuningDataDTO> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Row position doubles as the id, so ids are not stable when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_health_running_log, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        RuningDataDTO dto = data.get(i);
        // startTime is a yyyyMMddHHmmss number, turned into text and reformatted to month-day
        // only.
        holder.time.setText(RCDateUtil.formatTime(dto.getStartTime() + "", "MM-dd"));
        // Value and unit are joined with no space, so "3.2" and "km" give "3.2km".
        holder.distance.setText(dto.getDistanceVo().getValue() + dto.getDistanceVo().getUnit());
        holder.duration.setText(TimeUtil.secondToTime(dto.getTimeVo().getValue()));
        // 配速为秒，显示为 分'秒"
        int pace = Integer.parseInt(dto.getPaceVo().getValue());
        holder.pace.setText((pace / 60) + "'" + pace % 60 + "\"");
        holder.calorie.setText(dto.getCalorieVo().getValue() + dto.getCalorieVo().getUnit());
        return view;
    }

    static class ViewHolder {
        TextView time;
        TextView distance;
        TextView duration;
        TextView pace;
        TextView calorie;

        ViewHolder(View view) {
            time = (TextView) view.findViewById(R.id.adapter_running_log_time);
            distance = (TextView) view.findViewById(R.id.adapter_running_log_distance);
            duration = (TextView) view.findViewById(R.id.adapter_running_log_duration);
            pace = (TextView) view.findViewById(R.id.adapter_running_log_pace);
            calorie = (TextView) view.findViewById(R.id.adapter_running_log_calorie);
        }
    }
}
