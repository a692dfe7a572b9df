package com.galrarix.iting.app.timemanagement;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.galrarix.iting.config.ItingConfig;
import com.galrarix.iting.start.Accounts;
import com.galrarix.iting.start.Phone;
import com.galrarix.iting.view.numberpicker.NumberPicker;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import cn.selnorex.bluetoothsdk.app.BluetoothSDK;
import cn.selnorex.bluetoothsdk.interfaces.ResultCallBack;
import stubs.backend.Backend;
import stubs.watch.StandInWatch;
import stubs.watch.WatchRecords;

/**
 * The time-management and habit screen tests' world: the backend stand-in with a signed-in user,
 * the stand-in watch connected, and the phone that taps through the screens.
 */
public class TmRig {
    public static final String PHONE = "13900000008";

    public final Application app = RuntimeEnvironment.getApplication();
    public final Backend backend = Backend.start();
    public final StandInWatch watch = StandInWatch.install();
    public final Phone phone = new Phone();

    public TmRig() throws Exception {
        ItingConfig.SERVER_URL = backend.url();
        // signed in as the login screen leaves it: the app token and the SDK token saved
        Accounts.signIn(backend, PHONE);
        Accounts.sdkToken();
        BluetoothSDK.initSDK(app);
        final boolean[] up = new boolean[1];
        BluetoothSDK.connectByMAC(new ResultCallBack() {
            @Override
            public void onSuccess(int type, Object... data) {
                up[0] = true;
            }

            @Override
            public void onFail(int code) {
            }
        }, StandInWatch.MAC);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("watch connected", true, up[0]);
    }

    /** A call to the backend as the signed-in user; answers its result. */
    public Object http(String method, String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + path).openConnection();
        c.setRequestMethod(method);
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (Scanner s = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            JSONObject answer = new JSONObject(s.next());
            assertEquals(answer.toString(), 0, answer.getInt("status"));
            return answer.opt("result");
        }
    }

    /** What the backend keeps for the user: "plans", "tm_habits" or "habits". */
    public JSONArray stored(String kind) {
        return backend.user(PHONE).optJSONArray(kind);
    }

    /** Ids of the reminders the watch holds. */
    public List<Integer> reminderIds() {
        List<Integer> ids = new ArrayList<>();
        for (WatchRecords.ReminderEx r : watch.records.reminderExs) {
            ids.add(r.id);
        }
        return ids;
    }

    public Activity open(Class<? extends Activity> screen) {
        app.startActivity(new Intent(app, screen).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        phone.settle();
        return phone.top();
    }

    /** Turns a wheel of the shown picker dialog n rows on (n < 0: back). */
    public void spin(String picker, int n) {
        View p = phone.find(picker);
        for (int i = 0; i < Math.abs(n); i++) {
            p.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, n > 0 ? KeyEvent.KEYCODE_DPAD_DOWN : KeyEvent.KEYCODE_DPAD_UP));
        }
    }

    /** Turns a wheel of the shown picker dialog on until it shows this value. */
    public void turnTo(String picker, String value) {
        for (int i = 0; i < 100 && !shown(picker).equals(value); i++) {
            spin(picker, 1);
        }
        assertEquals(value, shown(picker));
    }

    /** Sets the shown date-time wheel to yyyyMMddHHmm and confirms it. */
    public void pick(String time) {
        String[] wheels = {"year", "month", "day", "hour", "minute"};
        for (int i = 0; i < 5; i++) {
            turnTo("dialog_choose_date_picker_" + wheels[i], time.substring(i == 0 ? 0 : 2 + 2 * i, 4 + 2 * i));
        }
        phone.tap("dialog_choose_date_sure");
    }

    /** Sets the shown time wheel (上午/下午, hour of 12, minute) and confirms it. */
    public void pickTime(String half, String hour, String minute) {
        turnTo("dialog_choose_time_picker_type", half);
        turnTo("dialog_choose_time_picker_hour", hour);
        turnTo("dialog_choose_time_picker_minute", minute);
        phone.tap("dialog_choose_time_sure");
    }

    public String shown(String picker) {
        NumberPicker p = (NumberPicker) phone.find(picker);
        return p.getDisplayedValues()[p.getValue() - p.getMinValue()];
    }

    /** Rows of a recycler view. */
    public int count(String list) {
        return ((RecyclerView) phone.find(list)).getAdapter().getItemCount();
    }

    /** The view with this id name in row n of a recycler view. */
    public View inRow(String list, int n, String idName) {
        RecyclerView r = (RecyclerView) phone.find(list);
        View row = r.findViewHolderForAdapterPosition(n).itemView;
        return row.findViewById(app.getResources().getIdentifier(idName, "id", app.getPackageName()));
    }

    public void tapInRow(String list, int n, String idName) {
        inRow(list, n, idName).performClick();
        phone.settle();
    }

    /** Swipes row n of a recycler view to the right, most of its width. */
    public void swipeRight(String list, int n) {
        RecyclerView r = (RecyclerView) phone.find(list);
        View row = r.findViewHolderForAdapterPosition(n).itemView;
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        r.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        for (int i = 1; i <= 10; i++) {
            r.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, 10 + row.getWidth() * 0.08f * i, y, 0));
        }
        r.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, 10 + row.getWidth() * 0.8f, y, 0));
        phone.waitMs(1000);
    }

    /** Closes every screen and service, drops the link and stops the backend. */
    public void close() {
        for (int i = phone.stack.size() - 1; i >= 0; i--) {
            if (!phone.stack.get(i).get().isDestroyed()) {
                phone.stack.get(i).pause().stop().destroy();
            }
        }
        phone.stopServices();
        BluetoothSDK.disConnect(null);
        shadowOf(Looper.getMainLooper()).idle();
        backend.stop();
    }
}
