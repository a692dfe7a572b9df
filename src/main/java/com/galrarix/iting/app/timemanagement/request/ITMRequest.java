/*
 * Declares the time-management operations on plans and habits. Every operation reports back only
 * through the listener it is given. The three reads use dedicated list listeners, and the writes
 * use IRCPostListener.
 */
package com.galrarix.iting.app.timemanagement.request;

import com.galrarix.iting.app.timemanagement.dto.TMHabitDTO;
import com.galrarix.iting.app.timemanagement.dto.TMPlanDTO;
import com.galrarix.iting.app.timemanagement.request.listener.GetDefaultHabitListListener;
import com.galrarix.iting.app.timemanagement.request.listener.GetHabitListListener;
import com.galrarix.iting.app.timemanagement.request.listener.GetPlanListListener;
import com.galrarix.lib.base.network.IRCPostListener;

/**
 * 时间管理
 *
 */

public interface ITMRequest {

    /**
     * 获取计划表
     *
     * @param listener
     */
    void getPlanList(GetPlanListListener listener);

    /**
     * 获取习惯列表
     *
     * @param listener
     */
    void getHabit(GetHabitListListener listener);

    /**
     * 保存计划（新增与修改）
     *
     * @param planDTO
     * @param listener
     */
    void saveOrUpdatePlan(TMPlanDTO planDTO, IRCPostListener listener);

    /**
     * Saves a habit from the DTO. TMRequestImpl uses one path and one mode for both a new habit
     * and a changed one.
     */
    void saveOrUpdateHabit(TMHabitDTO habitDTO, IRCPostListener listener);

    /**
     * Deletes the plan with the given id. Note that the listener comes first here, unlike in
     * saveOrUpdatePlan.
     */
    void deletePlan(IRCPostListener listener, int planId);

    /**
     * Deletes a user's habit; TMRequestImpl sends habitId as the user_habit_id field.
     */
    void deleteHabit(IRCPostListener listener, int habitId);

    /**
     * Sends a top request for the given plan id; the listener is told only whether it succeeded.
     */
    void topPlan(IRCPostListener listener, int planId);

    /**
     * 获取默认的习惯
     *
     * @param listener
     */
    void getDefaultHabit(GetDefaultHabitListListener listener);

    /**
     * 完成计划
     *
     * @param listener
     * @param planId
     */
    void overPlan(IRCPostListener listener, int planId);

    /**
     * 习惯打卡
     * @param listener
     * @param userHabitId
     */
    void signHabit(IRCPostListener listener, int userHabitId);
}
