/*
 * Shows a habit's reminder times as rows plus a trailing add row, and lets the user add, change or
 * delete a time through a ChooseTimeWheel dialog. Times live in timeList as four-digit "HHmm"
 * strings, a list shared by reference with the activity, which must accept each new value through
 * checkTime before it is stored. Every change mutates timeList directly and then calls
 * notifyDataSetChanged, which rebinds all rows and so refreshes each click listener with its
 * current position.
 */
package com.galrarix.iting.app.habit.adapter;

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
import com.galrarix.iting.app.habit.MyCustomHabitExActivity;
import com.galrarix.iting.app.home.dialog.ChooseTimeWheel;

import java.util.List;

public class MyCustomHabitTimeExAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private MyCustomHabitExActivity mContext;
    private List<String> timeList;
    /**
     * Replaced by a fresh dialog on every click; the listeners read this field, so dismiss acts on
     * the most recently shown wheel.
     */
    private ChooseTimeWheel wheel = new ChooseTimeWheel();
    private int TYPE_LIST = 0;
    private int TYPE_ADD = 1;

    public MyCustomHabitTimeExAdapter(MyCustomHabitExActivity context, List<String> list) {
        this.mContext = context;
        this.timeList = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        if (type == TYPE_ADD) {
            return new ViewHolderAdd(LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.adapter_my_custom_habit_time_add, viewGroup, false));
        } else {
            return new ViewHolder(LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.adapter_my_custom_habit_time, viewGroup, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int pos) {
        // The slot just past the last time is the add row, present only while getItemCount
        // reserves it; every other row shows its stored "HHmm" value with a colon inserted after
        // the second character, so "0930" reads "09:30".
        if (pos == timeList.size()) {//添加时间
            ((ViewHolderAdd) viewHolder).adapterMyCustomTimeAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    wheel = new ChooseTimeWheel();
                    wheel.setOnClickDismiss(false);
                    wheel.setChooseTimeListener(new ChooseTimeWheel.ChooseTimeListener() {
                        @Override
                        public void chooseTime(boolean isAM, int hour, int minutes) {
                            // Converts the dialog's 12-hour answer to 24-hour before padding, so
                            // PM with hour 3 and minutes 5 becomes hour 15 and the string "1505".
                            if (!isAM) {
                                hour += 12;
                            }
                            String time = (hour < 10 ? "0" + hour : hour + "") + (minutes < 10 ? "0" + minutes : minutes + "");
                            // When the activity rejects the time, nothing is stored and the dialog
                            // stays open for another choice.
                            if (mContext.checkTime(time)) {
                                timeList.add(time);
                                notifyDataSetChanged();
                                wheel.dismiss();
                            }
                        }
                    });
                    wheel.show(mContext.getSupportFragmentManager());
                }
            });
        } else {
            ((ViewHolder) viewHolder).adapterMyCustomTime.
                    setText(
                            new StringBuffer(timeList.get(pos))
                                    .insert(2, ":")
                                    .toString());
            ((ViewHolder) viewHolder).adapterMyCustomTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    wheel = new ChooseTimeWheel();
                    wheel.setOnClickDismiss(false);
                    wheel.setTime(timeList.get(pos).replace(":", ""));
                    wheel.setChooseTimeListener(new ChooseTimeWheel.ChooseTimeListener() {
                        @Override
                        public void chooseTime(boolean isAM, int hour, int minutes) {
                            if (!isAM) {
                                hour += 12;
                            }
                            String time = (hour < 10 ? "0" + hour : hour + "") + (minutes < 10 ? "0" + minutes : minutes + "");
                            if (mContext.checkTime(time)) {
                                // An edited time is removed from its slot and appended at the end,
                                // so the changed entry moves to the bottom of the list.
                                timeList.remove(pos);
                                timeList.add(time);
                                notifyDataSetChanged();
                                wheel.dismiss();
                            }
                        }
                    });
                    // The left button deletes this row's time without consulting checkTime and
                    // then closes the dialog.
                    wheel.setLeftButton(mContext.getString(R.string.rc_delete), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            timeList.remove(pos);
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
        // Below 10 times one extra row is added for the add button, so 3 times give 4 rows. At 10
        // or more the add row is left out and the list offers no further additions.
        if (timeList.size() < 10) {
            return timeList.size() + 1;
        }
        return timeList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Uses the same test as onBindViewHolder, so onCreateViewHolder inflates the add layout
        // for exactly the slot that is bound as the add row.
        if (position == timeList.size()) {
            return TYPE_ADD;
        } else {
            return TYPE_LIST;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.adapter_my_custom_time)
        TextView adapterMyCustomTime;


        public ViewHolder(View itemView) {
            super(itemView);
            // Binding here fills adapterMyCustomTime from the item view, so the field is ready
            // before onBindViewHolder uses it.
            ButterKnife.bind(this, itemView);
        }
    }


    public class ViewHolderAdd extends RecyclerView.ViewHolder {
        @BindView(R.id.adapter_my_custom_time_add)
        ImageView adapterMyCustomTimeAdd;

        public ViewHolderAdd(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
