/*
 * Screen for creating or editing a custom habit: a name, an icon from a server-fetched list,
 * weekday choices, a one-time switch and a set of reminder times. The watch's reminders arrive as
 * a JSON string in the intent, optionally with the habit being edited; reminders whose content
 * equals that habit's name count as its own. On done, doSaveToWatch fills a delete queue and an
 * add queue. doToWatch then sends one queued change to the watch per call, and each device event
 * received through EventBus calls it again for the next. When both queues are empty the habit is
 * posted to the server, and the screen closes after a successful post.
 */
package com.galrarix.iting.app.habit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrarix.iting.R;
import com.galrarix.iting.app.habit.adapter.MyCustomHabitIconAdapter;
import com.galrarix.iting.app.habit.adapter.MyCustomHabitTimeAdapter;
import com.galrarix.iting.app.habit.adapter.MyCustomHabitWeekDayAdapter;
import com.galrarix.iting.app.habit.dto.HabitListDTO;
import com.galrarix.iting.app.util.ToastUtil;
import com.galrarix.iting.bean.Bean;
import com.galrarix.iting.bean.home.BeanPostHabitData;
import com.galrarix.iting.manger.BaseActivity;
import com.galrarix.iting.view.AutoLinearLayoutManager;
import com.galrarix.lib.base.network.IResponseData;
import com.galrarix.lib.base.network.RCRequestNetwork;
import com.galrarix.lib.base.unit.RCLog;
import com.galrarix.sdk.iting.RCITingDeviceUtil;
import com.galrarix.sdk.iting.device.dto.RCITingRemindDTO;
import com.galrarix.sdk.iting.device.envet.RCITingDeviceEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description:习惯自定义
 */

public class MyCustomHabitActivity extends BaseActivity {

    @BindView(R.id.activity_my_custim_habit_name)
    EditText activityMyCustimHabitName;
    @BindView(R.id.activity_my_custim_habit_icon)
    RecyclerView activityMyCustimHabitIcon;
    @BindView(R.id.activity_my_custim_habit_week_list)
    RecyclerView activityMyCustimHabitWeekList;
    @BindView(R.id.activity_my_custim_habit_remind_iv)
    ImageView activityMyCustimHabitRemindIv;
    @BindView(R.id.activity_my_custim_habit_remind_time)
    RecyclerView activityMyCustimHabitRemindTime;
    @BindView(R.id.activity_my_custim_habit_remind_one)
    RelativeLayout activityMyCustimHabitRemindOne;


    private MyCustomHabitIconAdapter iconAdapter;
    private MyCustomHabitWeekDayAdapter weekDayAdapter;
    private MyCustomHabitTimeAdapter timeAdapter;

    private HabitListDTO habitDTO;

    /**
     * Icon ids in server order; the icon adapter's chosen index points into this list, and save
     * reads the chosen id from it by that index.
     */
    private List<String> iconList = new ArrayList<>();
    /**
     * Reminder times chosen for this habit, shared by reference with the time adapter; checkTime
     * decides whether a new time may join it.
     */
    private List<String> timeList = new ArrayList<>();
    /**
     * Reminders passed in through the intent; an entry belongs to the edited habit when its
     * content equals the habit's name.
     */
    private List<RCITingRemindDTO> remindDTOS;

    private boolean isRemindOnce = false;//是否一次性

    /**
     * Pending watch changes, consumed from the head by doToWatch one per call, with every delete
     * sent before any add.
     */
    private List<RCITingRemindDTO> deleteRemindList = new ArrayList<>();
    private List<RCITingRemindDTO> addRemindList = new ArrayList<>();
    /**
     * Stays true unless doSaveToWatch finds the edit keeps the stored name and weekdays, a repeat
     * type of 0 and the one-time switch on; only then are just the time differences queued instead
     * of removing and re-adding everything.
     */
    private boolean isAddAll=true;
    // Set once the watch holds this save's reminders, so a retry after a failed post only posts.
    private boolean isWatchSaved=false;

    /**
     * Opens the screen for a new habit; the reminder list is still needed so the limit and
     * duplicate checks can see reminders already on the watch.
     */
    public static void goActivity(Context context, List<RCITingRemindDTO> beanDTOS) {
        goActivity(context, beanDTOS, null);
    }

