/*
 * Exercises the transparent byte channel, hand and timing controls, photo upload, custom quick
 * replies and factory tests through BluetoothSDK. Most tests use the ok, run and Result helpers of
 * WatchJobTest. The last test builds one EncryptedDataCommand with a null first argument and its
 * own BluetoothVar, and feeds it replies by hand.
 */
package cn.selnorex.bluetoothsdk.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.command.customize.EncryptedDataCommand;
import cn.selnorex.bluetoothsdk.app.BluetoothSDK;
import cn.selnorex.bluetoothsdk.model.CustomizeReply;

/** Transparent channel, hands and timing, photo, custom replies and the factory tests. */
public class ControlTransparentTestJobsTest extends WatchJobTest {

    @Test
    public void transparentChannelBothWays() {
        Result channel = new Result();
        BluetoothSDK.setTransparentPassageCallBack(channel);
        watch.transparent(new byte[]{1, 2, 3});
        idle();
        // A transparent packet sent by the watch gives two reports, 665 and then 663, and only 663
        // is checked for the bytes.
        assertEquals(List.of(665, 663), channel.types);
        assertArrayEquals(new byte[]{1, 2, 3}, (byte[]) channel.of(663)[0]);
        // The check call returns the same bytes it sent, {9, 8}.
        assertArrayEquals(new byte[]{9, 8}, (byte[]) ok(661, r -> BluetoothSDK.sendTransparentCommandForCheck(r, new byte[]{9, 8}))[0]);
        ok(662, r -> BluetoothSDK.sendTransparentCommandForSet(r, new byte[]{5}));
    }

    @Test
    public void handsPhotoAndCustomReplies() throws IOException {
        ok(650, BluetoothSDK::setUnlockTime);
        ok(653, r -> BluetoothSDK.setHourMoveOne(r, true, 3));
        ok(651, BluetoothSDK::setLockTime);
        ok(623, r -> BluetoothSDK.machineTiming(r, 10, 8, 0, 10, 9));

        File photo = File.createTempFile("photo", ".jpg");
        byte[] bytes = new byte[450];
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) i;
        Files.write(photo.toPath(), bytes);
        // The test expects a 450-byte file to give two 656 reports and then one 657. The watch's
        // copy must match the file byte for byte.
        Result sent = run(r -> BluetoothSDK.setPhoto(r, photo.getPath()));
        assertEquals(List.of(656, 656, 657), sent.types);
        assertArrayEquals(bytes, watch.photo.toByteArray());

        // The first argument comes back as the reply's crc. The second reply's non-Latin text must
        // read back unchanged and in order.
        ok(668, r -> BluetoothSDK.setCustomizeReply(r, 0x1234, 1, 0, "On my way"));
        ok(668, r -> BluetoothSDK.setCustomizeReply(r, 0x0042, 2, 0, "会晚到"));
        List<CustomizeReply> replies = (List<CustomizeReply>) ok(667, BluetoothSDK::getCustomizeReply)[0];
        assertEquals(List.of("On my way", "会晚到"), List.of(replies.get(0).content, replies.get(1).content));
        assertEquals(0x1234, replies.get(0).crc);
    }

    @Test
    public void factoryTests() {
        ok(800, BluetoothSDK::testFlash);
        ok(801, r -> BluetoothSDK.testLCD(r, 1));
        // raw unsigned 16-bit axis values
        assertEquals(List.of(watch.sensorX, watch.sensorY & 0xFFFF, watch.sensorZ), List.of(ok(802, BluetoothSDK::testSensor)));
        ok(803, r -> BluetoothSDK.testShock(r, true));
        ok(804, BluetoothSDK::testTouch);
    }

    @Test
    public void aConversionTheWatchRefusesFailsAndKeepsTheLastText() {
        BluetoothVar var = new BluetoothVar();
        EncryptedDataCommand convert = new EncryptedDataCommand(null, 3, 0, new byte[]{4, 5});
        convert.setBluetoothVar(var);
        // A reply whose first byte is 0 returns 0 and stores the bytes after the first two, {9,
        // 9}, in the BluetoothVar. A first byte of 1 returns -1 and leaves that stored text as it
        // was.
        assertEquals(0, convert.handleResponse(4, new byte[]{0, 0, 9, 9}));
        assertEquals(-1, convert.handleResponse(4, new byte[]{1, 0, 7, 7}));
        assertArrayEquals(new byte[]{9, 9}, var.ciphertextArray);
    }
}
