/*
 * Callback for loading the common habit list: either the list on success, or an error code and
 * message.
 */
package com.galrarix.iting.app.timemanagement.request.listener;

import com.galrarix.iting.app.timemanagement.dto.TMDefaultHabitDTO;

import java.util.List;

/**
 * 通用习惯列表获取监听
 */
public interface GetDefaultHabitListListener {

    void getDataSuccess(List<TMDefaultHabitDTO> list);

    void getDataError(int code, String msg);
}
