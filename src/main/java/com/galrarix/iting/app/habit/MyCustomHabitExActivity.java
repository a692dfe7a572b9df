/*
 * Lets the user create or edit a custom habit reminder. The user enters a name of at most 8 length
 * units, picks an icon from a server list, and sets either one date-time or a set of weekdays with
 * up to 10 times. On the header's done button, doSaveToWatch checks the input, builds an
 * RCITingRemindExDTO and sends it to the device as an add or a change. The device's reply comes
 * back as an RCITingDeviceEvent on EventBus, and remindInfo then hands the reminder id to
 * saveHabitData, which posts the habit to the server and closes the screen on success. Mode and
 * schedule live in isRemindOnce, oneTimeChoose, timeList and remindExDTO, which the listeners, the
 * save path and the event handler all read and write.
 */
package com.galrarix.iting.app.habit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrarix.iting.R;
import com.galrarix.iting.app.habit.adapter.MyCustomHabitIconAdapter;
import com.galrarix.iting.app.habit.adapter.MyCustomHabitTimeExAdapter;
import com.galrarix.iting.app.habit.adapter.MyCustomHabitWeekDayAdapter;
import com.galrarix.iting.app.habit.dto.HabitListDTO;
import com.galrarix.iting.app.home.dialog.ChooseDateTimeWheel;
import com.galrarix.iting.app.util.ToastUtil;
import com.galrarix.iting.bean.Bean;
import com.galrarix.iting.bean.home.BeanPostHabitData;
import com.galrarix.iting.manger.BaseActivity;
import com.galrarix.iting.util.JavaUtil;
import com.galrarix.iting.view.AutoLinearLayoutManager;
import com.galrarix.lib.base.network.IResponseData;
import com.galrarix.lib.base.network.RCRequestNetwork;
import com.galrarix.lib.base.unit.RCDateUtil;
import com.galrarix.lib.base.unit.RCLog;
import com.galrarix.sdk.iting.RCITingDeviceUtil;
import com.galrarix.sdk.iting.device.dto.RCITingRemindExDTO;
import com.galrarix.sdk.iting.device.envet.RCITingDeviceEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * mContext, mRcHeadUtil and mRcHandler are not declared here; they come from BaseActivity.
 */
public class MyCustomHabitExActivity extends BaseActivity {

    @BindView(R.id.activity_my_custim_habit_name)
    EditText activityMyCustimHabitName;
    @BindView(R.id.activity_my_custim_habit_icon)
    RecyclerView activityMyCustimHabitIcon;
    @BindView(R.id.activity_my_custim_habit_week_list)
    RecyclerView activityMyCustimHabitWeekList;
    /**
     * The week list layout and the remind time layout are shown only in repeating mode; the add
     * layout below is shown only in one-time mode.
     */
    @BindView(R.id.activity_my_custim_habit_week_list_layout)
    LinearLayout activityMyCustimHabitWeekListLayout;
    @BindView(R.id.activity_my_custim_habit_remind_time)
    RecyclerView activityMyCustimHabitRemindTime;
    @BindView(R.id.activity_my_custim_habit_remind_time_layout)
    LinearLayout activityMyCustimHabitRemindTimeLayout;
    @BindView(R.id.activity_my_custim_habit_remind_one)
    RelativeLayout activityMyCustimHabitRemindOne;
    @BindView(R.id.activity_my_custim_habit_remind_iv)
    ImageView activityMyCustimHabitRemindIv;
    @BindView(R.id.activity_my_custim_habit_add_one_time)
    TextView activityMyCustimHabitAddOneTime;
    @BindView(R.id.activity_my_custim_habit_add_one_add)
    ImageView activityMyCustimHabitAddOneAdd;
    @BindView(R.id.activity_my_custim_habit_add_layout)
    FrameLayout activityMyCustimHabitAddLayout;


    private MyCustomHabitIconAdapter iconAdapter;

    /**
     * Icon ids in the order the server returns them, so an index from iconAdapter.getChooseIndex()
     * selects the matching id here.
     */
    private List<String> iconList = new ArrayList<>();

