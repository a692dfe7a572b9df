package com.galrarix.sdk.iting;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.galrarix.iting.config.ItingConfig;
import com.galrarix.iting.start.Accounts;
import com.galrarix.iting.start.Phone;
import com.galrarix.lib.base.network.IRCPostListener;
import com.galrarix.sdk.iting.device.ITingDeviceInfoUtil;
import com.galrarix.sdk.iting.device.listener.ITingBindListener;
import com.galrarix.sdk.iting.request.dto.RCITingWatchInfoDTO;
import com.galrarix.sdk.iting.request.impl.ITingDeviceRequestImpl;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.backend.Backend;
import stubs.watch.StandInWatch;

/** The stand-in backend and watch, a signed-in user, and the watch bound as the home screen binds it. */
public class WatchFixture {
    public static final String PHONE = "13800000077";
    /** The QR's four fields as MainFragment keeps them: deviceId|deviceNo|SN|MAC. */
    public static final String SETTING = Backend.DEFAULT_DEVICE_ID + "|" + StandInWatch.NAME + "|SN0001|" + StandInWatch.MAC;

    public final Application app = RuntimeEnvironment.getApplication();
    public final Backend backend = Backend.start();
    public final StandInWatch watch = StandInWatch.install();
    public final List<String> bindSteps = new ArrayList<>();

    public WatchFixture() {
        Phone.stopLeftServices();
        ItingConfig.SERVER_URL = backend.url();
    }

    public RCITingDeviceUtil device() {
        return RCITingDeviceUtil.getInstance(app);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void waitUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                return;
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Signs the user in on the backend with the code it "sent" by SMS, and keeps the tokens as LoginUtil does. */
    public void signIn() {
        Accounts.signIn(backend, PHONE);
        Accounts.sdkToken();
    }

    /** Binds the watch as MainFragment.connectDevice does after the QR scan; it stays connected. */
    public RCITingWatchInfoDTO bind() {
        return bind(app, SETTING, "42", bindSteps);
    }

    /** Binds the watch of this QR setting for this user id; the steps the listener saw go to steps. */
    public static RCITingWatchInfoDTO bind(final Application app, final String setting, final String userId, final List<String> steps) {
        final RCITingDeviceUtil device = RCITingDeviceUtil.getInstance(app);
        final RCITingWatchInfoDTO dto = new ITingDeviceInfoUtil(setting).getDeviceDTO();
        device.getConnectFunction().doBind(dto, new ITingBindListener() {
            @Override
            public void startConnect() {
                steps.add("startConnect");
            }

            @Override
            public void startBind() {
                steps.add("startBind");
                new ITingDeviceRequestImpl(app).bindingDevice(setting, dto.getDeviceId(), new IRCPostListener() {
                    @Override
                    public void getDataSuccess() {
                        device.getConnectFunction().doBandWatchSetting(userId);
                    }

                    @Override
                    public void getDataError(int code, String msg) {
                        steps.add("serverError " + msg);
                    }
                });
            }

            @Override
            public void endBind() {
                steps.add("endBind");
            }

            @Override
            public void onError(int code, String msg) {
                steps.add("error " + code);
            }
        });
        waitUntil(() -> steps.contains("endBind") || steps.size() > 2);
        return dto;
    }

    /** The pushes (commands 0x70-0x78) the watch received, as hex texts "72 05 01". */
    public List<String> pushes() {
        List<String> out = new ArrayList<>();
        for (byte[] push : watch.records.pushes) {
            StringBuilder sb = new StringBuilder();
            for (byte b : push) {
                sb.append(sb.length() > 0 ? " " : "").append(String.format("%02X", b));
            }
            out.add(sb.toString());
        }
        return out;
    }

    public void close() {
        device().getConnectFunction().disconnect();
        idle();
        backend.stop();
    }
}
