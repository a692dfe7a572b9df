/*
 * Implements the time-management requests. Each method builds a Bean, PlanBean or HabitBean with
 * an action path and fields, then passes it to RCRequestNetwork.NetWorkGetData with an integer
 * mode. The result is relayed through an anonymous IResponseData to the caller's listener. The
 * three read methods parse the response's result object into DTO lists, and for plans also into a
 * degree-count map. All the write methods report only success or failure, with no data. Every call
 * uses the Context kept from the constructor.
 */
package com.galrarix.iting.app.timemanagement.request;

import android.content.Context;

import com.galrarix.iting.app.timemanagement.dto.TMDefaultHabitDTO;
import com.galrarix.iting.app.timemanagement.dto.TMHabitDTO;
import com.galrarix.iting.app.timemanagement.dto.TMPlanDTO;
import com.galrarix.iting.app.timemanagement.request.bean.HabitBean;
import com.galrarix.iting.app.timemanagement.request.bean.PlanBean;
import com.galrarix.iting.app.timemanagement.request.listener.GetDefaultHabitListListener;
import com.galrarix.iting.app.timemanagement.request.listener.GetHabitListListener;
import com.galrarix.iting.app.timemanagement.request.listener.GetPlanListListener;
import com.galrarix.iting.bean.Bean;
import com.galrarix.lib.base.network.IRCPostListener;
import com.galrarix.lib.base.network.IResponseData;
import com.galrarix.lib.base.network.RCRequestNetwork;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 时间管理
 *
 */

public class TMRequestImpl implements ITMRequest {

    /**
     * Passed to every NetWorkGetData call and the only state the instance holds, so one instance
     * can serve every request type.
     */
    private Context context;

    public TMRequestImpl(Context mContext) {
        this.context = mContext;
    }

    /**
     * Reads /plan/ with mode 0 and turns result.planList into TMPlanDTO objects. It also turns
     * result.degreeList into a map from timeDegreeId to counts, and delivers both in a single
     * getDataSuccess call.
     */
    @Override
    public void getPlanList(final GetPlanListListener listener) {
        Bean bean = new Bean();
        bean.setActionName("/plan/");
        RCRequestNetwork.NetWorkGetData(context, bean,
                0, new IResponseData() {
                    @Override
                    public void getDataSucceedListener(JSONObject jsonResults) {
                        JSONArray plansArray = jsonResults
                                .optJSONObject("result")
                                .optJSONArray("planList");
                        JSONArray degreeArray = jsonResults
                                .optJSONObject("result")
                                .optJSONArray("degreeList");
                        List<TMPlanDTO> plans = new ArrayList<>();
                        Map<Integer, Integer> degrees = new HashMap<>();
                        // A missing planList leaves plansArray null, so the guard ends the loop at
                        // once and an empty list is delivered rather than an error.
                        for (int i = 0; plansArray != null && i < plansArray
                                .length(); i++) {
                            JSONObject plan = plansArray.optJSONObject(i);
                            TMPlanDTO tmPlanDTO = new TMPlanDTO();
                            // optString and optInt fall back to an empty string and 0 for absent
                            // keys. So a plan lacking planId yields planId 0, which
                            // saveOrUpdatePlan later treats as a new plan.
                            tmPlanDTO.setExecuteTime(plan.optString("executeTime"));
                            tmPlanDTO.setPlanContent(plan.optString("planContent"));
                            tmPlanDTO.setRemindTime(plan.optString("remindTime"));
                            tmPlanDTO.setPlanId(plan.optInt("planId"));
                            tmPlanDTO.setTimeDegreeId(plan.optInt("timeDegreeId"));
                            tmPlanDTO.setRemindId(plan.optString("remindId"));
                            tmPlanDTO.setPlanJson(plan.optString("planJson"));
                            tmPlanDTO.setExecuteTimeStr(plan.optString("executeTimeStr"));
                            plans.add(tmPlanDTO);
                        }
                        for (int i = 0; degreeArray != null && i < degreeArray
                                .length(); i++) {
                            JSONObject degree = degreeArray.optJSONObject(i);

                            // If two entries share a timeDegreeId, the later count overwrites the
                            // earlier one. For example, entries {1, 3} then {1, 5} leave the map
                            // holding 1 → 5.
                            degrees.put(degree.optInt("timeDegreeId"), degree.optInt("counts"));
                        }

                        listener.getDataSuccess(plans, degrees);
                    }

                    @Override
                    public void getDataErrorListener(String reMsg, int reCode) {

                        // IResponseData supplies (message, code) but the listener takes (code,
                        // message), so the arguments are swapped here and in every other error
                        // callback in this class.
                        listener.getDataError(reCode, reMsg);
                    }
                });
    }

