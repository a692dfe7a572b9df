/*
 * Drives a Bluetooth watch through BluetoothSDK for the rest of the app, in connect, base, setting
 * and reminder groups that share one per-application instance. Most requests hand the SDK a
 * UiCallBack, which replays the answer on the main thread before it calls a listener or posts an
 * EventBus event; LogCallBack answers only log. Connection state is split between the SDK, the
 * connecting field and shared preferences that hold the last watch and the bound flag. Synced
 * health records gather in pendingData and leave it only after uploadData's request succeeds, and
 * static helpers flatten SDK answers and convert records, times and dates.
 */
package com.galrarix.sdk.iting;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.galrarix.lib.base.network.IRCPostListener;
import com.galrarix.lib.base.unit.RCLog;
import com.galrarix.sdk.iting.device.dto.RCITingRemindExDTO;
import com.galrarix.sdk.iting.device.envet.RCITingConnectEvent;
import com.galrarix.sdk.iting.device.envet.RCITingDeviceEvent;
import com.galrarix.sdk.iting.device.envet.RCITingSwitchEvent;
import com.galrarix.sdk.iting.device.function.DeviceOTAUtil;
import com.galrarix.sdk.iting.device.function.RCITingSwitchUtil;
import com.galrarix.sdk.iting.device.listener.ITingBindListener;
import com.galrarix.sdk.iting.device.listener.ITingConnectListener;
import com.galrarix.sdk.iting.device.listener.ITingGetDeviceVersionListener;
import com.galrarix.sdk.iting.device.listener.RCITingPhotoListener;
import com.galrarix.sdk.iting.request.dto.RCITingWatchInfoDTO;
import com.galrarix.sdk.iting.request.impl.ITingDeviceRequestImpl;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import cn.selnorex.bluetoothsdk.app.BluetoothSDK;
import cn.selnorex.bluetoothsdk.app.SettingType;
import cn.selnorex.bluetoothsdk.interfaces.ResultCallBack;
import cn.selnorex.bluetoothsdk.model.ReminderExData;
import cn.selnorex.bluetoothsdk.model.WeatherDataEx;

/**
 * The app's way to the watch. It calls BluetoothSDK and turns its results into listener calls
 * and EventBus events (RCITingConnectEvent, RCITingDeviceEvent, RCITingSwitchEvent), all
 * delivered on the main thread.
 */
public class RCITingDeviceUtil {

    /**
     * Log tag shared by the instance code, the static helpers and LogCallBack.
     */
    private static final String TAG = "RCITingDeviceUtil";
    /**
     * Preferences file for the device state; SP_LAST_DEVICE holds the JSON text of the last
     * RCITingWatchInfoDTO, and SP_BOUND is written by doBandWatchSetting and removed by
     * clearBinding.
     */
    private static final String SP_NAME = "rciting_device";
    private static final String SP_LAST_DEVICE = "last_device";
    private static final String SP_BOUND = "bound";

    /**
     * Replaced whenever getInstance sees a different application context; only read and written
     * inside the synchronized getInstance.
     */
    private static RCITingDeviceUtil instance;

    /**
     * The application context chosen by getInstance; used for the preferences and for the upload
     * request.
     */
    private final Context context;
    /**
     * Bound to the main looper; runOnMain queues work here when it is called from another thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The four groups are inner classes, so they share connecting, the preferences and post with
     * this instance.
     */
    private final ConnectFunction connectFunction = new ConnectFunction();
    private final BaseFunction baseFunction = new BaseFunction();
    private final SettingFunction settingFunction = new SettingFunction();
    private final RemindFunction remindFunction = new RemindFunction();

    /**
     * Watch records synced by doGetWatchData and not yet uploaded, by kind ("sport", "sleep",
     * "heartRate", "realTimeSport", as the server's upload names them); each record keyed by its
     * JSON text so a record synced twice is kept once.
     */
    private final Map<String, LinkedHashMap<String, JSONObject>> pendingData = new LinkedHashMap<>();
    /**
     * Holds kind plus record JSON text for every record whose upload succeeded; SyncCallBack
     * checks it so a record the watch sends again is not queued again. Nothing in this class
     * removes entries, so it lasts as long as the instance.
     */
    private final Set<String> uploadedData = new LinkedHashSet<>();
    /**
     * True while an upload request is in flight, so a second uploadData call returns at once;
     * either answer of the request clears it.
     */
    private boolean uploading = false;
    /**
     * Set by doConnect and doBind before they call the SDK, cleared by their answers and by
     * disconnect.
     */
    private boolean connecting = false;

    /**
     * The one instance, made (and the SDK set up) for the application's context; a new
     * application (a new process, or each test run of Robolectric) gets a new one.
     */
    public static synchronized RCITingDeviceUtil getInstance(Context context) {
        // Falls back to the given context when getApplicationContext returns null.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // A reference comparison: any context of the same application yields the same application
        // context and so keeps the current instance.
        if (instance == null || instance.context != appContext) {
            instance = new RCITingDeviceUtil(appContext);
        }
        return instance;
    }

    /**
     * Each new instance initialises the SDK again and registers its own find-phone callback.
     */
    private RCITingDeviceUtil(Context context) {
        this.context = context;
        BluetoothSDK.initSDK(context);
        // Reconnecting is the app's job (DeviceService and BluetoothReceiver).
        BluetoothSDK.setIsAutoReconnect(false);
        // Reports the watch starting and ending its search for the phone as RCITingDeviceEvent 768
        // and 769; any other answer type is ignored, and post moves the event to the main thread.
        BluetoothSDK.setFindPhoneCallBack(new ResultCallBack() {
            @Override
            public void onSuccess(int type, Object[] data) {
                // The TYPE_ constants are unqualified because this anonymous class implements
                // ResultCallBack.
                if (type == TYPE_DEVICE_START_FIND_PHONE) {
                    post(new RCITingDeviceEvent(768, true));
                } else if (type == TYPE_DEVICE_END_FIND_PHONE) {
                    post(new RCITingDeviceEvent(769, true));
                }
            }

            // A failed find-phone answer is dropped without a log or event.
            @Override
            public void onFail(int code) {
            }
        });
    }

    /**
     * Asks the SDK each time; the connection state is not cached here.
     */
    public boolean isConnect() {
        return BluetoothSDK.isConnected();
    }

