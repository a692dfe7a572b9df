/*
 * Lists a habit's times, stored as "HHMM" strings, followed by one extra "add" cell.
 * getItemViewType and onBindViewHolder both treat position timeList.size() as that cell, so
 * getItemCount is one more than the list size. Tapping the add cell or a time opens a
 * ChooseTimeWheel dialog on the hosting activity. A picked time becomes a 24-hour "HHMM" string
 * and is accepted only when the activity's checkTime returns true. The caller's list is edited in
 * place, so the caller sees every add, change and delete.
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
import com.galrarix.iting.app.habit.MyCustomHabitActivity;
import com.galrarix.iting.app.home.dialog.ChooseTimeWheel;

import java.util.List;

public class MyCustomHabitTimeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private MyCustomHabitActivity mContext;
    private List<String> timeList;
    /**
     * Replaced by a fresh dialog on each tap; the listeners read this field, so dismiss acts on
     * the dialog shown most recently.
     */
    private ChooseTimeWheel wheel = new ChooseTimeWheel();

    /**
     * Returned by getItemViewType and tested in onCreateViewHolder; only the last position is
     * TYPE_ADD.
     */
    private int TYPE_LIST = 0;
    private int TYPE_ADD = 1;

    public MyCustomHabitTimeAdapter(MyCustomHabitActivity context, List<String> timeList) {
        this.mContext = context;
        this.timeList = timeList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_ADD) {
            return new ViewHolderAdd(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_my_custom_habit_time_add, parent, false));
        } else {
            return new ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_my_custom_habit_time, parent, false));
        }

    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // With 3 times, positions 0 to 2 are times and position 3 is the add cell, the same split
        // getItemViewType uses, so the holder here is a ViewHolderAdd.
        if (position == timeList.size()) {
            ViewHolderAdd add = (ViewHolderAdd) holder;
            add.adapterMyCustomTimeAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    wheel = new ChooseTimeWheel();
                    wheel.setOnClickDismiss(false);
                    wheel.setChooseTimeListener(new ChooseTimeWheel.ChooseTimeListener() {
                        @Override
                        public void chooseTime(boolean am, int hour, int minute) {
                            // A pm pick of 3:05 gives 12 + 3 = 15 and "1505"; an am pick of 9:30
                            // gives "0930". Both parts are zero-padded to two digits.
                            int mhour = (am ? 0 : 12) + hour;
                            String time = (mhour < 10 ? "0" + mhour : mhour + "") + (minute < 10 ? "0" + minute : minute + "");
                            // If checkTime returns false, nothing is added and the dialog is not
                            // dismissed here.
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
            ViewHolder mHolder = (ViewHolder) holder;
            // "1505" is shown as "15:05"; insert needs each entry to have at least two characters.
            mHolder.adapterMyCustomTime.setText(new StringBuffer(timeList.get(position)).insert(2, ":").toString());
            mHolder.adapterMyCustomTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    wheel = new ChooseTimeWheel();
                    wheel.setOnClickDismiss(false);
                    // Preloads the wheel with the entry being edited.
                    wheel.setTime(timeList.get(position).replace(":", ""));
                    wheel.setChooseTimeListener(new ChooseTimeWheel.ChooseTimeListener() {
                        @Override
                        public void chooseTime(boolean am, int hour, int minute) {
                            int mhour = (am ? 0 : 12) + hour;
                            String time = (mhour < 10 ? "0" + mhour : mhour + "") + (minute < 10 ? "0" + minute : minute + "");
                            if (mContext.checkTime(time)) {
                                // The old entry is removed and the new one appended, so an edited
                                // time moves to the end of the list.
                                timeList.remove(position);
                                timeList.add(time);
                                notifyDataSetChanged();
                                wheel.dismiss();

                            }
                        }
                    });
                    // The left button deletes this entry without any checkTime call.
                    wheel.setLeftButton(mContext.getString(R.string.rc_delete), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            timeList.remove(position);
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
        // The extra slot is the add cell, so an empty list still shows that cell alone.
        return timeList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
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
            // Fills adapterMyCustomTime from itemView; it stays null until this runs.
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
