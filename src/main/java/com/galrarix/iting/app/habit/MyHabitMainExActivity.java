/*
 * Shows the user's habits from the server in a grid and keeps the watch's reminders matching them.
 * Each resume reloads page 0 of the habit list, and every loaded page triggers a reminder read
 * from the watch. The EventBus handler compares that reminder list with the habits and, on a
 * mismatch, rebuilds the watch by pushing every habit one at a time in habit_id order. Deleting a
 * habit removes its watch reminder first, then the server record once the watch confirms.
 * habitListDTOS, the adapter's reminder list, pn, deletePosition and addHabitList are shared
 * across these asynchronous steps.
 */
package com.galrarix.iting.app.habit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrarix.iting.R;
import com.galrarix.iting.app.habit.adapter.MyHabitMainExAdapter;
import com.galrarix.iting.app.habit.dto.HabitListDTO;
import com.galrarix.iting.bean.Bean;
import com.galrarix.iting.bean.home.BeanGetHabitListData;
import com.galrarix.iting.bean.home.BeanPostHabitData;
import com.galrarix.iting.manger.BaseActivity;
import com.galrarix.iting.view.NewDialog;
import com.galrarix.lib.base.network.IResponseData;
import com.galrarix.lib.base.network.RCRequestNetwork;
import com.galrarix.lib.base.unit.RCLog;
import com.galrarix.lib.base.view.loading.PullOnLoading;
import com.galrarix.sdk.iting.RCITingDeviceUtil;
import com.galrarix.sdk.iting.device.dto.RCITingRemindExDTO;
import com.galrarix.sdk.iting.device.envet.RCITingDeviceEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更新智能手表后的，我的习惯
 */

public class MyHabitMainExActivity extends BaseActivity {

    /**
     * PullOnLoading当前页码
     */
    private int pn = 0;

    /**
     * Filled by the generated binding when ButterKnife.bind runs in onCreate, so it is null before
     * that call.
     */
    @BindView(R.id.activity_my_habit)
    GridView activityMyHabit;

    private MyHabitMainExAdapter myHabitMainAdapter;
    /**
     * Mutated in place and never reassigned after it is handed to the adapter's constructor.
     */
    private List<HabitListDTO> habitListDTOS = new ArrayList<>();
    private PullOnLoading pullOnLoading;
    /**
     * Index of the habit being deleted, -1 until the first delete. It is set before the watch call
     * so that deleteHabitService can still read it when event 516 arrives later.
     */
    private int deletePosition = -1;
    /**
     * Queue of habits still to push to the watch. The head is the habit whose add is in flight,
     * and it is removed only after its confirmation has been handled.
     */
    private List<HabitListDTO> addHabitList = new ArrayList<>();
    private NewDialog dialog;

