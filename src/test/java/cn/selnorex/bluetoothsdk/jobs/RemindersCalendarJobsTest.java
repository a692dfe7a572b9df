/*
 * Adds, reads, changes and deletes reminders in the flat form and the tag-length-value form
 * through BluetoothSDK, and checks the calendar month and day views as bytes the StandInWatch
 * stored. Each reminder test carries one state across its calls: a reminder added first is read,
 * changed and then deleted, and a ReminderEx gets its id from the watch before it is read back.
 */
package cn.selnorex.bluetoothsdk.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.List;

import cn.selnorex.bluetoothsdk.app.BluetoothSDK;
import cn.selnorex.bluetoothsdk.model.CalendarData;
import cn.selnorex.bluetoothsdk.model.ReminderData;
import cn.selnorex.bluetoothsdk.model.ReminderExData;

/** Reminders (flat and tag-length-value forms) and the calendar views. */
public class RemindersCalendarJobsTest extends WatchJobTest {

    @Test
    public void reminderAddReadChangeDelete() {
        // variant 3: date and shock (ReminderExDateShockCommand)
        ReminderData wake = new ReminderData(0, 1, 2026, 3, 5, 7, 30, 2, 0x1F, true, 0, 0, "Wake");
        // An action of 0 with no old reminder adds it, as the count of 1 that follows shows.
        ok(522, r -> BluetoothSDK.setReminder(r, 0, 3, null, wake));
        assertEquals(1, ok(520, BluetoothSDK::getReminderCount)[0]);
        ReminderData read = ((List<ReminderData>) ok(521, r -> BluetoothSDK.getReminder(r, 3))[0]).get(0);
        assertEquals(List.of(2026, 3, 5, 7, 30, 2, 0x1F, true, "Wake"),
                List.of(read.year, read.month, read.day, read.hour, read.min, read.shock, read.cycle, read.status, read.content));

        ReminderData later = new ReminderData(0, 1, 2026, 3, 5, 8, 0, 2, 0x1F, true, 0, 0, "Wake");
        // Passing the old reminder and the changed one moves the time from 7:30 to 8:00.
        ok(523, r -> BluetoothSDK.setReminder(r, 1, 3, wake, later));
        // variant 0 reads the same reminder in its shorter layout
        read = ((List<ReminderData>) ok(521, r -> BluetoothSDK.getReminder(r, 0))[0]).get(0);
        assertEquals(List.of(8, 0, "Wake"), List.of(read.hour, read.min, read.content));
        // Action 2 with the latest reminder removes it, and the count drops to 0.
        ok(524, r -> BluetoothSDK.setReminder(r, 2, 3, null, later));
        assertEquals(0, ok(520, BluetoothSDK::getReminderCount)[0]);
    }

    @Test
    public void reminderExGetsAnIdFromTheWatchAndReadsBack() {
        ReminderExData drink = new ReminderExData.Builder().type(1).customType("Drink").cycle(0x7F)
                .timeList(List.of(new ReminderExData.Time(10, 0), new ReminderExData.Time(15, 30))).enable(true).build();
        // The watch assigns id 1 and reports it as the job's data, and the Ex count then reads [1,
        // 0].
        assertEquals(1, ok(537, r -> BluetoothSDK.setReminderEx(r, 0, drink))[0]);
        assertEquals(List.of(1, 0), List.of(ok(535, BluetoothSDK::getReminderCountEx)));
        ReminderExData read = ((List<ReminderExData>) ok(536, r -> BluetoothSDK.getReminderEx(r, 1))[0]).get(0);
        assertEquals(List.of(1, 1, "Drink", 0x7F, 2, 15, 30),
                List.of(read.id, read.type, read.customType, read.cycle, read.timeList.size(), read.timeList.get(1).hour, read.timeList.get(1).min));
        ok(540, r -> BluetoothSDK.setReminderEx(r, 3, drink));
        // After the call with 3, the same read reports failure through its callback rather than
        // returning an empty list.
        fails(536, r -> BluetoothSDK.getReminderEx(r, 1));
    }

    @Test
    public void alarmsAreReadWhenTheWatchHoldsNoOtherReminder() {
        ReminderExData alarm = new ReminderExData.Builder().type(0).cycle(0x7F)
                .timeList(List.of(new ReminderExData.Time(7, 0))).enable(true).build();
        ok(537, r -> BluetoothSDK.setReminderEx(r, 0, alarm));
        // Asking with 3 returns the single type-0 reminder when it is the only one stored.
        assertEquals(1, ((List<ReminderExData>) ok(536, r -> BluetoothSDK.getReminderEx(r, 3))[0]).size());
    }

    @Test
    public void calendarViewsReachTheWatch() {
        ok(533, r -> BluetoothSDK.setCalendarMonthView(r, 1, 2, 3, 4, 5, 6, 7, 8));
        // the second value goes first, then the first, then the rest in order
        assertArrayEquals(new byte[]{2, 0, 0, 0, 1, 0, 0, 0}, java.util.Arrays.copyOf(watch.records.calendarMonth, 8));
        CalendarData meeting = new CalendarData(1, 2026, 3, 6, 14, 0, 0, "Room 4", "Review", List.of(15));
        ok(534, r -> BluetoothSDK.setCalendarDayView(r, List.of(meeting)));
        byte[] day = watch.records.calendarDays.get(0);
        // The two texts are joined with no separator from byte 10; six bytes each make twelve.
        assertEquals("Room 4Review", new String(day, 10, 12));
        assertEquals(List.of(14, 6, 6), List.of((int) day[5], (int) day[8], (int) day[9]));
    }
}
