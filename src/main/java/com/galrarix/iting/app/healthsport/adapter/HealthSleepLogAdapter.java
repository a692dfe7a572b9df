/*
 * ListView adapter that shows one row per SleepDataDTO: the date as month-day, the start and end
 * text joined by a hyphen, and the sleep and deep-sleep durations formatted by
 * JavaUtil.getTimeStyle and then resized by RCJavaUtil. getView recycles rows: it inflates a row
 * and builds a ButterKnife-bound ViewHolder only when no old view is passed, and stores the holder
 * as the view's tag. The list given to the constructor is kept by reference, so changes to it
 * appear once the list view asks the adapter again.
 */
package com.galrarix.iting.app.healthsport.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrarix.iting.R;
import com.galrarix.iting.app.healthsport.dto.SleepDataDTO;
import com.galrarix.iting.util.JavaUtil;
import com.galrarix.lib.base.unit.RCDateUtil;
import com.galrarix.lib.base.unit.RCJavaUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康软件睡眠记录
 */
public class HealthSleepLogAdapter extends BaseAdapter {

    /**
     * Overwritten by the constructor's list. If null is passed, getCount throws on the first call.
     */
    private List<SleepDataDTO> data = new ArrayList<>();
    private Context context;

    public HealthSleepLogAdapter(Context context, List<SleepDataDTO> data) {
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
        // The position doubles as the id, so an id follows the slot, not the record.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            // Inflated without a parent. The layout must hold all four ids that the ViewHolder
            // binding requires.
            view = LayoutInflater.from(context).inflate(R.layout.adapter_health_sleep_log, null);
            holder = new ViewHolder(view);
            // The tag carries the holder, so a recycled view reuses its bound TextViews in the
            // else branch instead of binding again.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // dataTime is turned into a string before being formatted with the MM-dd pattern.
        holder.adapterSleepLogTime.setText(RCDateUtil.formatTime(""+data.get(i).getDataTime(), "MM-dd"));

        holder.adapterSleepLogValue.setText(data.get(i).getStartTime() + "-" + data.get(i).getEndTime());
        // The total sleep time goes through getTimeStyle, then through setNumberCharTextSize with
        // sizes 11 and 14. The next line shows deepTime in adapterSleepLogTarget with sizes 11 and
        // 13.
        holder.adapterSleepLogDuration.setText(RCJavaUtil.setNumberCharTextSize(JavaUtil.getTimeStyle(data.get(i).getSleepTime()), 11, 14));
        holder.adapterSleepLogTarget.setText(RCJavaUtil.setNumberCharTextSize(JavaUtil.getTimeStyle(data.get(i).getDeepTime()), 11, 13));

        return view;
    }

    static class ViewHolder {
        @BindView(R.id.adapter_sleep_log_time)
        TextView adapterSleepLogTime;
        @BindView(R.id.adapter_sleep_log_value)
        TextView adapterSleepLogValue;
        @BindView(R.id.adapter_sleep_log_duration)
        TextView adapterSleepLogDuration;
        @BindView(R.id.adapter_sleep_log_target)
        TextView adapterSleepLogTarget;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