    /**
     * Starts the screen from any context with no extras.
     */
    public static void gotoActivity(Context context) {
        Intent intent = new Intent(context, MyHabitMainExActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_habit_main);
        ButterKnife.bind(this);
        mRcHeadUtil.setTitle(getString(R.string.habit));
        // Starts in view mode, so the header first shows the edit label.
        changeButton(false);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered here and unregistered in onPause, so watch events reach only the foreground
        // activity and registration is never doubled across resumes.
        EventBus.getDefault().register(this);
        // Reset to page 0 so the first response clears the list before refilling it.
        pn = 0;
        getListData();
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Each click flips the adapter's edit mode and reinstalls the header button with the opposite
     * label and a listener that captures the new state. For example, isEdit=false shows rc_edit,
     * and a click turns edit on and shows rc_over. Clicks do nothing until the adapter exists.
     */
    private void changeButton(final boolean isEdit) {
        mRcHeadUtil.setRightButton(isEdit ? mContext.getString(R.string.rc_over) : mContext.getString(R.string.rc_edit), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myHabitMainAdapter != null) {
                    myHabitMainAdapter.setEdit(!isEdit);
                    changeButton(!isEdit);
                }
            }
        });
    }

    private void initView() {
        myHabitMainAdapter = new MyHabitMainExAdapter(this, habitListDTOS);
        activityMyHabit.setAdapter(myHabitMainAdapter);
        // When the pager asks for more, the next page is fetched using the current pn.
        pullOnLoading = new PullOnLoading(mContext, activityMyHabit);
        pullOnLoading.setOnPullOnLoadingLintener(new PullOnLoading.OnPullOnLoadingListener() {
            @Override
            public void loading() {
                getListData();
            }
        });
        activityMyHabit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps are ignored while in edit mode.
                if (!myHabitMainAdapter.isEdit()) {
                    // The add tile is recognised by its item's string form being "add". It opens
                    // the editor with every existing name, since -1 excludes none, and with the
                    // one-time reminder times.
                    if (myHabitMainAdapter.getItem(position).toString().equals("add")) {
                        MyCustomHabitExActivity.goActivity(mContext, getHabitListName(-1), getHabitListTime());
                    } else {
                        HabitListDTO listDTO = (HabitListDTO) myHabitMainAdapter.getItem(position);
                        if (listDTO != null) {
                            // The tapped habit's own index is left out of the names. The habit is
                            // passed with its reminder taken from the adapter.
                            MyCustomHabitExActivity.goActivity(mContext, listDTO, myHabitMainAdapter.getRemindDTO(position), getHabitListName(position), getHabitListTime());
                        }
                    }
                }
            }


        });
    }

    /**
     * Returns every habit name except the one at index p, so p=-1 keeps all of them. The result is
     * empty when no habits are loaded.
     */
    private ArrayList<String> getHabitListName(int p) {
        ArrayList<String> list = new ArrayList<>();
        if (habitListDTOS != null) {
            for (int i = 0; i < habitListDTOS.size(); i++) {
                if (p != i) {
                    list.add(habitListDTOS.get(i).getHabitName());
                }
            }
        }
        return list;
    }

    /**
     * Collects only one-time reminders, each as its date string followed by its first time when it
     * has one. For example, date D with times [0830, 1200] gives D0830, and with no times just D.
     */
    private ArrayList<String> getHabitListTime() {
        ArrayList<String> list = new ArrayList<>();
        if (myHabitMainAdapter.getRemindDTOS() != null) {
            for (int i = 0; i < myHabitMainAdapter.getRemindDTOS().size(); i++) {
                if (myHabitMainAdapter.getRemindDTOS().get(i).isOnece()) {
                    String time = myHabitMainAdapter.getRemindDTOS().get(i).date;
                    if (myHabitMainAdapter.getRemindDTOS().get(i).getTimeList().size() > 0) {
                        time = time + myHabitMainAdapter.getRemindDTOS().get(i).getTimeList().get(0);
                    }
                    list.add(time);
                }
            }
        }
        return list;
    }

    /**
     * 获取习惯列表
     */
    private void getListData() {
        // Message 1 goes to the handler before each request. The error path sends 0, and on
        // success the watch-reminder chain is left to send it.
        mRcHandler.sendMessage(1);
        BeanGetHabitListData bean = new BeanGetHabitListData();
        bean.setActionName("/user/habit/");
        bean.setPn(pn + "");
        RCRequestNetwork.NetWorkGetData(mContext, bean, 0, new IResponseData() {
            @Override
            public void getDataSucceedListener(JSONObject jsonObject) {
                // Page 0 replaces the list, while later pages append to it.
                if (pn == 0) {
                    habitListDTOS.clear();
                }

                // Per-habit keys are read with opt methods, so a missing key yields 0 or an empty
                // string.
                JSONArray array = jsonObject.optJSONObject("result").optJSONArray("habits");
                List<HabitListDTO> list = new ArrayList<>();
                HabitListDTO dto;
                JSONObject j;
                for (int i = 0; i < array.length(); i++) {
                    j = array.optJSONObject(i);
                    dto = new HabitListDTO();
                    dto.setId(j.optInt("id"));
                    dto.setHabit_id(j.optString("habit_id"));
                    dto.setIcon_id(j.optString("icon_id"));
                    dto.setHabitName(j.optString("habit_name"));
                    dto.setHabitJson(j.optString("habit_json"));
                    list.add(dto);
                }
                habitListDTOS.addAll(list);
                // Advanced only on success, so a failed page is requested again with the same
                // number.
                pn++;
                myHabitMainAdapter.notifyDataSetChanged();
                // A full page of 20 tells the pager more may follow, and fewer marks the last
                // page.
                pullOnLoading.loadOver(array.length() == 20);
                // The watch is read after every page, so the handler compares its count against
                // all habits loaded so far.
                getWatchData();
            }

            @Override
            public void getDataErrorListener(String msg, int errorCode) {
                mRcHandler.sendMessage(0);
            }
        });
    }

    /**
     * Called with a list position. The listener given to the dialog deletes that position and then
     * dismisses the dialog.
     */
    public void deleteHabitDataDialog(final int p) {
        dialog = new NewDialog(mContext,
                new String[]{getString(R.string.habit_delete), getString(R.string.cancel),
                        getString(R.string.sure)}, null,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteHabitData(p);
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }

    /**
     * A watch reminder belongs to the habit when its id equals the habit_id and its content equals
     * the name. The first match is deleted on the watch, and the server delete then waits for
     * event 516. With no match, the server record is deleted at once.
     */
    private void deleteHabitData(int p) {
        mRcHandler.sendMessage(1);
        deletePosition = p;
        for (int i = 0; i < myHabitMainAdapter.getRemindDTOS().size(); i++) {
            if (myHabitMainAdapter.getRemindDTOS().get(i).getId() == (habitListDTOS.get(p).getHabit_id()) &&
                    myHabitMainAdapter.getRemindDTOS().get(i).getContent()
                            .equals(habitListDTOS.get(p).getHabitName())) {
                doDeleteWatchHabit(myHabitMainAdapter.getRemindDTOS().get(i));
                return;
            }
        }
        deleteHabitService();
    }

    private void doDeleteWatchHabit(RCITingRemindExDTO remindDTO) {
        if (remindDTO != null) {
            RCITingDeviceUtil.getInstance(mContext).getRemindFunction().deleteRemind(remindDTO.getId());
        } else {
            deleteHabitService();
        }
    }

    /**
     * Sends request type 3 to the habit's own path, built from its server id; for example, id 42
     * gives /user/habit/42/.
     */
    private void deleteHabitService() {
        Bean bean = new Bean();
        bean.setActionName("/user/habit/" + habitListDTOS.get(deletePosition).getId() + "/");
        RCRequestNetwork.NetWorkGetData(mContext, bean, 3, new IResponseData() {
            @Override
            public void getDataSucceedListener(final JSONObject jsonObject) {
                // Drops every adapter reminder whose content equals the deleted habit's name. The
                // i-- re-checks the index that the removal shifted down.
                for (int i = 0; i < myHabitMainAdapter.getRemindDTOS().size(); i++) {
                    if (habitListDTOS.get(deletePosition).getHabitName().equals(myHabitMainAdapter.getRemindDTOS().get(i).getContent())) {
                        myHabitMainAdapter.getRemindDTOS().remove(i);
                        i--;
                    }
                }
                // Removed only after the loop above, because that loop reads the name at
                // deletePosition.
                habitListDTOS.remove(deletePosition);
                myHabitMainAdapter.notifyDataSetChanged();
                mRcHandler.sendMessage(0);
            }

            @Override
            public void getDataErrorListener(String msg, int errorCode) {
                mRcHandler.sendMessage(0);
            }
        });

    }


    private void getWatchData() {
        RCITingDeviceUtil.getInstance(mContext).getRemindFunction().getRemind();
    }

    @Subscribe
    public void watchData(RCITingDeviceEvent event) {
        if (event.type == 512) {
            RCLog.i(TAG, "获取到的提醒数据：" + event.object.toString());
            List<RCITingRemindExDTO> remindList = (List<RCITingRemindExDTO>) event.object;
            // Watch and list are treated as in sync when the counts are equal, or when every page
            // loaded so far was full (more may follow) and the watch holds more. If not, a
            // non-empty watch is cleared, and event 517 then re-adds everything. An empty watch is
            // refilled at once. Either way, a mismatch ends in a full re-push.
            if (remindList != null && (remindList.size() == habitListDTOS.size()
                    || (habitListDTOS.size() == pn * 20 && remindList.size() > habitListDTOS.size()))) {
                if (myHabitMainAdapter != null) {
                    myHabitMainAdapter.setRemindDTOS(remindList);

                }
                mRcHandler.sendMessage(0);
            } else {
                if (remindList != null && remindList.size() > 0) {
                    RCITingDeviceUtil.getInstance(mContext).getRemindFunction().deleteAllRemind();
                } else {
                    addAllRemind();
                }
            }
        } else if (event.type == 516) {
            RCLog.i(TAG, "删除提醒成功");
            // Event 516 confirms a single watch delete, so the server record at deletePosition is
            // removed next.
            deleteHabitService();
        } else if (event.type == 513) {
            RCLog.i("添加提醒成功000");
            // Event 513 reports the id the watch assigned to the reminder just added.
            int addId = (int) event.object;
            if (addHabitList.size() == 0) {
                return;
            }
            // If the watch kept the habit's own habit_id, the reminder is recorded and the next
            // queued habit is pushed. Otherwise the server record is first updated to the new id.
            if (addId == addHabitList.get(0).getHabit_id()) {
                myHabitMainAdapter.addRemindDTOS(getRemindInfo(addHabitList.get(0), addId));
                addHabitList.remove(0);
                doAddRemind();
            } else {
                saveHabitData(addHabitList.get(0), addId);
            }
        } else if (event.type == 517) {
            RCLog.i("删除全部提醒");
            // Event 517 confirms the watch was cleared, so every habit is pushed again.
            addAllRemind();
        }
    }

    private void addAllRemind() {
        // Copies the habits into a fresh queue sorted by ascending habit_id, then starts pushing
        // from the head.
        addHabitList = new ArrayList<>();
        for (int i = 0; i < habitListDTOS.size(); i++) {
            addHabitList.add(habitListDTOS.get(i));
        }
        Collections.sort(addHabitList, new Comparator<HabitListDTO>() {
            @Override
            public int compare(HabitListDTO arg0, HabitListDTO arg1) {
                int hits1 = arg0.getHabit_id() - arg1.getHabit_id();
                if (hits1 > 0) {
                    return 1;
                } else if (hits1 < 0) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
        doAddRemind();
    }


    /**
     * Posts the habit with habitId in place of its habit_id, keeping its server id, name, icon and
     * JSON. On success the head is recorded with the new id; on failure it is dropped without
     * being recorded. Either way, the next habit is pushed.
     */
    private void saveHabitData(final HabitListDTO dto, final int habitId) {
        BeanPostHabitData bean = new BeanPostHabitData();
        bean.setId(dto.getId() + "");
        bean.setHabit_id(habitId + "");
        bean.setHabit_name(dto.getHabitName());
        bean.setIcon_id(dto.getIcon_id());
        bean.setHabit_json(dto.getHabitJson());
        bean.setActionName("/user/habit/");
        RCRequestNetwork.NetWorkGetData(mContext, bean, 1, new IResponseData() {
            @Override
            public void getDataSucceedListener(JSONObject jsonObject) {

                myHabitMainAdapter.addRemindDTOS(getRemindInfo(addHabitList.get(0), habitId));
                addHabitList.remove(0);
                doAddRemind();
            }

            @Override
            public void getDataErrorListener(String msg, int errorCode) {
                addHabitList.remove(0);
                doAddRemind();
                mRcHandler.sendMessage(0);
            }
        });
    }


    /**
     * Builds a watch reminder from the habit's JSON. Colons are stripped from remindDate and
     * remindTimes, and the times are split on commas with empty pieces skipped, so "08:30,12:00"
     * gives [0830, 1200]. remindOnce is parsed from its string, and any JSON error yields null.
     */
    private RCITingRemindExDTO getRemindInfo(HabitListDTO habitListDTO, int id) {
        try {
            JSONObject remindJson = new JSONObject(habitListDTO.getHabitJson());
            RCITingRemindExDTO dto = new RCITingRemindExDTO();
            // A new add passes -1, which leaves the id unset so the watch can assign one.
            if (id > 0) {
                dto.setId(id);
            }
            dto.setContent(habitListDTO.getHabitName());
            dto.setOnece(Boolean.parseBoolean(remindJson.getString("remindOnce")));
            dto.setDate(remindJson.getString("remindDate").replace(":", ""));
            dto.setCycle(remindJson.getInt("remindweeks"));
            String[] time = remindJson.getString("remindTimes").replace(":", "").split(",");
            List<String> timeList = new ArrayList<>();
            for (String t : time) {
                if (!t.isEmpty()) {
                    timeList.add(t);
                }
            }
            dto.setTimeList(timeList);
            return dto;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Pushes only the queue head, and the next push is started from the 513 handling. An empty
     * queue ends the chain with message 0.
     */
    private void doAddRemind() {
        if (addHabitList == null || addHabitList.size() == 0) {
            mRcHandler.sendMessage(0);
            return;
        }
        RCITingDeviceUtil.getInstance(mContext).getRemindFunction().addRemind(getRemindInfo(addHabitList.get(0), -1));
    }


}
