/*
 * Keeps per-user data in a SharedPreferences file whose name is derived from the last user id held
 * by PreferncesBasicInfo, so switching that id switches which file every method reads and writes.
 * Each save method opens a fresh editor, puts its values and commits synchronously, and each
 * getter reads with a fixed default. Most keys are passed through getMd5String, while a few are
 * plain literals, so a getter only finds data if it builds its key exactly as the matching save
 * does. The weather methods act as a throttle: saveWeatherLastTime stamps the current time and
 * isTimeGetWeatherInfo reports whether more than an hour has passed since.
 */
package com.galrarix.iting.prefernces;

import android.app.Activity;
import android.content.SharedPreferences;

import com.galrarix.iting.app.dto.UserInfoDTO;
import com.galrarix.iting.manger.ApplicationController;
import com.galrarix.lib.base.unit.RCDateUtil;
import com.galrarix.lib.base.unit.RCUtilEncode;
import com.galrarix.lib.base.userinfo.RCSPUserInfo;

import java.util.Date;

/**
 * 用户 Preferences工具类
 *
 */
public class PreferncesUserInfo {
    /**
     * Hashed once and then suffixed with a getter name for each UserInfoDTO field, giving one key
     * per field.
     */
    private static final String USER_INFO = "user info";
    private static final String USER_BLUETOOTH_INFO = "user bluetooth info";
    private static final String USER_HOME_BIND_STATUS = "bind status";
    private static final String USER_REMIND_DEVICE_CLOSE = "remind device close";
    private static final String USER_Task_temp = "task temp list";
    // user base info (包括用户手机号)
    private static final String USER_BASE_INFO = "user_info";
    // user Invite Code
    private static final String USER_INVITE_CODE = "invite code";
    // user user all coin
    private static final String USER_ALL_COIN = "all coin";
    private static final String USER_HOME_PK_GUIDE = "home pk guide show";
    private static final String USER_HOME_BMI_GUIDE = "home bmi guide show";
    // user physical info (体检信息)
    private static final String USER_PHYSICAL = "physical";
    private static final String USER_PHYSICAL_CODE = "physical code";
    /**
     * Concatenated with a setting name before hashing, so every push setting gets its own key.
     */
    private static final String STETTING_PUSH = "setting push notification";

    /**
     * Key for the device number saved by saveLastBindingDeviceInfo.
     */
    private static final String BINDING_DEVICE_NO = "last binding device no";

    /**
     * Key for the device id saved alongside the device number.
     */
    private static final String BINDING_DEVICE_ID = "last binding device id";


    /**
     * 用户信息存储在以user_info加user_id取MD5的值为名称的sp文件中
     *
     * @return
     */
    public static SharedPreferences getSharedPreferences() {
        // The file name is recomputed on every call, so after the last user id changes, later
        // reads and writes go to that user's file rather than the previous one.
        return ApplicationController
                .getInstance()
                .getSharedPreferences(
                        getMd5String(PreferncesUserInfo.USER_BASE_INFO
                                + PreferncesBasicInfo.getLastUserId()),
                        Activity.MODE_PRIVATE
                );
    }

    /**
     * Every call returns a new Editor; nothing is persisted until the caller commits it.
     */
    public static SharedPreferences.Editor getSharedPreferencesEditor() {
        return getSharedPreferences().edit();
    }

    // 用户 邀请码相关 begin
    public static void saveUserInviteCode(String code) {

        SharedPreferences.Editor editor = getSharedPreferencesEditor();
        // Stored under the unhashed literal "invite_code", so getUserInviteCode must read that
        // same literal.
        editor.putString("invite_code", code);
        editor.commit();
    }

    public static String getUserInviteCode() {
        SharedPreferences preferences = getSharedPreferences();
        // Returns "" when no code has been saved for this user.
        String t = preferences.getString("invite_code", "");
        return t;
    }

    // 用户 邀请码相关 end