    @Override
    public void getHabit(final GetHabitListListener listener) {
        Bean bean = new Bean();
        // Reads the user's habits from result.habits with mode 0. Its snake_case keys match the
        // HabitBean field names that saveOrUpdateHabit sends.
        bean.setActionName("/time/manage/user/habit/");
        RCRequestNetwork.NetWorkGetData(context, bean,
                0, new IResponseData() {
                    @Override
                    public void getDataSucceedListener(JSONObject jsonResults) {
                        JSONArray habitArray = jsonResults
                                .optJSONObject("result")
                                .optJSONArray("habits");
                        List<TMHabitDTO> habits = new ArrayList<>();
                        for (int i = 0; habitArray != null && i < habitArray
                                .length(); i++) {
                            JSONObject habit = habitArray.optJSONObject(i);
                            TMHabitDTO tmHabitDTO = new TMHabitDTO();
                            tmHabitDTO.setUserHabitId(habit
                                    .optInt("user_habit_id"));
                            tmHabitDTO.setDefaultHabitId(habit
                                    .optInt("default_habit_id"));
                            tmHabitDTO.setHabitId(habit.optInt("habit_id"));
                            tmHabitDTO.setHabitName(habit
                                    .optString("habit_name"));
                            // is_sign is kept as the raw integer from the response; a missing key
                            // gives 0.
                            tmHabitDTO.setIsSign(habit.optInt("is_sign"));
                            tmHabitDTO.setHabitJson(habit.optString("habit_json"));
                            tmHabitDTO.setHabitTitle(habit.optString("habit_title"));
                            habits.add(tmHabitDTO);
                        }
                        listener.getDataSuccess(habits);
                    }

                    @Override
                    public void getDataErrorListener(String reMsg, int reCode) {

                        listener.getDataError(reCode, reMsg);
                    }
                });
    }

    @Override
    public void saveOrUpdatePlan(TMPlanDTO planDTO,
                                 final IRCPostListener listener) {
        // A null DTO is rejected before any request is built, and code -999 goes straight to the
        // listener.
        if (planDTO == null) {
            listener.getDataError(-999, "参数错误");
            return;
        }
        PlanBean planBean = new PlanBean();
        // A positive planId marks an existing plan: it selects /plan/update/ here and mode 2
        // below. An id of 0 or less goes to /plan/ with mode 1.
        if (planDTO.getPlanId() > 0) {
            planBean.setActionName("/plan/update/");
        } else {
            planBean.setActionName("/plan/");
        }
        // Only the first 12 characters of the execute time are sent, so "12345678901234" becomes
        // "123456789012". Shorter values pass unchanged.
        if (planDTO.getExecuteTime().length() > 12) {
            planBean.setExecuteTime(planDTO.getExecuteTime().substring(0, 12));
        } else {
            planBean.setExecuteTime(planDTO.getExecuteTime());
        }
        planBean.setPlanContent(planDTO.getPlanContent());
        // Numeric fields are sent as strings built with + "", so a new plan sends planId "0".
        planBean.setPlanId(planDTO.getPlanId() + "");
        planBean.setPlanJson(planDTO.getPlanJson());
        planBean.setRemindId(planDTO.getRemindId() + "");
        // The remind time is cut to 12 characters in the same way as the execute time.
        if (planDTO.getRemindTime().length() > 12) {
            planBean.setRemindTime(planDTO.getRemindTime().substring(0, 12));
        } else {
            planBean.setRemindTime(planDTO.getRemindTime());
        }
        planBean.setTimeDegreeId(planDTO.getTimeDegreeId() + "");

        // 已有计划用 2 更新，新计划用 1 新增
        RCRequestNetwork.NetWorkGetData(context, planBean,
                planDTO.getPlanId() > 0 ? 2 : 1, new IResponseData() {
                    @Override
                    public void getDataSucceedListener(JSONObject jsonResults) {
                        listener.getDataSuccess();
                    }

                    @Override
                    public void getDataErrorListener(String reMsg, int reCode) {

                        listener.getDataError(reCode, reMsg);
                    }
                });

    }

    @Override
    public void saveOrUpdateHabit(TMHabitDTO habitDTO, final IRCPostListener listener) {
        if (habitDTO == null) {
            listener.getDataError(-999, "参数错误");
            return;
        }
        HabitBean habitBean = new HabitBean();
        habitBean.setActionName("/time/manage/user/habit/");
        habitBean.setDefault_habit_id(habitDTO.getDefaultHabitId() + "");
        habitBean.setHabit_id(habitDTO.getHabitId() + "");
        habitBean.setHabit_json(habitDTO.getHabitJson());
        habitBean.setHabit_name(habitDTO.getHabitName());
        habitBean.setUser_habit_id(habitDTO.getUserHabitId() + "");
        RCRequestNetwork.NetWorkGetData(context, habitBean,
                1, new IResponseData() {
                    @Override
                    public void getDataSucceedListener(JSONObject jsonResults) {
                        listener.getDataSuccess();
                    }

                    @Override
                    public void getDataErrorListener(String reMsg, int reCode) {

                        listener.getDataError(reCode, reMsg);
                    }
                });
    }

