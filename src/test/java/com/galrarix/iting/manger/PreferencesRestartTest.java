package com.galrarix.iting.manger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.galrarix.iting.prefernces.PreferncesBasicInfo;
import com.galrarix.iting.prefernces.PreferncesUserInfo;
import com.galrarix.lib.base.userinfo.RCSPUserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferencesRestartTest {

    /** A new Application instance on the same files, as after the app is started again. */
    private static void restartApp() {
        final Context base = RuntimeEnvironment.getApplication().getBaseContext();
        new ApplicationController() {
            {
                attachBaseContext(base);
            }
        }.onCreate();
    }

    @Test
    public void signInIsReadBackAfterRestartAndSignOutClearsIt() {
        PreferncesBasicInfo.setLoginUserInfo(10001L, "app-token");
        RCSPUserInfo.setLastSDKToken("p-token");
        PreferncesBasicInfo.saveHomeGuide(false);
        PreferncesUserInfo.saveLastBindingDeviceInfo("W-77", 77);

        restartApp();
        assertEquals(10001L, PreferncesBasicInfo.getLastUserId());
        assertEquals(10001L, RCSPUserInfo.getLastUserId());
        assertEquals("app-token", PreferncesBasicInfo.getAppLastToken());
        assertTrue(RCSPUserInfo.isSDKLogin());
        assertFalse(PreferncesBasicInfo.getHomeGuide());
        assertEquals(77, PreferncesUserInfo.getLastBindingDeviceId());

        PreferncesBasicInfo.setLoginUserInfo(-1L, "");
        restartApp();
        assertEquals("", PreferncesBasicInfo.getAppLastToken());
        assertEquals(-1L, RCSPUserInfo.getLastUserId());
        assertFalse(RCSPUserInfo.isSDKLogin());
        // the signed-out state reads its own file, not the last user's
        assertEquals(1224004, PreferncesUserInfo.getLastBindingDeviceId());
    }
}
