package cn.selnorex.bluetooth;

import java.util.UUID;

/**
 * The GATT profile of the watch, in one place: the link layer (BluetoothLeService) and the stand-in
 * watch both use it.
 * <ul>
 * <li>Service 8000: characteristic 8001 (phone writes the command frames, with response), 8002
 * (watch notifies its replies and the frames it starts itself), 8004 (watch notifies raw sensor
 * data), 8005 (watch notifies transparent-passage data).</li>
 * <li>DFU service 1530: control point 1531 (write + notify), packet 1532 (write).</li>
 * </ul>
 * Frames longer than the MTU allows are written in pieces of (MTU - 3) bytes, one after the other
 * once the previous write has completed; the watch side joins the notified pieces the same way.
 */
public final class BleConstants {

    private BleConstants() {
    }

    private static UUID uuid(String shortId) {
        return UUID.fromString("0000" + shortId + "-5e1e-4a0b-9f3c-8c3d2a7b6e10");
    }

    public static final UUID SERVICE_UUID = uuid("8000");
    public static final UUID WRITE_UUID = uuid("8001");
    public static final UUID NOTIFY_UUID = uuid("8002");
    public static final UUID SENSOR_NOTIFY_UUID = uuid("8004");
    public static final UUID TRANSPARENT_NOTIFY_UUID = uuid("8005");

    public static final UUID DFU_SERVICE_UUID = uuid("1530");
    public static final UUID DFU_CONTROL_UUID = uuid("1531");
    public static final UUID DFU_PACKET_UUID = uuid("1532");

    /** Client Characteristic Configuration descriptor */
    public static final UUID CCCD_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /** MTU asked for after the services are found; the write piece is MTU - 3 */
    public static final int MTU = 247;
    /** MTU before the request is answered */
    public static final int DEFAULT_MTU = 23;

    /** wait for the reply of one command before it is sent again (CommandQueue retries) */
    public static final long REPLY_TIMEOUT_MS = 3000;
    /** wait for a connection to come up */
    public static final long CONNECT_TIMEOUT_MS = 15000;
    /** pause before an automatic reconnect */
    public static final long RECONNECT_DELAY_MS = 3000;
    /** connection attempts when a connect is asked with retry */
    public static final int CONNECT_RETRY_TIMES = 3;

    /** Action byte of a frame the watch starts itself (no request from the phone). */
    public static final byte ACTION_DEVICE = (byte) 0x80;

    // Bus messages (BluetoothBusMessage.type) posted on EventBus
    public static final String ACTION_GATT_CONNECTED = "cn.selnorex.bluetooth.ACTION_GATT_CONNECTED";
    public static final String ACTION_GATT_DISCONNECTED = "cn.selnorex.bluetooth.ACTION_GATT_DISCONNECTED";
    public static final String ACTION_GATT_DISCONNECTED_NO_DEVICE_FOUND = "ACTION_GATT_DISCONNECTED_NO_DEVICE_FOUND";
    public static final String ACTION_GATT_TIMEOUT = "cn.selnorex.bluetooth.ACTION_GATT_TIMEOUT";
    public static final String ACTION_DATA_1531_AVAILABLE = "cn.selnorex.bluetooth.ACTION_DATA_1531_AVAILABLE";
    public static final String ACTION_DATA_1532_SEND_CALLBACK = "cn.selnorex.bluetooth.ACTION_DATA_1532_SEND_CALLBACK";
}
