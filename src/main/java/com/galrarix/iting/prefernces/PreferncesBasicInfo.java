package com.galrarix.iting.prefernces;

import android.app.Activity;
import android.content.SharedPreferences;

import com.galrarix.iting.manger.ApplicationController;
import com.galrarix.lib.base.userinfo.RCSPUserInfo;

import java.util.Date;

/**
 * App-wide Preferences (not per user): who signed in last, with which token, when the app was
 * last opened, whether the home guide still shows. PreferncesUserInfo names each user's own file
 * after getLastUserId.
 */
public class PreferncesBasicInfo {

    private static final String BASIC_INFO = "basic info";

    private static final String LAST_USER_ID = "last user id";
    private static final String APP_LAST_TOKEN = "app last token";
    private static final String LAST_OPEN_TIME = "last open time";
    private static final String HOME_GUIDE = "home guide";

    public static SharedPreferences getSharedPreferences() {
        return ApplicationController.getInstance().getSharedPreferences(BASIC_INFO, Activity.MODE_PRIVATE);
    }

    /**
     * The user who signed in last; -1 when signed out or never signed in.
     */
    public static long getLastUserId() {
        return getSharedPreferences().getLong(LAST_USER_ID, -1L);
    }

    /**
     * Saves the signed-in user and the app token; (-1, "") signs out. The lib's user info
     * (RCSPUserInfo) gets the same user, and on sign-out loses its platform token too.
     */
    public static void setLoginUserInfo(long userId, String token) {
        getSharedPreferences().edit()
                .putLong(LAST_USER_ID, userId)
                .putString(APP_LAST_TOKEN, token == null ? "" : token)
                .commit();
        RCSPUserInfo.setLastUserId(userId);
        if (token == null || token.length() == 0) {
            RCSPUserInfo.setLastSDKToken("");
        }
    }

    /**
     * The app token of the signed-in user; "" when signed out.
     */
    public static String getAppLastToken() {
        return getSharedPreferences().getString(APP_LAST_TOKEN, "");
    }

    public static void setLastOpenTime() {
        getSharedPreferences().edit().putLong(LAST_OPEN_TIME, new Date().getTime()).commit();
    }

    public static long getLastOpenTime() {
        return getSharedPreferences().getLong(LAST_OPEN_TIME, 0L);
    }

    /**
     * Whether the home guide is still to be shown; true until saveHomeGuide(false).
     */
    public static boolean getHomeGuide() {
        return getSharedPreferences().getBoolean(HOME_GUIDE, true);
    }

    public static void saveHomeGuide(boolean isView) {
        getSharedPreferences().edit().putBoolean(HOME_GUIDE, isView).commit();
    }
}