    /**
     * True while a connect started by doConnect or doBind has not answered yet.
     */
    public boolean isConnecting() {
        // The isConnect check matters in the gap between the SDK connecting and the main thread
        // running the answer that clears connecting: there this already reports false.
        return connecting && !isConnect();
    }

    public ConnectFunction getConnectFunction() {
        return connectFunction;
    }

    public BaseFunction getBaseFunction() {
        return baseFunction;
    }

    public SettingFunction getSettingFunction() {
        return settingFunction;
    }

    public RemindFunction getRemindFunction() {
        return remindFunction;
    }

    /**
     * Syncs the watch's sport, sleep, heart rate and real-time sport records; they are kept for
     * uploadData.
     */
    public void doGetWatchData() {
        // Without a connection nothing is requested and no callback runs.
        if (!isConnect()) {
            return;
        }
        // The four requests are independent; each answer lands in its own kind bucket, in whatever
        // order the SDK answers.
        BluetoothSDK.getSportData(new SyncCallBack("sport"));
        BluetoothSDK.getSleepData(new SyncCallBack("sleep"));
        BluetoothSDK.getHeartRateData(new SyncCallBack("heartRate"));
        BluetoothSDK.getRealTimeSportData(new SyncCallBack("realTimeSport"));
    }

    /**
     * Sends the synced records not yet uploaded to the server for the last connected watch.
     */
    public void uploadData() {
        // Reads the watch from preferences; null when no watch was ever saved or after
        // clearBinding.
        final RCITingWatchInfoDTO dto = connectFunction.getLastConnectDeviceDTO();
        // Returning while uploading keeps two requests from sending the same records.
        if (dto == null || uploading) {
            return;
        }
        final JSONObject data = new JSONObject();
        // Records kind plus JSON text of each record sent, so a success removes exactly these;
        // records synced while the request is in flight stay pending.
        final List<String> keys = new ArrayList<>();
        try {
            // Kinds come out in the order their first answer arrived, since pendingData is a
            // LinkedHashMap.
            for (Map.Entry<String, LinkedHashMap<String, JSONObject>> entry : pendingData.entrySet()) {
                JSONArray array = new JSONArray();
                for (Map.Entry<String, JSONObject> record : entry.getValue().entrySet()) {
                    array.put(record.getValue());
                    keys.add(entry.getKey() + record.getKey());
                }
                // Empty kinds are left out; with only two sleep records pending the body is
                // {"sleep":[r1,r2]}.
                if (array.length() > 0) {
                    data.put(entry.getKey(), array);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // With nothing pending no request is made and uploading stays false.
        if (data.length() == 0) {
            RCLog.i(TAG, "no watch data to upload");
            return;
        }
        // Set before the request starts so a call made while it runs sees it.
        uploading = true;
        new ITingDeviceRequestImpl(context).uploadData(dto.getDeviceId(), data, new IRCPostListener() {
            @Override
            public void getDataSuccess() {
                uploading = false;
                // Marks the sent records so later syncs of the same records skip them.
                uploadedData.addAll(keys);
                for (Map.Entry<String, LinkedHashMap<String, JSONObject>> entry : pendingData.entrySet()) {
                    // Iterates a copy of the key set because removing from the map while iterating
                    // its own key set would throw ConcurrentModificationException.
                    for (String key : new ArrayList<>(entry.getValue().keySet())) {
                        if (keys.contains(entry.getKey() + key)) {
                            entry.getValue().remove(key);
                        }
                    }
                }
            }

            @Override
            public void getDataError(int code, String msg) {
                // On error the records stay in pendingData and go out with the next uploadData.
                uploading = false;
                RCLog.e(TAG, "upload failed: " + msg);
            }
        });
    }

    /**
     * One per kind; merges the SDK's answer into pendingData under that kind.
     */
    private class SyncCallBack implements ResultCallBack {
        private final String kind;

        SyncCallBack(String kind) {
            this.kind = kind;
        }

        @Override
        public void onSuccess(int type, final Object[] data) {
            // Runs the merge on the main thread, as runOnMain does, since the SDK may answer from
            // another thread.
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    // The bucket for a kind is created on its first answer.
                    LinkedHashMap<String, JSONObject> records = pendingData.get(kind);
                    if (records == null) {
                        records = new LinkedHashMap<>();
                        pendingData.put(kind, records);
                    }
                    List<Object> items = new ArrayList<>();
                    // Nested answers are flattened first; data [[a, b], c] gives the items a, b
                    // and c.
                    flatten(data, items);
                    for (Object item : items) {
                        // Records become JSON objects; a plain number or text is wrapped instead,
                        // so 72 becomes {"value":72}.
                        Object json = toJson(item);
                        JSONObject record;
                        if (json instanceof JSONObject) {
                            record = (JSONObject) json;
                        } else {
                            record = new JSONObject();
                            try {
                                record.put("value", json);
                            } catch (JSONException e) {
                                // JSONObject.put throws for a non-finite double such as NaN; that
                                // item is skipped and the rest still merged.
                                continue;
                            }
                        }
                        // The JSON text is the identity: two records with equal text are stored
                        // once.
                        String key = record.toString();
                        // Records already uploaded are not queued again.
                        if (!uploadedData.contains(kind + key)) {
                            records.put(key, record);
                        }
                    }
                }
            });
        }

        @Override
        public void onFail(int code) {
            // A failed sync only logs; the kind's pending records are untouched.
            RCLog.e(TAG, "sync " + kind + " failed: " + code);
        }
    }

    // ------------------------------------------------------------------ connect

    public class ConnectFunction {

        /**
         * Kept from doBind until bindEnd answers, because doBandWatchSetting, which ends binding,
         * takes no listener.
         */
        private ITingBindListener bindListener;

