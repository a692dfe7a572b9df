package com.galrarix.iting.manger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.galrarix.iting.R;
import com.galrarix.lib.base.manage.RCSDKManage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /** A screen as the app's screens are made: layout under the title bar, a job bracketed by 1/0. */
    public static class Screen extends BaseActivity {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.base_dialog);
            mRcHeadUtil.setTitle("screen");
            mRcHandler.sendMessage(1);
        }

        void send(int what) {
            mRcHandler.sendMessage(what);
        }

        void outTime(long ms) {
            mRcHandler.setOutTime(ms);
        }
    }

    @Test
    public void screenOpensWithLoadingViewThatHandlerHides() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();

        Dialog loading = ShadowDialog.getLatestDialog();
        assertNotNull(loading);
        assertTrue(loading.isShowing());
        assertNotNull(loading.findViewById(R.id.base_loading_root));
        assertEquals("screen", ((TextView) screen.findViewById(R.id.base_head_title)).getText().toString());
        assertNotNull(screen.findViewById(R.id.base_dialog_ok));

        screen.send(0);
        assertFalse(loading.isShowing());
    }

    @Test
    public void loadingViewLeftOpenGoesAfterOutTime() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        Dialog loading = ShadowDialog.getLatestDialog();

        screen.outTime(90000);
        screen.send(1);
        shadowOf(Looper.getMainLooper()).idleFor(60, TimeUnit.SECONDS);
        assertTrue(loading.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(31, TimeUnit.SECONDS);
        assertFalse(loading.isShowing());

        // the next job has the default out time again
        screen.send(1);
        shadowOf(Looper.getMainLooper()).idleFor(31, TimeUnit.SECONDS);
        assertFalse(loading.isShowing());
    }

    @Test
    public void screenStackFollowsOpenAndFinishAndAppExitClosesAll() {
        ActivityController<Screen> first = Robolectric.buildActivity(Screen.class).setup();
        Screen second = Robolectric.buildActivity(Screen.class).setup().get();
        RCSDKManage.ScreenManager screens = RCSDKManage.getScreenManger();
        int open = screens.getActivityListCount();
        assertEquals(second, screens.currentActivity());

        second.finishActivity();
        assertTrue(second.isFinishing());
        assertEquals(open - 1, screens.getActivityListCount());
        assertEquals(first.get(), screens.currentActivity());

        screens.AppExit(first.get());
        assertTrue(first.get().isFinishing());
        assertEquals(0, screens.getActivityListCount());
    }
}
