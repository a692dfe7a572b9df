package com.galrarix.sdk.iting.device.function;

import org.json.JSONObject;

/**
 * Keys of the JSONObject that SettingFunction.getSetting posts with RCITingSwitchEvent 265, one
 * boolean per watch switch. The switch codes written by setSetting(code, on) are the
 * SettingType.SWITCH_* numbers (1 auto sync, 3 automatic sleep, 4 incoming call, 5 missed call, 6 SMS,
 * 7 social, 8 email).
 */
public class RCITingSwitchUtil {

    public static final String antiLostSwitch = "antiLostSwitch";
    public static final String autoSyncSwitch = "autoSyncSwitch";
    public static final String sleepMonitorSwitch = "sleepMonitorSwitch";
    /**
     * The automatic sleep switch, code 3 (SettingType.SWITCH_SLEEP_STATE), which the sleep habit
     * screen writes with setSetting(3, on).
     */
    public static final String sleepSwitch = "sleepSwitch";
    public static final String incomeCallSwitch = "incomeCallSwitch";
    public static final String missCallSwitch = "missCallSwitch";
    public static final String smsSwitch = "smsSwitch";
    public static final String socialSwitch = "socialSwitch";
    public static final String emailSwitch = "emailSwitch";
    public static final String calendarSwitch = "calendarSwitch";

    /**
     * Keys in the order of SettingType.SWITCH_* (index = switch code).
     */
    public static final String[] KEYS = {antiLostSwitch, autoSyncSwitch, sleepMonitorSwitch, sleepSwitch,
            incomeCallSwitch, missCallSwitch, smsSwitch, socialSwitch, emailSwitch, calendarSwitch};

    public static boolean getStatus(JSONObject jsonObject, String key) {
        if (jsonObject == null) {
            return false;
        }
        return jsonObject.optBoolean(key, false);
    }
}