        /**
         * Connects the bound watch; 0 connecting, 1 connected, 2 disconnected are also posted as
         * RCITingConnectEvent.
         */
        public void doConnect(final RCITingWatchInfoDTO dto, final ITingConnectListener listener) {
            // A null watch gives no event and no listener call.
            if (dto == null) {
                return;
            }
            // Saved before connecting, so the last watch and uploadData point at this watch even
            // when the connect fails.
            saveLastConnectDeviceDTO(dto);
            // Flag, CONNECTING event and startConnect all happen before the SDK call.
            connecting = true;
            post(new RCITingConnectEvent(RCITingConnectEvent.CONNECTING));
            if (listener != null) {
                listener.startConnect();
            }
            // The same callback handles a connect and a disconnect answer; other answer types are
            // ignored.
            BluetoothSDK.connectByMAC(new UiCallBack() {
                @Override
                void success(int type, Object[] data) {
                    if (type == ResultCallBack.TYPE_CONNECT) {
                        connecting = false;
                        post(new RCITingConnectEvent(RCITingConnectEvent.CONNECTED));
                        if (listener != null) {
                            listener.onConnect();
                        }
                        // Runs after onConnect, so the listener hears of a reset watch only after
                        // it was told of the connection.
                        checkInit(listener);
                    } else if (type == ResultCallBack.TYPE_DISCONNECT) {
                        connecting = false;
                        post(new RCITingConnectEvent(RCITingConnectEvent.DISCONNECTED));
                        if (listener != null) {
                            listener.disConnect();
                        }
                    }
                }

                @Override
                void fail(int code) {
                    // A failed connect ends like a disconnect, and the listener also gets onError
                    // with the SDK code and an empty message.
                    connecting = false;
                    post(new RCITingConnectEvent(RCITingConnectEvent.DISCONNECTED));
                    if (listener != null) {
                        listener.onError(code, "");
                    }
                }
            }, dto.getMac());
        }

        /**
         * Asks the watch whether it is still bound; a reset watch leads to notInit.
         */
        private void checkInit(final ITingConnectListener listener) {
            // Fail answers are ignored, so notInit is only called on a clear answer from the
            // watch.
            BluetoothSDK.checkInit(new UiCallBack() {
                @Override
                void success(int type, Object[] data) {
                    // notInit needs a first value of false or zero by isFalse; data [true] or an
                    // empty answer calls nothing, data [0] calls notInit.
                    if (type == ResultCallBack.TYPE_CHECK_INIT && data != null && data.length > 0
                            && isFalse(data[0]) && listener != null) {
                        listener.notInit();
                    }
                }

                @Override
                void fail(int code) {
                }
            });
        }

        /**
         * Connects a scanned watch and starts binding: startBind when the watch agrees (the app
         * then binds it on the server and calls doBandWatchSetting), endBind when binding ends.
         */
        public void doBind(final RCITingWatchInfoDTO dto, final ITingBindListener listener) {
            // A null watch gives no event and no listener call.
            if (dto == null) {
                return;
            }
            // Replaces any listener of an earlier bind that has not ended.
            bindListener = listener;
            connecting = true;
            post(new RCITingConnectEvent(RCITingConnectEvent.CONNECTING));
            if (listener != null) {
                listener.startConnect();
            }
            BluetoothSDK.connectByMAC(new UiCallBack() {
                @Override
                void success(int type, Object[] data) {
                    if (type == ResultCallBack.TYPE_CONNECT) {
                        connecting = false;
                        // Unlike doConnect, the watch is saved only once connected, so a failed
                        // bind leaves the previous last watch in place.
                        saveLastConnectDeviceDTO(dto);
                        post(new RCITingConnectEvent(RCITingConnectEvent.CONNECTED));
                        // Either bind-start answer type calls startBind; other answer types are
                        // ignored, and a failure reaches onError.
                        BluetoothSDK.bindStartQRCode(new UiCallBack() {
                            @Override
                            void success(int type, Object[] data) {
                                if ((type == ResultCallBack.TYPE_BIND_START
                                        || type == ResultCallBack.TYPE_BIND_START_QR_CODE) && listener != null) {
                                    listener.startBind();
                                }
                            }

                            @Override
                            void fail(int code) {
                                if (listener != null) {
                                    listener.onError(code, "");
                                }
                            }
                        });
                    } else if (type == ResultCallBack.TYPE_DISCONNECT) {
                        // A disconnect during binding posts DISCONNECTED but calls no listener
                        // method.
                        connecting = false;
                        post(new RCITingConnectEvent(RCITingConnectEvent.DISCONNECTED));
                    }
                }

                @Override
                void fail(int code) {
                    connecting = false;
                    post(new RCITingConnectEvent(RCITingConnectEvent.DISCONNECTED));
                    if (listener != null) {
                        listener.onError(code, "");
                    }
                }
            }, dto.getMac());
        }

        /**
         * After the server bind: gives the watch the user id and the time, then ends binding
         * (endBind of the doBind listener). The watch counts as bound from here on.
         */
        public void doBandWatchSetting(final String userId) {
            // commit writes the flag before the SDK chain starts, so the watch counts as bound
            // even if the later steps fail.
            getPreferences().edit().putBoolean(SP_BOUND, true).commit();
            // setUid, then setDeviceTime, then bindEnd; each step moves on after either answer, so
            // only bindEnd's failure reaches the listener.
            BluetoothSDK.setUid(new UiCallBack() {
                @Override
                void success(int type, Object[] data) {
                    setTimeAndEndBind();
                }

                @Override
                void fail(int code) {
                    setTimeAndEndBind();
                }
            }, userId);
        }

        private void setTimeAndEndBind() {
            // Sends the phone's current time in its default time zone.
            BluetoothSDK.setDeviceTime(new UiCallBack() {
                @Override
                void success(int type, Object[] data) {
                    endBind();
                }

                @Override
                void fail(int code) {
                    endBind();
                }
            }, Calendar.getInstance());
        }

        /**
         * The listener is cleared after either answer, so a later endBind finds null and calls
         * nothing.
         */
        private void endBind() {
            BluetoothSDK.bindEnd(new UiCallBack() {
                @Override
                void success(int type, Object[] data) {
                    if (bindListener != null) {
                        bindListener.endBind();
                        bindListener = null;
                    }
                }

                @Override
                void fail(int code) {
                    if (bindListener != null) {
                        bindListener.onError(code, "");
                        bindListener = null;
                    }
                }
            });
        }

        /**
         * DISCONNECTED is posted right away without waiting for the SDK, whose answers are
         * ignored.
         */
        public void disconnect() {
            connecting = false;
            BluetoothSDK.disConnect(new UiCallBack() {
                @Override
                void success(int type, Object[] data) {
                }

                @Override
                void fail(int code) {
                }
            });
            post(new RCITingConnectEvent(RCITingConnectEvent.DISCONNECTED));
        }

