/*
 * Syncs the watch's sport, sleep, heart-rate and workout records through BluetoothSDK and compares
 * the models with the StandInWatch's WatchRecords, then deletes them. The other tests lose a
 * record, make a reply fail, or change a sleep record's type before syncing. Timestamps are
 * compared directly with the watch's records.
 */
package cn.selnorex.bluetoothsdk.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.util.List;

import cn.selnorex.bluetoothsdk.app.BluetoothSDK;
import cn.selnorex.bluetoothsdk.model.HeartRateData;
import cn.selnorex.bluetoothsdk.model.RealTimeSportData;
import cn.selnorex.bluetoothsdk.model.SleepData;
import cn.selnorex.bluetoothsdk.model.SportData;
import stubs.watch.WatchRecords;

/** Health data: counts first, then one frame per record, turned into the SDK's models. */
public class HealthDataJobsTest extends WatchJobTest {

    @Test
    public void recordsSyncAndDelete() {
        WatchRecords r = watch.records;
        Object[] counts = ok(307, BluetoothSDK::getAllSportTypeCount);
        // The first, third and fourth counts match the 2 sport, 3 heart-rate and 2 workout records
        // read below.
        assertEquals(List.of(2, 5, 3, 2), List.of(counts));

        List<SportData> sports = (List<SportData>) ok(309, BluetoothSDK::getSportData)[0];
        assertEquals(2, sports.size());
        assertEquals(3400, sports.get(1).step);
        assertEquals(r.sports.get(1).timeStamp, sports.get(1).timeStamp);

        // one night: light 1 h, deep 2 h, light 5 h
        List<SleepData> sleeps = (List<SleepData>) ok(311, BluetoothSDK::getSleepData)[0];
        assertEquals(1, sleeps.size());
        // Light sleep of 60 + 300 minutes gives 360, deep sleep is 120, and the total of 480
        // covers all three parts.
        assertEquals(List.of(360L, 120L, 480L), List.of(sleeps.get(0).light, sleeps.get(0).deep, sleeps.get(0).total));

        assertEquals(3, ok(315, BluetoothSDK::getTotalHeartRateCount)[0]);
        List<HeartRateData> rates = (List<HeartRateData>) ok(317, BluetoothSDK::getHeartRateData)[0];
        assertEquals(List.of(72, 95, 68), List.of(rates.get(0).avg, rates.get(1).avg, rates.get(2).avg));

        assertEquals(2, ok(326, BluetoothSDK::getRealTimeSportDataCount)[0]);
        RealTimeSportData workout = ((List<RealTimeSportData>) ok(328, BluetoothSDK::getRealTimeSportData)[0]).get(1);
        assertEquals(List.of(2, 5100, 142, 353), List.of(workout.type, workout.distance, workout.heartRateAvg, workout.pace));
        assertEquals(r.workouts.get(1).end, workout.endTimeStamp);

        // With no current workout the data holds null. Pointing currentWorkout at the second
        // workout makes its 4200 steps come back.
        assertNull(ok(329, BluetoothSDK::getCurrentRealTimeData)[0]);
        r.currentWorkout = r.workouts.get(1);
        assertEquals(4200, ((RealTimeSportData) ok(329, BluetoothSDK::getCurrentRealTimeData)[0]).step);

        ok(308, BluetoothSDK::deleteSportData);
        ok(310, BluetoothSDK::deleteSleepData);
        ok(316, BluetoothSDK::deleteHeartRateData);
        ok(327, BluetoothSDK::deleteRealTimeSportData);
        // After the four deletes every count is 0, and the sport list is empty rather than null.
        assertEquals(List.of(0, 0, 0, 0), List.of(ok(307, BluetoothSDK::getAllSportTypeCount)));
        assertEquals(0, ((List<?>) ok(309, BluetoothSDK::getSportData)[0]).size());
    }

    @Test
    public void lostRecordIsAskedAgainAndARejectedReplyFails() {
        // The test expects both sport records in index order, and exactly two frames whose second
        // byte is 0x42.
        watch.records.loseFirstRecord(0x42);
        List<SportData> sports = (List<SportData>) ok(309, BluetoothSDK::getSportData)[0];
        assertEquals(List.of(1, 2), List.of(sports.get(0).index, sports.get(1).index));
        assertEquals(2, watch.frames().stream().filter(f -> f[1] == 0x42).count());

        // failNext makes the next reply of that kind one the job cannot read, so the job fails
        // with its own type.
        watch.records.failNext(0x47);
        fails(317, BluetoothSDK::getHeartRateData);
        watch.records.failNext(0x51);
        fails(301, r -> BluetoothSDK.setStepGoal(r, 9000));
    }

    @Test
    public void aNightWhoseLastRecordIsType18IsStillSummed() {
        List<WatchRecords.Sleep> night = watch.records.sleeps;
        // Only the final record's type changes. The night must still count once, with the full 480
        // total.
        night.get(night.size() - 1).type = 18;
        List<SleepData> sleeps = (List<SleepData>) ok(311, BluetoothSDK::getSleepData)[0];
        assertEquals(1, sleeps.size());
        assertEquals(480L, sleeps.get(0).total);
    }
}
