package com.galrarix.iting.app.zxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.galrarix.iting.app.MainActivity;
import com.galrarix.iting.config.ItingConfig;
import com.galrarix.iting.device.DynamicTimeActivity;
import com.galrarix.iting.manger.ApplicationController;
import com.galrarix.iting.start.Accounts;
import com.galrarix.iting.start.Phone;
import com.galrarix.sdk.iting.RCITingDeviceUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.Backend;
import stubs.watch.StandInWatch;

@RunWith(RobolectricTestRunner.class)
public class CustomCaptureActivityTest {
    private static final String PHONE = "13700000013";
    private final Application app = RuntimeEnvironment.getApplication();
    private final Backend backend = Backend.start();
    private StandInWatch watch;
    private final Phone phone = new Phone();

    @After
    public void tearDown() {
        phone.stopServices();
        phone.settle();
        backend.stop();
        for (int i = phone.stack.size() - 1; i >= 0; i--) {
            phone.stack.get(i).get().finish();
        }
        RCITingDeviceUtil.getInstance(app).getConnectFunction().disconnect();
        phone.settle();
    }

    @Test
    public void scanningAWatchsCodeBindsItAndOpensTheDynamicTimeScreen() throws Exception {
        // a link an earlier test left open would lead to its watch, not this one
        RCITingDeviceUtil.getInstance(app).getConnectFunction().disconnect();
        watch = StandInWatch.install();
        ItingConfig.SERVER_URL = backend.url();
        Accounts.signIn(backend, PHONE);
        ApplicationController.IsCheckUpload = true;
        phone.open(new Intent(app, MainActivity.class));
        phone.tap("activity_home_scan");
        assertTrue(phone.top() instanceof CustomCaptureActivity);
        // the camera reads the code printed on the watch
        phone.scan("https://iting.example/bind?Info=" + Backend.DEFAULT_DEVICE_ID + "|" + StandInWatch.NAME
                + "|SN-0042|2|" + StandInWatch.MAC);
        long end = System.currentTimeMillis() + 30000;
        while (!(phone.top() instanceof DynamicTimeActivity) && System.currentTimeMillis() < end) {
            phone.waitMs(500);
        }
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof DynamicTimeActivity);
        assertEquals(Backend.DEFAULT_DEVICE_ID, backend.user(PHONE).getInt("device"));
        assertTrue(RCITingDeviceUtil.getInstance(app).getConnectFunction().isBound());
        assertTrue(watch.isConnected());
    }
}
