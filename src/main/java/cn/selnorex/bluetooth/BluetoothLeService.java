/*
 * Holds the Android Service that keeps the process alive and watches the adapter state, plus
 * static helpers BluetoothConnectionManager uses to open, close and write GATT links. A link is
 * set up in a fixed order: connect, discoverServices, requestMtu, then one CCCD write per
 * notifying characteristic in turn, and onLinkReady runs only after the last. Writes are cut into
 * MTU - 3 byte pieces held in pendingWrites and sent one per onCharacteristicWrite. Bytes notified
 * on 8002 are joined into frames in receiveBuffer and passed to the manager; the other
 * characteristics go to ListenDeviceData or EventBus. Every GATT callback is posted to the
 * connection's handler and dropped if its gatt is no longer the connection's.
 */
package cn.selnorex.bluetooth;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import cn.selnorex.bluetooth.implement.ListenDeviceData;
import cn.selnorex.bluetooth.util.BluetoothLogger;
import cn.selnorex.bluetooth.util.ByteUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;
import java.util.Map;
import java.util.UUID;
import java.util.Collections;
import java.util.LinkedHashMap;

/**
 * The Bluetooth service: it owns the GATT links to the watches. {@link #deviceConnections} holds
 * every watch whose link is ready for commands (mac -> DeviceConnection); the Service component
 * itself keeps the process alive and listens to the adapter being switched off.
 */
public class BluetoothLeService extends Service {

    public static String TAG = "BluetoothLeService";

    /** watches ready for commands, by mac */
    public static final Map<String, DeviceConnection> deviceConnections = Collections.synchronizedMap(new LinkedHashMap<String, DeviceConnection>());

    /**
     * Set only in onCreate and onDestroy and read from the manager, so running shows whether a
     * service instance exists.
     */
    static volatile boolean running;
    static volatile BluetoothLeService instance;

    /** set when the link broke in a way that needs the adapter restarted (see BluetoothStateReceiver) */
    boolean needRestartBluetooth;

    private BluetoothStateReceiver stateReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        running = true;
        instance = this;
        // The SDK context is only set here when nothing set it earlier.
        if (BluetoothAppContext.INSTANCE.getContext() == null) {
            BluetoothAppContext.INSTANCE.init(this);
        }
        // The adapter state receiver lives as long as the service and is unregistered in
        // onDestroy.
        stateReceiver = new BluetoothStateReceiver(this);
        registerReceiver(stateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        EventBus.getDefault().post(new BluetoothBusMessage("ACTION_SERVICE_CREATED", this));
        BluetoothLogger.log(TAG, "BluetoothLeService 已启动");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after killing it.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (stateReceiver != null) {
            unregisterReceiver(stateReceiver);
            stateReceiver = null;
        }
        running = false;
        instance = null;
        BluetoothLogger.log(TAG, "BluetoothLeService 已停止");
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Not bindable: callers use the static methods and fields.
        return null;
    }

    // ------------------------------------------------------------------ GATT