        /**
         * Frees the watch hands for calibration; success posts RCITingDeviceEvent 266.
         */
        public void unlockTime() {
            // Posts RCITingDeviceEvent 266 with false when the SDK fails.
            BluetoothSDK.setUnlockTime(new EventCallBack(266));
        }

        /**
         * Hand calibration (after unlockTime): one step of the hour or minute hand.
         */
        public void moveHour(boolean forward) {
            BluetoothSDK.setHourMoveOne(new LogCallBack("hour move"), forward, 1);
        }

        public void moveMinute(boolean forward) {
            BluetoothSDK.setMinuteMoveOne(new LogCallBack("minute move"), forward, 1);
        }

        /**
         * Ends calibration: the watch takes the hands' position as the current time.
         */
        public void lockTime(final Runnable done) {
            // done runs on the main thread after either answer, so callers cannot tell success
            // from failure through it.
            BluetoothSDK.setLockTime(new UiCallBack() {
                @Override
                void success(int type, Object[] data) {
                    if (done != null) {
                        done.run();
                    }
                }

                @Override
                void fail(int code) {
                    if (done != null) {
                        done.run();
                    }
                }
            });
        }

        public RCITingWatchInfoDTO getLastConnectDeviceDTO() {
            // A missing key reads as an empty string, which gives null.
            String json = getPreferences().getString(SP_LAST_DEVICE, "");
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            try {
                // Text that is not valid JSON gives null instead of a watch.
                return RCITingWatchInfoDTO.toDTO(new JSONObject(json));
            } catch (JSONException e) {
                return null;
            }
        }

        /**
         * True once a scanned watch finished its bind setting and until clearBinding.
         */
        public boolean isBound() {
            // Both parts are needed: doConnect saves a watch without the flag, and the flag alone
            // is not enough once the watch is gone.
            return getPreferences().getBoolean(SP_BOUND, false) && getLastConnectDeviceDTO() != null;
        }

        /**
         * Forgets the bound watch (after the server unbind).
         */
        public void clearBinding() {
            // Removes both keys in one synchronous commit, so isBound and getLastConnectDeviceDTO
            // both turn false at once.
            getPreferences().edit().remove(SP_BOUND).remove(SP_LAST_DEVICE).commit();
        }

        private void saveLastConnectDeviceDTO(RCITingWatchInfoDTO dto) {
            // Stored as the JSON text that getLastConnectDeviceDTO turns back into a DTO with
            // toDTO.
            getPreferences().edit().putString(SP_LAST_DEVICE, dto.toJSONObject().toString()).commit();
        }
    }

    // ------------------------------------------------------------------ base

    public class BaseFunction {

        public void getDeviceVersion(final ITingGetDeviceVersionListener listener) {
            // The version is the first answer value as text; an empty or null answer, or a
            // failure, leaves the listener uncalled.
            BluetoothSDK.getDeviceVersion(new UiCallBack() {
                @Override
                void success(int type, Object[] data) {
                    if (listener != null && data != null && data.length > 0 && data[0] != null) {
                        listener.versionInfo(String.valueOf(data[0]));
                    }
                }

                @Override
                void fail(int code) {
                }
            });
        }

        /**
         * Firmware update: the apollo image, the touch firmware, the dial pictures (may be null).
         */
        public void otaUpdate(final DeviceOTAUtil.UpdateListener listener, String apolloPath, String touchPath,
                              String[] picturePaths, String extra) {
            // start is called before the SDK is asked.
            if (listener != null) {
                listener.start();
            }
            // The touch firmware goes before the pictures: touch "t.bin" with pictures ["a","b"]
            // gives ["t.bin","a","b"]; a null or empty touch path passes the pictures unchanged,
            // possibly null.
            String[] others = touchPath == null || touchPath.isEmpty() ? picturePaths : join(touchPath, picturePaths);
            BluetoothSDK.startUpdate(new UiCallBack() {
                @Override
                void success(int type, Object[] data) {
                    if (listener == null) {
                        return;
                    }
                    switch (type) {
                        // Progress and maximum take the answer's first number, 0 when there is
                        // none.
                        case ResultCallBack.TYPE_OTA_UPDATE_PROGRESS:
                            listener.progress(firstInt(data, 0));
                            break;
                        case ResultCallBack.TYPE_OTA_UPDATE_MAX:
                            listener.max(firstInt(data, 0));
                            break;
                        case ResultCallBack.TYPE_OTA_UPDATE_RESULT:
                            // The update counts as done unless the first value is false or zero;
                            // an answer without data counts as done.
                            if (data == null || data.length == 0 || !isFalse(data[0])) {
                                listener.end();
                            } else {
                                listener.error();
                            }
                            break;
                        case ResultCallBack.TYPE_OTA_UPDATE_FILE_NO_EXIST:
                            listener.error();
                            break;
                        // Other answer types are ignored.
                        default:
                            break;
                    }
                }

                @Override
                void fail(int code) {
                    if (listener != null) {
                        listener.error();
                    }
                }
            }, apolloPath, extra, others, null, null);
        }

        /**
         * Makes the watch ring; success posts RCITingDeviceEvent 770 (0x302).
         */
        public void startFindDevice() {
            BluetoothSDK.startFindDevice(new EventCallBack(0x302));
        }

        public void endFindDevice() {
            // Both answers are ignored; no event is posted for the end of the ring.
            BluetoothSDK.endFindDevice(new UiCallBack() {
                @Override
                void success(int type, Object[] data) {
                }

                @Override
                void fail(int code) {
                }
            });
        }

        /**
         * Sends the server's weather of the phone's place (the result of /weather/{cityId}/) to
         * the watch; the answer is posted as RCITingDeviceEvent 268.
         */
        public void setWeatherInfo(JSONObject result) {
            // A null result posts a failed 268 at once without asking the SDK.
            if (result == null) {
                post(new RCITingDeviceEvent(268, false));
                return;
            }
            BluetoothSDK.sendWeatherEx(new EventCallBack(268), toWeather(result));
        }

        public void inCallPhone(String number) {
            // A null number is sent as an empty string.
            BluetoothSDK.sendIncomeCall(new LogCallBack("income call"), number == null ? "" : number);
        }

