/*
 * Raises events on the StandInWatch and checks that each reaches the callback registered for it,
 * with the right type and data. It then sends the phone's answers and compares the frames the
 * watch received. The callbacks are set before any event is raised, and one idle after all the
 * events delivers them.
 */
package cn.selnorex.bluetoothsdk.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.selnorex.bluetooth.implement.RemoteControlSend;
import cn.selnorex.bluetoothsdk.app.BluetoothSDK;

/** Events the watch starts reach the callbacks set for them; the phone's answers reach the watch. */
public class WatchEventsJobsTest extends WatchJobTest {

    /**
     * Byte 2 is left 0. For "10086" and "On my way" the payload is 4 + 5 + 9 = 18 bytes, with the
     * phone at bytes 4 to 8 and the text at 9 to 17.
     */
    private static byte[] reply(String phone, String text) {
        byte[] p = phone.getBytes(StandardCharsets.UTF_8);
        byte[] t = text.getBytes(StandardCharsets.UTF_8);
        byte[] out = new byte[4 + p.length + t.length];
        out[0] = 2; // index
        out[1] = 1; // app
        out[3] = (byte) p.length;
        System.arraycopy(p, 0, out, 4, p.length);
        System.arraycopy(t, 0, out, 4 + p.length, t.length);
        return out;
    }

    @Test
    public void eventsReachTheirCallbacks() {
        Result photo = new Result(), music = new Result(), volume = new Result(), phone = new Result(),
                sms = new Result(), social = new Result(), nfc = new Result(), sos = new Result(), gps = new Result();
        BluetoothSDK.setTakePhotoCallBack(photo);
        BluetoothSDK.setMusicCallBack(music);
        BluetoothSDK.setVolumeCallBack(volume);
        BluetoothSDK.setPhoneCallBack(phone);
        BluetoothSDK.setSMSReplyCallBack(sms);
        BluetoothSDK.setSocialReplyCallBack(social);
        BluetoothSDK.setUploadNFCCallBack(nfc);
        BluetoothSDK.setSendSOSCallBack(sos);
        BluetoothSDK.setWorkoutGPSCallBack(gps);
        watch.takePhoto(true);
        watch.takePhoto(false);
        watch.music(1);
        watch.music(4);
        watch.volume(0, 9);
        watch.volume(2, 0);
        watch.event(RemoteControlSend.INCOME_CALL, (byte) 1);
        watch.event(RemoteControlSend.REPLY, reply("10086", "On my way"));
        watch.event(RemoteControlSend.REPLY_EX, reply("ann", "Later"));
        watch.nfc(new byte[]{7, 8, 9});
        watch.sos(1772368200L);
        // Bytes 1 to 4, read low byte first, give 10, and bytes 5 to 8 give 0xE8 + 3 × 256 = 1000.
        // Both come back as long, and byte 0 comes back as int.
        watch.event(RemoteControlSend.WORKOUT_GPS, new byte[]{1, 10, 0, 0, 0, (byte) 0xE8, 3, 0, 0, 1, 0, 0, 0, 2, 0, 0, 0});
        idle();
        // Each pair of events arrives in the order raised. The first volume event carries its
        // second argument, 9.
        assertEquals(List.of(605, 606), photo.types);
        assertEquals(List.of(603, 601), music.types);
        assertEquals(List.of(609, 611), volume.types);
        assertEquals(9, volume.data.get(0)[0]);
        assertEquals(List.of(613), phone.types);
        // The index byte 2 from reply() comes back at position 1, and the text at position 4.
        assertEquals(List.of("10086", 2, "On my way"), List.of(sms.of(617)[0], sms.of(617)[1], sms.of(617)[4]));
        assertEquals(List.of("ann", "Later"), List.of(social.of(619)[0], social.of(619)[4]));
        assertArrayEquals(new byte[]{7, 8, 9}, (byte[]) nfc.of(614)[0]);
        assertEquals(1772368200L, sos.of(615)[0]);
        assertEquals(List.of(1, 10L, 1000L), List.of(gps.of(624)[0], gps.of(624)[1], gps.of(624)[2]));
    }

    @Test
    public void answersReachTheWatch() {
        // Counting the frames first keeps the connect traffic out of the comparison.
        int before = watch.frames().size();
        BluetoothSDK.sendTakePhoneResponse();
        BluetoothSDK.sendSOSResult(true);
        BluetoothSDK.sendNFCDataResult(false);
        BluetoothSDK.sendReplyResponse(1, false);
        BluetoothSDK.sendSongName(true, "Blue");
        idle();
        List<String> sent = new ArrayList<>();
        // Each frame loses its first and last byte, so only the middle is compared. The answers
        // must appear in the order they were sent.
        for (byte[] f : watch.frames().subList(before, watch.frames().size())) {
            sent.add(Arrays.toString(Arrays.copyOfRange(f, 1, f.length - 1)));
        }
        assertEquals(List.of("[1, -127, 2, 0, -47, 0]", "[1, -127, 2, 0, -39, 0]", "[1, -127, 2, 0, -40, 1]",
                "[1, -127, 2, 0, -26, 0]", "[-48, -128, 5, 0, 1, 66, 108, 117, 101]"), sent);
    }
}
