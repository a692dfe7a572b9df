package com.galrarix.iting.app.setting;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.galrarix.iting.config.ItingConfig;
import com.galrarix.iting.start.Accounts;
import com.galrarix.iting.start.Phone;
import com.galrarix.sdk.iting.RCITingDeviceUtil;
import com.galrarix.sdk.iting.WatchFixture;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubs.backend.Backend;
import stubs.watch.StandInWatch;

/** The settings tests' world: a signed-in user on the backend stand-in, the stand-in watch, the phone. */
class SettingRig {
    static final String PHONE = "13700000011";
    static final int DEVICE = Backend.DEFAULT_DEVICE_ID;
    /** The watch fields of its QR code, as MainFragment keeps them: id|name|serial|MAC. */
    static final String SETTING = DEVICE + "|" + StandInWatch.NAME + "|SN-0042|" + StandInWatch.MAC;

    final Application app = RuntimeEnvironment.getApplication();
    final Backend backend = Backend.start();
    final StandInWatch watch;
    final Phone phone;

    SettingRig() {
        // a link an earlier test left open would lead to its watch, not this one
        RCITingDeviceUtil.getInstance(app).getConnectFunction().disconnect();
        watch = StandInWatch.install();
        ItingConfig.SERVER_URL = backend.url();
        Accounts.signIn(backend, PHONE);
        phone = new Phone();
    }

    /** Binds and connects the watch through the wrapper, as the scan does. */
    SettingRig bound() {
        List<String> steps = new ArrayList<>();
        WatchFixture.bind(app, SETTING, "1", steps);
        assertTrue("watch bound " + steps, steps.contains("endBind") && RCITingDeviceUtil.getInstance(app).isConnect());
        return this;
    }

    /** Lets the phone run until the condition holds (network answers come from other threads). */
    void waitFor(java.util.function.BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        phone.settle();
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            phone.settle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    <T extends android.app.Activity> T open(Class<T> screen) {
        return screen.cast(phone.open(new Intent(app, screen)));
    }

    /** The picture a switch shows: its mipmap's resource id. */
    static int picture(View v) {
        return shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
    }

    void close() {
        for (int i = phone.stack.size() - 1; i >= 0; i--) {
            phone.stack.get(i).get().finish();
        }
        phone.settle();
        RCITingDeviceUtil.getInstance(app).getConnectFunction().disconnect();
        phone.settle();
        backend.stop();
    }
}