    /**
     * Repeating reminder times as 4-character hour-minute strings, such as "0730". The same list
     * object is given to timeAdapter, so entries the adapter adds are what the save reads.
     */
    private List<String> timeList = new ArrayList<>();

    private MyCustomHabitTimeExAdapter timeAdapter;

    private MyCustomHabitWeekDayAdapter weekDayAdapter;

    /**
     * The server-side habit being edited, or null when creating. It supplies the initial name, the
     * icon to preselect and the server id sent on save.
     */
    private HabitListDTO habitDTO;
    /**
     * The device reminder being edited. When non-null, doSaveToWatch calls changeRemind instead of
     * addRemind, and remindInfo reads its id after a change.
     */
    private RCITingRemindExDTO remindExDTO;
    private boolean isRemindOnce = false;
    /**
     * An empty string means no one-time moment is chosen. Otherwise it holds an 8-character date
     * followed by a 4-character time, 12 characters in all, and is split at index 8 on save.
     */
    private String oneTimeChoose = "";
    /**
     * Date-times already used by other one-time reminders, as passed in by the caller. Choosing
     * one of them is rejected.
     */
    private ArrayList<String> oneTimeList;
    private ChooseDateTimeWheel chooseDateTimeWheel;

    /**
     * Create mode: with no habit and no reminder, onCreate skips all prefilling and a save goes
     * through addRemind.
     */
    public static void goActivity(Context context, ArrayList<String> nameList, ArrayList<String> timeCanOnce) {
        goActivity(context, null, null, nameList, timeCanOnce);
    }

