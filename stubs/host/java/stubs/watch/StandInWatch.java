package stubs.watch;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import cn.selnorex.bluetooth.BleConstants;
import cn.selnorex.bluetooth.implement.RemoteControlSend;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in watch (a test/start stand-in, not the product): a plain watch on Robolectric's
 * Bluetooth shadows. {@link #install()} puts it in reach: it shows up in a BLE scan under
 * {@link #NAME} / {@link #MAC}, accepts the GATT connection on the service and characteristics of
 * {@link BleConstants}, and answers every frame {@code 6F cmd action lenLo lenHi payload 8F} from its
 * own state (this class: watch id, battery, display and the other settings of the b.setting /
 * profile / customize commands; {@link WatchRecords}: the settings, records, reminders and binding
 * of the other commands). What is set reads back; a reply echoes the action byte of its request.
 * It can raise the watch-side events (find phone, take photo, music, volume, SOS, ...) as frames
 * with action 0x80, and it takes DFU images on 1531/1532.
 */
public class StandInWatch {

    public static final String NAME = "SW-1 Watch";
    public static final String MAC = "C8:0F:10:5A:7E:01";

    private static final byte HEAD = 0x6F;
    private static final byte TAIL = (byte) 0x8F;

    // ---- what the watch holds ----
    public String watchId = "SW1A0000172";
    public int battery = 87;
    /** Settings of this part by command byte, in the layout their query answers. */
    public final Map<Integer, byte[]> settings = new HashMap<>();
    /** Button functions by id (1 up, 2 down, 3 dial, 4 dial long press). */
    public final byte[] buttons = {0, 1, 2, 3, 4};
    public final List<byte[]> faceCrcs = new ArrayList<>();
    public int sensorX = 12, sensorY = -34, sensorZ = 980;
    /** The watch misses the next this many frames (they are recorded, not answered): a lost link layer packet. */
    public int missNext;
    /** The other commands' state. */
    public final WatchRecords records = new WatchRecords();
    /** The photo sent last (setPhoto). */
    public final ByteArrayOutputStream photo = new ByteArrayOutputStream();
    /** DFU images received in full (data only). */
    public final List<byte[]> dfuImages = new ArrayList<>();

    private final List<byte[]> frames = Collections.synchronizedList(new ArrayList<byte[]>());
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ByteArrayOutputStream incoming = new ByteArrayOutputStream();
    private final ByteArrayOutputStream dfuData = new ByteArrayOutputStream();
    private int dfuExpected;
    private BluetoothDevice device;
    private BluetoothGatt gatt;
    private BluetoothGattCallback phone;
    private BluetoothGattCharacteristic notify, sensor, transparent, dfuControl;
    private int mtu = BleConstants.DEFAULT_MTU;

    private StandInWatch() {
        settings.put(0x05, new byte[]{0, 0, 1, 0, 0, 0, 1, 0});
        settings.put(0x09, new byte[]{5});
        settings.put(0x0C, new byte[]{0});
        settings.put(0x12, new byte[]{0});
        settings.put(0x13, new byte[]{5});
        settings.put(0x18, new byte[]{1, 8, 0});
        settings.put(0x1A, new byte[]{0, 0});
        settings.put(0x21, new byte[]{0, 1});
        settings.put(0x22, new byte[]{0, 0});
        settings.put(0x27, new byte[]{0, 0, 0});
        settings.put(0x2A, new byte[]{0, 0});
        settings.put(0x2F, new byte[]{0, 22, 0, 7, 0, 50});
        settings.put(0x30, new byte[]{1, 30, (byte) 172, (byte) 0xBC, 0x02});
        settings.put(0x31, new byte[]{0});
        settings.put(0x32, Arrays.copyOf("Wearer".getBytes(StandardCharsets.UTF_8), 16));
        settings.put(0x40, new byte[]{1, 8, 0});
        settings.put(0xE5, new byte[]{0});
        faceCrcs.add(new byte[]{1, 0, 0, 0});
    }

    /** Puts a watch in reach of the phone (Bluetooth switched on). */
    public static StandInWatch install() {
        StandInWatch watch = new StandInWatch();
        Context context = RuntimeEnvironment.getApplication();
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        List<BluetoothAdapter> adapters = new ArrayList<>();
        adapters.add(BluetoothAdapter.getDefaultAdapter());
        if (manager != null && manager.getAdapter() != null && manager.getAdapter() != adapters.get(0)) {
            adapters.add(manager.getAdapter());
        }
        for (BluetoothAdapter adapter : adapters) {
            ShadowBluetoothAdapter shadow = Shadow.extract(adapter);
            shadow.setEnabled(true);
            shadow.setState(BluetoothAdapter.STATE_ON);
        }
        watch.device = adapters.get(0).getRemoteDevice(MAC);
        ShadowBluetoothDevice shadowDevice = Shadow.extract(watch.device);
        shadowDevice.setName(NAME);
        shadowDevice.setGattConnectionInterceptor(watch::onNewGatt);
        ScanResult result = new ScanResult(watch.device, ScanRecord.parseFromBytes(advertisement()), -58, System.nanoTime());
        for (BluetoothAdapter adapter : adapters) {
            BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
            if (scanner != null) {
                ((ShadowBluetoothLeScanner) Shadow.extract(scanner)).addScanResult(result);
            }
        }
        return watch;
    }

    private static byte[] advertisement() {
        byte[] name = NAME.getBytes(StandardCharsets.UTF_8);
        byte[] adv = new byte[3 + 2 + name.length];
        adv[0] = 2;
        adv[1] = 0x01; // flags
        adv[2] = 0x06;
        adv[3] = (byte) (name.length + 1);
        adv[4] = 0x09; // complete local name
        System.arraycopy(name, 0, adv, 5, name.length);
        return adv;
    }

    /** Every whole frame the watch received, in order. */
    public List<byte[]> frames() {
        synchronized (frames) {
            return new ArrayList<>(frames);
        }
    }

    public boolean isConnected() {
        return gatt != null && phone != null;
    }

    // ------------------------------------------------------------------ GATT

    private static BluetoothGattCharacteristic characteristic(BluetoothGattService service, UUID uuid, int properties) {
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(uuid, properties,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        if ((properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
            c.addDescriptor(new BluetoothGattDescriptor(BleConstants.CCCD_UUID,
                    BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        }
        service.addCharacteristic(c);
        return c;
    }

    private void onNewGatt(BluetoothGatt newGatt) {
        ShadowBluetoothGatt shadow = Shadow.extract(newGatt);
        int write = BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE;
        int notifies = BluetoothGattCharacteristic.PROPERTY_NOTIFY;
        BluetoothGattService service = new BluetoothGattService(BleConstants.SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        characteristic(service, BleConstants.WRITE_UUID, write);
        BluetoothGattCharacteristic n = characteristic(service, BleConstants.NOTIFY_UUID, notifies);
        BluetoothGattCharacteristic s = characteristic(service, BleConstants.SENSOR_NOTIFY_UUID, notifies);
        BluetoothGattCharacteristic t = characteristic(service, BleConstants.TRANSPARENT_NOTIFY_UUID, notifies);
        BluetoothGattService dfu = new BluetoothGattService(BleConstants.DFU_SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic control = characteristic(dfu, BleConstants.DFU_CONTROL_UUID, write | notifies);
        characteristic(dfu, BleConstants.DFU_PACKET_UUID, write);
        shadow.addDiscoverableService(service);
        shadow.addDiscoverableService(dfu);
        for (BluetoothGattCharacteristic c : new BluetoothGattCharacteristic[]{n, s, t, control}) {
            shadow.allowCharacteristicNotification(c);
        }
        gatt = newGatt;
        notify = n;
        sensor = s;
        transparent = t;
        dfuControl = control;
        mtu = BleConstants.DEFAULT_MTU;
        incoming.reset();
        phone = shadow.getGattCallback();
        shadow.setGattCallback(new Link(phone, shadow));
        // the watch answers the connection request a moment later
        main.post(() -> shadow.notifyConnection(MAC));
    }

    /** Between the phone's GATT and its callback: sees what the phone writes. */
    private final class Link extends BluetoothGattCallback {
        private final BluetoothGattCallback app;
        private final ShadowBluetoothGatt shadow;

        Link(BluetoothGattCallback app, ShadowBluetoothGatt shadow) {
            this.app = app;
            this.shadow = shadow;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            app.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int newMtu, int status) {
            mtu = newMtu;
            app.onMtuChanged(g, newMtu, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            app.onDescriptorWrite(g, descriptor, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            app.onCharacteristicWrite(g, c, status);
            byte[] bytes = shadow.getLatestWrittenBytes();
            if (g == gatt && bytes != null) {
                received(c.getUuid(), bytes.clone());
            }
        }
    }

    private void received(UUID uuid, byte[] bytes) {
        if (BleConstants.WRITE_UUID.equals(uuid)) {
            incoming.write(bytes, 0, bytes.length);
            // the phone writes a frame in pieces of MTU - 3 bytes: a shorter piece ends it
            boolean lastPiece = bytes.length < mtu - 3;
            byte[] buffer = incoming.toByteArray();
            while (buffer.length > 0) {
                int declared = buffer[0] == HEAD && buffer.length >= 5
                        ? 6 + ((buffer[3] & 0xff) | (buffer[4] & 0xff) << 8) : buffer.length;
                if (declared > buffer.length && !lastPiece) {
                    return; // more pieces to come
                }
                int total = Math.min(declared, buffer.length);
                byte[] frame = Arrays.copyOfRange(buffer, 0, total);
                buffer = Arrays.copyOfRange(buffer, total, buffer.length);
                incoming.reset();
                incoming.write(buffer, 0, buffer.length);
                if (frame[0] == HEAD || frame[0] == 0x6E) {
                    frames.add(frame);
                    answer(frame);
                }
            }
        } else if (BleConstants.DFU_CONTROL_UUID.equals(uuid)) {
            dfuControl(bytes);
        } else if (BleConstants.DFU_PACKET_UUID.equals(uuid)) {
            dfuData.write(bytes, 0, bytes.length);
        }
    }

    /** Sends bytes to the phone on a notify characteristic, in pieces the MTU allows. */
    private void notifyPhone(BluetoothGattCharacteristic characteristic, byte[] data) {
        final BluetoothGatt g = gatt;
        final BluetoothGattCallback app = phone;
        if (g == null || app == null) {
            return;
        }
        int piece = Math.max(1, mtu - 3);
        for (int i = 0; i < data.length; i += piece) {
            final byte[] part = Arrays.copyOfRange(data, i, Math.min(data.length, i + piece));
            main.post(() -> app.onCharacteristicChanged(g, characteristic, part));
        }
    }

    // ------------------------------------------------------------------ frames

    private void answer(byte[] frame) {
        if (missNext > 0) {
            missNext--;
            return;
        }
        if (frame[0] != HEAD) {
            // "6E" packet: the generic acknowledgement (subType 1: command, status 1)
            if (frame.length >= 3) {
                byte[] ack = {0x6E, 0x01, frame[2], 0x01, frame[2], 0x01, 0, TAIL};
                int sum = 0;
                for (int i = 2; i < ack.length - 2; i++) sum += ack[i] & 0xff;
                ack[ack.length - 2] = (byte) sum;
                notifyPhone(notify, ack);
            }
            return;
        }
        int cmd = frame[1] & 0xff;
        int action = frame[2] & 0xff;
        byte[] payload = Arrays.copyOfRange(frame, 5, frame.length - 1);
        if (action == 0x80 || action == 0x81) {
            return; // the phone's notes and answers: no reply
        }
        List<byte[]> answers = ownAnswer(cmd, action == 0x71, payload);
        if (answers == null) {
            answers = records.answer(cmd, action, payload);
        }
        if (answers == null) {
            answers = Collections.singletonList(new byte[]{0});
        }
        for (byte[] answer : answers) {
            notifyPhone(notify, frame(cmd, action, answer));
        }
    }

    private static byte[] frame(int cmd, int action, byte[] payload) {
        byte[] f = new byte[payload.length + 6];
        f[0] = HEAD;
        f[1] = (byte) cmd;
        f[2] = (byte) action;
        f[3] = (byte) payload.length;
        f[4] = (byte) (payload.length >> 8);
        System.arraycopy(payload, 0, f, 5, payload.length);
        f[f.length - 1] = TAIL;
        return f;
    }

    private static List<byte[]> one(byte[] payload) {
        return Collections.singletonList(payload);
    }

    /** Answers of the commands this part holds the state of; null for the others. */
    private List<byte[]> ownAnswer(int cmd, boolean set, byte[] p) {
        switch (cmd) {
            case 0x02:
                return one(watchId.getBytes(StandardCharsets.US_ASCII));
            case 0x08:
                return one(new byte[]{(byte) battery});
            case 0x05: case 0x09: case 0x0C: case 0x12: case 0x13: case 0x18: case 0x1A: case 0x21: case 0x22:
            case 0x27: case 0x2A: case 0x2F: case 0x30: case 0x31: case 0x32: case 0x40: case 0xE5:
                if (set && p.length > 0) {
                    settings.put(cmd, p.clone());
                }
                return one(settings.get(cmd));
            case 0x25:
                if (set && p.length > 0) {
                    settings.put(0x13, new byte[]{p[0]});
                }
                return one(new byte[]{settings.get(0x13)[0], 0});
            case 0x2E: {
                if (set) {
                    for (int i = 0; i + 2 < p.length; i += 3) {
                        int id = p[i + 1];
                        if (id >= 1 && id <= 4) buttons[id] = p[i + 2];
                    }
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                for (int id = 1; id <= 4; id++) {
                    out.write(0x02);
                    out.write(id);
                    out.write(buttons[id]);
                }
                return one(out.toByteArray());
            }
            case 0x1E: {
                // query 0: the face ids; query 1 + id: where its image goes. Set 0: delete all,
                // 1 + id: delete one, 2 + id + layout: keep the face; deletes answer the ids left.
                byte[] id = p.length >= 5 ? Arrays.copyOfRange(p, 1, 5) : null;
                if (set && p.length > 0 && p[0] == 0) {
                    faceCrcs.clear();
                } else if (set && id != null && p[0] == 1) {
                    faceCrcs.removeIf(crc -> Arrays.equals(crc, id));
                } else if (set && id != null && p[0] == 2 && faceCrcs.stream().noneMatch(crc -> Arrays.equals(crc, id))) {
                    faceCrcs.add(id);
                }
                if ((set && p.length > 0 && p[0] == 2) || (!set && id != null && p[0] == 1)) {
                    return one(new byte[]{1, 0, 0, 0x30, 0});
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                out.write(0);
                for (byte[] crc : faceCrcs) out.write(crc, 0, crc.length);
                return one(out.toByteArray());
            }
            case 0x1F: {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                for (byte[] crc : faceCrcs) out.write(crc, 0, crc.length);
                return one(out.toByteArray());
            }
            case 0x95:
                return one(p.length > 0 ? new byte[]{p[0]} : new byte[]{0});
            case 0xE4:
                // a photo block: CRC-16 (2), offset (4 LE), the bytes
                if (p.length > 6) {
                    int offset = (p[2] & 0xff) | (p[3] & 0xff) << 8 | (p[4] & 0xff) << 16 | (p[5] & 0xff) << 24;
                    if (offset == 0) photo.reset();
                    photo.write(p, 6, p.length - 6);
                }
                return one(new byte[]{0});
            case 0xB8: case 0xD8: {
                // converts the text it is given: status 0, type, the text back
                byte[] out = new byte[Math.max(2, p.length + 1)];
                out[1] = p.length > 0 ? p[0] : 0;
                if (p.length > 1) System.arraycopy(p, 1, out, 2, p.length - 1);
                return one(out);
            }
            case 0xE3:
                return one(set ? new byte[]{0} : p.clone());
            case 0xFF:
                // factory writes the id: 24 24 id 26 26
                if (p.length > 4) {
                    watchId = new String(p, 2, p.length - 4, StandardCharsets.US_ASCII);
                }
                return one(new byte[]{0});
            case 0xFC: {
                byte[] out = new byte[6];
                System.arraycopy(WatchRecords.le(sensorX, 2), 0, out, 0, 2);
                System.arraycopy(WatchRecords.le(sensorY, 2), 0, out, 2, 2);
                System.arraycopy(WatchRecords.le(sensorZ, 2), 0, out, 4, 2);
                return one(out);
            }
            default:
                return null;
        }
    }

    // ------------------------------------------------------------------ DFU

    private void dfuControl(byte[] bytes) {
        if (bytes.length == 0) return;
        if (bytes[0] == 0x01 && bytes.length >= 6) {
            dfuData.reset();
            dfuExpected = (bytes[2] & 0xff) | (bytes[3] & 0xff) << 8 | (bytes[4] & 0xff) << 16 | (bytes[5] & 0xff) << 24;
            notifyPhone(dfuControl, new byte[]{0x10, 0x01, 0x01});
        } else if (bytes[0] == 0x02) {
            boolean ok = dfuData.size() == dfuExpected;
            if (ok) dfuImages.add(dfuData.toByteArray());
            notifyPhone(dfuControl, new byte[]{0x10, 0x02, (byte) (ok ? 0x01 : 0x02)});
        }
    }

    // ------------------------------------------------------------------ watch-side events

    /** Sends a frame the watch starts itself: {@code 6F cmd 80 len payload 8F}. */
    public void event(byte cmd, byte... payload) {
        notifyPhone(notify, frame(cmd & 0xff, 0x80, payload));
    }

    public void findPhone(boolean start) {
        event(RemoteControlSend.FIND_PHONE, (byte) (start ? 0 : 1));
    }

    public void takePhoto(boolean start) {
        event(RemoteControlSend.TAKE_PHOTO, (byte) (start ? 0 : 1));
    }

    /** 0 status, 1 play, 2 pause, 3 previous, 4 next. */
    public void music(int action) {
        event(RemoteControlSend.MUSIC, (byte) action);
    }

    /** 0 set (with value), 1 up, 2 down. */
    public void volume(int action, int value) {
        event(RemoteControlSend.VOLUME, (byte) action, (byte) value);
    }

    public void sos(long time) {
        event(RemoteControlSend.SOS, WatchRecords.le(time, 4));
    }

    public void nfc(byte[] data) {
        event(RemoteControlSend.NFC, data);
    }

    /** A real-time heart-rate value on the sensor characteristic. */
    public void heartRate(int bpm) {
        notifyPhone(sensor, new byte[]{(byte) bpm});
    }

    /** Data for the phone on the transparent characteristic. */
    public void transparent(byte[] data) {
        notifyPhone(transparent, data);
    }

    /** The watch goes out of reach: the link drops on the watch's side. */
    public void dropLink() {
        BluetoothGatt g = gatt;
        if (g != null) {
            ShadowBluetoothGatt shadow = Shadow.extract(g);
            shadow.notifyDisconnection(MAC);
        }
    }
}
