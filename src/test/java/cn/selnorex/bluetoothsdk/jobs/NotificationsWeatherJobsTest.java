/*
 * Pushes calls, messages, counts and weather through BluetoothSDK and reads back the raw payloads
 * the StandInWatch stored in records.pushes, in the order they arrived. pushes() turns each
 * payload into its command byte and text, so the tests can find sender and body by content. The
 * weather tests check the byte offsets of fixed-size day entries and walk tag-length-value
 * entries.
 */
package cn.selnorex.bluetoothsdk.jobs;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import cn.selnorex.bluetoothsdk.app.BluetoothSDK;
import cn.selnorex.bluetoothsdk.model.WeatherData;
import cn.selnorex.bluetoothsdk.model.WeatherDataEx;

/** Notifications and weather pushed to the watch. */
public class NotificationsWeatherJobsTest extends WatchJobTest {

    /** The pushes the watch got, as "cmd:text after the field byte". */
    private List<String> pushes() {
        List<String> out = new ArrayList<>();
        for (byte[] p : watch.records.pushes) {
            // Byte 1 is skipped. trim drops leading and trailing characters up to a space, zero
            // padding included, so each entry compares as plain text.
            out.add(Integer.toHexString(p[0] & 0xff) + ":" + new String(p, 2, p.length - 2, StandardCharsets.UTF_8).trim());
        }
        return out;
    }

    @Test
    public void notificationsReachTheWatch() {
        Date when = new Date(1772368200000L);
        ok(400, r -> BluetoothSDK.sendIncomeCall(r, "13800138000"));
        ok(408, BluetoothSDK::sendOffHook);
        ok(401, r -> BluetoothSDK.sendMissCall(r, "Mum", 2));
        ok(402, r -> BluetoothSDK.sendSMS(r, "Mum", "Call me", when, 1));
        ok(403, r -> BluetoothSDK.sendSocial(r, "Ann", "Hi there", when, 7, 1));
        ok(405, r -> BluetoothSDK.sendEmailCount(r, 3));
        ok(407, r -> BluetoothSDK.sendCalendarCount(r, 2));
        ok(409, r -> BluetoothSDK.sendMessagePushEx(r, "Bob", "See you", when, 4, 1, 0, false));
        List<String> pushes = pushes();
        assertEquals("70:13800138000", pushes.get(0));
        // indexOf finds the sender's push, and the body must come right after it. If the sender
        // push is absent, indexOf is -1 and subList throws.
        assertEquals(List.of("71:Mum", "71:Call me"), pushes.subList(pushes.indexOf("71:Mum"), pushes.indexOf("71:Mum") + 2));
        assertEquals(List.of("73:Ann", "73:Hi there"), pushes.subList(pushes.indexOf("73:Ann"), pushes.indexOf("73:Ann") + 2));
        // The message-push-ex job runs last, so its push is the last one stored.
        assertEquals(0x76, watch.records.pushes.get(pushes.size() - 1)[0]);
    }

    @Test
    public void weatherReachesTheWatchAndDisplayModeReadsBack() {
        List<WeatherData> days = List.of(new WeatherData(0, 21, 15, 25, 1), new WeatherData(0, 19, 14, 22, 3));
        ok(133, r -> BluetoothSDK.sendWeather(r, days, "Shenzhen"));
        byte[] weather = watch.records.pushes.get(0);
        // Each day takes five bytes, starting at byte 1 after the 0x77 command byte. Day one's
        // values sit at bytes 2 to 5, and day two starts at byte 6, so its second field is byte 7.
        // Two days put the city at 1 + 2 × 5 = 11.
        assertEquals(List.of(0x77, 21, 15, 25, 1, 19), List.of(weather[0] & 0xff, (int) weather[2], (int) weather[3],
                (int) weather[4], (int) weather[5], (int) weather[7]));
        assertEquals("Shenzhen", new String(weather, 11, 8, StandardCharsets.UTF_8));

        WeatherDataEx today = new WeatherDataEx(22, 16, 101, "Shenzhen", 60, 3, 90f, 23);
        ok(180, r -> BluetoothSDK.sendWeatherEx(r, today));
        assertEquals(0x78, watch.records.pushes.get(1)[0]);

        ok(163, r -> BluetoothSDK.setWeatherDisplayMode(r, 1));
        // The display mode that was set is the one read back.
        assertEquals(1, ok(162, BluetoothSDK::getWeatherDisplayMode)[0]);
    }

    @Test
    public void aWeekOfWeatherSendsFiveDaysWithTheCityRightAfterThem() {
        List<WeatherData> week = new ArrayList<>();
        for (int day = 0; day < 7; day++) {
            week.add(new WeatherData(0, 20 + day, 15, 25, 1));
        }
        ok(133, r -> BluetoothSDK.sendWeather(r, week, "Shenzhen"));
        byte[] weather = watch.records.pushes.get(0);
        // Seven days are cut to five. The city starts at 1 + 5 × 5 = 26, and its 8 bytes end the
        // payload at 34.
        assertEquals("Shenzhen", new String(weather, 26, 8, StandardCharsets.UTF_8));
        assertEquals(34, weather.length);
    }

    @Test
    public void aWeatherWithATypeAndACodeSendsTheCodeOnceUnderTheirTag() {
        WeatherDataEx today = new WeatherDataEx.Builder().current(20).type(0).weatherCode(7).build();
        ok(180, r -> BluetoothSDK.sendWeatherEx(r, today));
        byte[] sent = watch.records.pushes.get(0);
        List<Integer> tag3 = new ArrayList<>();
        // Walks the entries from byte 1: the tag is at i, the length at i + 1 and the value from i
        // + 2, then it skips 2 + length. If the first entry has length 1, the next tag is at 4.
        // The first value byte of every tag-3 entry is collected, so a code sent twice would show
        // as [7, 7].
        for (int i = 1; i + 1 < sent.length; i += 2 + sent[i + 1]) {
            if (sent[i] == 0x03) tag3.add((int) sent[i + 2]);
        }
        assertEquals(List.of(7), tag3);
    }
}
