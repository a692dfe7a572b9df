/*
 * Fills a habit grid from mList, with a trailing add cell outside edit mode and a visible
 * adapterMyHabitDelectIv on each cell inside it. Reminders in remindDTOS decide how each cell
 * looks. A habit whose reminder is active on today's weekday gets a coloured circle and the "_w"
 * icon file; the others get a transparent circle and the "_b" file. Setting reminders also posts
 * each reminder whose text matches no listed habit to the server as a new habit. Each success
 * appends that habit to mList, which is the same list object the activity passed in.
 */
package com.galrarix.iting.app.habit.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrarix.iting.R;
import com.galrarix.iting.app.habit.MyHabitMainActivity;
import com.galrarix.iting.app.habit.dto.HabitListDTO;
import com.galrarix.iting.bean.home.BeanPostHabitData;
import com.galrarix.iting.util.DrawableUtil;
import com.galrarix.lib.base.network.IResponseData;
import com.galrarix.lib.base.network.RCRequestNetwork;
import com.galrarix.lib.base.unit.RCImageShow;
import com.galrarix.sdk.iting.device.dto.RCITingRemindDTO;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONObject;

public class MyHabitMainAdapter extends BaseAdapter {

    private MyHabitMainActivity mContext;
    private List<HabitListDTO> mList = new ArrayList<HabitListDTO>();
    private List<RCITingRemindDTO> remindDTOS = new ArrayList<>();
    /**
     * In edit mode the add cell is dropped and every cell shows its delete view.
     */
    private boolean isEdit = false;
    private int indexCount = 0;

    public MyHabitMainAdapter(MyHabitMainActivity context, List<HabitListDTO> list) {
        this.mContext = context;
        this.mList = list;
    }

    public List<RCITingRemindDTO> getRemindDTOS() {
        return remindDTOS;
    }

    /**
     * The list is taken as given, and reloadData then runs against it. Habits missing from mList
     * are therefore created asynchronously after this method returns.
     */
    public void setRemindDTOS(List<RCITingRemindDTO> remindDTOS) {
        this.remindDTOS = remindDTOS;
        notifyDataSetInvalidated();
        reloadData();
    }

    public void setEdit(boolean edit) {
        // Returning early on an unchanged flag avoids a needless redraw.
        if (isEdit == edit) {
            return;
        }
        isEdit = edit;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Outside edit mode one extra slot follows the habits for the add cell, so 4 habits give 5
        // cells.
        if (isEdit) {
            return mList.size();
        } else {
            return mList.size() + 1;
        }
    }

