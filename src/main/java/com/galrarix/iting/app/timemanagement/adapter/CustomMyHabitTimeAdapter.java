/*
 * Lists times kept as four-digit "HHmm" strings, followed by one trailing add cell. Tapping the
 * add cell opens a ChooseTimeWheel; the picked 12-hour time is turned into a 24-hour "HHmm" string
 * and appended if the host activity's checkTime accepts it. Tapping an existing time opens the
 * wheel preset to that value. There, accepting replaces the entry and the left button deletes it.
 * The list passed in is the one held and changed in place, so the caller sees every addition, edit
 * and deletion.
 */
package com.galrarix.iting.app.timemanagement.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrarix.iting.R;
import com.galrarix.iting.app.home.dialog.ChooseTimeWheel;
import com.galrarix.iting.app.timemanagement.CustomMyHabitActivity;

import java.util.List;

public class CustomMyHabitTimeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private CustomMyHabitActivity mContext;
    private List<String> timeList;
    /**
     * Replaced by a new wheel on every click; the field holds the currently shown wheel so its
     * callbacks can dismiss it.
     */
    private ChooseTimeWheel wheel = new ChooseTimeWheel();
    /**
     * View types: TYPE_ADD is used only for the position just past the last time, TYPE_LIST for
     * all others.
     */
    private int TYPE_LIST = 0;
    private int TYPE_ADD = 1;

    public CustomMyHabitTimeAdapter(CustomMyHabitActivity mContext, List<String> timeList) {
        this.mContext = mContext;
        this.timeList = timeList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                      int viewType) {
        if (viewType == TYPE_ADD) {
            View view2 = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_custom_my_habit_time_add, parent,
                            false);
            return new ViewHolderAdd(view2);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_custom_my_habit_time, parent,
                            false);
            return new ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
        // Position equal to the list size is the add cell, matching getItemViewType, so the cast
        // is valid.
        if (i == timeList.size()) {
            ViewHolderAdd holder = (ViewHolderAdd) viewHolder;
            holder.adapterMyCustomTimeAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    wheel = new ChooseTimeWheel();
                    wheel.setOnClickDismiss(false);
                    wheel.setChooseTimeListener(new ChooseTimeWheel.ChooseTimeListener() {
                        @Override
                        public void chooseTime(boolean isAM, int hour12,
                                               int minute) {
                            // PM adds 12 to the hour. For example, PM 3 and minute 5 give h = 15
                            // and the string "1505", while AM 9:07 gives "0907".
                            int h = isAM ? hour12 : hour12 + 12;
                            String time = ((h < 10) ? "0" + h + "" : h + "") + ((minute < 10) ? "0" + minute + "" : minute + "");
                            // The list changes and the wheel closes only when checkTime accepts
                            // the value; otherwise this callback changes nothing.
                            if (mContext.checkTime(time)) {
                                timeList.add(time);
                                notifyDataSetChanged();
                                wheel.dismiss();
                                return;
                            }
                        }
                    });
                    wheel.show(mContext.getSupportFragmentManager());
                }
            });
        } else {
            ViewHolder holder = (ViewHolder) viewHolder;
            // Stored values have no colon; inserting one at index 2 turns "0907" into "09:07".
            // This needs a value of at least two characters.
            StringBuffer buffer = new StringBuffer(timeList.get(i));
            holder.adapterMyCustomTime.setText(buffer.insert(2, ":").toString());
            holder.adapterMyCustomTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    wheel = new ChooseTimeWheel();
                    wheel.setOnClickDismiss(false);
                    // Any colon is stripped so the wheel gets the raw "HHmm" form.
                    wheel.setTime(timeList.get(i).replace(":", ""));
                    wheel.setChooseTimeListener(new ChooseTimeWheel.ChooseTimeListener() {
                        @Override
                        public void chooseTime(boolean isAM, int hour12,
                                               int minute) {
                            int h = isAM ? hour12 : hour12 + 12;
                            String time = ((h < 10) ? "0" + h + "" : h + "") + ((minute < 10) ? "0" + minute + "" : minute + "");
                            if (mContext.checkTime(time)) {
                                // The edited time is removed and appended, so it moves to the end
                                // of the list; nothing here sorts it.
                                timeList.remove(i);
                                timeList.add(time);
                                notifyDataSetChanged();
                                wheel.dismiss();
                                return;
                            }
                        }
                    });
                    wheel.setLeftButton(mContext.getString(R.string.rc_delete), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // i is the position captured at bind time. notifyDataSetChanged
                            // rebinds every row, so later clicks capture the new positions.
                            timeList.remove(i);
                            notifyDataSetChanged();
                            wheel.dismiss();

                        }
                    });
                    wheel.show(mContext.getSupportFragmentManager());
                }
            });


        }

    }

    @Override
    public int getItemCount() {
        // One extra row for the add cell, so an empty list still shows the add cell.
        return timeList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == timeList.size())
            return TYPE_ADD;
        else
            return TYPE_LIST;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.adapter_custom_my_habit_time)
        TextView adapterMyCustomTime;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


    }

    public class ViewHolderAdd extends RecyclerView.ViewHolder {
        @BindView(R.id.adapter_custom_my_habit_time_add)
        ImageView adapterMyCustomTimeAdd;

        public ViewHolderAdd(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