    /**
     * 存储用户 coins
     *
     * @param coin
     * @return
     */
    public static boolean saveUserCoin(int coin) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor();
        // commit writes synchronously and returns whether the write succeeded.
        editor.putInt(getMd5String(USER_ALL_COIN), coin);
        return editor.commit();
    }

    /**
     * 获取用户coins
     *
     * @return
     */
    public static int getUserCoin() {
        SharedPreferences preferences = getSharedPreferences();
        // Returns 0 when no coin count has been saved.
        int t = preferences.getInt(getMd5String(USER_ALL_COIN), 0);
        return t;
    }

    /**
     * 存储用户信息到手机
     *
     * @param userInfo
     * @return
     */
    public static boolean saveUserInfo(UserInfoDTO userInfo) {
        // Each field's key is getMd5String(USER_INFO) plus a getter name, for example the portrait
        // key ends in "getPortrait"; getUserInfo reads the same suffixes, so renaming one strands
        // the old value.
        SharedPreferences.Editor editor = getSharedPreferencesEditor();

        editor.putString(getMd5String(USER_INFO) + "getPortrait",
                userInfo.getPortrait()
        );
        editor.putString(getMd5String(USER_INFO) + "getNick_name",
                userInfo.getNick_name()
        );
        editor.putLong(getMd5String(USER_INFO) + "getBirthday",
                userInfo.getBirthday()
        );
        editor.putLong(
                getMd5String(USER_INFO) + "getPhone",
                userInfo.getPhone()
        );
        editor.putLong(
                getMd5String(USER_INFO) + "getRegister_time",
                userInfo.getRegister_time()
        );
        editor.putInt(
                getMd5String(USER_INFO) + "getHeight",
                userInfo.getHeight()
        );
        editor.putInt(
                getMd5String(USER_INFO) + "getSex",
                userInfo.getSex()
        );
        editor.putInt(
                getMd5String(USER_INFO) + "getWeight",
                userInfo.getWeight()
        );
        editor.putString(getMd5String(USER_INFO) + "getTrue_name",
                userInfo.getTrue_name()
        );
        editor.putString(getMd5String(USER_INFO) + "getSignature",
                userInfo.getSignature()
        );

        // The portrait is also handed to RCSPUserInfo; this happens before the commit and
        // regardless of whether the commit succeeds.
        RCSPUserInfo.savePortrait(userInfo.getPortrait());

        // All ten fields are committed together, so they are written as one batch.
        return editor.commit();
    }

    /**
     * 读取手机的用户信息
     *
     * @return
     */
    public static UserInfoDTO getUserInfo() {
        SharedPreferences preferences = getSharedPreferences();
        UserInfoDTO userInfo = new UserInfoDTO();

        // Defaults are -1 for phone, birthday, register time and sex, 0 for height and weight, and
        // "" for strings, so an empty store yields a DTO filled with these values rather than
        // nulls.
        userInfo.setPhone(preferences.getLong(getMd5String(USER_INFO) + "getPhone", -1));
        userInfo.setBirthday(preferences.getLong(getMd5String(USER_INFO) + "getBirthday", -1));
        userInfo.setRegister_time(preferences.getLong(getMd5String(USER_INFO) + "getRegister_time", -1));
        userInfo.setPortrait(preferences.getString(getMd5String(USER_INFO) + "getPortrait", ""));
        userInfo.setNick_name(preferences.getString(getMd5String(USER_INFO) + "getNick_name", ""));
        userInfo.setHeight(preferences.getInt(getMd5String(USER_INFO) + "getHeight", 0));
        userInfo.setSex(preferences.getInt(getMd5String(USER_INFO) + "getSex", -1));
        userInfo.setWeight(preferences.getInt(getMd5String(USER_INFO) + "getWeight", 0));
        userInfo.setTrue_name(preferences.getString(getMd5String(USER_INFO) + "getTrue_name", ""));
        userInfo.setSignature(preferences.getString(getMd5String(USER_INFO) + "getSignature", ""));

        return userInfo;
    }

    /**
     * Every hashed key goes through here, so reads and writes must pass the same input text to
     * reach the same entry.
     */
    public static String getMd5String(String value) {

        return RCUtilEncode.getMd5StrUpper16(value);

    }

    /**
     * 存储用户体检信息
     */
    public static boolean savePhysicalInfo(String physicalInfo,
                                           String physicalCodeInfo
    ) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor();
        // Both values share one commit, so they are written together.
        editor.putString(getMd5String(USER_PHYSICAL), physicalInfo);
        editor.putString(getMd5String(USER_PHYSICAL_CODE), physicalCodeInfo);
        return editor.commit();
    }

    /**
     * 获取用户体检信息
     *
     * @return
     */
    public static String getPhysicalInfo() {
        SharedPreferences preferences = getSharedPreferences();
        String t = preferences.getString(getMd5String(USER_PHYSICAL), "");
        return t;
    }

    /**
     * 获取用户体检信息code
     *
     * @return
     */
    public static String getPhysicalCodeInfo() {
        SharedPreferences preferences = getSharedPreferences();
        String t = preferences.getString(getMd5String(USER_PHYSICAL_CODE), "");
        return t;
    }

    public static void saveSignInfo() {

        SharedPreferences.Editor editor = getSharedPreferencesEditor();
        // Stores today's date as an eight-digit yyyyMMdd string, which can be compared with
        // today's formatted date to tell whether a sign-in already happened today.
        editor.putString("last_sign_date", RCDateUtil.getFormatNow("yyyyMMdd"));
        editor.commit();
    }

    public static String getSignInfo() {
        SharedPreferences preferences = getSharedPreferences();
        return preferences.getString("last_sign_date", "");
    }

    /**
     * 判断是否要显示引道图
     *
     * @return
     */
    public static boolean getHomeGuide() {
        SharedPreferences preferences = getSharedPreferences();
        // Defaults to true, so the guide shows until saveHomeGuide(false) is called.
        boolean t = preferences.getBoolean("home_guide_3600", true);
        return t;
    }

    /*本次 引导图 已经显示，再次获取Home tab的相关数据是不再显示*/
    public static void saveHomeGuide(boolean isView) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor();
        editor.putBoolean("home_guide_3600", isView);
        editor.commit();
    }

    public static void saveLastBindingDeviceInfo(String deviceNo,
                                                 int deviceId
    ) {

        SharedPreferences.Editor editor = getSharedPreferencesEditor();
        // Device number and id share one commit and are read back separately by the two getters
        // below.
        editor.putString(getMd5String(BINDING_DEVICE_NO), deviceNo);
        editor.putInt(getMd5String(BINDING_DEVICE_ID), deviceId);
        editor.commit();
    }

    public static int getLastBindingDeviceId() {
        SharedPreferences preferences = getSharedPreferences();
        // Falls back to the fixed id 1224004, not 0 or -1, when nothing has been saved.
        return preferences.getInt(getMd5String(BINDING_DEVICE_ID), 1224004);
    }

    public static String getLastBindingDeviceNo() {
        SharedPreferences preferences = getSharedPreferences();
        return preferences.getString(getMd5String(BINDING_DEVICE_NO), "");
    }

    public static void savePushNotification(String sttingName,
                                            String time,
                                            boolean isOpen) {

        SharedPreferences.Editor editor = getSharedPreferencesEditor();
        // The key is the hash of "setting push notification" followed by the setting name, so each
        // name is stored independently.
        editor.putBoolean(getMd5String(STETTING_PUSH + sttingName), isOpen);
        editor.commit();
    }

    public static boolean getPushNotification(String sttingName) {
        SharedPreferences preferences = getSharedPreferences();
        // A setting that was never saved reads as false.
        return preferences.getBoolean(getMd5String
                (STETTING_PUSH + sttingName), false);
    }

    public static void saveWeatherLastTime() {
        SharedPreferences.Editor editor = getSharedPreferencesEditor();
        // Stores the current epoch time in milliseconds.
        editor.putLong("weather_last_time", new Date().getTime());
        editor.commit();
    }

    public static void saveWeatherLastInfo(String info) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor();
        editor.putString("weather_last_info", info);
        editor.commit();
    }

    public static String getWeatherLastInfo() {
        SharedPreferences preferences = getSharedPreferences();
        return preferences.getString("weather_last_info", "");
    }

    public static boolean isTimeGetWeatherInfo() {
        SharedPreferences preferences = getSharedPreferences();
        // Reads 0 when no time has been stamped, so the first check returns true.
        long oldTime = preferences.getLong("weather_last_time", 0);
        // 60 * 60 * 1000 = 3,600,000 ms, one hour. With a stamp at time T, a check at T +
        // 3,600,000 returns false and one at T + 3,600,001 returns true; a clock set earlier than
        // T gives a negative difference and returns false.
        if ((((new Date()).getTime() - oldTime) > (60 * 60) * 1000)) {
            return true;
        } else {
            return false;
        }
    }

}
