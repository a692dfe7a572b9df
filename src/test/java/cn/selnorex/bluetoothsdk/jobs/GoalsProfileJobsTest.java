/*
 * Sets goals, the user profile and health settings through BluetoothSDK, then checks each value
 * read back from the watch in the order its getter returns them.
 */
package cn.selnorex.bluetoothsdk.jobs;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.List;

import cn.selnorex.bluetoothsdk.app.BluetoothSDK;

/** Goals, user profile and the health settings: what is set reads back from the watch. */
public class GoalsProfileJobsTest extends WatchJobTest {

    @Test
    public void goalsProfileAndHealthSettingsReadBack() {
        ok(301, r -> BluetoothSDK.setStepGoal(r, 12000));
        ok(302, r -> BluetoothSDK.setCaloriesGoal(r, 450));
        ok(305, r -> BluetoothSDK.setSportTimeGoal(r, 45));
        // Only the first, second and fifth goals are set here. 5000 and 480 are values the watch
        // already held.
        assertEquals(List.of(12000, 450, 5000, 480, 45), List.of(ok(300, BluetoothSDK::getGoalSetting)));

        ok(201, r -> BluetoothSDK.setUserInfo(r, 181, 76, 35, 1));
        assertEquals(List.of(181, 76, 35, 1), List.of(ok(200, BluetoothSDK::getUserInfo)));
        ok(203, r -> BluetoothSDK.setUsageHabits(r, 1));
        assertEquals(1, ok(202, BluetoothSDK::getUsageHabits)[0]);

        ok(314, r -> BluetoothSDK.setAutoSleep(r, 23, 30, 6, 45, 1));
        // The last argument of setAutoSleep comes back first: (23, 30, 6, 45, 1) reads as (1, 23,
        // 30, 6, 45).
        assertEquals(List.of(1, 23, 30, 6, 45), List.of(ok(313, BluetoothSDK::getAutoSleep)));
        ok(319, r -> BluetoothSDK.setAutoHeartRateFrequency(r, 10));
        assertEquals(10, ok(318, BluetoothSDK::getAutoHeartRateFrequency)[0]);
        ok(321, r -> BluetoothSDK.setHeartRateAlarmThreshold(r, 150, 100, 1));
        assertEquals(List.of(150, 100, 1), List.of(ok(320, BluetoothSDK::getHeartRateAlarmThreshold)));
        ok(323, r -> BluetoothSDK.setInactivityAlert(r, true, 9, 0, 17, 30, 45, 600, 0x1F));
        // The alert's eight values, the 0x1F included, read back in the order they were set.
        assertEquals(List.of(true, 9, 0, 17, 30, 45, 600, 0x1F), List.of(ok(322, BluetoothSDK::getInactivityAlert)));
        ok(325, r -> BluetoothSDK.setCaloriesType(r, true));
        assertEquals(true, ok(324, BluetoothSDK::getCaloriesType)[0]);
    }
}
