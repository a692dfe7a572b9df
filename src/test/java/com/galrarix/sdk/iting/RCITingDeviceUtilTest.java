/*
 * Runs the device wrapper's watch jobs through WatchFixture, which holds the app, the backend and
 * the watch. Each test gets a new fixture, and this class registers on the default EventBus so
 * that device and switch events collect in order in events. Jobs start through f.device(), and
 * their effects are read after idle() or waitUntil(): from the collected events, from the frames
 * and pushes f.watch received, or from the backend log and the user's stored counts. tearDown
 * unregisters before closing the fixture.
 */
package com.galrarix.sdk.iting;

import static com.galrarix.sdk.iting.WatchFixture.idle;
import static com.galrarix.sdk.iting.WatchFixture.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.galrarix.iting.R;
import com.galrarix.iting.device.DeviceUtil;
import com.galrarix.iting.device.DynamicTimeActivity;
import com.galrarix.iting.util.LocationUtil;
import com.galrarix.sdk.iting.device.ITingDeviceInfoUtil;
import com.galrarix.sdk.iting.device.dto.RCITingRemindExDTO;
import com.galrarix.sdk.iting.request.dto.RCITingWatchInfoDTO;
import com.galrarix.sdk.iting.device.envet.RCITingDeviceEvent;
import com.galrarix.sdk.iting.device.envet.RCITingSwitchEvent;
import com.galrarix.sdk.iting.device.function.RCITingSwitchUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The watch jobs of the device wrapper, against the stand-in watch and backend. */
@RunWith(RobolectricTestRunner.class)
public class RCITingDeviceUtilTest {

    private WatchFixture f;
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onDevice(RCITingDeviceEvent e) {
        // Device events are stored as type:success, plus :object when one is set, so tests compare
        // them as strings such as "268:true".
        events.add(e.type + ":" + e.success + (e.object != null ? ":" + e.object : ""));
    }

    @Subscribe
    public void onSwitch(RCITingSwitchEvent e) {
        // Switch events are kept whole, because the object they carry is read back in
        // remindersAndSwitchesReadBackAsWritten.
        events.add(e);
    }

    @Before
    public void setUp() {
        f = new WatchFixture();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        f.close();
    }

    @Test
    public void syncedWatchDataIsUploadedOnceToTheBackend() throws Exception {
        f.signIn();
        f.bind();
        // Reads records from the watch; uploadData then sends what was read to the backend.
        f.device().doGetWatchData();
        idle();
        f.device().uploadData();
        waitUntil(() -> f.backend.log().toString().contains("POST /p/device/data/"));
        // The backend's per-user counts must show three heart-rate records and two sport records.
        waitUntil(() -> watchCounts().optInt("heartRate") == 3);
        assertEquals(2, watchCounts().getInt("sport"));

        // the same records synced again are not sent again
        f.device().doGetWatchData();
        idle();
        f.device().uploadData();
        idle();
        // Gives any second upload time to reach the log; a count of exactly one POST shows that
        // the repeated records were not sent.
        Thread.sleep(200);
        idle();
        assertEquals(1, f.backend.log().stream().filter(s -> s.startsWith("POST /p/device/data/")).count());
    }

    private static RCITingWatchInfoDTO watchDTO() {
        // Builds the watch description from WatchFixture.SETTING; the tests use it to connect.
        return new ITingDeviceInfoUtil(WatchFixture.SETTING).getDeviceDTO();
    }

    private JSONObject watchCounts() {
        return f.backend.user(WatchFixture.PHONE).optJSONObject("watch");
    }

