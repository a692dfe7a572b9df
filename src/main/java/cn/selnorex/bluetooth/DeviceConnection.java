package cn.selnorex.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Handler;
import android.os.Looper;

import cn.selnorex.bluetooth.command.BaseCommand;

import java.io.ByteArrayOutputStream;
import java.util.LinkedList;

/**
 * One watch: its GATT link, its command queue, the command on the air and the watch's state.
 * Everything of one connection runs on {@link #handler} (the main looper).
 */
public class DeviceConnection {

    public final String mac;
    public final Handler handler;
    public final CommandQueue commandQueue;
    public final BluetoothVar bluetoothVar;

    BluetoothDevice device;
    BluetoothGatt gatt;
    BluetoothGattCharacteristic writeCharacteristic;
    BluetoothGattCharacteristic dfuControlCharacteristic;
    BluetoothGattCharacteristic dfuPacketCharacteristic;

    /** links: 0 down, 1 connecting, 2 GATT up (services being set up), 3 ready for commands */
    int state;
    boolean autoReconnect;
    boolean openRetry;
    /** the user asked to disconnect: no automatic reconnect */
    boolean userDisconnect;
    int connectAttempts;
    int mtu = BleConstants.DEFAULT_MTU;

    /** notifications still to be switched on before the link is ready */
    final LinkedList<BluetoothGattCharacteristic> pendingNotifications = new LinkedList<>();
    /** pieces of the frame being written, and the characteristic they go to */
    final LinkedList<byte[]> pendingWrites = new LinkedList<>();
    BluetoothGattCharacteristic pendingWriteCharacteristic;
    /** joins the notified pieces of one frame */
    final ByteArrayOutputStream receiveBuffer = new ByteArrayOutputStream();

    /** the command written and awaiting its reply, or null */
    BaseCommand currentCommand;
    int retriesLeft;
    Runnable replyTimeout;
    Runnable connectTimeout;

    /** [0] command service, [1] DFU service, [2] sensor data (8004), [3] transparent passage (8005) */
    private final Boolean[] supportServices = {false, false, false, false};

    public DeviceConnection(String mac) {
        this.mac = mac;
        this.handler = new Handler(Looper.getMainLooper());
        this.commandQueue = new CommandQueue();
        this.bluetoothVar = new BluetoothVar();
    }

    public Boolean[] getSupportServices() {
        return supportServices.clone();
    }

    void setSupportService(int index, boolean supported) {
        supportServices[index] = supported;
    }

    public boolean isReady() {
        return state == 3;
    }

    public BluetoothGatt getGatt() {
        return gatt;
    }
}