    @Override
    public Object getItem(int position) {
        if (isEdit) {
            return mList.get(position);
        } else if (position < mList.size()) {
            return mList.get(position);
        } else {
            // The add cell has no habit behind it, so a placeholder string is returned.
            return "add";
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Rows are reused. A fresh view gets a new holder stored as its tag, and a recycled view
        // yields its earlier holder, so the branches below must reset every view they touch.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_my_habit_main, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Reachable only outside edit mode, since getCount leaves this slot out in edit mode.
        if (position == mList.size()) {
            holder.adapterMyHabitCircleIv.setBackground(DrawableUtil.habitBg(mContext, R.color.transparent));
            holder.adapterMyHabitCircleIv.setImageResource(R.mipmap.ic_habit_add);
            holder.adapterMyHabitDname.setText(mContext.getString(R.string.habit_add));
            holder.adapterMyHabitIv.setImageDrawable(DrawableUtil.habitBg(mContext, R.color.transparent));
            holder.adapterMyHabitDelectIv.setVisibility(View.GONE);
        } else {
            if (isEdit) {
                holder.adapterMyHabitDelectIv.setVisibility(View.VISIBLE);
                holder.adapterMyHabitDelectIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is captured when the cell is bound, and the activity receives
                        // it as an index into mList.
                        mContext.deleteHabitData(position);
                    }
                });
            } else {
                holder.adapterMyHabitDelectIv.setVisibility(View.GONE);
            }
            holder.adapterMyHabitCircleIv.setImageDrawable(DrawableUtil.habitBg(mContext, R.color.transparent));
            holder.adapterMyHabitDname.setText(mList.get(position).getHabitName());
            if (check(mList.get(position).getHabitName())) {
                // The three colours follow position, so a habit keeps its colour when the list is
                // redrawn or scrolled.
                switch (position % 3) {
                    case 0:
                        holder.adapterMyHabitCircleIv.setBackground(DrawableUtil.habitBg(mContext, R.color.habit_bg_one));
                        break;
                    case 1:
                        holder.adapterMyHabitCircleIv.setBackground(DrawableUtil.habitBg(mContext, R.color.habit_bg_two));
                        break;
                    case 2:
                        holder.adapterMyHabitCircleIv.setBackground(DrawableUtil.habitBg(mContext, R.color.habit_bg_three));
                        break;
                }
                // A habit scheduled for today with icon id "12" loads "/app/iting/h/12_w.png";
                // unscheduled habits load the "_b" file in the else branch.
                String url = String.format("/app/iting/h/%s_w.png", mList.get(position).getIcon_id());
                RCImageShow.loadUrl(url, holder.adapterMyHabitIv, 1);
                indexCount++;
            } else {
                holder.adapterMyHabitCircleIv.setBackground(DrawableUtil.habitBg(mContext, R.color.transparent));
                String url = String.format("/app/iting/h/%s_b.png", mList.get(position).getIcon_id());
                RCImageShow.loadUrl(url, holder.adapterMyHabitIv, 1);
            }
        }
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.adapter_my_habit_circle_iv)
        ImageView adapterMyHabitCircleIv;
        @BindView(R.id.adapter_my_habit_iv)
        ImageView adapterMyHabitIv;
        @BindView(R.id.adapter_my_habit_delect_iv)
        ImageView adapterMyHabitDelectIv;
        @BindView(R.id.adapter_my_habit_dname)
        TextView adapterMyHabitDname;

        ViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Returns true when any reminder whose content equals this name exactly, without trimming, has
     * '1' at today's weekday index in its cycle characters. No match, or an empty reminder list,
     * gives false.
     */
    private boolean check(String content) {
        for (int i = 0; i < remindDTOS.size(); i++) {
            if (remindDTOS.get(i).getContent().equals(content)) {
                if (remindDTOS.get(i).getCycleChar()[getWeek()] == '1') {
                    return true;
                }
            }
        }
        return false;
    }

    // Monday = 0 ... Sunday = 6
    private int getWeek() {
        Calendar calendar = Calendar.getInstance();
        // The weekday is read in the fixed GMT+8 zone rather than the device's zone.
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        // Calendar numbers Sunday 1 to Saturday 7, so subtracting 2 leaves Sunday at -1, which the
        // next check maps to 6.
        int week = calendar.get(Calendar.DAY_OF_WEEK) - 2;
        if (week < 0) {
            week = 6;
        }
        return week;
    }

    private void reloadData() {
        // Holds reminders already queued for saving, so several reminders with the same content
        // trigger only one request.
        List<RCITingRemindDTO> remindDTOS0 = new ArrayList<>();
        for (int i = 0; i < remindDTOS.size(); i++) {
            boolean check = false;
            for (int j = 0; j < mList.size(); j++) {
                // Names and contents are compared trimmed here, so a reminder that differs from a
                // habit only by surrounding spaces counts as already present.
                if (mList.get(j).getHabitName().trim().equals(remindDTOS.get(i).getContent().trim())) {
                    check = true;
                    break;
                }
            }
            if (!check) {
                boolean check2 = false;
                for (int j = 0; j < remindDTOS0.size(); j++) {
                    if (remindDTOS.get(i).getContent().equals(remindDTOS0.get(j).getContent())) {
                        check2 = true;
                        break;
                    }
                }
                if (!check2) {
                    remindDTOS0.add(remindDTOS.get(i));
                    saveHabitData(remindDTOS.get(i));
                }
            }
        }
    }

    /**
     * Posts the reminder as a habit with its id, its content as the name and fixed icon id "1014".
     * On success a matching HabitListDTO is appended to mList and the grid redraws; on error the
     * list stays unchanged.
     */
    private void saveHabitData(final RCITingRemindDTO data) {
        BeanPostHabitData beanPostHabitData = new BeanPostHabitData();
        beanPostHabitData.setHabit_id(data.getId() + "");
        beanPostHabitData.setIcon_id("1014");
        beanPostHabitData.setHabit_name(data.getContent());
        beanPostHabitData.setActionName("/user/habit/");
        RCRequestNetwork.NetWorkGetData(mContext, beanPostHabitData, 1, new IResponseData() {

            @Override
            public void getDataSucceedListener(JSONObject jsonObject) {
                HabitListDTO habitListDTO = new HabitListDTO();
                habitListDTO.setHabitName(data.getContent());
                habitListDTO.setIcon_id("1014");
                mList.add(habitListDTO);
                notifyDataSetChanged();
            }

            @Override
            public void getDataErrorListener(String text, int errorCode) {

            }
        });
    }
}
