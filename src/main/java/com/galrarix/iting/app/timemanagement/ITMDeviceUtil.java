/*
 * Declares the data operations the time management screens use for plans and habits: save, load,
 * list, delete, finish, pin and count. Saves and deletes report through callback types nested in
 * TMDeviceUtilImpl. Data changes are pushed to a TMDataChangeListener set through
 * setDataChangeListener.
 */
package com.galrarix.iting.app.timemanagement;

import com.galrarix.iting.app.timemanagement.dto.TMDefaultHabitDTO;
import com.galrarix.iting.app.timemanagement.dto.TMHabitDTO;
import com.galrarix.iting.app.timemanagement.dto.TMPlanDTO;
import com.galrarix.iting.app.timemanagement.listener.GetTMMainListListener;
import com.galrarix.iting.app.timemanagement.request.listener.GetDefaultHabitListListener;
import com.galrarix.lib.base.network.IRCPostListener;

import java.util.List;
import java.util.Map;

public interface ITMDeviceUtil {


    void saveHabit(TMHabitDTO dto, TMDeviceUtilImpl.TMDeviceSaveCallBack callBack);

    void saveSystemHabit(TMDefaultHabitDTO dto, TMDeviceUtilImpl.TMDeviceSaveCallBack callBack);

    void savePlan(TMPlanDTO dto, TMDeviceUtilImpl.TMDeviceSaveCallBack callBack);

    void signHabit(final int id, final IRCPostListener callBack);

    void getPlanAndHabitList(GetTMMainListListener listener);

    void getSystemHabit(GetDefaultHabitListListener callBack);

    List<TMHabitDTO> getHabitList();

    List<TMPlanDTO> getPlanList();

    /**
     * CustomizationPlanActivity opens its create screen only when this returns true.
     */
    boolean checkAddLength();

    TMHabitDTO getHabitInfo(int dbId);

    /**
     * CustomizationPlanActivity calls this in edit mode and reads the result's fields directly, so
     * it expects a non-null plan for the id it passes.
     */
    TMPlanDTO getPlanInfo(int dbId);

    void deletePlan(int planId, TMDeviceUtilImpl.TMDeviceDeleteCallBack deleteCallBack);

    void overPlan(int planId, TMDeviceUtilImpl.TMDeviceDeleteCallBack callBack);

    void deleteHabit(int habitId, TMDeviceUtilImpl.TMDeviceDeleteCallBack deleteCallBack);

    void topPlan(int planId, IRCPostListener postListener);

    void onDestroy();

    void onRegister();

    void setDataChangeListener(TMDataChangeListener dataChangeListener);

    Map<Integer, Integer> getPlanTotal();

    /**
     * Three notifications; deleteData carries one flag for habits and one for plans.
     */
    interface TMDataChangeListener {
        void planListChange();

        void habitChange();

        void deleteData(boolean habitDelete, boolean planDelete);
    }
}
