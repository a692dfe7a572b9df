/*
 * Wraps one network post of habit data, putting the given handler into its busy state (message 1)
 * before the call and out of it (message 0) when the request reports back.
 */
package com.galrarix.iting.app.habit;

import android.content.Context;

import com.galrarix.iting.bean.home.BeanPostHabitData;
import com.galrarix.lib.base.network.IResponseData;
import com.galrarix.lib.base.network.RCRequestNetwork;
import com.galrarix.lib.base.unit.RCHandler;

import org.json.JSONObject;

public class HabitRequest {

    public void addHabit() {

    }

    /**
     * Message 0 is sent from both callbacks, so a request that reports back always clears the busy
     * state; the response body itself is not read.
     */
    public void saveHabitData(final Context context, final RCHandler handler, BeanPostHabitData postHabitData) {
        handler.sendMessage(1);
        RCRequestNetwork
                .NetWorkGetData(context, postHabitData, 1, new IResponseData() {
                    @Override
                    public void getDataSucceedListener(JSONObject jo) {
                        handler.sendMessage(0);
                    }

                    @Override
                    public void getDataErrorListener(String errorStr, int state) {
                        handler.sendMessage(0);
                    }
                });

    }
}
