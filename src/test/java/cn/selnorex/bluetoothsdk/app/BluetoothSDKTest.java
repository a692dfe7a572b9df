/*
 * Drives the BluetoothSDK wrapper end to end under Robolectric against a StandInWatch installed
 * before each test: scanning, connecting, queries, settings, failures, retries and events the
 * watch starts. Each job hands its results to a Results callback. Work posted to the main looper
 * runs only when idle() or idleFor() pumps it, so every check follows a pump. tearDown disconnects
 * and pumps the looper after every test.
 */
package cn.selnorex.bluetoothsdk.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.os.Looper;

import cn.selnorex.bluetoothsdk.interfaces.BluetoothScanCallBack;
import cn.selnorex.bluetoothsdk.interfaces.ResultCallBack;
import cn.selnorex.bluetoothsdk.model.SwitchType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubs.watch.StandInWatch;

/** The watch jobs as the app's wrapper calls them, against the stand-in watch. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothSDKTest {

    /** Keeps every result: "ok:<type>" with its data, or "fail:<code>". */
    static class Results implements ResultCallBack {
        /**
         * Events are kept in arrival order. The helpers compare this list's toString, so one extra
         * or one missing callback fails the check.
         */
        final List<String> events = new ArrayList<>();
        /**
         * Each success overwrites this, so it holds only the latest success's data and stays null
         * when a job only fails.
         */
        Object[] data;

        @Override
        public void onSuccess(int type, Object... data) {
            events.add("ok:" + type);
            this.data = data;
        }

        @Override
        public void onFail(int code) {
            events.add("fail:" + code);
        }
    }

    private StandInWatch watch;

    /**
     * Runs the tasks already due on the main looper without moving its clock. Callbacks posted
     * there are not seen until this runs.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void setUp() {
        // The watch is installed before initSDK is called, and the test keeps it in watch for its
        // assertions.
        watch = StandInWatch.install();
        assertTrue(BluetoothSDK.initSDK(RuntimeEnvironment.getApplication()));
    }

    @After
    public void tearDown() {
        // No result is checked here, so the callback is null. idle then runs the work the
        // disconnect posted.
        BluetoothSDK.disConnect(null);
        idle();
    }

    private void connect() {
        Results r = new Results();
        BluetoothSDK.connectByMAC(r, StandInWatch.MAC);
        idle();
        // An exact match on [ok:0] means connecting reports one success of type 0 and nothing
        // else.
        assertEquals("[ok:0]", r.events.toString());
    }

    /**
     * Runs one job with a fresh Results, pumps the looper and requires exactly the one expected
     * event, such as ok:116 or fail:116. It returns that success's data, or null after a failure.
     */
    private Object[] ask(String expected, java.util.function.Consumer<ResultCallBack> job) {
        Results r = new Results();
        job.accept(r);
        idle();
        assertEquals("[" + expected + "]", r.events.toString());
        return r.data;
    }

    @Test
    public void scanFindsTheWatchThenConnectAndDisconnect() {
        List<String> seen = new ArrayList<>();
        assertTrue(BluetoothSDK.startScan(new BluetoothScanCallBack() {
            @Override
            public void onLeScan(BluetoothDevice device, int rssi) {
                seen.add(device.getName() + "/" + device.getAddress());
            }

            @Override
            public void onStopScan(boolean isTimeOut) {
                seen.add("stop:" + isTimeOut);
            }
        }, "SW-1"));
        // The pump delivers the one device found. stopScan then reports stop:false, a stop that is
        // not a timeout.
        idle();
        assertTrue(BluetoothSDK.stopScan());
        assertEquals("[" + StandInWatch.NAME + "/" + StandInWatch.MAC + ", stop:false]", seen.toString());

        connect();
        assertTrue(BluetoothSDK.isConnected());
        // disConnect reports type 1 on its own callback, and isConnected is false afterwards.
        ask("ok:1", BluetoothSDK::disConnect);
        assertFalse(BluetoothSDK.isConnected());
    }

    @Test
    public void deviceQueriesReturnWhatTheWatchHolds() {
        connect();
        // 87 is what the watch reports. The other queries are compared with the watch's own
        // fields, so they follow any change to its records.
        assertEquals(87, ask("ok:116", BluetoothSDK::getBatteryPower)[0]);
        assertEquals(watch.watchId, ask("ok:100", BluetoothSDK::getSN)[0]);
        assertEquals(watch.records.softVersion, ask("ok:101", BluetoothSDK::getDeviceVersion)[0]);
        assertEquals(watch.records.deviceInfo, ask("ok:103", BluetoothSDK::getDeviceInfo)[0]);
        // the first frame the phone wrote is the battery query
        assertArrayEquals(new byte[]{0x6F, 0x08, 0x70, 0x01, 0x00, 0x00, (byte) 0x8F}, watch.frames().get(0));
    }

    @Test
    public void settingsReadBackAfterTheyAreSet() {
        connect();
        ask("ok:105", r -> BluetoothSDK.setDeviceTime(r, 2026, 3, 1, 10, 20, 30));
        // The read-back string has no zero padding on month or day.
        assertEquals("2026-3-1 10:20:30", ask("ok:104", BluetoothSDK::getDeviceTime)[0]);

        ask("ok:179", r -> BluetoothSDK.setScreenFormat(r, 3));
        // The value given to setScreenFormat reappears at index 4 of getTimeSurface's data.
        assertEquals(3, ask("ok:106", BluetoothSDK::getTimeSurface)[4]);

        ask("ok:508", r -> BluetoothSDK.setSwitchSetting(r, 6, true));
        assertTrue(((SwitchType) ask("ok:500", BluetoothSDK::getSwitchSetting)[0]).smsSwitch);
    }

    @Test
    public void commandToAWatchNotConnectedFailsThroughItsCallback() {
        // Before connecting, the job fails with a code equal to the success type it would report,
        // 116.
        ask("fail:116", BluetoothSDK::getBatteryPower);
        connect();
        watch.records.failNext(0x03); // a reply the command cannot read
        ask("fail:101", BluetoothSDK::getDeviceVersion);
        ask("ok:116", BluetoothSDK::getBatteryPower); // the queue goes on after a failure
    }

    @Test
    public void aMissedCommandIsSentAgainUntilItsRetriesRunOut() {
        connect();
        // With missNext at 1 the first send gets no answer, so nothing is reported after idle.
        // Moving the clock 4 s lets one resend be answered, which leaves 2 frames written.
        watch.missNext = 1;
        Results r = new Results();
        BluetoothSDK.getBatteryPower(r);
        idle();
        assertEquals("[]", r.events.toString());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        assertEquals("[ok:116]", r.events.toString());
        assertEquals(2, watch.frames().size());

        watch.missNext = 3; // the first send and both retries
        r = new Results();
        BluetoothSDK.getBatteryPower(r);
        // There is no idle first. idleFor moves the clock 10 s and runs every task that falls due
        // on the way, each resend included.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
        assertEquals("[fail:116]", r.events.toString());
        // The 2 frames from the first part plus 3 sends here make 5, so this command is sent three
        // times before it fails.
        assertEquals(5, watch.frames().size());
    }

    @Test
    public void watchEventsReachTheAppAndADroppedLinkIsReported() {
        Results events = new Results();
        BluetoothSDK.setFindPhoneCallBack(events);
        Results link = new Results();
        // Auto reconnect is off, so the dropped link stays down and isConnected reads false at the
        // end.
        BluetoothSDK.setIsAutoReconnect(false);
        BluetoothSDK.connectByMAC(link, StandInWatch.MAC);
        idle();
        // findPhone true and then false reach the find-phone callback as 607 and then 608, in the
        // order sent.
        watch.findPhone(true);
        watch.findPhone(false);
        idle();
        assertEquals("[ok:607, ok:608]", events.events.toString());
        watch.dropLink();
        idle();
        // The connect callback gets both the connect (ok:0) and, later, the drop (ok:1).
        assertEquals("[ok:0, ok:1]", link.events.toString());
        assertFalse(BluetoothSDK.isConnected());
    }
}