        public void missCallPhone(String number) {
            BluetoothSDK.sendMissCall(new LogCallBack("miss call"), number == null ? "" : number, 1);
        }

        /**
         * Forwards an app notification: messaging apps as an SMS, others as a social message.
         */
        public void pushMsg(String pkg, String title, String text, long postTime) {
            String person = title == null ? "" : title;
            String content = text == null ? "" : text;
            // postTime is read as milliseconds since the epoch.
            Date date = new Date(postTime);
            // The last argument is the count of unread messages the watch shows (one).
            if (isSmsPackage(pkg)) {
                BluetoothSDK.sendSMS(new LogCallBack("sms"), person, content, date, 1);
            } else {
                BluetoothSDK.sendSocial(new LogCallBack("social"), person, content, date, socialType(pkg), 1);
            }
        }
    }

    /**
     * Case-insensitive; "org.example.Messaging" matches through "messaging" and "com.example.sms"
     * through ".sms", while a null package never matches.
     */
    static boolean isSmsPackage(String pkg) {
        if (pkg == null) {
            return false;
        }
        String p = pkg.toLowerCase();
        return p.equals("com.android.mms") || p.contains("messaging") || p.contains(".mms") || p.contains(".sms");
    }

    /**
     * Social message type (SettingType.MESSAGE_*) by app; MESSAGE_SOCIAL for any other app.
     */
    static int socialType(String pkg) {
        // Prefix matches, checked in order, so a package under one of these names maps the same as
        // the name itself.
        if (pkg == null) {
            return SettingType.MESSAGE_SOCIAL;
        }
        if (pkg.startsWith("com.tencent.mm")) {
            return SettingType.MESSAGE_WECHAT;
        }
        if (pkg.startsWith("com.tencent.mobileqq")) {
            return SettingType.MESSAGE_QQ;
        }
        if (pkg.startsWith("com.whatsapp")) {
            return SettingType.MESSAGE_WHATSAPP;
        }
        if (pkg.startsWith("com.facebook")) {
            return SettingType.MESSAGE_FACEBOOK;
        }
        if (pkg.startsWith("org.telegram")) {
            return SettingType.MESSAGE_TELEGRAM;
        }
        return SettingType.MESSAGE_SOCIAL;
    }

    /**
     * The weather result has the fields of WeatherDataEx: unit, current, min, max, type,
     * weatherCode, place, humidity, windSpeed, windDirection, feeling, airQuality, and a daily
     * list of {day, weatherCode, min, max}.
     */
    static WeatherDataEx toWeather(JSONObject result) {
        // Missing numbers read as 0 and a missing place as an empty string; feeling falls back to
        // current, so {"current":21} gives feeling 21, and windDirection is read as a double and
        // narrowed to float.
        WeatherDataEx.Builder builder = new WeatherDataEx.Builder()
                .unit(result.optInt("unit", 0))
                .current(result.optInt("current"))
                .min(result.optInt("min"))
                .max(result.optInt("max"))
                .type(result.optInt("type", 0))
                .weatherCode(result.optInt("weatherCode"))
                .place(result.optString("place"))
                .humidity(result.optInt("humidity"))
                .windSpeed(result.optInt("windSpeed"))
                .windDirection((float) result.optDouble("windDirection", 0))
                .feeling(result.optInt("feeling", result.optInt("current")))
                .airQuality(result.optInt("airQuality"));
        // Without a daily array no daily list is given to the builder.
        JSONArray daily = result.optJSONArray("daily");
        if (daily != null) {
            List<WeatherDataEx.DailyInfo> list = new ArrayList<>();
            for (int i = 0; i < daily.length(); i++) {
                JSONObject day = daily.optJSONObject(i);
                if (day != null) {
                    // Entries that are not objects are skipped, and a missing day takes the
                    // entry's index, so the third entry without day gets day 2.
                    list.add(new WeatherDataEx.DailyInfo(day.optInt("day", i), day.optInt("weatherCode"),
                            day.optInt("min"), day.optInt("max")));
                }
            }
            builder.dailyInfoList(list);
        }
        return builder.build();
    }

    // ------------------------------------------------------------------ settings

    public class SettingFunction {

        /**
         * Reads all switches; posts RCITingSwitchEvent 265 with a JSONObject of
         * RCITingSwitchUtil keys.
         */
        public void getSetting() {
            BluetoothSDK.getSwitchSetting(new UiCallBack() {
                @Override
                void success(int type, Object[] data) {
                    // The first answer value is the switch state; without it the event reports
                    // failure with an empty JSONObject.
                    Object switches = data != null && data.length > 0 ? data[0] : null;
                    post(new RCITingSwitchEvent(265, switches != null, toSwitchJson(switches)));
                }

                @Override
                void fail(int code) {
                    post(new RCITingSwitchEvent(265, false));
                }
            });
        }

        /**
         * Writes one switch (code = SettingType.SWITCH_*); posts RCITingSwitchEvent(code).
         */
        public void setSetting(final int code, boolean on) {
            // The switch code doubles as the event type, so each switch's result is told apart by
            // its code.
            BluetoothSDK.setSwitchSetting(new UiCallBack() {
                @Override
                void success(int type, Object[] data) {
                    post(new RCITingSwitchEvent(code, true));
                }

                @Override
                void fail(int errorCode) {
                    post(new RCITingSwitchEvent(code, false));
                }
            }, code, on);
        }

        /**
         * Posts RCITingDeviceEvent 259 with the automatic heart rate interval (0 = off).
         */
        public void getHeartAuto() {
            BluetoothSDK.getAutoHeartRateFrequency(new UiCallBack() {
                @Override
                void success(int type, Object[] data) {
                    // The interval is the first number of the answer, 0 when there is none.
                    post(new RCITingDeviceEvent(259, true, firstInt(data, 0)));
                }

                @Override
                void fail(int code) {
                    post(new RCITingDeviceEvent(259, false));
                }
            });
        }

        public void setHeartAuto(boolean on, int minutes) {
            // Turning off sends 0 whatever minutes were given: setHeartAuto(false, 30) sends 0.
            BluetoothSDK.setAutoHeartRateFrequency(new EventCallBack(258), on ? minutes : 0);
        }