    /**
     * The extra keys written here must match those read in onCreate, initChooseOne and
     * doSaveToWatch. nameList holds existing habit names, used to reject duplicates, and
     * timeCanOnce holds the one-time slots already taken.
     */
    public static void goActivity(Context context, HabitListDTO dto, RCITingRemindExDTO dtoPush
            , ArrayList<String> nameList, ArrayList<String> timeCanOnce) {
        Intent intent = new Intent(context, MyCustomHabitExActivity.class);
        // Null objects are not put, so hasExtra stays false and onCreate treats that part as new.
        if (dto != null) {
            intent.putExtra("habitList", dto);
        }
        if (dtoPush != null) {
            intent.putExtra("remindExDTO", dtoPush);
        }
        intent.putStringArrayListExtra("habitNameList", nameList);
        intent.putStringArrayListExtra("oneTimeList", timeCanOnce);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_custim_habit);
        ButterKnife.bind(this);
        // The header's right button is the only path that starts a save.
        mRcHeadUtil
                .setTitle(getString(R.string.habit_custom))
                .setRightButton(getString(R.string.rc_over), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doSaveToWatch();
                    }
                });

        activityMyCustimHabitName.addTextChangedListener(new TextWatcher() {
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                selectionStart = activityMyCustimHabitName.getSelectionStart();
                selectionEnd = activityMyCustimHabitName.getSelectionEnd();
                // Once the text exceeds 8 units, as counted by JavaUtil.getTextChatLength, this
                // removes the span from the character before the cursor to the selection end,
                // which drops the character just typed.
                if (JavaUtil.getTextChatLength(s.toString()) > 8) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    activityMyCustimHabitName.setText(s);
                    activityMyCustimHabitName.setSelection(tempSelection);
                }
            }
        });

        activityMyCustimHabitRemindOne.setVisibility(View.VISIBLE);
        // Toggling swaps modes. Off shows the weekday and time sections and hides the one-time add
        // area; on does the reverse. The flag switches only the layout, while timeList and
        // oneTimeChoose keep their values.
        activityMyCustimHabitRemindIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isRemindOnce) {
                    isRemindOnce = false;
                    activityMyCustimHabitRemindIv.setImageResource(R.mipmap.ic_switch_off);
                    activityMyCustimHabitWeekListLayout.setVisibility(View.VISIBLE);
                    activityMyCustimHabitRemindTimeLayout.setVisibility(View.VISIBLE);
                    activityMyCustimHabitAddLayout.setVisibility(View.GONE);
                } else {
                    isRemindOnce = true;
                    activityMyCustimHabitWeekListLayout.setVisibility(View.GONE);
                    activityMyCustimHabitRemindTimeLayout.setVisibility(View.GONE);
                    activityMyCustimHabitAddLayout.setVisibility(View.VISIBLE);
                    activityMyCustimHabitRemindIv.setImageResource(R.mipmap.ic_switch_on);
                }
            }
        });

        // Edit mode: only the name is restored here. The icon choice is restored in getIconList
        // once the icons arrive.
        if (getIntent().hasExtra("habitList")) {
            habitDTO = (HabitListDTO) getIntent().getSerializableExtra("habitList");
            reShowView();
        }

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        activityMyCustimHabitIcon.setLayoutManager(manager);
        // The adapter holds iconList, which is still empty here; getIconList fills it later and
        // then calls notifyDataSetChanged.
        iconAdapter = new MyCustomHabitIconAdapter(mContext, iconList);
        activityMyCustimHabitIcon.setAdapter(iconAdapter);


        LinearLayoutManager managerWeek = new LinearLayoutManager(mContext);
        managerWeek.setOrientation(LinearLayoutManager.HORIZONTAL);
        activityMyCustimHabitWeekList.setLayoutManager(managerWeek);
        weekDayAdapter = new MyCustomHabitWeekDayAdapter(mContext);
        activityMyCustimHabitWeekList.setAdapter(weekDayAdapter);

        // The times are copied into timeList before timeAdapter is built at the end of onCreate,
        // so the adapter starts with them. Later edits change only this activity's list.
        if (getIntent().hasExtra("remindExDTO")) {
            remindExDTO = (RCITingRemindExDTO) getIntent().getSerializableExtra("remindExDTO");
            for (int i = 0; i < remindExDTO.getTimeList().size(); i++) {
                timeList.add(remindExDTO.getTimeList().get(i));
            }
            isRemindOnce = remindExDTO.isOnece();
            if (!isRemindOnce) {
                activityMyCustimHabitRemindIv.setImageResource(R.mipmap.ic_switch_off);
                activityMyCustimHabitWeekListLayout.setVisibility(View.VISIBLE);
                activityMyCustimHabitRemindTimeLayout.setVisibility(View.VISIBLE);
                activityMyCustimHabitAddLayout.setVisibility(View.GONE);
                // The stored cycle becomes the preselected set of weekdays.
                weekDayAdapter.setChooseList(remindExDTO.cycle);
            } else {
                // A stored one-time reminder is rebuilt into oneTimeChoose as its date plus its
                // first time. "00" is appended only for RCDateUtil.formatTime, which renders it
                // with the year-month-day-hour-minute pattern.
                if (remindExDTO.getDate() != null && !remindExDTO.getDate().equals("")) {
                    oneTimeChoose = remindExDTO.date;
                    if (remindExDTO.timeList != null && remindExDTO.timeList.size() > 0) {
                        oneTimeChoose += remindExDTO.timeList.get(0);
                    }
                    activityMyCustimHabitAddOneAdd.setVisibility(View.GONE);
                    activityMyCustimHabitAddOneTime.setVisibility(View.VISIBLE);
                    activityMyCustimHabitAddOneTime.setText(RCDateUtil.formatTime(oneTimeChoose + "00", "yyyy年MM月dd日HH时mm分"));
                }
                activityMyCustimHabitWeekListLayout.setVisibility(View.GONE);
                activityMyCustimHabitRemindTimeLayout.setVisibility(View.GONE);
                activityMyCustimHabitAddLayout.setVisibility(View.VISIBLE);
                activityMyCustimHabitRemindIv.setImageResource(R.mipmap.ic_switch_on);
            }
        }

        AutoLinearLayoutManager timeManager = new AutoLinearLayoutManager(mContext, 4);
        timeManager.setOrientation(LinearLayoutManager.VERTICAL);
        activityMyCustimHabitRemindTime.setLayoutManager(timeManager);
        // timeAdapter receives the shared timeList, so what it shows and what gets saved stay the
        // same list.
        timeAdapter = new MyCustomHabitTimeExAdapter(this, timeList);
        activityMyCustimHabitRemindTime.setAdapter(timeAdapter);

        initChooseOne();

        getIconList();
        // Registration must happen before any save, since the device confirms an add or change
        // only through remindInfo.
        EventBus.getDefault().register(this);
    }

    /**
     * The same listener is set on the add icon and on the chosen-time text. Each tap builds a new
     * ChooseDateTimeWheel preset with the current oneTimeChoose and type 3. A chosen value that
     * already appears in oneTimeList shows habit_error and leaves the dialog open; any other value
     * is stored, shown formatted, and the dialog is closed.
     */
    private void initChooseOne() {
        oneTimeList = getIntent().getStringArrayListExtra("oneTimeList");
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseDateTimeWheel = new ChooseDateTimeWheel();
                chooseDateTimeWheel.setChooseDateTime(oneTimeChoose);
                chooseDateTimeWheel.setChooseType(3);

                chooseDateTimeWheel.setChooseDateListener(new ChooseDateTimeWheel.ChooseDateListener() {
                    @Override
                    public void chooseDate(String _date) {
                        for (int i = 0; i < oneTimeList.size(); i++) {
                            if (oneTimeList.get(i).equals(_date)) {
                                ToastUtil.showToast(mContext, mContext.getString(R.string
                                        .habit_error));
                                return;
                            }
                        }
                        oneTimeChoose = _date;
                        activityMyCustimHabitAddOneAdd.setVisibility(View.GONE);
                        activityMyCustimHabitAddOneTime.setVisibility(View.VISIBLE);
                        activityMyCustimHabitAddOneTime.setText(RCDateUtil.formatTime(_date + "00", "yyyy年MM月dd日HH时mm分"));
                        chooseDateTimeWheel.dismiss();
                    }
                });

                chooseDateTimeWheel.setLeftButton(mContext.getString(R.string.rc_delete), new View
                        .OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Swaps the visible views back to the add button and clears
                        // oneTimeChoose.
                        oneTimeChoose = "";
                        activityMyCustimHabitAddOneAdd.setVisibility(View.VISIBLE);
                        activityMyCustimHabitAddOneTime.setVisibility(View.GONE);
                        chooseDateTimeWheel.dismiss();
                    }
                });
                chooseDateTimeWheel.show(getSupportFragmentManager());
            }
        };
        activityMyCustimHabitAddOneAdd.setOnClickListener(listener);
        activityMyCustimHabitAddOneTime.setOnClickListener(listener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration at the end of onCreate, so no events reach a destroyed
        // screen.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Restores only the habit name; the icon is matched later by icon_id when the list loads.
     */
    public void reShowView() {
        if (habitDTO != null) {
            activityMyCustimHabitName.setText(habitDTO.getHabitName());
        }
    }

    /**
     * Returns false with a toast if timeList already holds 10 entries or already contains _time,
     * and true otherwise. The size check runs first, so with 10 entries a duplicate still shows
     * the "full" message. With ["0730"], checking "0730" gives habit_error.
     */
    public boolean checkTime(String _time) {
        if (timeList.size() >= 10) {
            ToastUtil.showToast(mContext, mContext.getString(R.string.habit_error_full));
            return false;
        }
        if (timeList != null) {
            for (int i = 0; i < timeList.size(); i++) {
                if (timeList.get(i).equals(_time)) {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.habit_error));
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Checks run in order: a non-blank name, a length of at most 8 units, a name not in
     * habitNameList and a chosen icon, then the mode's own rule. The first failure shows a toast
     * and returns. Only the trimmed name is compared and saved. Nothing is posted to the server
     * here; that waits for the device event.
     */
    private void doSaveToWatch() {
        if (activityMyCustimHabitName.getText().toString().trim().equals("")) {
            ToastUtil.showToast(mContext, getString(R.string.remind_no_title));
            return;
        }
        // Over-length names return without a toast; the text watcher normally keeps the field
        // within 8 units.
        if (JavaUtil.getTextChatLength(activityMyCustimHabitName.getText().toString().trim()) > 8) {
            return;
        }
        if (activityMyCustimHabitName.getText().toString().trim().equals("")) {
            ToastUtil.showToast(mContext, getString(R.string.remind_no_title));
            return;
        }
        // An exact match against any existing habit name blocks the save.
        ArrayList<String> list = getIntent().getStringArrayListExtra("habitNameList");
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).equals(activityMyCustimHabitName.getText().toString().trim())) {
                ToastUtil.showToast(mContext, getString(R.string.remind_title_has));
                return;
            }
        }
        // A choose index of -1 means no icon is selected.
        if (iconAdapter.getChooseIndex() <= -1) {
            ToastUtil.showToast(mContext, getString(R.string.remind_no_icon));
            return;
        }
        if (isRemindOnce) {
            if (oneTimeChoose.equals("")) {
                ToastUtil.showToast(mContext, getString(R.string.remind_no_time));
                return;
            }
        } else {
            // the chosen week days form a binary string; zero means no day is chosen
            if (Integer.parseInt(String.valueOf(weekDayAdapter.getChooseList()), 2) == 0) {
                ToastUtil.showToast(mContext, getString(R.string.remind_no_week));
                return;
            }
            if (timeList.size() == 0) {
                ToastUtil.showToast(mContext, getString(R.string.remind_no_time));
                return;
            }
        }

        // A new reminder is always saved as enabled.
        RCITingRemindExDTO dto = new RCITingRemindExDTO();
        dto.setContent(activityMyCustimHabitName.getText().toString().trim());
        dto.setStatus(true);
        dto.setOnece(isRemindOnce);
        if (isRemindOnce) {
            // Only a full 12-character value is split into a date (the first 8) and a single time
            // (the last 4). Otherwise the DTO is sent with no date or time.
            if (oneTimeChoose.length() == 12) {
                dto.setDate(oneTimeChoose.substring(0, 8));
                List<String> timeList = new ArrayList<>();
                timeList.add(oneTimeChoose.substring(8, 12));
                dto.setTimeList(timeList);
            }
        } else {
            // The chosen days parse as a base-2 number; for example, "1010000" becomes 64 + 16 =
            // 80.
            dto.setCycle(Integer.parseInt(String.valueOf(weekDayAdapter.getChooseList()), 2));
            dto.setTimeList(timeList);
        }
        // Both calls return at once; the device's answer arrives later in remindInfo.
        if (remindExDTO != null) {
            RCITingDeviceUtil.getInstance(mContext).getRemindFunction().changeRemind(remindExDTO
                    .id, dto);
        } else {
            RCITingDeviceUtil.getInstance(mContext).getRemindFunction().addRemind(dto);
        }
    }

    /**
     * Type 513 is logged as a successful add and carries the new reminder id as an Integer in
     * event.object. Type 515 is logged as a successful change. Other types are ignored.
     */
    @Subscribe
    public void remindInfo(RCITingDeviceEvent event) {
        switch (event.type) {
            case 513:
                RCLog.i("添加提醒成功123");
                // A retry after a failed post changes this reminder rather than adding another.
                remindExDTO = new RCITingRemindExDTO();
                remindExDTO.id = (Integer) event.object;
                // The icon id is read from iconList at the adapter's chosen index, which
                // doSaveToWatch checked before contacting the device.
                saveHabitData((Integer) event.object, activityMyCustimHabitName.getText().toString()
                        .trim(), iconList.get(iconAdapter.getChooseIndex()) + "");
                break;
            case 515:
                RCLog.i("修改提醒成功123");
                // remindExDTO.id comes either from the edited reminder in the intent or from an
                // earlier 513 event.
                saveHabitData(remindExDTO.id, activityMyCustimHabitName.getText().toString()
                        .trim(), iconList.get(iconAdapter.getChooseIndex()) + "");
                break;
        }
    }

    /**
     * Shows a loading state with message 1 and clears it with 0 in both callbacks. The bean's id
     * is set only when editing a server habit with a positive id; habit_id links the record to the
     * device reminder. habit_json describes the schedule. For a one-time reminder ending in "0730"
     * it holds remindTimes "07:30" and remindweeks 0; for times ["0730","2100"] it holds
     * remindTimes "07:30,21:00" and an empty remindDate.
     */
    private void saveHabitData(int id, String name, String icon) {
        mRcHandler.sendMessage(1);
        BeanPostHabitData bean = new BeanPostHabitData();
        if (habitDTO != null && habitDTO.getId() > 0) {
            bean.setId(habitDTO.getId() + "");
        }
        bean.setHabit_id(id + "");
        bean.setHabit_name(name);
        bean.setIcon_id(icon + "");
        bean.setActionName("/user/habit/");
        JSONObject json = new JSONObject();
        try {
            // remindOnce is sent as the string "true" or "false", not as a JSON boolean.
            json.put("remindOnce", String.valueOf(isRemindOnce));
            json.put("identify", id);
            if (isRemindOnce) {
                json.put("remindweeks", 0);
                if (oneTimeChoose.length() == 12) {
                    json.put("remindDate", getDateString(oneTimeChoose.substring(0, 8)));
                    json.put("remindTimes", getTimeString(oneTimeChoose.substring(8, 12)));
                }
            } else {
                StringBuffer times = new StringBuffer();
                for (int i = 0; i < timeList.size(); i++) {
                    times.append(getTimeString(timeList.get(i)));
                    if (i != (timeList.size() - 1)) {
                        times.append(",");
                    }
                }
                json.put("remindDate", "");
                json.put("remindTimes", times.toString());
                json.put("remindweeks", Integer.parseInt(String.valueOf(weekDayAdapter
                        .getChooseList()), 2));
            }
        } catch (JSONException e) {
            // A JSONException is only printed, and the request still goes out with whatever fields
            // were already put.
            e.printStackTrace();
        }
        bean.setHabit_json(json.toString());
        RCRequestNetwork.NetWorkGetData(mContext, bean, 1, new IResponseData() {
            @Override
            public void getDataSucceedListener(JSONObject resultJson) {
                mRcHandler.sendMessage(0);
                // The screen closes only after the server accepts the habit; on error it stays
                // open so done can be pressed again.
                finish();
            }

            @Override
            public void getDataErrorListener(String msg, int status) {
                mRcHandler.sendMessage(0);
            }
        });
    }

    /**
     * Inserts a colon after the first two characters, so "0730" becomes "07:30". The input needs
     * at least 2 characters.
     */
    private String getTimeString(String _time) {
        StringBuffer time = new StringBuffer(_time);
        time.insert(2, ":");
        return time.toString();
    }

    /**
     * Inserting at 6 before 4 keeps the second position valid, because the first insert does not
     * shift anything before index 6. For example, "12345678" becomes "1234:56:78"; inserting at 4
     * first would shift the other colon to index 7.
     */
    private String getDateString(String _date) {
        StringBuffer time = new StringBuffer(_date);
        time.insert(6, ":");
        time.insert(4, ":");
        return time.toString();
    }

    /**
     * Reads the "result" array and appends each icon_id to iconList in order. In edit mode it
     * selects the entry equal to habitDTO's icon id, and then refreshes the adapter. The list is
     * only appended to, and this runs once, from onCreate.
     */
    private void getIconList() {
        mRcHandler.sendMessage(1);
        Bean bean = new Bean();
        bean.setActionName("/user/habit/icon/");
        RCRequestNetwork.NetWorkGetData(mContext, bean, 0, new IResponseData() {
            @Override
            public void getDataSucceedListener(JSONObject resultJson) {
                JSONArray jsonArray = resultJson.optJSONArray("result");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json = jsonArray.optJSONObject(i);
                    iconList.add(json.optString("icon_id"));
                    if (habitDTO != null && json.optString("icon_id").equals(habitDTO
                            .getIcon_id())) {
                        iconAdapter.setChooseIndex(i);
                    }
                }
                iconAdapter.notifyDataSetChanged();
                mRcHandler.sendMessage(0);
            }

            @Override
            public void getDataErrorListener(String msg, int status) {
                mRcHandler.sendMessage(0);
            }
        });
    }

}