    @Test
    public void weatherOfThePhonesPlaceReachesTheWatch() {
        f.signIn();
        f.device().getConnectFunction().doConnect(watchDTO(), null);
        idle();
        // Location permissions and a last known network location are in place before LocationUtil
        // reads them.
        shadowOf(f.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location shenzhen = new Location("network");
        shenzhen.setLatitude(22.54);
        shenzhen.setLongitude(114.06);
        shadowOf((LocationManager) f.app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation("network", shenzhen);
        // Clearing the static instance makes getInstance build a new LocationUtil that sees this
        // test's permissions and location.
        LocationUtil.locationUtil = null;
        LocationUtil.getInstance(f.app).getLocationInfo();
        // The event shows the watch accepted the weather, and the log shows which weather path was
        // asked of the backend.
        waitUntil(() -> events.contains("268:true"));
        assertTrue(f.backend.log().toString().contains("/weather/101280601/"));
        String weather = null;
        for (byte[] push : f.watch.records.pushes) {
            // Of the pushes whose first byte is 0x78, the last one is kept; read as UTF-8 text, it
            // must name the city.
            if (push[0] == 0x78) {
                weather = new String(push, StandardCharsets.UTF_8);
            }
        }
        assertTrue(weather, weather != null && weather.contains("深圳"));
    }

    @Test
    public void checkDeviceAnswersConnectingConnectedOrNot() {
        final List<String> answers = new ArrayList<>();
        DeviceUtil.CheckDeviceListener listener = new DeviceUtil.CheckDeviceListener() {
            @Override
            public void isConnect() {
                answers.add("connected");
            }

            @Override
            public void noConnect() {
                answers.add("not connected");
            }

            @Override
            public void inConnect() {
                answers.add("connecting");
            }
        };
        // Asked four times: before connecting, just after doConnect before idle lets it finish,
        // after idle, and after the disconnect.
        DeviceUtil.checkDevice(f.app, listener, false);
        f.device().getConnectFunction().doConnect(watchDTO(), null);
        DeviceUtil.checkDevice(f.app, listener, false);
        idle();
        DeviceUtil.checkDevice(f.app, listener, false);
        f.device().getConnectFunction().disconnect();
        idle();
        DeviceUtil.checkDevice(f.app, listener, false);
        assertEquals("[not connected, connecting, connected, not connected]", answers.toString());
    }

    @Test
    public void unlockedHandsAreCalibratedOnTheCalibrationScreen() {
        f.device().getConnectFunction().doConnect(watchDTO(), null);
        idle();
        f.device().getConnectFunction().unlockTime();
        idle();
        // Connecting added no event, so the unlock confirmation is the only event so far.
        assertEquals("[266:true]", events.toString());
        ActivityController<DynamicTimeActivity> controller = Robolectric.buildActivity(DynamicTimeActivity.class).setup();
        DynamicTimeActivity screen = controller.get();
        // Frames sent before the screen opened are skipped, so only the calibration frames are
        // compared.
        int before = f.watch.frames().size();
        screen.findViewById(R.id.dynamic_time_hour_forward).performClick();
        screen.findViewById(R.id.dynamic_time_minute_back).performClick();
        screen.findViewById(R.id.dynamic_time_done).performClick();
        idle();
        List<String> sent = new ArrayList<>();
        for (byte[] frame : f.watch.frames().subList(before, f.watch.frames().size())) {
            sent.add(Arrays.toString(frame));
        }
        // hour hand one step forward, minute hand one step back, then the hands are locked
        assertEquals("[[111, -71, 113, 4, 0, 1, 1, 1, 0, -113], [111, -71, 113, 4, 0, 0, 0, 1, 0, -113], "
                + "[111, -72, 113, 3, 0, 0, 0, 0, -113]]", sent.toString());
        // The done button also closes the screen.
        assertTrue(screen.isFinishing());
        controller.pause().stop().destroy();
    }

    @Test
    public void remindersAndSwitchesReadBackAsWritten() {
        f.device().getConnectFunction().doConnect(watchDTO(), null);
        idle();
        RCITingRemindExDTO weekly = new RCITingRemindExDTO();
        weekly.setContent("喝水");
        weekly.setCycle(0b0011111);
        weekly.setTimeList(new ArrayList<>(Arrays.asList("0730", "2100")));
        // Each addRemind reports the new reminder's id, and getRemind reports the whole list,
        // whose entries must print the same as the DTOs written.
        f.device().getRemindFunction().addRemind(weekly);
        idle();
        RCITingRemindExDTO once = new RCITingRemindExDTO();
        once.setContent("看牙");
        once.setOnece(true);
        once.setDate("20270105");
        once.setTimeList(new ArrayList<>(Arrays.asList("0915")));
        f.device().getRemindFunction().addRemind(once);
        idle();
        f.device().getRemindFunction().getRemind();
        idle();
        assertEquals("[513:true:" + weekly.getId() + ", 513:true:" + once.getId() + ", 512:true:["
                + weekly + ", " + once + "]]", events.toString());

        events.clear();
        // Switches are set by index, and the read-back below checks them by name through
        // RCITingSwitchUtil.
        f.device().getSettingFunction().setSetting(6, true);
        f.device().getSettingFunction().setSetting(3, true);
        idle();
        f.device().getSettingFunction().getSetting();
        idle();
        // The two setSetting calls produce the first two events, so index 2 holds the getSetting
        // answer.
        JSONObject switches = (JSONObject) ((RCITingSwitchEvent) events.get(2)).object;
        assertTrue(RCITingSwitchUtil.getStatus(switches, RCITingSwitchUtil.smsSwitch));
        assertTrue(RCITingSwitchUtil.getStatus(switches, RCITingSwitchUtil.sleepSwitch));
        // A switch that was not set reads as off.
        assertTrue(!RCITingSwitchUtil.getStatus(switches, RCITingSwitchUtil.emailSwitch));
    }
}