        /**
         * Posts RCITingDeviceEvent 262 with {startTime:"HHmm", endTime:"HHmm"}.
         */
        public void getSleepAutoTime() {
            BluetoothSDK.getAutoSleep(new UiCallBack() {
                @Override
                void success(int type, Object[] data) {
                    // Only numbers count after flattening; the first (the switch value) is not
                    // used.
                    List<Object> values = new ArrayList<>();
                    flatten(data, values);
                    List<Integer> numbers = new ArrayList<>();
                    for (Object value : values) {
                        if (value instanceof Number) {
                            numbers.add(((Number) value).intValue());
                        }
                    }
                    // the SDK answers the switch value, then start hour and minute, then end hour and minute
                    if (numbers.size() < 5) {
                        post(new RCITingDeviceEvent(262, false));
                        return;
                    }
                    JSONObject jsonObject = new JSONObject();
                    try {
                        // For numbers [1, 22, 30, 7, 5] the event gets startTime "2230" and
                        // endTime "0705".
                        jsonObject.put("startTime", String.format("%02d%02d", numbers.get(1), numbers.get(2)));
                        jsonObject.put("endTime", String.format("%02d%02d", numbers.get(3), numbers.get(4)));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    post(new RCITingDeviceEvent(262, true, jsonObject));
                }

                @Override
                void fail(int code) {
                    post(new RCITingDeviceEvent(262, false));
                }
            });
        }

        public void setSleepAutoTime(String startHHmm, String endHHmm) {
            // Times that cannot be read become hour 0, minute 0 (see hhmm).
            int[] start = hhmm(startHHmm);
            int[] end = hhmm(endHHmm);
            BluetoothSDK.setAutoSleep(new EventCallBack(263), start[0], start[1], end[0], end[1], SettingType.UNIT_METRIC);
        }

        /**
         * Posts RCITingDeviceEvent 269 with the id of the custom dial on the watch.
         */
        public void getSettingPhotoId() {
            BluetoothSDK.getCustomizeWatchFaceCRCOrID(new UiCallBack() {
                @Override
                void success(int type, Object[] data) {
                    // The id is the first number of the answer, 0 when there is none.
                    post(new RCITingDeviceEvent(269, true, firstInt(data, 0)));
                }

                @Override
                void fail(int code) {
                    post(new RCITingDeviceEvent(269, false));
                }
            });
        }

        /**
         * Sends a 360x360 dial picture to the watch.
         */
        public void sendPhoto(String bmpPath, int dialId, final RCITingPhotoListener listener) {
            if (listener != null) {
                listener.start();
            }
            BluetoothSDK.setPhoto(new UiCallBack() {
                @Override
                void success(int type, Object[] data) {
                    if (listener == null) {
                        return;
                    }
                    // Both progress types feed progress; any answer type not named below ends the
                    // transfer through over.
                    switch (type) {
                        case ResultCallBack.TYPE_UPLOAD_IMAGE_PROGRESS:
                        case ResultCallBack.TYPE_SEND_PHOTO_ING:
                            listener.progress(firstInt(data, 0));
                            break;
                        case ResultCallBack.TYPE_UPLOAD_IMAGE_MAX:
                            listener.maxValue(firstInt(data, 0));
                            break;
                        case ResultCallBack.TYPE_SEND_PHOTO_FAIL:
                            listener.error("");
                            break;
                        case ResultCallBack.TYPE_UPLOAD_IMAGE_RESULT:
                            // Only a first value of false or zero is an error; an answer without
                            // data counts as done.
                            if (data != null && data.length > 0 && isFalse(data[0])) {
                                listener.error("");
                            } else {
                                listener.over();
                            }
                            break;
                        default:
                            listener.over();
                            break;
                    }
                }

                @Override
                void fail(int code) {
                    if (listener != null) {
                        listener.error(String.valueOf(code));
                    }
                }
            }, bmpPath);
        }
    }

