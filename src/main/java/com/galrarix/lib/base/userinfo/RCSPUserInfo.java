package com.galrarix.lib.base.userinfo;

import android.content.Context;
import android.content.SharedPreferences;

import com.galrarix.lib.base.manage.RCSDKManage;

/**
 * The lib's user Preferences: the signed-in user's id, the platform token (p_token, sent with
 * every request) and the portrait.
 */
public class RCSPUserInfo {

    private static final String FILE = "rc sp user info";

    private static final String LAST_USER_ID = "last user id";
    private static final String LAST_SDK_TOKEN = "last sdk token";
    private static final String PORTRAIT = "portrait";

    private static SharedPreferences sp() {
        return RCSDKManage.getInstance().getContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /**
     * Signed in to the platform: a platform token is stored.
     */
    public static boolean isSDKLogin() {
        return getLastSDKToken().length() > 0;
    }

    public static void setLastSDKToken(String token) {
        sp().edit().putString(LAST_SDK_TOKEN, token == null ? "" : token).commit();
    }

    public static String getLastSDKToken() {
        Context context = RCSDKManage.getInstance().getContext();
        if (context == null) {
            return "";
        }
        return sp().getString(LAST_SDK_TOKEN, "");
    }

    public static void setLastUserId(long userId) {
        sp().edit().putLong(LAST_USER_ID, userId).commit();
    }

    /**
     * -1 when nobody is signed in.
     */
    public static long getLastUserId() {
        return sp().getLong(LAST_USER_ID, -1L);
    }

    public static void savePortrait(String portrait) {
        sp().edit().putString(PORTRAIT, portrait == null ? "" : portrait).commit();
    }

    public static String getPortrait() {
        return sp().getString(PORTRAIT, "");
    }
}
