/*
 * Keeps a cached list of plans and habits fetched from the server and mirrors each one as a
 * reminder on a connected device, driving the device through RCITingDeviceUtil and reading its
 * replies back as EventBus events in deviceInfo. A save, delete or completion first changes the
 * device reminder; the device's reply event then starts the matching server request and, on
 * success, the cache edit and the caller's callback. doThingType, addRemindLists, lastDeleteUserId
 * and the callback fields describe the one operation in flight, so starting another operation
 * overwrites the state of an unfinished one. getPlanAndHabitList reloads both lists and then reads
 * the device; if the device's reminders do not match the cache, they are all deleted and re-added
 * one at a time from a queue. onRegister must run before any device call, or the replies never
 * reach this object.
 */
package com.galrarix.iting.app.timemanagement;

import android.content.Context;

import com.galrarix.iting.R;
import com.galrarix.iting.app.timemanagement.dto.TMDefaultHabitDTO;
import com.galrarix.iting.app.timemanagement.dto.TMHabitDTO;
import com.galrarix.iting.app.timemanagement.dto.TMPlanDTO;
import com.galrarix.iting.app.timemanagement.listener.GetTMMainListListener;
import com.galrarix.iting.app.timemanagement.request.ITMRequest;
import com.galrarix.iting.app.timemanagement.request.TMRequestImpl;
import com.galrarix.iting.app.timemanagement.request.listener.GetDefaultHabitListListener;
import com.galrarix.iting.app.timemanagement.request.listener.GetHabitListListener;
import com.galrarix.iting.app.timemanagement.request.listener.GetPlanListListener;
import com.galrarix.iting.app.util.ToastUtil;
import com.galrarix.iting.util.JavaUtil;
import com.galrarix.lib.base.network.IRCPostListener;
import com.galrarix.lib.base.unit.RCLog;
import com.galrarix.sdk.iting.RCITingDeviceUtil;
import com.galrarix.sdk.iting.device.dto.RCITingRemindExDTO;
import com.galrarix.sdk.iting.device.envet.RCITingDeviceEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lazily created singleton: the plan and habit caches are shared by every screen and static helper
 * that calls getInstance.
 */
public class TMDeviceUtilImpl implements ITMDeviceUtil {

    private static final String TAG = "ITING-TM-DeviceUtil";

    private Context context;
    private ITMRequest itmRequest;
    private static ITMDeviceUtil tmDeviceUtil;

    /**
     * Server-side id of the plan or habit whose device reminder is being deleted; set before
     * deleteRemind and read by the 516 handler to pick the server request and the cache entry to
     * drop.
     */
    private int lastDeleteUserId = -1;
    //删除计划
    public static final int TMDEVICE_UTIL_CALLBACK_DELETE_PLAN = 0x00000102;
    //删除习惯
    public static final int TMDEVICE_UTIL_CALLBACK_DELETE_HABIT = 0x00000202;

    //保存计划
    public static final int TMDEVICE_UTIL_CALLBACK_SAVE_PLAN = 0x00000101;
    //保存习惯
    public static final int TMDEVICE_UTIL_CALLBACK_SAVE_HABIT = 0x00000201;

    /**
     * Cache of the server plan list; replaced on each reload and edited in place by saves,
     * deletes, completions and topPlan.
     */
    private List<TMPlanDTO> planList = new ArrayList<>();
    /**
     * Cache of the server habit list; a habit's habitId is used as the id of its device reminder.
     */
    private List<TMHabitDTO> habitList = new ArrayList<>();
    /**
     * Per time-degree plan counts as delivered with the plan list; decremented locally when a plan
     * is deleted or completed.
     */
    private Map<Integer, Integer> planTotal = new HashMap<>();

    /**
     * Set when the habit reply arrives; together with planDateOver it lets the second of the two
     * parallel replies finish the reload.
     */
    private boolean habitDateOver = false;
    private boolean planDateOver = false;

    /**
     * The context passed on the first call is the one kept; context arguments on later calls are
     * ignored.
     */
    public static ITMDeviceUtil getInstance(Context context) {
        if (tmDeviceUtil == null) {
            tmDeviceUtil = new TMDeviceUtilImpl(context);
        }
        return tmDeviceUtil;
    }

    private TMDeviceUtilImpl(Context context) {
        this.context = context;
        // The request object is built once from the first context and is reused for every server
        // call.
        itmRequest = new TMRequestImpl(context);
    }

