/*
 * Shows the user's habits in a grid, loaded page by page from "/user/habit/" and combined with the
 * reminders read from the watch. onResume registers for EventBus and reloads from page 0. Each
 * successful page asks the watch for its reminders, which arrive as event 512 and are handed to
 * the adapter. Deleting a habit queues every watch reminder whose content equals the habit name
 * and removes them one per 516 event, then deletes the habit on the server and drops it and its
 * reminders locally. Handler message 1 is sent when work starts and message 0 when it ends or
 * fails.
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
import com.galrarix.iting.app.habit.adapter.MyHabitMainAdapter;
import com.galrarix.iting.app.habit.dto.HabitListDTO;
import com.galrarix.iting.bean.Bean;
import com.galrarix.iting.bean.home.BeanGetHabitListData;
import com.galrarix.iting.manger.BaseActivity;
import com.galrarix.lib.base.network.IResponseData;
import com.galrarix.lib.base.network.RCRequestNetwork;
import com.galrarix.lib.base.view.loading.PullOnLoading;
import com.galrarix.sdk.iting.RCITingDeviceUtil;
import com.galrarix.sdk.iting.device.dto.RCITingRemindDTO;
import com.galrarix.sdk.iting.device.dto.RCITingRemindExDTO;
import com.galrarix.sdk.iting.device.envet.RCITingDeviceEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的习惯
 */
public class MyHabitMainActivity extends BaseActivity {

    /**
     * GridView filled in by ButterKnife.bind in onCreate; it must run before initView uses it.
     */
    @BindView(R.id.activity_my_habit)
    GridView activityMyHabit;

    private MyHabitMainAdapter myHabitMainAdapter;

    private PullOnLoading pullOnLoading;

    /**
     * Next page number to request: reset to 0 in onResume and raised by one after each successful
     * page.
     */
    private int pn = 0;

    /**
     * The same list instance is handed to the adapter, so changing it and calling
     * notifyDataSetChanged updates the grid.
     */
    private List<HabitListDTO> mList = new ArrayList<>();

    /**
     * Watch reminders still to delete for the habit being removed, taken from the front one at a
     * time.
     */
    private List<RCITingRemindDTO> deleteList;

    /**
     * Index into mList of the habit being deleted, kept because the deletion finishes later, after
     * asynchronous watch events.
     */
    private int deletePosition;