    /**
     * Reminders travel as a JSON array string built from each toJSONObject and are rebuilt with
     * toDTO in onCreate; a habit, when given, goes as a Serializable extra, and its presence puts
     * the screen in edit mode.
     */
    public static void goActivity(Context context, List<RCITingRemindDTO> beanDTOS, HabitListDTO habitListDTO) {
        Intent intent = new Intent(context, MyCustomHabitActivity.class);
        if (habitListDTO != null) {
            intent.putExtra("habitList", habitListDTO);
        }
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < beanDTOS.size(); i++) {
            jsonArray.put(beanDTOS.get(i).toJSONObject());
        }
        intent.putExtra("remindDTOS", jsonArray.toString());
        context.startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_custim_habit);
        ButterKnife.bind(this);
        mRcHeadUtil.setTitle(getString(R.string.habit_custom))
                .setRightButton(getString(R.string.rc_over), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        doSaveToWatch();
                    }
                });
        activityMyCustimHabitRemindOne.setVisibility(View.VISIBLE);
        // Flips the one-time flag and swaps the switch image to match.
        activityMyCustimHabitRemindIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isRemindOnce) {
                    isRemindOnce = false;
                    activityMyCustimHabitRemindIv.setImageResource(R.mipmap.ic_switch_off);
                } else {
                    isRemindOnce = true;
                    activityMyCustimHabitRemindIv.setImageResource(R.mipmap.ic_switch_on);
                }
            }
        });
        // If parsing fails partway, remindDTOS keeps only the entries read before the bad one.
        if (getIntent().hasExtra("remindDTOS")) {
            remindDTOS = new ArrayList<>();
            try {
                JSONArray jsonArray = new JSONArray(getIntent().getStringExtra("remindDTOS"));
                for (int i = 0; i < jsonArray.length(); i++) {
                    remindDTOS.add(RCITingRemindDTO.toDTO(jsonArray.getJSONObject(i)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // reShowView runs here, after remindDTOS is filled, because it reads that list to load the
        // habit's existing times into timeList before the time adapter is built on it.
        if (getIntent().hasExtra("habitList")) {
            habitDTO = (HabitListDTO) getIntent().getSerializableExtra("habitList");
            reShowView();
        }
        LinearLayoutManager linearLayoutManager0 = new LinearLayoutManager(mContext);
        linearLayoutManager0.setOrientation(LinearLayoutManager.HORIZONTAL);
        activityMyCustimHabitWeekList.setLayoutManager(linearLayoutManager0);
        weekDayAdapter = new MyCustomHabitWeekDayAdapter(mContext);
        activityMyCustimHabitWeekList.setAdapter(weekDayAdapter);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(mContext);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        activityMyCustimHabitIcon.setLayoutManager(linearLayoutManager1);
        iconAdapter = new MyCustomHabitIconAdapter(mContext, iconList);
        activityMyCustimHabitIcon.setAdapter(iconAdapter);
        AutoLinearLayoutManager linearLayoutManager3 = new AutoLinearLayoutManager(mContext, 4);
        linearLayoutManager3.setOrientation(LinearLayoutManager.VERTICAL);
        activityMyCustimHabitRemindTime.setLayoutManager(linearLayoutManager3);
        timeAdapter = new MyCustomHabitTimeAdapter(this, timeList);
        activityMyCustimHabitRemindTime.setAdapter(timeAdapter);
        // The icon fetch is asynchronous; the edited habit's icon becomes selected when the
        // response arrives.
        getIconList();
        EventBus.getDefault().register(this);
        // In edit mode the first reminder named like the habit sets the switch (repeat type 0
        // turns it on) and the weekday selection from its cycle; this runs after the adapters
        // exist so weekDayAdapter can take the choice.
        if (habitDTO != null) {
            for (int i = 0; i < remindDTOS.size(); i++) {
                if (remindDTOS.get(i).getContent().equals(habitDTO.getHabitName())) {
                    if (remindDTOS.get(i).getRepeatType() == 0) {
                        isRemindOnce = true;
                        activityMyCustimHabitRemindIv.setImageResource(R.mipmap.ic_switch_on);

                    } else {
                        isRemindOnce = false;
                        activityMyCustimHabitRemindIv.setImageResource(R.mipmap.ic_switch_off);
                    }
                    if (weekDayAdapter != null) {
                        weekDayAdapter.setChooseList(remindDTOS.get(i).cycle);
                    }
                    break;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Appends the time of every reminder named like the habit to timeList without notifying any
     * adapter, so it fits before the time adapter is created, as onCreate calls it.
     */
    public void reShowView() {
        if (habitDTO != null) {
            activityMyCustimHabitName.setText(habitDTO.getHabitName());
            for (int i = 0; i < remindDTOS.size(); i++) {
                if (remindDTOS.get(i).getContent().equals(habitDTO.getHabitName())) {
                    timeList.add(remindDTOS.get(i).getTime());
                }
            }
        }

    }

    /**
     * Returns whether a time may be added, showing a toast when not. Watch reminders minus this
     * habit's own, plus timeList, must stay below 10: with 12 reminders, 3 of them this habit's,
     * and 1 chosen time, 12 - 3 + 1 = 10 is refused. A time already in timeList is refused, and so
     * is a time held by another habit's reminder; for a new habit any stored reminder with that
     * time is refused.
     */
    public boolean checkTime(String time) {
        int habitSize = remindDTOS.size();
        if (habitDTO != null) {
            for (int i = 0; i < remindDTOS.size(); i++) {
                if (remindDTOS.get(i).getContent().equals(habitDTO.getHabitName())) {
                    habitSize = habitSize - 1;
                }
            }
        }
        if (habitSize + timeList.size() >= 10) {
            ToastUtil.showToast(mContext, mContext.getString(R.string.habit_error_full));
            return false;
        }
        if (timeList != null) {
            for (int i = 0; i < timeList.size(); i++) {
                if (timeList.get(i).equals(time)) {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.habit_error));
                    return false;
                }
            }
        }
        if (remindDTOS != null) {
            for (int i = 0; i < remindDTOS.size(); i++) {
                if (remindDTOS.get(i).getTime().equals(time)) {
                    if (habitDTO == null) {
                        ToastUtil.showToast(mContext, mContext.getString(R.string.habit_error));
                        return false;
                    } else if (!remindDTOS.get(i).getContent().equals(habitDTO.getHabitName())) {
                        ToastUtil.showToast(mContext, mContext.getString(R.string.habit_error));
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Fills the delete and add queues. Nothing is sent and nothing is saved unless at least one
     * queue is non-empty or diff mode is in use. Once the watch is done, a retry goes straight to
     * the post.
     */
    private void doSaveToWatch() {
        if(isWatchSaved){
            doToWatch();
            return;
        }
        // Collects the stored reminders that belong to the edited habit.
        if(habitDTO!=null&&remindDTOS!=null&&remindDTOS.size()>0) {
            List<RCITingRemindDTO> remindListIting=new ArrayList<>();
            for (int i = 0; i < remindDTOS.size(); i++) {
                if (remindDTOS.get(i).getContent().equals(habitDTO.getHabitName())) {

                    remindListIting.add(remindDTOS.get(i));

                }
            }
            if(remindListIting.size()>0){
                // The weekday choice is read as base-2 digits and compared with cycle. For
                // example, "0000011" parses to 3. The comparison is made against this habit's
                // first stored reminder.
                if(remindListIting.get(0).getContent().equals(activityMyCustimHabitName.getText().toString().trim())&&Integer.parseInt(String.valueOf(weekDayAdapter.getChooseList()), 2)==remindListIting.get(0).cycle&& remindListIting.get(0).getRepeatType() == 0&&isRemindOnce){
                    // Diff mode: queue deletion of stored times no longer chosen and creation of
                    // chosen times not stored. For example, stored 08:00 and 09:00 with chosen
                    // 09:00 and 10:00 deletes 08:00 and adds 10:00, leaving 09:00 untouched.
                    isAddAll=false;
                    for (int i=0;i<remindListIting.size();i++){
                        boolean isContain=false;
                        for (int j=0;j<timeList.size();j++){
                            if(remindListIting.get(i).getTime().equals(timeList.get(j))){
                                isContain=true;
                                break;
                            }
                        }
                        if(!isContain){
                            deleteRemindList.add(remindListIting.get(i));
                        }
                    }
                    for(int i=0;i<timeList.size();i++){
                        boolean isContain=false;
                        for (int j=0;j<remindListIting.size();j++){
                            if(remindListIting.get(j).getTime().equals(timeList.get(i))){
                                isContain=true;
                                break;
                            }
                        }
                        if(!isContain){
                            // New reminders take the current name, weekday string and one-time
                            // flag.
                            RCITingRemindDTO rcITingRemindDTO=new RCITingRemindDTO();
                            rcITingRemindDTO.setContent(activityMyCustimHabitName.getText().toString().trim());
                            rcITingRemindDTO.setStatus(true);
                            rcITingRemindDTO.setTime(timeList.get(i));
                            rcITingRemindDTO.setCycleChat(String.valueOf(weekDayAdapter.getChooseList()));
                            rcITingRemindDTO.setOnly(isRemindOnce);
                            addRemindList.add(rcITingRemindDTO);
                        }
                    }


                }else {
                    // Any other change removes every stored reminder of the habit; since isAddAll
                    // stays true, the step below recreates them all from timeList.
                    for (int i=0;i<remindListIting.size();i++){
                        deleteRemindList.add(remindListIting.get(i));
                    }
                }
            }

        }

        // Outside diff mode every chosen time is queued as a new reminder.
        if(isAddAll) {
            for (int i = 0; i < timeList.size(); i++) {
                RCITingRemindDTO rcITingRemindDTO = new RCITingRemindDTO();
                rcITingRemindDTO.setContent(activityMyCustimHabitName.getText().toString().trim());
                rcITingRemindDTO.setStatus(true);
                rcITingRemindDTO.setTime(timeList.get(i));
                rcITingRemindDTO.setCycleChat(String.valueOf(weekDayAdapter.getChooseList()));
                rcITingRemindDTO.setOnly(isRemindOnce);
                addRemindList.add(rcITingRemindDTO);
            }
        }
        if(addRemindList.size()+deleteRemindList.size()>0||!isAddAll){
            // The timeout is raised before the busy state is shown so it spans the whole chain of
            // watch operations, not a single request.
            mRcHandler.setOutTime(180 * 1000);
            mRcHandler.sendMessage(1);
            doToWatch();
        }
    }

    /**
     * 逐条处理待删除、待添加的提醒，全部处理完后保存习惯
     */
    private void doToWatch() {
        // Each call sends one change and returns; the next call comes from remindInfo when the
        // watch reports back.
        if(deleteRemindList.size()>0){
            RCITingDeviceUtil.getInstance(mContext).getRemindFunction().deleteRemind(deleteRemindList.remove(0).getId());
            return;
        }
        if(addRemindList.size()>0){
            RCITingDeviceUtil.getInstance(mContext).getRemindFunction().addRemind(addRemindList.remove(0).toEx());
            return;
        }
        // With both queues drained: in diff mode with the icon unchanged, name, weekdays and times
        // already match the server, so the screen just closes without a post.
        if(addRemindList.size()+deleteRemindList.size()==0){
            if(!isAddAll&&habitDTO.getIcon_id().equals(iconList.get(iconAdapter.getChooseIndex()))){
                mRcHandler.sendMessage(0);
                finish();
            }else {
                isWatchSaved=true;
                // A new habit passes id -1, which saveHabitData leaves out of the request.
                saveHabitData(habitDTO != null ? habitDTO.getId() : -1, activityMyCustimHabitName.getText().toString().trim(), iconList.get(iconAdapter.getChooseIndex()));
            }
        }
    }


    /**
     * Either event type advances the queue by one step; any other type leaves the chain waiting.
     */
    @Subscribe
    public void remindInfo(RCITingDeviceEvent remindEvent) {
        if (remindEvent.type == 516) {
            RCLog.i("删除提醒成功");
            doToWatch();
        } else if (remindEvent.type == 513) {
            RCLog.i("添加提醒成功12" );
            doToWatch();
        }
    }

    /**
     * 提交保存数据
     */
    private void saveHabitData(int id, String name, String iconId) {
        mRcHandler.sendMessage(1);
        BeanPostHabitData postHabitData = new BeanPostHabitData();
        // Only a positive id is set, so 0 or -1 sends no id.
        if (id > 0) {
            postHabitData.setId("" + id);
        }
        postHabitData.setHabit_id("1");
        postHabitData.setHabit_name(name);
        postHabitData.setIcon_id("" + iconId);
        postHabitData.setHabit_id("0");
        postHabitData.setActionName("/user/habit/");
        RCRequestNetwork
                .NetWorkGetData(mContext, postHabitData, 1, new IResponseData() {
                    @Override
                    public void getDataSucceedListener(JSONObject jo) {
                        mRcHandler.sendMessage(0);
                        // Closes only on success. On error the screen stays open with its queues
                        // already emptied, and the next done posts again.
                        finish();
                    }

                    @Override
                    public void getDataErrorListener(String errorStr, int state) {
                        mRcHandler.sendMessage(0);
                    }
                });

    }

    private void getIconList() {
        mRcHandler.sendMessage(1);
        final Bean baseRequestBean = new Bean();
        baseRequestBean.setActionName("/user/habit/icon/");
        RCRequestNetwork
                .NetWorkGetData(mContext, baseRequestBean, 0, new IResponseData() {
                    @Override
                    public void getDataSucceedListener(JSONObject jo) {
                        // Each icon_id is appended in order, and the one equal to the edited
                        // habit's icon becomes the chosen index, which matches its position in
                        // iconList.
                        JSONArray jsonArray = jo.optJSONArray("result");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.optJSONObject(i);
                            iconList.add(jsonObject.optString("icon_id"));
                            if (habitDTO != null && jsonObject.optString("icon_id").equals(habitDTO.getIcon_id())) {
                                iconAdapter.setChooseIndex(i);
                            }
                        }
                        iconAdapter.notifyDataSetChanged();
                        mRcHandler.sendMessage(0);
                    }

                    @Override
                    public void getDataErrorListener(String errorStr, int state) {
                        mRcHandler.sendMessage(0);
                    }
                });

    }
}