    /**
     * Turns the SDK's switch state (SwitchType, whose fields follow SettingType.SWITCH_* order
     * and names) into the RCITingSwitchUtil keys.
     */
    static JSONObject toSwitchJson(Object switches) {
        JSONObject json = new JSONObject();
        if (switches == null) {
            return json;
        }
        // A state the reflection does not turn into an object gives an empty JSONObject.
        Object converted = toJson(switches);
        if (converted instanceof JSONObject) {
            JSONObject values = (JSONObject) converted;
            try {
                // Copies each RCITingSwitchUtil key that the SDK state also has, except
                // sleepSwitch, which is mapped from another field below.
                for (String key : RCITingSwitchUtil.KEYS) {
                    if (values.has(key) && !key.equals(RCITingSwitchUtil.sleepSwitch)) {
                        json.put(key, values.optBoolean(key));
                    }
                }
                // The SDK names switch 2 sleepSwitch and switch 3 autoSleepSwitch; the app's
                // sleepSwitch is switch 3.
                if (values.has("sleepSwitch")) {
                    json.put(RCITingSwitchUtil.sleepMonitorSwitch, values.optBoolean("sleepSwitch"));
                }
                // Always written: a missing autoSleepSwitch reads as false through optBoolean.
                json.put(RCITingSwitchUtil.sleepSwitch, values.optBoolean("autoSleepSwitch"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return json;
    }

    // ------------------------------------------------------------------ reminders

    public class RemindFunction {

        /**
         * Posts RCITingDeviceEvent 512 with the watch's reminders, a List of RCITingRemindExDTO.
         */
        public void getRemind() {
            BluetoothSDK.getReminderEx(new UiCallBack() {
                @Override
                void success(int type, Object[] data) {
                    // Only ReminderExData items are kept; anything else in the answer is ignored.
                    List<Object> items = new ArrayList<>();
                    flatten(data, items);
                    List<RCITingRemindExDTO> list = new ArrayList<>();
                    for (Object item : items) {
                        if (item instanceof ReminderExData) {
                            list.add(toRemindDTO((ReminderExData) item));
                        }
                    }
                    post(new RCITingDeviceEvent(512, true, list));
                }

                @Override
                void fail(int code) {
                    // The SDK fails the list also when the watch holds no reminder: the count
                    // tells that case apart, and an empty watch is an empty list.
                    BluetoothSDK.getReminderCountEx(new UiCallBack() {
                        @Override
                        void success(int type, Object[] data) {
                            // The default -1 keeps a missing count from reading as empty: count 0
                            // posts success with an empty list, count 3 or no count posts failure.
                            boolean empty = firstInt(data, -1) == 0;
                            post(new RCITingDeviceEvent(512, empty, new ArrayList<RCITingRemindExDTO>()));
                        }

                        @Override
                        void fail(int code) {
                            post(new RCITingDeviceEvent(512, false, new ArrayList<RCITingRemindExDTO>()));
                        }
                    });
                }
            }, SettingType.REMINDER_EX_CHECK_TYPE_GET_REMIND_DATA);
        }

        /**
         * Posts RCITingDeviceEvent 513 with the Integer id the watch gave the new reminder.
         */
        public void addRemind(final RCITingRemindExDTO dto) {
            // Built before sending so the success answer can fall back to its id, -1 for a
            // reminder without one.
            final ReminderExData data = toReminderExData(dto);
            BluetoothSDK.setReminderEx(new UiCallBack() {
                @Override
                void success(int type, Object[] result) {
                    // The watch's id is the answer's first number, else the id that was sent.
                    int id = firstInt(result, data.id);
                    // The caller's DTO gets the watch's id as well as the event.
                    dto.setId(id);
                    post(new RCITingDeviceEvent(513, true, id));
                }

                @Override
                void fail(int code) {
                    post(new RCITingDeviceEvent(513, false));
                }
            }, SettingType.REMINDER_EX_ACTION_NEW, data);
        }

        public void changeRemind(int id, RCITingRemindExDTO dto) {
            // The id is set before conversion because toReminderExData reads it from the DTO.
            dto.setId(id);
            BluetoothSDK.setReminderEx(new EventCallBack(515), SettingType.REMINDER_EX_ACTION_CHANGE, toReminderExData(dto));
        }

        public void deleteRemind(int id) {
            // Deleting one needs only the id; the other fields keep their defaults.
            ReminderExData data = new ReminderExData();
            data.id = id;
            BluetoothSDK.setReminderEx(new EventCallBack(516), SettingType.REMINDER_EX_ACTION_DELETE_ONE, data);
        }

        public void deleteAllRemind() {
            BluetoothSDK.setReminderEx(new EventCallBack(517), SettingType.REMINDER_EX_ACTION_DELETE_ALL_REMIND, new ReminderExData());
        }
    }

    static ReminderExData toReminderExData(RCITingRemindExDTO dto) {
        // Ids of 0 or below are sent as -1; each reminder goes out as a custom one with the
        // content as its custom text.
        ReminderExData.Builder builder = new ReminderExData.Builder()
                .id(dto.getId() > 0 ? dto.getId() : -1)
                .type(SettingType.REMINDER_CUSTOM)
                .customType(dto.getContent())
                .enable(dto.isStatus());
        List<ReminderExData.Time> times = new ArrayList<>();
        if (dto.getTimeList() != null) {
            for (String time : dto.getTimeList()) {
                // Each time is "HHmm" or "HH:mm"; an unreadable time becomes 00:00.
                int[] hm = hhmm(time);
                times.add(new ReminderExData.Time(hm[0], hm[1]));
            }
        }
        builder.timeList(times);
        if (dto.isOnece()) {
            String date = dto.getDate() == null ? "" : dto.getDate();
            // The first eight characters are read as year, month and day in YYYYMMDD form; a
            // shorter date sets none, and non-digits there throw NumberFormatException to the
            // caller.
            if (date.length() >= 8) {
                builder.date(new ReminderExData.Date(Integer.parseInt(date.substring(0, 4)),
                        Integer.parseInt(date.substring(4, 6)), Integer.parseInt(date.substring(6, 8))));
            }
            // A one-time reminder has cycle 0 and no repeat; otherwise the cycle is used both as
            // the cycle and as the weekly repeat value.
            builder.cycle(0).repeat(new ReminderExData.Repeat(SettingType.REPEAT_TYPE_NO_REPEAT, 0));
        } else {
            builder.cycle(dto.getCycle()).repeat(new ReminderExData.Repeat(SettingType.REPEAT_TYPE_WEEK, dto.getCycle()));
        }
        return builder.build();
    }

    static RCITingRemindExDTO toRemindDTO(ReminderExData data) {
        RCITingRemindExDTO dto = new RCITingRemindExDTO();
        dto.setId(data.id);
        dto.setContent(data.customType == null ? "" : data.customType);
        dto.setStatus(data.enable);
        // A negative cycle is reported as 0.
        dto.setCycle(data.cycle < 0 ? 0 : data.cycle);
        // The repeat type decides when present; without it a reminder is one-time when it has no
        // positive cycle and has a date.
        boolean once = data.repeat != null ? data.repeat.type == SettingType.REPEAT_TYPE_NO_REPEAT
                : data.cycle <= 0 && data.date != null;
        dto.setOnece(once);
        if (data.date != null) {
            // Date and times go back to the YYYYMMDD and HHmm text that toReminderExData reads.
            dto.setDate(String.format("%04d%02d%02d", data.date.year, data.date.month, data.date.day));
        }
        List<String> times = new ArrayList<>();
        if (data.timeList != null) {
            for (ReminderExData.Time time : data.timeList) {
                times.add(String.format("%02d%02d", time.hour, time.min));
            }
        }
        dto.setTimeList(times);
        return dto;
    }

    // ------------------------------------------------------------------ helpers

    /**
     * A ResultCallBack whose answers run on the main thread.
     */
    private abstract class UiCallBack implements ResultCallBack {
        /**
         * Both run on the main thread through onSuccess and onFail.
         */
        abstract void success(int type, Object[] data);

        abstract void fail(int code);

        @Override
        public void onSuccess(final int type, final Object[] data) {
            // An answer already on the main thread runs at once instead of being queued.
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    success(type, data);
                }
            });
        }

        @Override
        public void onFail(final int code) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    fail(code);
                }
            });
        }
    }

    /**
     * Posts RCITingDeviceEvent(type) with the success of the call.
     */
    private class EventCallBack extends UiCallBack {
        /**
         * The RCITingDeviceEvent type posted with the result of the call.
         */
        private final int eventType;

        EventCallBack(int eventType) {
            this.eventType = eventType;
        }

        @Override
        void success(int type, Object[] data) {
            post(new RCITingDeviceEvent(eventType, true));
        }

        @Override
        void fail(int code) {
            post(new RCITingDeviceEvent(eventType, false));
        }
    }

    /**
     * Unlike UiCallBack, answers stay on the SDK's thread and only log.
     */
    private static class LogCallBack implements ResultCallBack {
        private final String what;

        LogCallBack(String what) {
            this.what = what;
        }

        @Override
        public void onSuccess(int type, Object[] data) {
            RCLog.i(TAG, what + " sent");
        }

        @Override
        public void onFail(int code) {
            RCLog.e(TAG, what + " failed: " + code);
        }
    }

    private void runOnMain(Runnable runnable) {
        // On the main thread the work runs at once, keeping its order with the caller's code;
        // elsewhere it is queued to the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /**
     * Posts an event on the main thread.
     */
    void post(final Object event) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                // Goes to the default EventBus, where the app's subscribers receive it.
                EventBus.getDefault().post(event);
            }
        });
    }

    private SharedPreferences getPreferences() {
        // A private preferences file shared by all readers and writers in this class.
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Only a Boolean false or a number whose int value is 0 counts; 0.5 counts through intValue,
     * while null or the text "false" does not.
     */
    static boolean isFalse(Object value) {
        if (value instanceof Boolean) {
            return !((Boolean) value);
        }
        if (value instanceof Number) {
            return ((Number) value).intValue() == 0;
        }
        return false;
    }

    /**
     * Returns the first number after flattening, truncated to int: data [null, "x", [7, 9]] gives
     * 7, and no number gives def.
     */
    static int firstInt(Object[] data, int def) {
        List<Object> values = new ArrayList<>();
        flatten(data, values);
        for (Object value : values) {
            if (value instanceof Number) {
                return ((Number) value).intValue();
            }
        }
        return def;
    }

    /**
     * Always two values, hour then minute, 0 when unreadable.
     */
    static int[] hhmm(String time) {
        int[] result = new int[2];
        if (time == null) {
            return result;
        }
        // Colons are dropped, so "07:05" becomes "0705" and gives 7 and 5, while "7:05" becomes
        // "705", too short, and gives 0 and 0.
        String digits = time.replace(":", "").trim();
        try {
            if (digits.length() >= 4) {
                result[0] = Integer.parseInt(digits.substring(0, 2));
                // If the hour reads but the minute does not, the hour is kept: "12ab" gives 12 and
                // 0.
                result[1] = Integer.parseInt(digits.substring(2, 4));
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }

    private static String[] join(String first, String[] rest) {
        // A null rest gives a one-element array holding first.
        int n = rest == null ? 0 : rest.length;
        String[] all = new String[n + 1];
        all[0] = first;
        for (int i = 0; i < n; i++) {
            all[i + 1] = rest[i];
        }
        return all;
    }

    /**
     * Collects the values of arrays and collections, nested or not, into out.
     */
    static void flatten(Object value, List<Object> out) {
        // Nulls are dropped at any depth.
        if (value == null) {
            return;
        }
        if (value instanceof Object[]) {
            for (Object item : (Object[]) value) {
                flatten(item, out);
            }
        } else if (value instanceof Collection) {
            for (Object item : (Collection<?>) value) {
                flatten(item, out);
            }
        } else {
            // Primitive arrays such as int[] are neither Object[] nor Collection, so they are
            // added as one value.
            out.add(value);
        }
    }

    /**
     * Converts an SDK record (public fields or getters) to JSON.
     */
    static Object toJson(Object value) {
        if (value == null) {
            // null becomes JSONObject.NULL so it can be stored in JSON containers.
            return JSONObject.NULL;
        }
        if (value instanceof Number || value instanceof Boolean || value instanceof String
                || value instanceof JSONObject || value instanceof JSONArray) {
            return value;
        }
        // Characters and enum constants go out as their text.
        if (value instanceof Character || value instanceof Enum) {
            return value.toString();
        }
        if (value instanceof Date) {
            // Dates become milliseconds since the epoch.
            return ((Date) value).getTime();
        }
        if (value instanceof Object[] || value instanceof Collection) {
            List<Object> items = new ArrayList<>();
            if (value instanceof Object[]) {
                for (Object item : (Object[]) value) {
                    items.add(item);
                }
            } else {
                items.addAll((Collection<?>) value);
            }
            JSONArray array = new JSONArray();
            for (Object item : items) {
                array.put(toJson(item));
            }
            return array;
        }
        // Primitive arrays are read element by element through reflection.
        if (value.getClass().isArray()) {
            JSONArray array = new JSONArray();
            int n = java.lang.reflect.Array.getLength(value);
            for (int i = 0; i < n; i++) {
                array.put(toJson(java.lang.reflect.Array.get(value, i)));
            }
            return array;
        }
        JSONObject json = new JSONObject();
        try {
            // Walks from the record's own class up to Object; a superclass field whose name a
            // subclass field already used is skipped by json.has.
            for (Class<?> c = value.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int mod = field.getModifiers();
                    if (Modifier.isStatic(mod) || field.isSynthetic() || json.has(field.getName())) {
                        continue;
                    }
                    // Private fields are opened so they can be read.
                    field.setAccessible(true);
                    Object fieldValue = field.get(value);
                    // A field pointing back at the record itself is skipped to stop the recursion
                    // there.
                    if (fieldValue == value) {
                        continue;
                    }
                    json.put(field.getName(), toJson(fieldValue));
                }
            }
            // Getters are tried only when no field gave a value; getHeartRate() would give the key
            // "heartRate".
            if (json.length() == 0) {
                // getMethods lists the public methods, inherited ones included.
                for (Method method : value.getClass().getMethods()) {
                    String name = method.getName();
                    if (method.getParameterTypes().length == 0 && name.startsWith("get")
                            && !name.equals("getClass") && name.length() > 3) {
                        String key = Character.toLowerCase(name.charAt(3)) + name.substring(4);
                        json.put(key, toJson(method.invoke(value)));
                    }
                }
            }
        } catch (Exception e) {
            // Any reflection failure is logged, and the JSON filled so far is returned.
            RCLog.e(TAG, "toJson: " + e);
        }
        return json;
    }
}
