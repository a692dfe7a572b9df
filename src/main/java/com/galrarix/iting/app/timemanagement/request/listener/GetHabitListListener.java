/*
 * Callback for loading the habit list: either the list on success, or an error code and message.
 */
package com.galrarix.iting.app.timemanagement.request.listener;

import com.galrarix.iting.app.timemanagement.dto.TMHabitDTO;

import java.util.List;

/**
 * 习惯列表获取监听
 */
public interface GetHabitListListener {

    void getDataSuccess(List<TMHabitDTO> list);

    void getDataError(int code, String msg);
}