    static BluetoothAdapter getAdapter(Context context) {
        // Falls back to the default adapter when the system service or its adapter is missing.
        BluetoothManager manager = context == null ? null : (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        return adapter != null ? adapter : BluetoothAdapter.getDefaultAdapter();
    }

    /** Opens the GATT link of a connection; the rest arrives through {@link GattCallback}. */
    static boolean openGatt(Context context, DeviceConnection connection) {
        BluetoothAdapter adapter = getAdapter(context);
        // A false return is followed by no GATT callback, so the manager takes the link down
        // itself.
        if (adapter == null || !adapter.isEnabled() || !BluetoothAdapter.checkBluetoothAddress(connection.mac)) {
            return false;
        }
        BluetoothDevice device = adapter.getRemoteDevice(connection.mac);
        connection.device = device;
        // Each open gets a new callback bound to this connection; its events are matched by gatt
        // instance, so those of an older GATT are dropped.
        GattCallback callback = new GattCallback(connection);
        // autoConnect is false, a direct connection attempt; from API 23 the LE transport is asked
        // for explicitly.
        if (Build.VERSION.SDK_INT >= 23) {
            connection.gatt = device.connectGatt(context, false, callback, BluetoothDevice.TRANSPORT_LE);
        } else {
            connection.gatt = device.connectGatt(context, false, callback);
        }
        return connection.gatt != null;
    }

    static void closeGatt(DeviceConnection connection) {
        BluetoothGatt gatt = connection.gatt;
        // connection.gatt is nulled before close, so callbacks already posted for this gatt fail
        // their connection.gatt == gatt check.
        connection.gatt = null;
        if (gatt != null) {
            gatt.close();
        }
    }

    /** Writes a frame to the command characteristic, in pieces of MTU - 3 bytes. */
    static boolean writeFrame(DeviceConnection connection, byte[] frame) {
        return write(connection, connection.writeCharacteristic, frame);
    }

    /** Writes to the DFU control point (1531). */
    public static boolean writeDfuControl(DeviceConnection connection, byte[] data) {
        return write(connection, connection.dfuControlCharacteristic, data);
    }

    /** Writes one DFU packet (1532); its completion is posted as ACTION_DATA_1532_SEND_CALLBACK. */
    public static boolean writeDfuPacket(DeviceConnection connection, byte[] data) {
        return write(connection, connection.dfuPacketCharacteristic, data);
    }

    private static boolean write(DeviceConnection connection, BluetoothGattCharacteristic characteristic, byte[] data) {
        // Without a GATT or the characteristic (e.g. DFU on a watch without service 1530) nothing
        // is written and false is returned.
        if (connection.gatt == null || characteristic == null || data == null) {
            return false;
        }
        // pendingWrites is shared by command and DFU writes, so starting a write drops pieces
        // still waiting. MTU 247 gives 244-byte pieces, so a 600-byte frame goes as 244, 244 and
        // 112 bytes; at 23 pieces are 20 bytes. Empty data adds no piece and returns false.
        int piece = Math.max(1, connection.mtu - 3);
        connection.pendingWrites.clear();
        for (int i = 0; i < data.length; i += piece) {
            connection.pendingWrites.add(Arrays.copyOfRange(data, i, Math.min(data.length, i + piece)));
        }
        connection.pendingWriteCharacteristic = characteristic;
        return writeNextPiece(connection);
    }

    @SuppressWarnings("deprecation")
    private static boolean writeNextPiece(DeviceConnection connection) {
        // The head piece stays in pendingWrites until onWritten removes it, so the write result
        // can still be matched to it.
        byte[] piece = connection.pendingWrites.peekFirst();
        BluetoothGattCharacteristic characteristic = connection.pendingWriteCharacteristic;
        if (piece == null || connection.gatt == null) {
            return false;
        }
        boolean ok;
        // From API 33 the value is passed in and a status code returned; before, the value is set
        // on the characteristic object and a boolean returned.
        if (Build.VERSION.SDK_INT >= 33) {
            ok = connection.gatt.writeCharacteristic(characteristic, piece, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT) == BluetoothGatt.GATT_SUCCESS;
        } else {
            characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
            characteristic.setValue(piece);
            ok = connection.gatt.writeCharacteristic(characteristic);
        }
        if (!ok) {
            // A rejected piece drops the rest, so no later result continues the frame.
            connection.pendingWrites.clear();
        }
        return ok;
    }

    @SuppressWarnings("deprecation")
    private static void enableNextNotification(DeviceConnection connection) {
        BluetoothGatt gatt = connection.gatt;
        if (gatt == null) {
            return;
        }
        // One characteristic at a time, as Android GATT runs one operation at a time: after an
        // accepted CCCD write it returns and onDescriptorWrite calls back here for the next.
        while (!connection.pendingNotifications.isEmpty()) {
            BluetoothGattCharacteristic characteristic = connection.pendingNotifications.removeFirst();
            // A characteristic whose notification cannot be turned on, or that has no CCCD, is
            // skipped rather than failing the link.
            if (!gatt.setCharacteristicNotification(characteristic, true)) {
                BluetoothLogger.warn(TAG, "通知打开失败 : " + characteristic.getUuid());
                continue;
            }
            BluetoothGattDescriptor descriptor = characteristic.getDescriptor(BleConstants.CCCD_UUID);
            if (descriptor == null) {
                continue;
            }
            boolean ok;
            if (Build.VERSION.SDK_INT >= 33) {
                ok = gatt.writeDescriptor(descriptor, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE) == BluetoothGatt.GATT_SUCCESS;
            } else {
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                ok = gatt.writeDescriptor(descriptor);
            }
            if (ok) {
                return; // onDescriptorWrite goes on with the next one
            }
        }
        // Reached once the list is empty, also when every remaining descriptor write was refused;
        // the link then counts as ready.
        BluetoothConnectionManager.INSTANCE.onLinkReady(connection);
    }

    private static void onServicesDiscovered(DeviceConnection connection, BluetoothGatt gatt, int status) {
        // A failed discovery or a missing 8000 service, 8001 or 8002 fails the link; 8004, 8005
        // and the DFU service are optional.
        BluetoothGattService service = status == BluetoothGatt.GATT_SUCCESS ? gatt.getService(BleConstants.SERVICE_UUID) : null;
        BluetoothGattCharacteristic write = service == null ? null : service.getCharacteristic(BleConstants.WRITE_UUID);
        BluetoothGattCharacteristic notify = service == null ? null : service.getCharacteristic(BleConstants.NOTIFY_UUID);
        if (write == null || notify == null) {
            BluetoothLogger.error(TAG, "设备不支持通讯服务 : " + connection.mac);
            BluetoothConnectionManager.INSTANCE.onLinkFailed(connection);
            return;
        }
        connection.writeCharacteristic = write;
        // setSupportService index 0 is set with the command channel, 1 with DFU, 2 with 8004 and 3
        // with 8005.
        connection.setSupportService(0, true);
        // 8002 is enabled first, then 8004, 8005 and the DFU control point in that order.
        connection.pendingNotifications.clear();
        connection.pendingNotifications.add(notify);
        addNotification(connection, service, BleConstants.SENSOR_NOTIFY_UUID, 2);
        addNotification(connection, service, BleConstants.TRANSPARENT_NOTIFY_UUID, 3);
        BluetoothGattService dfu = gatt.getService(BleConstants.DFU_SERVICE_UUID);
        if (dfu != null) {
            connection.dfuControlCharacteristic = dfu.getCharacteristic(BleConstants.DFU_CONTROL_UUID);
            connection.dfuPacketCharacteristic = dfu.getCharacteristic(BleConstants.DFU_PACKET_UUID);
            if (connection.dfuControlCharacteristic != null && connection.dfuPacketCharacteristic != null) {
                connection.setSupportService(1, true);
                connection.pendingNotifications.add(connection.dfuControlCharacteristic);
            }
        }
        // A false return means no onMtuChanged will arrive, so notification setup starts here at
        // the default MTU; otherwise onMtuChanged starts it.
        if (!gatt.requestMtu(BleConstants.MTU)) {
            enableNextNotification(connection);
        }
    }

    private static void addNotification(DeviceConnection connection, BluetoothGattService service, UUID uuid, int supportIndex) {
        BluetoothGattCharacteristic characteristic = service.getCharacteristic(uuid);
        if (characteristic != null) {
            connection.setSupportService(supportIndex, true);
            connection.pendingNotifications.add(characteristic);
        }
    }

    private static void onWritten(DeviceConnection connection, BluetoothGattCharacteristic characteristic, int status) {
        // Results with nothing pending, e.g. after failAll cleared the pieces, are ignored.
        if (connection.pendingWrites.isEmpty()) {
            return;
        }
        connection.pendingWrites.removeFirst();
        boolean ok = status == BluetoothGatt.GATT_SUCCESS;
        // On success the next piece goes out; the write is reported only after the last piece or
        // at the first failure.
        if (ok && !connection.pendingWrites.isEmpty()) {
            if (writeNextPiece(connection)) {
                return;
            }
            ok = false;
        }
        connection.pendingWrites.clear();
        UUID uuid = characteristic.getUuid();
        // DFU writes skip the command loop: a successful packet write posts
        // ACTION_DATA_1532_SEND_CALLBACK, any failed DFU write posts ACTION_GATT_TIMEOUT, and a
        // successful control write posts nothing.
        if (BleConstants.DFU_PACKET_UUID.equals(uuid) || BleConstants.DFU_CONTROL_UUID.equals(uuid)) {
            if (BleConstants.DFU_PACKET_UUID.equals(uuid) && ok) {
                EventBus.getDefault().post(new BluetoothBusMessage(BleConstants.ACTION_DATA_1532_SEND_CALLBACK, connection.gatt, null));
            } else if (!ok) {
                EventBus.getDefault().post(new BluetoothBusMessage(BleConstants.ACTION_GATT_TIMEOUT, connection.gatt, null));
            }
            return;
        }
        BluetoothConnectionManager.INSTANCE.onFrameWritten(connection, ok);
    }

    private static void onNotified(DeviceConnection connection, UUID uuid, byte[] value) {
        if (value == null) {
            return;
        }
        if (BleConstants.NOTIFY_UUID.equals(uuid)) {
            // Pieces are appended and every whole frame in the buffer is handed on, so one
            // notification can close one frame and start the next.
            connection.receiveBuffer.write(value, 0, value.length);
            byte[] frame;
            while ((frame = nextFrame(connection)) != null) {
                BluetoothLogger.debug(TAG, "收到 : " + ByteUtils.bytesToHex(frame));
                BluetoothConnectionManager.INSTANCE.onFrameReceived(connection, frame);
            }
        } else if (BleConstants.SENSOR_NOTIFY_UUID.equals(uuid)) {
            ListenDeviceData.INSTANCE.onData8004(connection.mac, value);
        } else if (BleConstants.TRANSPARENT_NOTIFY_UUID.equals(uuid)) {
            ListenDeviceData.INSTANCE.onData8005(connection.mac, value);
        } else if (BleConstants.DFU_CONTROL_UUID.equals(uuid)) {
            EventBus.getDefault().post(new BluetoothBusMessage(BleConstants.ACTION_DATA_1531_AVAILABLE, connection.gatt, value));
        }
    }

    /** Takes one whole frame off the receive buffer, or null while it is incomplete. */
    private static byte[] nextFrame(DeviceConnection connection) {
        byte[] buffer = connection.receiveBuffer.toByteArray();
        if (buffer.length == 0) {
            return null;
        }
        int total;
        // A frame starting 0x6F has a 16-bit little-endian length in bytes 3 and 4 and is 6 bytes
        // longer: bytes 0x0A 0x00 give a 16-byte frame; a shorter buffer waits for more
        // notifications.
        if (buffer[0] == 0x6F) {
            if (buffer.length < 5) {
                return null;
            }
            total = 6 + ((buffer[3] & 0xff) | ((buffer[4] & 0xff) << 8));
            if (buffer.length < total) {
                return null;
            }
        } else if (buffer[0] == 0x6E) {
            total = buffer.length; // one notification, one packet
        } else {
            BluetoothLogger.warn(TAG, "丢弃无法识别的数据 : " + ByteUtils.bytesToHex(buffer));
            connection.receiveBuffer.reset();
            return null;
        }
        // Bytes past the frame stay buffered for the next loop: 20 bytes holding a 16-byte frame
        // leave 4.
        connection.receiveBuffer.reset();
        connection.receiveBuffer.write(buffer, total, buffer.length - total);
        return Arrays.copyOfRange(buffer, 0, total);
    }

    /**
     * The GATT callback of one connection. Calls come on Binder threads; each is handed to the
     * connection's handler, so one connection is only ever touched on one thread.
     */
    static final class GattCallback extends BluetoothGattCallback {

        private final DeviceConnection connection;

        GattCallback(DeviceConnection connection) {
            this.connection = connection;
        }

        @Override
        public void onConnectionStateChange(final BluetoothGatt gatt, final int status, final int newState) {
            // Posted, not run here, so the connection is only changed on its handler;
            // onGattConnectionChanged does the gatt check itself.
            connection.handler.post(new Runnable() {
                @Override
                public void run() {
                    BluetoothConnectionManager.INSTANCE.onGattConnectionChanged(connection, gatt, status, newState);
                }
            });
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt gatt, final int status) {
            connection.handler.post(new Runnable() {
                @Override
                public void run() {
                    if (connection.gatt == gatt) {
                        BluetoothLeService.onServicesDiscovered(connection, gatt, status);
                    }
                }
            });
        }

        @Override
        public void onMtuChanged(final BluetoothGatt gatt, final int mtu, final int status) {
            connection.handler.post(new Runnable() {
                @Override
                public void run() {
                    if (connection.gatt == gatt) {
                        // The MTU is only taken on success; otherwise pieces stay at the default
                        // size, and notification setup goes on either way.
                        if (status == BluetoothGatt.GATT_SUCCESS) {
                            connection.mtu = mtu;
                        }
                        enableNextNotification(connection);
                    }
                }
            });
        }

        @Override
        public void onDescriptorWrite(final BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            connection.handler.post(new Runnable() {
                @Override
                public void run() {
                    if (connection.gatt == gatt) {
                        enableNextNotification(connection);
                    }
                }
            });
        }

        @Override
        public void onCharacteristicWrite(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, final int status) {
            connection.handler.post(new Runnable() {
                @Override
                public void run() {
                    if (connection.gatt == gatt) {
                        onWritten(connection, characteristic, status);
                    }
                }
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
            // From API 33 the system calls this overload with the value; older versions call the
            // one below, which reads it from the characteristic.
            changed(gatt, characteristic.getUuid(), value);
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            changed(gatt, characteristic.getUuid(), characteristic.getValue());
        }

        private void changed(final BluetoothGatt gatt, final UUID uuid, byte[] value) {
            // The value is copied on the Binder thread because the characteristic object can be
            // given the next value before the handler runs.
            final byte[] copy = value == null ? null : value.clone();
            connection.handler.post(new Runnable() {
                @Override
                public void run() {
                    if (connection.gatt == gatt) {
                        onNotified(connection, uuid, copy);
                    }
                }
            });
        }
    }
}