    @Override
    public void deletePlan(final IRCPostListener listener, int planId) {
        // Deletes by sending only planId to /plan/. This is the same path used to create plans,
        // told apart by mode 3.
        PlanBean planBean = new PlanBean();
        planBean.setPlanId(planId + "");
        planBean.setActionName("/plan/");
        RCRequestNetwork.NetWorkGetData(context, planBean,
                3, new IResponseData() {
                    @Override
                    public void getDataSucceedListener(JSONObject jsonResults) {
                        listener.getDataSuccess();
                    }

                    @Override
                    public void getDataErrorListener(String reMsg, int reCode) {

                        listener.getDataError(reCode, reMsg);
                    }
                });
    }

    @Override
    public void deleteHabit(final IRCPostListener listener, int habitId) {
        HabitBean bean = new HabitBean();
        // The argument fills user_habit_id, the same field signHabit uses and that getHabit reads
        // into userHabitId.
        bean.setUser_habit_id(habitId + "");
        bean.setActionName("/time/manage/user/habit/");
        RCRequestNetwork.NetWorkGetData(context, bean,
                3, new IResponseData() {
                    @Override
                    public void getDataSucceedListener(JSONObject jsonResults) {
                        listener.getDataSuccess();
                    }

                    @Override
                    public void getDataErrorListener(String reMsg, int reCode) {

                        listener.getDataError(reCode, reMsg);
                    }
                });
    }

    @Override
    public void topPlan(final IRCPostListener listener, int planId) {
        // Sends only the plan id to /plan/top/ with mode 2, the same mode used for plan updates.
        PlanBean planBean = new PlanBean();
        planBean.setPlanId(planId + "");
        planBean.setActionName("/plan/top/");
        RCRequestNetwork.NetWorkGetData(context, planBean,
                2, new IResponseData() {
                    @Override
                    public void getDataSucceedListener(JSONObject jsonResults) {
                        listener.getDataSuccess();
                    }

                    @Override
                    public void getDataErrorListener(String reMsg, int reCode) {
                        listener.getDataError(reCode, reMsg);
                    }
                });
    }

    @Override
    public void getDefaultHabit(final GetDefaultHabitListListener listener) {
        Bean bean = new Bean();
        bean.setActionName("/time/manage/habit/default/");
        RCRequestNetwork.NetWorkGetData(context, bean,
                0, new IResponseData() {
                    @Override
                    public void getDataSucceedListener(JSONObject jsonResults) {

                        List<TMDefaultHabitDTO> list = new ArrayList<>();

                        // Each default habit's status field is stored through setCanAdd. So the
                        // DTO's canAdd value is the server's status integer, or 0 when it is
                        // absent.
                        JSONArray array = jsonResults.optJSONObject("result").optJSONArray("default_habit");
                        for (int i = 0; array != null && i < array.length(); i++) {
                            JSONObject temp = array.optJSONObject(i);
                            TMDefaultHabitDTO defaultHabitDTO = new TMDefaultHabitDTO();
                            defaultHabitDTO.setDefault_habit_id(temp.optInt("default_habit_id"));
                            defaultHabitDTO.setHabit_name(temp.optString("habit_name"));
                            defaultHabitDTO.setHabit_icon(temp.optString("habit_icon"));
                            defaultHabitDTO.setHabit_icon_selected(temp.optString("habit_icon_selected"));
                            defaultHabitDTO.setHabit_json(temp.optString("habit_json"));
                            defaultHabitDTO.setCanAdd(temp.optInt("status"));
                            list.add(defaultHabitDTO);
                        }

                        listener.getDataSuccess(list);
                    }

                    @Override
                    public void getDataErrorListener(String reMsg, int reCode) {

                        listener.getDataError(reCode, reMsg);
                    }
                });
    }

    @Override
    public void overPlan(final IRCPostListener listener, int planId) {
        // Sends only the plan id to /plan/id/ with mode 2; no other PlanBean field is set.
        PlanBean planBean = new PlanBean();
        planBean.setPlanId(planId + "");
        planBean.setActionName("/plan/id/");
        RCRequestNetwork.NetWorkGetData(context, planBean,
                2, new IResponseData() {
                    @Override
                    public void getDataSucceedListener(JSONObject jsonResults) {
                        listener.getDataSuccess();
                    }

                    @Override
                    public void getDataErrorListener(String reMsg, int reCode) {

                        listener.getDataError(reCode, reMsg);
                    }
                });
    }

    @Override
    public void signHabit(final IRCPostListener listener, int userHabitId) {
        // Sends only the user habit id, with mode 1, to /time/manage/user/habit/sign/.
        HabitBean bean = new HabitBean();
        bean.setUser_habit_id(userHabitId + "");
        bean.setActionName("/time/manage/user/habit/sign/");
        RCRequestNetwork.NetWorkGetData(context, bean,
                1, new IResponseData() {
                    @Override
                    public void getDataSucceedListener(JSONObject jsonResults) {
                        listener.getDataSuccess();
                    }

                    @Override
                    public void getDataErrorListener(String reMsg, int reCode) {

                        listener.getDataError(reCode, reMsg);
                    }
                });
    }
}
