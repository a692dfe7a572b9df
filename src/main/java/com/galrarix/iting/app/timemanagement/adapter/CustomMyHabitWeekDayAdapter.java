/*
 * Shows one selectable cell per weekday name from the habit_week_now array, with the selection
 * stored as a '0'/'1' char per position. Selection can be loaded from an int bitmask, where the
 * lowest bit maps to position 0. getChooseList returns a reversed copy, so reading it as a binary
 * string round-trips to the same mask. Tapping a cell toggles its char and redraws all cells.
 */
package com.galrarix.iting.app.timemanagement.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrarix.iting.R;
import com.galrarix.lib.base.unit.RCDrawableUtil;

public class CustomMyHabitWeekDayAdapter extends RecyclerView.Adapter<CustomMyHabitWeekDayAdapter.ViewHolder> {
    private String[] weekList;
    private Context mContext;
    private char[] chooseList;

    /**
     * For example, 5 becomes "101", which marks positions 0 and 2. Positions past the binary
     * string's length keep their earlier values rather than being cleared.
     */
    public void setChooseList(int chooseList) {
        this.setChooseList(Integer.toBinaryString(chooseList).toCharArray());
    }

    /**
     * Copies the chars in reverse order, so the last char lands at position 0. A string longer
     * than the number of days throws ArrayIndexOutOfBoundsException.
     */
    public void setChooseList(char[] chooseList) {
        int j = 0;
        for (int i = chooseList.length - 1; i >= 0; i--) {
            this.chooseList[j] = chooseList[i];
            j++;
        }
        notifyDataSetChanged();
    }

    public CustomMyHabitWeekDayAdapter(Context mContext) {
        this.mContext = mContext;
        weekList = mContext.getResources().getStringArray(R.array.habit_week_now);
        // One char per day name, all starting unselected.
        chooseList = new char[weekList.length];
        for (int i = 0; i < chooseList.length; i++) {
            chooseList[i] = '0';
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                         int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_custom_my_habit_week, parent,
                        false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.adapterMyCustomWeek.setText(weekList[position]);
        // Selected cells get the theme's dark colour with white text; the rest get the plan
        // background drawable with dark grey text.
        if (chooseList[position] == '1') {
            holder.adapterMyCustomWeek.setBackgroundColor(RCDrawableUtil.getThemeAttrColor(mContext, R.attr.RCDarkColor));
            holder.adapterMyCustomWeek.setTextColor(0xFFFFFFFF);
        } else {
            holder.adapterMyCustomWeek.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_custom_plan));
            holder.adapterMyCustomWeek.setTextColor(Color.parseColor("#333333"));
        }
        holder.adapterMyCustomWeek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return weekList.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.adapter_custom_my_week)
        TextView adapterMyCustomWeek;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


    }

    public void choose(int position) {
        // Only positions below the array length are toggled, but every cell is redrawn in any
        // case.
        if (chooseList.length - position > 0) {
            if (chooseList[position] == '0') {
                chooseList[position] = '1';
            } else {
                chooseList[position] = '0';
            }
        }
        notifyDataSetChanged();
    }

    public char[] getChooseList() {
        // Example with seven days and positions 0 and 2 set: the copy reads "0000101", which
        // parses back to 5. The copy is new, so editing it leaves the adapter's state alone.
        char[] cs = new char[chooseList.length];
        for (int i = 0; i < cs.length; i++) {
            cs[i] = chooseList[chooseList.length - 1 - i];
        }
        return cs;
    }
}
