/*
 * Callback for loading plans. Success delivers the plans together with a map of integer keys to
 * plan counts, one entry per time quadrant. Failure gives a code and message.
 */
package com.galrarix.iting.app.timemanagement.request.listener;

import com.galrarix.iting.app.timemanagement.dto.TMPlanDTO;

import java.util.List;
import java.util.Map;

/**
 * 计划列表获取监听：计划和各时间象限的数量
 */
public interface GetPlanListListener {

    void getDataSuccess(List<TMPlanDTO> list, Map<Integer, Integer> degreeCounts);

    void getDataError(int code, String msg);
}
