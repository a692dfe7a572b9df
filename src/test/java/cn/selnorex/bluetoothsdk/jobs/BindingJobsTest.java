package cn.selnorex.bluetoothsdk.jobs;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import cn.selnorex.bluetoothsdk.app.BluetoothSDK;
import cn.selnorex.bluetoothsdk.bitmap.DataUtils;

/** Binding: start (button or QR code), user id, end; checkInit tells whether the watch is set up. */
public class BindingJobsTest extends WatchJobTest {

    @Test
    public void bindSetsTheWatchUp() {
        assertEquals(0, ok(529, BluetoothSDK::checkInit)[0]);
        // ending a binding that never started is refused by the watch
        fails(528, BluetoothSDK::bindEnd);

        ok(526, BluetoothSDK::bindStart);
        ok(527, BluetoothSDK::bindStartQRCode);
        ok(535, r -> BluetoothSDK.setUid(r, "user-1001"));
        assertEquals(DataUtils.md5Hex16("user-1001"), watch.records.uid);
        ok(528, BluetoothSDK::bindEnd);
        assertEquals(1, ok(529, BluetoothSDK::checkInit)[0]);
    }
}