    @Override
    public void onRegister() {
        // Must precede any device call: deviceInfo only receives RCITingDeviceEvent posts after
        // this registration.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // The instance is kept for the next visit, so its lists are emptied, not nulled: a failed
        // list request or the limit check of the next visit reads them.
        planList = new ArrayList<>();
        habitList = new ArrayList<>();
        // planTotal, the callbacks and doThingType keep their values across the unregister.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only one listener is held; setDataChangeListener replaces it, and every notification checks
     * it for null.
     */
    private TMDataChangeListener changeListener;
    /**
     * Single slot shared by savePlan, saveHabit and saveSystemHabit; a second save before the
     * first device reply takes over the callback.
     */
    private TMDeviceSaveCallBack saveCallBack;

    @Override
    public void savePlan(TMPlanDTO planDTO, TMDeviceSaveCallBack saveCallBack) {
        this.saveCallBack = saveCallBack;
        // A negative plan id marks a new plan, the only case counted against the limit; editing an
        // existing plan skips checkAddLength.
        if (planDTO.getPlanId() < 0) {
            if (!checkAddLength()) {
                saveCallBack.error();
                return;
            }
        }
        // The queue is reset to this single entry, so addRemindOver finds it at index 0 when the
        // device replies.
        addRemindLists = new ArrayList<>();
        doThingType = TYPE_PLAN_SAVE;
        RemindAddList remindAddList = new RemindAddList();
        remindAddList.planDTO = planDTO;
        remindAddList.remindName = planDTO.getPlanContent();
        remindAddList.remindId = planDTO.getRemindId();
        remindAddList.jsonInfo = planDTO.getPlanJson();
        addRemindLists.add(remindAddList);
        // A positive remind id means the device already holds this plan's reminder, so it is
        // changed in place (reply 515); otherwise a new one is added (reply 513) and the id the
        // device returns is stored on the plan.
        if (planDTO.getRemindId() > 0) {
            //修改提醒
            RCITingDeviceUtil.getInstance(context).getRemindFunction().changeRemind(planDTO.getRemindId(), getRemindInfo(remindAddList, planDTO.getRemindId()));
        } else {
            //添加提醒
            RCITingDeviceUtil.getInstance(context).getRemindFunction().addRemind(getRemindInfo(remindAddList, -1));
        }
    }

    @Override
    public void saveHabit(TMHabitDTO habitDTO, TMDeviceSaveCallBack saveCallBack) {
        this.saveCallBack = saveCallBack;
        // A negative user habit id marks a new habit; only then is the total limit checked.
        if (habitDTO.getUserHabitId() < 0) {
            if (!checkAddLength()) {
                saveCallBack.error();
                return;
            }
        }
        addRemindLists = new ArrayList<>();
        // TYPE_HABIT is shared with deleteHabit; deviceInfo tells the two apart by the event code,
        // 513 or 515 for saves and 516 for deletes.
        doThingType = TYPE_HABIT;
        RemindAddList remindAddList = new RemindAddList();
        remindAddList.habitDTO = habitDTO;
        remindAddList.remindName = habitDTO.getHabitName();
        // For habits the device reminder id is kept in habitId, so a positive habitId means the
        // reminder already exists on the device.
        remindAddList.remindId = habitDTO.getHabitId();
        remindAddList.jsonInfo = habitDTO.getHabitJson();
        addRemindLists.add(remindAddList);
        if (habitDTO.getHabitId()>0){
            //修改提醒
            RCITingDeviceUtil.getInstance(context).getRemindFunction().changeRemind(habitDTO.getHabitId(), getRemindInfo(remindAddList, habitDTO.getHabitId()));
        }else {
            //添加提醒
            RCITingDeviceUtil.getInstance(context).getRemindFunction().addRemind(getRemindInfo(remindAddList, -1));
        }
    }

    @Override
    public void saveSystemHabit(TMDefaultHabitDTO dto, TMDeviceSaveCallBack saveCallBack) {
        this.saveCallBack = saveCallBack;
        // getCanAdd being false means the user already owns this default habit; the toast and
        // error callback end the request before any device call.
        if (!dto.getCanAdd()) {
            ToastUtil.showToast(context, "您已经有这个习惯了");
            saveCallBack.error();
            return;
        }
        // The new DTO carries no user habit id or habit id, which saveHabit treats as a brand-new
        // habit.
        TMHabitDTO habitDTO = new TMHabitDTO();
        habitDTO.setHabitName(dto.getHabit_name());
        habitDTO.setHabitJson(dto.getHabit_json());
        habitDTO.setDefaultHabitId(dto.getDefault_habit_id());
        saveHabit(habitDTO, saveCallBack);
    }

    @Override
    public void deletePlan(int userPlanId, TMDeviceDeleteCallBack deleCallBack) {
        this.deleCallBack = deleCallBack;
        doThingType = TYPE_PLAN_DELETE;
        // The plan must be in the cache to find its remind id; if no cached plan matches, nothing
        // is sent and the callback is never called.
        for (int i = 0; planList != null && i < planList.size(); i++) {
            if (planList.get(i).getPlanId() == userPlanId) {
                lastDeleteUserId = userPlanId;
                // Only the device reminder is removed here; the server delete runs from the 516
                // handler once the device confirms.
                RCITingDeviceUtil.getInstance(context).getRemindFunction().deleteRemind(planList.get(i).getRemindId());
                return;
            }
        }
    }

    @Override
    public void deleteHabit(int userHabitId, TMDeviceDeleteCallBack deleCallBack) {
        this.deleCallBack = deleCallBack;
        // Uses the same type value as habit saves; the 516 handler reads it as a habit delete.
        doThingType = TYPE_HABIT;
        for (int i = 0; habitList != null && i < habitList.size(); i++) {
            if (habitList.get(i).getUserHabitId() == userHabitId) {
                lastDeleteUserId = userHabitId;
                // The habit's habitId doubles as the device reminder id being deleted.
                RCITingDeviceUtil.getInstance(context).getRemindFunction().deleteRemind(habitList.get(i).getHabitId());
                return;
            }
        }
    }

    @Override
    public void getSystemHabit(GetDefaultHabitListListener listener) {
        itmRequest.getDefaultHabit(listener);
    }

    @Override
    public void topPlan(final int planId, final IRCPostListener listener) {
        itmRequest.topPlan(new IRCPostListener() {
            @Override
            public void getDataSuccess() {
                // The match is swapped with index 0, not moved: topping C in [A, B, C] gives [C,
                // B, A].
                for (int i = 0; i < planList.size(); i++) {
                    if (planList.get(i).getPlanId() == planId) {
                        Collections.swap(planList, i, 0);
                    }
                }
                // The caller is told of success before the change listener redraws the plan list.
                listener.getDataSuccess();
                if (changeListener != null)
                    changeListener.planListChange();
            }

            @Override
            public void getDataError(int errorType, String error) {
                listener.getDataError(errorType, error);
            }
        }, planId);
    }

    @Override
    public void overPlan(int userPlanId, TMDeviceDeleteCallBack deleCallBack) {
        this.deleCallBack = deleCallBack;
        doThingType = TYPE_PLAN_OVER;
        for (int i = 0; planList != null && i < planList.size(); i++) {
            if (planList.get(i).getPlanId() == userPlanId) {
                lastDeleteUserId = userPlanId;
                RCITingDeviceUtil.getInstance(context).getRemindFunction().deleteRemind(planList.get(i).getRemindId());
                return;
            }
        }
    }

    @Override
    public void signHabit(int userHabitId, final IRCPostListener listener) {
        // After a successful sign-in the whole habit list is fetched again, so the cache picks up
        // whatever the server changed; the caller hears success only after that second request.
        itmRequest.signHabit(new IRCPostListener() {
            @Override
            public void getDataSuccess() {
                itmRequest.getHabit(new GetHabitListListener() {
                    @Override
                    public void getDataSuccess(List<TMHabitDTO> dto) {
                        // The cache is replaced by the new list object, so lists obtained earlier
                        // from getHabitList no longer reflect it.
                        habitList = dto;
                        listener.getDataSuccess();
                    }

                    @Override
                    public void getDataError(int errorType, String error) {
                        listener.getDataError(errorType, error);
                    }
                });
            }

            @Override
            public void getDataError(int errorType, String error) {
                listener.getDataError(errorType, error);
            }
        }, userHabitId);
    }

    @Override
    public Map<Integer, Integer> getPlanTotal() {
        // When empty, the map is seeded with the four keys used by this class, each at zero, so
        // callers always find an entry for them.
        if (planTotal == null || planTotal.size() == 0) {
            planTotal.put(1001, 0);
            planTotal.put(1002, 0);
            planTotal.put(1004, 0);
            planTotal.put(1003, 0);
        }
        return planTotal;
    }

    @Override
    public List<TMPlanDTO> getPlanList() {
        // Returns the live cache, not a copy; changes by the caller affect this class.
        return planList;
    }

    @Override
    public List<TMHabitDTO> getHabitList() {
        return habitList;
    }

    /**
     * Habits and plans are requested in parallel, and the flags are reset first. Whichever reply
     * arrives second reports getDataOver and reads the device reminders. That way the 512
     * comparison runs against both fresh lists.
     */
    @Override
    public void getPlanAndHabitList(final GetTMMainListListener listener) {

        // getDataStar is called before either request so the caller can show loading state.
        listener.getDataStar();

        // The watch is read once, when both lists have arrived: a read sent here as well could
        // answer after them too and start a second sync alongside the first.
        habitDateOver = false;
        planDateOver = false;
        itmRequest.getHabit(new GetHabitListListener() {
            @Override
            public void getDataSuccess(List<TMHabitDTO> dto) {
                habitDateOver = true;
                habitList = dto;
                // habitDateOver was just set, so this fires only if the plan reply has already
                // arrived.
                if (planDateOver && habitDateOver) {
                    listener.getDataOver((planList.size() > 0), (habitList.size() > 0));
                    // Reads the device's reminders; the reply arrives as event 512 and is compared
                    // with both fresh lists.
                    RCITingDeviceUtil.getInstance(context).getRemindFunction().getRemind();
                }
            }

            @Override
            public void getDataError(int errorType, String error) {
                // A failure still ends the load for the caller with the current cache, but leaves
                // the flag unset, so a later plan success will not report again or read the
                // device; if both requests fail, getDataOver is called twice.
                listener.getDataOver((planList.size() > 0), (habitList.size() > 0));
            }
        });
        itmRequest.getPlanList(new GetPlanListListener() {

            @Override
            public void getDataSuccess(List<TMPlanDTO> dto, Map<Integer, Integer> map) {
                planDateOver = true;
                planList = dto;
                // The plan counts are replaced by the server map along with the list.
                planTotal = map;
                if (planDateOver && habitDateOver) {
                    listener.getDataOver((planList.size() > 0), (habitList.size() > 0));
                    RCITingDeviceUtil.getInstance(context).getRemindFunction().getRemind();
                }
            }

            @Override
            public void getDataError(int errorType, String error) {
                // Same as the habit failure: the caller is released, and the device read for this
                // reload is skipped.
                listener.getDataOver((planList.size() > 0), (habitList.size() > 0));
            }
        });
    }

    @Override
    public TMPlanDTO getPlanInfo(int planId) {
        // Linear search by server plan id; returns null when the plan is not cached.
        for (int i = 0; i < planList.size(); i++) {
            if (planList.get(i).getPlanId() == planId) {
                return planList.get(i);
            }
        }
        return null;
    }

    @Override
    public TMHabitDTO getHabitInfo(int userHabitId) {
        // Looks up by user habit id, not by habitId, which holds the device reminder id.
        for (int i = 0; i < habitList.size(); i++) {
            if (habitList.get(i).getUserHabitId() == userHabitId) {
                return habitList.get(i);
            }
        }
        return null;
    }

    /**
     * With no threadMode given, EventBus calls this on the thread that posted the event;
     * event.type selects how object and success are read.
     */
    @Subscribe
    public void deviceInfo(RCITingDeviceEvent event) {
        switch (event.type) {
            // reminder list read from the device
            case 512:
                if (event.success) {
                    RCLog.i(TAG, "获取到的提醒数据：" + event.object.toString());
                    remindDTOS = (List<RCITingRemindExDTO>) event.object;
                    // Counts of device reminders that match a cached entry: one-time reminders are
                    // compared with plans, repeating ones with habits.
                    int countP = 0;
                    int countH = 0;
                    for (int i = 0; i < remindDTOS.size(); i++) {
                        if (remindDTOS.get(i).isOnece) {
                            for (int j = 0; j < planList.size(); j++) {
                                // Both names pass through subName because getRemindInfo stores the
                                // shortened name on the device; a match also needs the device id
                                // to equal the cached remind id.
                                if ((subName(remindDTOS.get(i).getContent()).trim().equals(subName(planList.get(j).getPlanContent()).trim()))
                                        && remindDTOS.get(i).getId() == planList.get(j).getRemindId()) {
                                    countP++;
                                }
                            }
                        } else {
                            for (int j = 0; j < habitList.size(); j++) {
                                if ((subName(remindDTOS.get(i).getContent().trim()).equals(subName(habitList.get(j).getHabitName()).trim()))
                                        && remindDTOS.get(i).getId() == habitList.get(j).getHabitId()) {
                                    countH++;
                                }
                            }
                        }
                    }
                    // Equal counts mean every cached item has its reminder, e.g. 3 plans and 2
                    // habits with 5 matching reminders; one habit stored under another id makes
                    // countH 1 against 2 and forces a rebuild.
                    if (planList.size() == countP && habitList.size() == countH) {
                        return;
                    }
                    // A device with reminders is cleared first and re-added from event 517; an
                    // empty device skips the delete and is filled directly.
                    if (remindDTOS != null && remindDTOS.size() > 0) {
                        RCITingDeviceUtil.getInstance(context).getRemindFunction().deleteAllRemind();
                    } else {
                        addAllRemind();
                    }
                } else {
                    RCLog.i(TAG, "获取到的提醒数据出错");
                }
                break;
            // reminder added
            case 513:
                if (event.success) {
                    RCLog.i("添加提醒成功");
                    // The event object holds the id the device gave the new reminder;
                    // addRemindOver stores it on the plan or habit.
                    addRemindOver((Integer) event.object);
                } else {
                    RCLog.i("添加提醒出错");
                    // In a single save the queue entry stays in place and only the caller is told
                    // of the failure.
                    if ((doThingType == TYPE_PLAN_SAVE) || (doThingType == TYPE_HABIT)) {
                        if (saveCallBack != null)
                            saveCallBack.error();
                    } else if (doThingType == TYPE_ALL) {
                        // During a full rebuild the failed entry is dropped and the next one sent,
                        // so one bad reminder does not stop the queue.
                        addRemindLists.remove(0);
                        doAddRemind();
                    }
                }
                break;
            // reminder changed
            case 515:
                if (event.success) {
                    RCLog.i("修改提醒成功");
                    // A change keeps the existing reminder id, so -1 tells addRemindOver not to
                    // overwrite it.
                    addRemindOver(-1);
                } else {
                    RCLog.i("修改提醒出错");
                    if ((doThingType == TYPE_PLAN_SAVE) || (doThingType == TYPE_HABIT)) {
                        if (saveCallBack != null)
                            saveCallBack.error();
                    } else if (doThingType == TYPE_ALL) {
                        addRemindLists.remove(0);
                        doAddRemind();
                    }
                }
                break;
            // reminder deleted
            case 516:
                if (event.success) {
                    RCLog.i(TAG, "删除提醒成功");
                    // Delete and completion differ only in the server request; both then remove
                    // the plan from the cache and lower its time-degree count.
                    if (doThingType == TYPE_PLAN_DELETE) {
                        itmRequest.deletePlan(new IRCPostListener() {
                            @Override
                            public void getDataSuccess() {
                                for (int i = 0; i < planList.size(); i++) {
                                    if (planList.get(i).getPlanId() == lastDeleteUserId) {
                                        deletePlanChangeMap(planList.get(i).getTimeDegreeId());
                                        planList.remove(i);
                                        if (changeListener != null) {
                                            changeListener.deleteData((planList.size() > 0), (habitList.size() > 0));
                                            changeListener.planListChange();
                                        }
                                    }
                                }
                                if (deleCallBack != null) {
                                    deleCallBack.success();
                                }
                            }

                            @Override
                            public void getDataError(int errorType, String error) {
                                if (deleCallBack != null) {
                                    deleCallBack.error();
                                }
                            }
                        }, lastDeleteUserId);
                    }
                    if (doThingType == TYPE_PLAN_OVER) {
                        itmRequest.overPlan(new IRCPostListener() {
                            @Override
                            public void getDataSuccess() {
                                for (int i = 0; i < planList.size(); i++) {
                                    if (planList.get(i).getPlanId() == lastDeleteUserId) {
                                        deletePlanChangeMap(planList.get(i).getTimeDegreeId());
                                        planList.remove(i);
                                        if (changeListener != null) {
                                            changeListener.deleteData((planList.size() > 0), (habitList.size() > 0));
                                            changeListener.planListChange();
                                        }
                                    }
                                }
                                if (deleCallBack != null) {
                                    deleCallBack.success();
                                }
                            }

                            @Override
                            public void getDataError(int errorType, String error) {
                                if (deleCallBack != null) {
                                    deleCallBack.error();
                                }
                            }
                        }, lastDeleteUserId);
                    } else if (doThingType == TYPE_HABIT) {
                        itmRequest.deleteHabit(new IRCPostListener() {
                            @Override
                            public void getDataSuccess() {
                                for (int i = 0; i < habitList.size(); i++) {
                                    if (habitList.get(i).getUserHabitId() == lastDeleteUserId) {
                                        habitList.remove(i);
                                        if (changeListener != null) {
                                            changeListener.deleteData((planList.size() > 0), (habitList.size() > 0));
                                        }
                                    }
                                }
                                if (deleCallBack != null) {
                                    deleCallBack.success();
                                }
                            }

                            @Override
                            public void getDataError(int errorType, String error) {
                                if (deleCallBack != null) {
                                    deleCallBack.error();
                                }
                            }
                        }, lastDeleteUserId);
                    }
                } else {
                    RCLog.i(TAG, "删除提醒失败");
                    // The device failure ends the operation; no server request is made.
                    if (deleCallBack != null) {
                        deleCallBack.error();
                    }
                }
                break;
            // all reminders deleted
            case 517:
                // event.success is not checked: any 517 event starts the full re-add of cached
                // plans and habits.
                RCLog.i("删除全部提醒");
                addAllRemind();
                break;
        }
    }

    //全部添加的方法
    private List<RemindAddList> addRemindLists;

    private void addAllRemind() {
        // Every plan and habit in the cache is queued, each keeping its current reminder id so
        // addRemindOver can tell whether the device assigned a new one.
        doThingType = TYPE_ALL;
        addRemindLists = new ArrayList<>();
        for (int i = 0; planList != null && i < planList.size(); i++) {
            RemindAddList remindAddList = new RemindAddList();
            remindAddList.remindId = planList.get(i).getRemindId();
            remindAddList.planDTO = planList.get(i);
            remindAddList.remindName = planList.get(i).getPlanContent();
            remindAddList.jsonInfo = planList.get(i).getPlanJson();
            addRemindLists.add(remindAddList);
        }
        for (int i = 0; habitList != null && i < habitList.size(); i++) {
            RemindAddList remindAddList = new RemindAddList();
            remindAddList.habitDTO = habitList.get(i);
            remindAddList.remindId = habitList.get(i).getHabitId();
            remindAddList.remindName = habitList.get(i).getHabitName();
            remindAddList.jsonInfo = habitList.get(i).getHabitJson();
            addRemindLists.add(remindAddList);
        }
        // ascending by remind id
        Collections.sort(addRemindLists, new Comparator<RemindAddList>() {
            @Override
            public int compare(RemindAddList lhs, RemindAddList rhs) {
                // Returns only the sign of the difference, so ids 9, 2 and 5 are sent in the order
                // 2, 5, 9.
                int i = lhs.remindId - rhs.remindId;
                if (i > 0) {
                    return 1;
                }
                if (i < 0) {
                    return -1;
                }
                return 0;
            }
        });
        // Sends just the first entry; each later one is sent from the reply handler of the one
        // before it.
        doAddRemind();
    }

    private void doAddRemind() {
        // An empty queue ends the rebuild chain.
        if (addRemindLists == null || addRemindLists.size() == 0) {
            return;
        }
        // Passing -1 leaves the id unset, so the device adds a new reminder and reports its id in
        // event 513.
        RCITingDeviceUtil.getInstance(context).getRemindFunction().addRemind(getRemindInfo(addRemindLists.get(0), -1));
    }

    /**
     * Builds the device reminder from the item's JSON; the id is set only for a positive remindId,
     * and null is returned when the JSON is unreadable or a key is missing.
     */
    private RCITingRemindExDTO getRemindInfo(RemindAddList remindAddList, int remindId) {
        try {
            JSONObject object = new JSONObject(remindAddList.jsonInfo);
            RCITingRemindExDTO remindExDTO = new RCITingRemindExDTO();
            if (remindId>0){
                remindExDTO.setId(remindId);
            }
            remindExDTO.setContent(subName(remindAddList.remindName).trim());
            // remindOnce is stored as a string; Boolean.parseBoolean gives true only for "true",
            // ignoring case.
            remindExDTO.setOnece(Boolean.parseBoolean(object.getString("remindOnce")));
            remindExDTO.setDate(object.getString("remindDate").replace(":", ""));
            // remindweeks is read as a number and passed as the cycle value.
            remindExDTO.setCycle(object.getInt("remindweeks"));
            List<String> list = new ArrayList<>();
            // Colons are stripped and empty pieces skipped, so "08:30,12:00," becomes ["0830",
            // "1200"].
            for (String str : object.getString("remindTimes").replace(":", "").split(",")) {
                if (!str.isEmpty()) {
                    list.add(str);
                }
            }
            remindExDTO.setTimeList(list);
            return remindExDTO;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Last reminder list read from the device in event 512.
     */
    private List<RCITingRemindExDTO> remindDTOS;

    /**
     * Kind of operation in flight; the reply handlers in deviceInfo branch on it, and -1 before
     * any operation matches no branch.
     */
    private int doThingType = -1;
    private static final int TYPE_ALL = 0;
    private static final int TYPE_HABIT = 2;
    private static final int TYPE_PLAN_DELETE = 257;
    private static final int TYPE_PLAN_OVER = 258;
    private static final int TYPE_PLAN_SAVE = 259;

    private TMDeviceDeleteCallBack deleCallBack;

    @Override
    public boolean checkAddLength() {
        // Plans and habits share one limit: with 6 plans and 4 habits the total is 10 and adding
        // is refused with a toast.
        if ((habitList.size() + planList.size()) < 10) {
            return true;
        } else {
            ToastUtil.showToast(context, context.getString(R.string.toast_tm_length));
            return false;
        }
    }

    @Override
    public void setDataChangeListener(TMDataChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public interface TMDeviceDeleteCallBack {
        void success();

        void error();
    }

    public interface TMDeviceSaveCallBack {
        void success();

        void error();
    }

    /**
     * Returns false with a toast when another cached plan has exactly the same remind time string;
     * the plan being edited (positive planId) is skipped.
     */
    public static boolean checkPlanTime(Context context, String timeStr, int planId) {
        for (int i = 0; i < TMDeviceUtilImpl.getInstance(context).getPlanList().size(); i++) {
            // Skipped are the edited plan itself and any plan whose time differs; any other plan
            // has the same time and is a clash.
            if ((planId > 0 && TMDeviceUtilImpl.getInstance(context).getPlanList().get(i).getPlanId() == planId) || !TMDeviceUtilImpl.getInstance(context).getPlanList().get(i).getRemindTime().equals(timeStr)) {
                continue;
            }
            ToastUtil.showToast(context, R.string.toast_plan_8);
            return false;
        }
        return true;
    }

    public static boolean checkHabitTime(Context context, String timeStr, int timeDegreeId, int userHabitId) {
        // A time degree of 0 is never checked for clashes.
        if (timeDegreeId == 0) {
            return true;
        }
        for (int i = 0; i < TMDeviceUtilImpl.getInstance(context).getHabitList().size(); i++) {
            // The habit being edited is excluded so that saving it with its own time is not a
            // clash.
            if (userHabitId > 0 && TMDeviceUtilImpl.getInstance(context).getHabitList().get(i).getUserHabitId() == userHabitId) {
                continue;
            }
            List<String> remindTimeList = TMDeviceUtilImpl.getInstance(context).getHabitList().get(i).getRemindTime();
            // Times are compared only against habits with the same week value: a habit at "08:30"
            // with week 2 blocks "08:30" for week 2 but not for week 3.
            if (TMDeviceUtilImpl.getInstance(context).getHabitList().get(i).getWeek() == timeDegreeId) {
                for (int j = 0; remindTimeList != null && j < remindTimeList.size(); j++) {
                    if (remindTimeList.get(j).equals(timeStr)) {
                        ToastUtil.showToast(context, R.string.toast_plan_8);
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * This list variant checks every given time against all other cached habits with the same
     * week value; like the single-time variant, the habit being edited is skipped. It has no
     * special case for 0.
     */
    public static boolean checkHabitTime(Context context, List<String> timeList, int timeDegreeId, int userHabitId) {
        // Stops at the first clash: for times ["0700", "0830"] where a habit with the same week
        // holds "0830", the toast shows once and false is returned.
        for (int p = 0; p < timeList.size(); p++) {
            for (int i = 0; i < TMDeviceUtilImpl.getInstance(context).getHabitList().size(); i++) {
                if (userHabitId > 0 && TMDeviceUtilImpl.getInstance(context).getHabitList().get(i).getUserHabitId() == userHabitId) {
                    continue;
                }
                List<String> remindTimeList = TMDeviceUtilImpl.getInstance(context).getHabitList().get(i).getRemindTime();
                if (TMDeviceUtilImpl.getInstance(context).getHabitList().get(i).getWeek() == timeDegreeId) {
                    for (int j = 0; remindTimeList != null && j < remindTimeList.size(); j++) {
                        if (remindTimeList.get(j).equals(timeList.get(p))) {
                            ToastUtil.showToast(context, R.string.toast_plan_8);
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Lowers the count for the given time degree by one, never below zero (1 becomes 0, 0 stays
     * 0); unknown keys are left out of the map.
     */
    public void deletePlanChangeMap(int timeDegree) {
        if (planTotal.containsKey(timeDegree)) {
            int i = planTotal.get(timeDegree);
            i--;
            i = (i < 0) ? 0 : i;
            planTotal.put(timeDegree, i);
        }
    }

    private void addRemindOver(int remindId) {
        // An empty queue means nothing is waiting for this reply, so it is ignored.
        if (addRemindLists.size() == 0) {
            return;
        }
        if (doThingType == TYPE_PLAN_SAVE) {
            // A null plan here means the head entry is not a plan; the reply is dropped without a
            // callback.
            if (addRemindLists.get(0).planDTO == null) {
                return;
            }
            // Only a positive id from an add replaces the stored one; -1 from a change keeps it.
            if (remindId > 0) {
                addRemindLists.get(0).planDTO.setRemindId("" + remindId);
            }
            itmRequest.saveOrUpdatePlan(addRemindLists.get(0).planDTO, new IRCPostListener() {
                @Override
                public void getDataSuccess() {
                    TMPlanDTO saved = addRemindLists.get(0).planDTO;
                    boolean found = false;
                    // Only a plan with a positive id is searched for and replaced; a new plan is
                    // appended to the end of the cache.
                    for (int i = 0; saved.getPlanId() > 0 && i < planList.size(); i++) {
                        if (planList.get(i).getPlanId() == saved.getPlanId()) {
                            planList.set(i, saved);
                            found = true;
                        }
                    }
                    if (!found)
                        planList.add(saved);
                    addRemindLists.remove(0);
                    if (saveCallBack != null)
                        saveCallBack.success();
                }

                @Override
                public void getDataError(int errorType, String error) {
                    // The entry is removed on failure too, leaving the queue empty for the next
                    // save.
                    addRemindLists.remove(0);
                    if (saveCallBack != null)
                        saveCallBack.error();
                }
            });
        } else if (doThingType == TYPE_HABIT) {
            if (addRemindLists.get(0).habitDTO == null) {
                return;
            }
            // A positive id from the device becomes the habit's habitId, which is how the habit's
            // reminder is found later.
            if (remindId > 0) {
                addRemindLists.get(0).habitDTO.setHabitId(remindId);
            }
            itmRequest.saveOrUpdateHabit(addRemindLists.get(0).habitDTO, new IRCPostListener() {
                @Override
                public void getDataSuccess() {
                    TMHabitDTO saved = addRemindLists.get(0).habitDTO;
                    boolean found = false;
                    // Only a habit with a positive user habit id is searched for and replaced; a
                    // new habit is appended.
                    for (int i = 0; saved.getUserHabitId() > 0 && i < habitList.size(); i++) {
                        if (habitList.get(i).getUserHabitId() == saved.getUserHabitId()) {
                            habitList.set(i, saved);
                            found = true;
                        }
                    }
                    if (!found)
                        habitList.add(saved);
                    addRemindLists.remove(0);
                    if (saveCallBack != null)
                        saveCallBack.success();
                }

                @Override
                public void getDataError(int errorType, String error) {
                    addRemindLists.remove(0);
                    if (saveCallBack != null)
                        saveCallBack.error();
                }
            });

        } else if (doThingType == TYPE_ALL) {
            // The device handed back the same id the item already had, so the server needs no
            // update and the next entry is sent.
            if (remindId == addRemindLists.get(0).remindId) {
                addRemindLists.remove(0);
                doAddRemind();
            } else {
                if (addRemindLists.get(0).planDTO != null) {
                    if (remindId > 0) {
                        addRemindLists.get(0).planDTO.setRemindId("" + remindId);
                    }
                    // The server is updated with the new reminder id; on failure the entry is
                    // still skipped so the rebuild goes on.
                    itmRequest.saveOrUpdatePlan(addRemindLists.get(0).planDTO, new IRCPostListener() {
                        @Override
                        public void getDataSuccess() {
                            for (int i = 0; i < planList.size(); i++) {
                                if (planList.get(i).getPlanId() == addRemindLists.get(0).planDTO.getPlanId()) {
                                    // The cached plan with the same plan id gets the new id, e.g.
                                    // a plan stored with 7 that the device re-added as 3 now reads
                                    // 3.
                                    planList.get(i).setRemindId("" + remindId);
                                }
                            }
                            addRemindLists.remove(0);
                            doAddRemind();
                        }

                        @Override
                        public void getDataError(int errorType, String error) {
                            addRemindLists.remove(0);
                            doAddRemind();
                        }
                    });
                } else if (addRemindLists.get(0).habitDTO != null) {
                    if (remindId > 0) {
                        addRemindLists.get(0).habitDTO.setHabitId(remindId);
                    }
                    itmRequest.saveOrUpdateHabit(addRemindLists.get(0).habitDTO, new IRCPostListener() {
                        @Override
                        public void getDataSuccess() {
                            for (int i = 0; i < habitList.size(); i++) {
                                if (habitList.get(i).getUserHabitId() == addRemindLists.get(0).habitDTO.getUserHabitId()) {
                                    // The cached habit with the same user habit id gets the new
                                    // device id as its habitId.
                                    habitList.get(i).setHabitId(remindId);
                                }
                            }
                            addRemindLists.remove(0);
                            doAddRemind();
                        }

                        @Override
                        public void getDataError(int errorType, String error) {
                            addRemindLists.remove(0);
                            doAddRemind();
                        }
                    });
                }
            }
        }
    }

    /**
     * Returns the longest prefix whose JavaUtil.getTextChatLength stays at most 8; names already
     * within 8 come back unchanged.
     */
    private String subName(String name) {
        if (JavaUtil.getTextChatLength(name) > 8) {
            StringBuffer buffer = new StringBuffer();
            for (int j = 0; j < name.length(); j++) {
                // Characters are added one at a time; as soon as the measured length passes 8 the
                // last one added is cut off and the prefix returned.
                buffer.append(name.substring(j, j + 1));
                if (JavaUtil.getTextChatLength(buffer.toString()) > 8) {
                    RCLog.i("有截取，名称为->" + buffer.toString().substring(0, buffer.length() - 1));
                    return buffer.toString().substring(0, buffer.length() - 1);
                }
            }
        }
        RCLog.i("为截取，名称为->" + name);
        return name;
    }

    /**
     * One queued reminder: this class sets exactly one of planDTO and habitDTO, and remindId is
     * the device reminder id at the time the entry was queued.
     */
    private class RemindAddList {
        int remindId;
        TMPlanDTO planDTO = null;
        TMHabitDTO habitDTO = null;
        String remindName;
        String jsonInfo;
    }
}