    /**
     * 跳转
     *
     * @param mContext
     */
    public static void gotoActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, MyHabitMainActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_habit_main);
        ButterKnife.bind(this);
        mRcHeadUtil.setTitle(getString(R.string.habit));
        changeButton(false);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Paired with unregister in onPause, so watch events reach this activity only while it is
        // resumed.
        EventBus.getDefault().register(this);

        // Starting again at page 0 makes the first response clear mList, so the whole list is
        // reloaded on every resume.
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
     * Each click flips the adapter's edit flag and installs the button again with the opposite
     * label and state. For example, "edit" switches it to edit mode and shows the done label.
     */
    private void changeButton(boolean isEditBol) {
        mRcHeadUtil.setRightButton(
                isEditBol ? mContext.getString(R.string.rc_over) : mContext
                        .getString(R.string.rc_edit), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (myHabitMainAdapter != null) {
                            myHabitMainAdapter.setEdit(!isEditBol);
                            changeButton(!isEditBol);
                        }
                    }
                });
    }

    private void initView() {

        myHabitMainAdapter = new MyHabitMainAdapter(this, mList);
        activityMyHabit.setAdapter(myHabitMainAdapter);

        // Pulling to load more calls getListData with the current pn, which is the next page.
        pullOnLoading = new PullOnLoading(mContext, activityMyHabit);
        pullOnLoading.setOnPullOnLoadingLintener(new PullOnLoading.OnPullOnLoadingListener() {
            @Override
            public void loading() {
                getListData();
            }
        });

        activityMyHabit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // An item whose toString() is "add" opens the custom-habit screen with only the
                // current reminders; any other item is cast to HabitListDTO and opened with the
                // habit.
                if (myHabitMainAdapter.getItem(position).toString().equals("add")) {
                    MyCustomHabitActivity.goActivity(mContext, myHabitMainAdapter.getRemindDTOS());
                } else {
                    HabitListDTO habitListDTO = (HabitListDTO) myHabitMainAdapter.getItem(position);
                    if (null != habitListDTO) {
                        MyCustomHabitActivity.goActivity(mContext, myHabitMainAdapter.getRemindDTOS(), habitListDTO);
                    }
                }
            }
        });

    }


    private void getListData() {
        // Message 1 here is matched by message 0 either in the error callback or, after a
        // successful load, when event 512 arrives.
        mRcHandler.sendMessage(1);
        BeanGetHabitListData data = new BeanGetHabitListData();
        data.setActionName("/user/habit/");
        data.setPn("" + pn);
        RCRequestNetwork.NetWorkGetData(mContext, data, 0, new IResponseData() {
            @Override
            public void getDataSucceedListener(JSONObject jsonObject) {
                // Page 0 replaces the list and later pages append to it.
                if (pn == 0) {
                    mList.clear();
                }
                JSONObject jsonObject1 = jsonObject.optJSONObject("result");
                JSONArray jsonArrayH = jsonObject1.optJSONArray("habits");
                List<HabitListDTO> list = new ArrayList<HabitListDTO>();
                for (int i = 0; i < jsonArrayH.length(); i++) {
                    JSONObject object = jsonArrayH.optJSONObject(i);
                    HabitListDTO habitListDTO = new HabitListDTO();
                    habitListDTO.setId(object.optInt("id"));
                    habitListDTO.setHabit_id(object.optString("habit_id"));
                    habitListDTO.setIcon_id(object.optString("icon_id"));
                    habitListDTO.setHabitName(object.optString("habit_name"));
                    list.add(habitListDTO);
                }
                mList.addAll(list);
                // After pages 0 and 1 have loaded, pn is 2, so the next pull requests page 2.
                pn++;
                myHabitMainAdapter.notifyDataSetChanged();
                // Passes true only when the page held exactly 20 habits: 20 gives true, 13 gives
                // false.
                pullOnLoading.loadOver(jsonArrayH.length() == 20 ? true : false);

                // The reminders are read again after every page, and their arrival ends the
                // loading started above.
                getWatchData();
            }

            @Override
            public void getDataErrorListener(String errorMsg, int errorCode) {
                mRcHandler.sendMessage(0);
            }
        });
    }

    public void deleteHabitData(int positon) {
        mRcHandler.sendMessage(1);

        deleteList = new ArrayList();
        for (int i = 0; i < myHabitMainAdapter.getRemindDTOS().size(); i++) {
            // Reminders are matched to the habit only by content equal to the habit name, so every
            // reminder with that name is queued.
            if (myHabitMainAdapter.getRemindDTOS().get(i).getContent().equals(mList.get(positon).getHabitName())) {
                deleteList.add(myHabitMainAdapter.getRemindDTOS().get(i));
            }
        }


        // Stored because doDeleteWatchHabit is called again from watchData, which has no position
        // of its own.
        deletePosition = positon;
        doDeleteWatchHabit();
    }


    /**
     * Each call deletes one queued reminder on the watch; event 516 triggers the next call. With 2
     * matches, the server delete happens on the second 516 event. With none, it happens at once.
     */
    private void doDeleteWatchHabit() {
        if (deleteList.size() > 0) {
            RCITingDeviceUtil.getInstance(mContext).getRemindFunction().deleteRemind(deleteList.remove(0).getId());
        } else {
            deleteHabitService(deletePosition);
        }
    }


    private void deleteHabitService(final int position) {
        Bean param = new Bean();
        param.setActionName("/user/habit/" + mList.get(position).getId() + "/");
        RCRequestNetwork.NetWorkGetData(mContext, param, 3, new IResponseData() {
            @Override
            public void getDataSucceedListener(JSONObject jsonObject) {
                // Removes every local reminder named like the habit; i-- re-checks the index after
                // a removal, so for [A, A, B] both A entries go.
                for (int i = 0; i < myHabitMainAdapter.getRemindDTOS().size(); i++) {
                    if (mList.get(position).getHabitName().equals(myHabitMainAdapter.getRemindDTOS().get(i).getContent())) {
                        myHabitMainAdapter.getRemindDTOS().remove(i);
                        i--;
                    }
                }
                // The habit is removed only after the loop above, because that loop reads the name
                // through mList.get(position).
                mList.remove(position);
                myHabitMainAdapter.notifyDataSetChanged();
                mRcHandler.sendMessage(0);
            }

            @Override
            public void getDataErrorListener(String errorMsg, int errorCode) {
                mRcHandler.sendMessage(0);
            }
        });
    }


    /**
     * The answer comes back asynchronously as event 512 in watchData.
     */
    private void getWatchData() {
        //获取用户提醒
        RCITingDeviceUtil.getInstance(mContext).getRemindFunction()
                .getRemind();
    }

    @Subscribe
    public void watchData(RCITingDeviceEvent event) {
        // 512: reminders read from the watch, 516: a reminder was deleted on the watch
        if (event.type == 512) {
            // For type 512 the event object is cast to a list of RCITingRemindExDTO and converted
            // with fromEx.
            List<RCITingRemindDTO> remindDTOS = RCITingRemindDTO.fromEx((List<RCITingRemindExDTO>) event.object);
            if (null != remindDTOS && null != myHabitMainAdapter) {
                myHabitMainAdapter.setRemindDTOS(remindDTOS);
            }
            // Sent even when the list is null, so the loading started in getListData always ends
            // once the event arrives.
            mRcHandler.sendMessage(0);
        } else if (event.type == 516) {
            // Moves on to the next queued reminder, or to the server delete once the queue is
            // empty.
            doDeleteWatchHabit();
        }
    }


}
