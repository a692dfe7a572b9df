/*
 * Builds request beans for the watch endpoints, sends them through RCRequestNetwork and adapts
 * each reply to an IRCPostListener. Bind and unbind share one path ending in the device id and
 * differ in the HTTP method and in whether setting is filled. Upload uses its own path and sends
 * each kind of synced record as a JSON array string. PostResponse turns both the network success
 * callback and the failure callback into getDataSuccess or getDataError.
 */
package com.galrarix.sdk.iting.request.impl;

import android.content.Context;

import com.galrarix.lib.base.network.IRCPostListener;
import com.galrarix.lib.base.network.IResponseData;
import com.galrarix.lib.base.network.RCBean;
import com.galrarix.lib.base.network.RCRequestNetwork;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Server calls about the watch: bind it to the user, unbind it, and upload the data synced from
 * it.
 */
public class ITingDeviceRequestImpl {

    public static final String ACTION_BIND = "/p/device/bind/";
    public static final String ACTION_UPLOAD = "/p/device/data/";

    private Context context;

    public ITingDeviceRequestImpl(Context context) {
        this.context = context;
    }

    /**
     * Binds the scanned watch; setting is the QR's "deviceId|deviceNo|deviceSN|MAC".
     */
    public void bindingDevice(String setting, int deviceId, IRCPostListener listener) {
        BeanDeviceBind bean = new BeanDeviceBind();
        // For deviceId 42 the action is "/p/device/bind/42/".
        bean.setActionName(ACTION_BIND + deviceId + "/");
        bean.setting = setting;
        RCRequestNetwork.NetWorkGetData(context, bean, RCRequestNetwork.POST, new PostResponse(listener));
    }

    public void unbindDevice(int deviceId, IRCPostListener listener) {
        BeanDeviceBind bean = new BeanDeviceBind();
        bean.setActionName(ACTION_BIND + deviceId + "/");
        // Same path as bindingDevice, sent with DELETE and without a setting.
        RCRequestNetwork.NetWorkGetData(context, bean, RCRequestNetwork.DELETE, new PostResponse(listener));
    }

    /**
     * data holds the synced records by kind (sport, heartRate, sleep, realTimeSport), each a
     * JSON array of the SDK's records.
     */
    public void uploadData(int deviceId, JSONObject data, IRCPostListener listener) {
        BeanDeviceData bean = new BeanDeviceData();
        bean.setActionName(ACTION_UPLOAD + deviceId + "/");
        // A kind that is missing or not an array leaves its field null and does not affect the
        // other kinds.
        bean.sport = text(data, "sport");
        bean.heartRate = text(data, "heartRate");
        bean.sleep = text(data, "sleep");
        bean.realTimeSport = text(data, "realTimeSport");
        RCRequestNetwork.NetWorkGetData(context, bean, RCRequestNetwork.POST, new PostResponse(listener));
    }

    private static String text(JSONObject data, String kind) {
        JSONArray array = data.optJSONArray(kind);
        // Returns the array as JSON text, or null when data holds no array under kind.
        return array == null ? null : array.toString();
    }

    public static class BeanDeviceBind extends RCBean {
        public String setting;
    }

    public static class BeanDeviceData extends RCBean {
        public String sport;
        public String heartRate;
        public String sleep;
        public String realTimeSport;
    }

    /**
     * status 0 is success; anything else, or a failed request, is an error.
     */
    private static class PostResponse implements IResponseData {
        private final IRCPostListener listener;

        PostResponse(IRCPostListener listener) {
            this.listener = listener;
        }

        @Override
        public void getDataSucceedListener(JSONObject jsonObject) {
            // Without a listener the reply is dropped.
            if (listener == null) {
                return;
            }
            // A reply without a status key counts as success (0); a null reply becomes status -1
            // with an empty message.
            int status = jsonObject == null ? -1 : jsonObject.optInt("status", 0);
            if (status == 0) {
                listener.getDataSuccess();
            } else {
                listener.getDataError(status, jsonObject == null ? "" : jsonObject.optString("msg", ""));
            }
        }

        @Override
        public void getDataErrorListener(String msg, int code) {
            if (listener != null) {
                listener.getDataError(code, msg);
            }
        }
    }
}
