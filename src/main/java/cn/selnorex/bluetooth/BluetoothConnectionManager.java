/*
 * Keeps one DeviceConnection per watch mac in links and moves it through states 0 (closed), 1
 * (opening), 2 (GATT connected, being set up) and 3 (ready), set by openLink, closeLink,
 * onGattConnectionChanged and onLinkReady. BluetoothLeService opens the GATT link and feeds its
 * events back through onGattConnectionChanged, onLinkReady, onLinkFailed, onFrameWritten and
 * onFrameReceived, each run on the connection's handler. Once a link is ready it is put in
 * BluetoothLeService.deviceConnections and the send loop starts: sendNext writes the head command,
 * a reply timer resends it, and finish removes it, calls its callback and sends the next. A
 * dropped link fails everything queued and reopens after RECONNECT_DELAY_MS when autoReconnect or
 * openRetry allow it.
 */
package cn.selnorex.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.implement.RemoteControlSend;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.util.BluetoothLogger;
import cn.selnorex.bluetooth.util.ByteUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Connects and disconnects the watches, reconnects them, and runs the send loop of each
 * connection: write the head command of its CommandQueue, wait for its reply, hand the reply to
 * the command, call its callback, go on to the next.
 */
public enum BluetoothConnectionManager {
    INSTANCE;

    public static String TAG = "BluetoothConnectionManager";

    /** Told when a watch's link is ready (connected) or gone. */
    public interface ConnectionStateListener {
        void onConnectionStateChanged(String mac, boolean connected);
    }

    /** every watch we were asked to connect, ready or not */
    private final Map<String, DeviceConnection> links = new ConcurrentHashMap<>();
    /** macs whose link was ready at least once */
    private final Set<String> everConnected = java.util.Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
    /**
     * A copy-on-write list, so notifyState can iterate while a listener adds or removes itself
     * from inside its callback.
     */
    private final CopyOnWriteArrayList<ConnectionStateListener> listeners = new CopyOnWriteArrayList<>();

    /** a "6E" watch found by a scan, reported and connected when the scan timer ends (TimerCallbackTask) */
    volatile BluetoothDevice selnoRexDevice6E;

    public void addConnectionStateListener(ConnectionStateListener listener) {
        // Null and an already registered listener are ignored, so each listener is told once per
        // change.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeConnectionStateListener(ConnectionStateListener listener) {
        listeners.remove(listener);
    }

    private Context context() {
        return BluetoothAppContext.INSTANCE.getContext();
    }

    // ------------------------------------------------------------------ service

    public void startService() {
        Context context = context();
        // The service is started only while its running flag, set in onCreate and cleared in
        // onDestroy, is false; a RuntimeException from startService is logged and not thrown on.
        if (context != null && !BluetoothLeService.running) {
            try {
                context.startService(new Intent(context, BluetoothLeService.class));
            } catch (RuntimeException e) {
                BluetoothLogger.error(TAG, "BluetoothLeService 启动失败 : " + e);
            }
        }
    }

    public void stopService() {
        // Every link, ready or not, is disconnected first with userDisconnect set, so linkDown
        // reconnects none of them; links is a ConcurrentHashMap, so removals during this loop do
        // not break the iteration.
        for (String mac : links.keySet()) {
            disconnect(mac);
        }
        Context context = context();
        if (context != null) {
            context.stopService(new Intent(context, BluetoothLeService.class));
        }
    }

    public boolean isServiceRunning() {
        return BluetoothLeService.running;
    }

    // ------------------------------------------------------------------ connect

    /**
     * Connects a watch. autoReconnect: connect again when the link drops on its own; openRetry:
     * try again (up to BleConstants.CONNECT_RETRY_TIMES) when a connect attempt fails.
     */
    public void connect(final String mac, boolean autoReconnect, boolean openRetry) {
        // A null mac is ignored without any callback or bus message.
        if (mac == null) {
            return;
        }
        DeviceConnection connection = links.get(mac);
        // A link already opening, being set up or ready (state not 0) is not opened twice: only
        // its flags change, and if isReady is true the listeners are told connected again.
        if (connection != null && connection.state != 0) {
            connection.autoReconnect = autoReconnect;
            connection.openRetry = openRetry;
            if (connection.isReady()) {
                notifyState(mac, true);
            }
            return;
        }
        // A closed connection still kept in links is reused, so its handler and command queue stay
        // the same object.
        if (connection == null) {
            connection = new DeviceConnection(mac);
            links.put(mac, connection);
        }
        connection.autoReconnect = autoReconnect;
        connection.openRetry = openRetry;
        // A fresh connect clears an earlier user disconnect and restarts the attempt count that
        // openRetry is checked against.
        connection.userDisconnect = false;
        connection.connectAttempts = 0;
        openLink(connection);
    }

    private void openLink(final DeviceConnection connection) {
        // State 1 and the attempt count are set before openGatt so linkDown sees this attempt;
        // with CONNECT_RETRY_TIMES 3, failed attempts 1 and 2 can be retried, attempt 3 cannot.
        connection.state = 1;
        connection.connectAttempts++;
        BluetoothLogger.log(TAG, "连接设备 : " + connection.mac + " (第" + connection.connectAttempts + "次)");
        // openGatt returns false when there is no enabled adapter, the mac is not a valid address
        // or connectGatt gives no handle; no GATT callback will follow, so the link is taken down
        // here.
        if (!BluetoothLeService.openGatt(context(), connection)) {
            connection.state = 0;
            linkDown(connection, BleConstants.ACTION_GATT_DISCONNECTED_NO_DEVICE_FOUND, false);
            return;
        }
        // If the link has not reached state 3 after CONNECT_TIMEOUT_MS the GATT is closed and it
        // counts as a failed attempt; onLinkReady and linkDown cancel this runnable.
        connection.connectTimeout = new Runnable() {
            @Override
            public void run() {
                if (connection.state != 3) {
                    BluetoothLogger.warn(TAG, "连接超时 : " + connection.mac);
                    closeLink(connection, BleConstants.ACTION_GATT_DISCONNECTED_NO_DEVICE_FOUND);
                }
            }
        };
        connection.handler.postDelayed(connection.connectTimeout, BleConstants.CONNECT_TIMEOUT_MS);
    }

    public void disconnect(String mac) {
        DeviceConnection connection = mac == null ? null : links.get(mac);
        if (connection == null) {
            return;
        }
        connection.userDisconnect = true;
        BluetoothGatt gatt = connection.gatt;
        // With a GATT in state 2 or 3 the stack is asked to disconnect and a closeLink is posted
        // too; whichever of that and the disconnect callback runs first closes the link, and the
        // other finds state 0 or a nulled gatt and does nothing.
        if (gatt != null && connection.state >= 2) {
            // onConnectionStateChange(STATE_DISCONNECTED) finishes the job
            gatt.disconnect();
            connection.handler.post(new Runnable() {
                @Override
                public void run() {
                    if (connection.state != 0) {
                        closeLink(connection, BleConstants.ACTION_GATT_DISCONNECTED);
                    }
                }
            });
        } else {
            // A link still opening (state 1) or already closed is closed at once; with
            // userDisconnect set, linkDown cancels its connect timer and removes it from links.
            closeLink(connection, BleConstants.ACTION_GATT_DISCONNECTED);
        }
    }

    private void closeLink(DeviceConnection connection, String reason) {
        // Reported as never ready, so linkDown weighs openRetry and the attempt count, not
        // autoReconnect.
        BluetoothLeService.closeGatt(connection);
        connection.state = 0;
        linkDown(connection, reason, false);
    }

    public boolean reconnect(String mac) {
        DeviceConnection connection = mac == null ? null : links.get(mac);
        // False only for an unknown mac; a link not in state 0 is left as it is and true returned.
        // Links without autoReconnect leave links when they go down, so they are not found here.
        if (connection == null) {
            return false;
        }
        if (connection.state != 0) {
            return true;
        }
        connection.userDisconnect = false;
        connection.connectAttempts = 0;
        openLink(connection);
        return true;
    }

    public void setAutoReconnect(String mac, boolean autoReconnect) {
        DeviceConnection connection = mac == null ? null : links.get(mac);
        if (connection != null) {
            connection.autoReconnect = autoReconnect;
        }
    }

    public boolean isConnected(String mac) {
        // Looks in the ready map of the service, not in links, so a link still opening counts as
        // not connected.
        DeviceConnection connection = mac == null ? null : BluetoothLeService.deviceConnections.get(mac);
        return connection != null && connection.isReady();
    }

    public boolean hasBeenConnected(String mac) {
        // Stays true after the link drops, since this class only ever adds to everConnected.
        return mac != null && everConnected.contains(mac);
    }

    // ------------------------------------------------------------------ link events (handler thread)

    void onGattConnectionChanged(DeviceConnection connection, BluetoothGatt gatt, int status, int newState) {
        // Events of an earlier GATT of this connection are dropped: closeGatt nulls
        // connection.gatt and openGatt replaces it.
        if (connection.gatt != gatt) {
            return;
        }
        if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
            BluetoothLogger.log(TAG, "GATT已连接，查找服务 : " + connection.mac);
            connection.state = 2;
            // Each new link starts at the default MTU of 23 and with an empty receive buffer, so
            // bytes of a half-received frame from the last link are not joined to new ones.
            connection.mtu = BleConstants.DEFAULT_MTU;
            connection.receiveBuffer.reset();
            // A false return means no onServicesDiscovered will come, so the link is failed here.
            if (!gatt.discoverServices()) {
                onLinkFailed(connection);
            }
        } else {
            // Any other event, a disconnect or a connect with a failing status, closes the link;
            // wasReady is read before closing so linkDown uses autoReconnect for a lost ready link
            // and openRetry for a failed opening.
            boolean wasReady = connection.isReady();
            BluetoothLeService.closeGatt(connection);
            connection.state = 0;
            // Status 133 on the last allowed attempt (attempt count at CONNECT_RETRY_TIMES) flags
            // the service for an adapter restart.
            if (status == 133 && connection.connectAttempts >= BleConstants.CONNECT_RETRY_TIMES) {
                markRestartBluetooth();
            }
            linkDown(connection, BleConstants.ACTION_GATT_DISCONNECTED, wasReady);
        }
    }

    private void markRestartBluetooth() {
        // the link keeps failing: when the adapter is next switched off, BluetoothStateReceiver
        // switches it on again
        BluetoothLeService service = BluetoothLeService.instance;
        // The flag is only kept while the service instance exists.
        if (service != null) {
            service.needRestartBluetooth = true;
        }
    }

    /** The services were not found or could not be set up. */
    void onLinkFailed(DeviceConnection connection) {
        if (connection.gatt != null) {
            // The stack is asked to disconnect before closeLink closes the GATT; the later
            // disconnect callback is then ignored because connection.gatt is null.
            connection.gatt.disconnect();
        }
        closeLink(connection, BleConstants.ACTION_GATT_DISCONNECTED);
    }

    /** Services found and notifications on: the watch takes commands. */
    void onLinkReady(DeviceConnection connection) {
        // Only a link in state 2 becomes ready, so notification setup that finishes after a
        // timeout or close (state 0) changes nothing.
        if (connection.state != 2) {
            return;
        }
        if (connection.connectTimeout != null) {
            connection.handler.removeCallbacks(connection.connectTimeout);
            connection.connectTimeout = null;
        }
        connection.state = 3;
        // The attempt count is reset so later openings of this watch get all CONNECT_RETRY_TIMES
        // tries again.
        connection.connectAttempts = 0;
        everConnected.add(connection.mac);
        // Adding the watch to deviceConnections is what lets isConnected and onDispatched see it;
        // sendNext then writes a command queued while it was not ready.
        BluetoothLeService.deviceConnections.put(connection.mac, connection);
        BluetoothLogger.log(TAG, "设备已连接 : " + connection.mac);
        EventBus.getDefault().post(new BluetoothBusMessage(BleConstants.ACTION_GATT_CONNECTED, connection.gatt, connection.mac.getBytes()));
        notifyState(connection.mac, true);
        sendNext(connection);
    }

    /**
     * The link is down: fail what was queued, tell the listeners, and connect again when asked to.
     */
    private void linkDown(final DeviceConnection connection, String reason, boolean wasReady) {
        if (connection.connectTimeout != null) {
            connection.handler.removeCallbacks(connection.connectTimeout);
            connection.connectTimeout = null;
        }
        // Removed from the ready map first so onDispatched sends nothing more; failAll then calls
        // onFail for the command on the air and each queued one.
        BluetoothLeService.deviceConnections.remove(connection.mac);
        failAll(connection);
        BluetoothLogger.log(TAG, "设备已断开 : " + connection.mac + " (" + reason + ")");
        EventBus.getDefault().post(new BluetoothBusMessage(reason, null, connection.mac.getBytes()));
        // E.g. a ready link lost with autoReconnect on is retried; a failed opening with openRetry
        // on is retried after attempt 2 of 3 but not after attempt 3; a user disconnect is never
        // retried.
        boolean retry = !connection.userDisconnect
                && ((wasReady && connection.autoReconnect)
                || (!wasReady && connection.openRetry && connection.connectAttempts < BleConstants.CONNECT_RETRY_TIMES));
        if (retry) {
            // A lost ready link restarts its attempt count and tells the listeners at once; a
            // failed opening stays silent while retries are left.
            if (wasReady) {
                connection.connectAttempts = 0;
                notifyState(connection.mac, false);
            }
            connection.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Skipped when the link was opened again meanwhile, the user disconnected, or
                    // the mac was removed from links or given a new connection.
                    if (connection.state == 0 && !connection.userDisconnect && links.get(connection.mac) == connection) {
                        openLink(connection);
                    }
                }
            }, BleConstants.RECONNECT_DELAY_MS);
            return;
        }
        // Links that will not reconnect on their own leave links; one with autoReconnect whose
        // opening retries ran out stays there in state 0, so connect or reconnect can open it
        // again.
        if (connection.userDisconnect || !connection.autoReconnect) {
            links.remove(connection.mac);
        }
        notifyState(connection.mac, false);
    }

    private void notifyState(String mac, boolean connected) {
        for (ConnectionStateListener listener : listeners) {
            listener.onConnectionStateChanged(mac, connected);
        }
    }

    // ------------------------------------------------------------------ send loop

    /** Called (on the connection's handler) after a command was queued for this mac. */
    public void onDispatched(String mac) {
        // Uses the ready map, so commands for a watch not yet ready stay queued until onLinkReady
        // calls sendNext.
        DeviceConnection connection = BluetoothLeService.deviceConnections.get(mac);
        if (connection != null) {
            sendNext(connection);
        }
    }

    private void sendNext(DeviceConnection connection) {
        // Only one command is on the air per connection; the next one is started from finish.
        if (connection.currentCommand != null || !connection.isReady()) {
            return;
        }
        BaseCommand command = connection.commandQueue.getNextCommand();
        if (command == null) {
            return;
        }
        connection.currentCommand = command;
        // retriesLeft counts resends after the first write: a getRetryTimes of 2 allows up to 3
        // writes of the same frame.
        connection.retriesLeft = command.getRetryTimes();
        command.setBluetoothVar(connection.bluetoothVar);
        write(connection, command);
    }

    private void write(final DeviceConnection connection, final BaseCommand command) {
        byte[] frame = command.getData();
        BluetoothLogger.debug(TAG, "发送 : " + ByteUtils.bytesToHex(frame));
        // A false return means the first piece was not accepted by the stack, which counts as one
        // failed try.
        if (!BluetoothLeService.writeFrame(connection, frame)) {
            retryOrFail(connection, command);
            return;
        }
        // The reply timer starts once the first piece is handed over, so REPLY_TIMEOUT_MS also
        // covers writing the other pieces; commands without a reply finish in onFrameWritten.
        if (command.isExpectReply()) {
            armReplyTimeout(connection, command);
        }
    }

    private void armReplyTimeout(final DeviceConnection connection, final BaseCommand command) {
        // One reply timer per connection: the earlier one is cancelled, so each further frame of a
        // multi-frame reply restarts the full wait.
        if (connection.replyTimeout != null) {
            connection.handler.removeCallbacks(connection.replyTimeout);
        }
        connection.replyTimeout = new Runnable() {
            @Override
            public void run() {
                // A timer that fires after its command has finished does nothing.
                if (connection.currentCommand == command) {
                    BluetoothLogger.warn(TAG, "应答超时 : " + ByteUtils.bytesToHex(command.getData()));
                    retryOrFail(connection, command);
                }
            }
        };
        connection.handler.postDelayed(connection.replyTimeout, BleConstants.REPLY_TIMEOUT_MS);
    }

    private void retryOrFail(DeviceConnection connection, BaseCommand command) {
        // A late timeout or write result for a command that has already finished is ignored.
        if (connection.currentCommand != command) {
            return;
        }
        // A link that is not ready gets no resend: the command fails and the loop moves on.
        if (connection.retriesLeft > 0 && connection.isReady()) {
            connection.retriesLeft--;
            write(connection, command);
        } else {
            finish(connection, command, false);
        }
    }

    /** The last piece of the current frame was written. */
    void onFrameWritten(DeviceConnection connection, boolean ok) {
        // Reached only for writes to the command characteristic, as onWritten handles DFU writes
        // itself; commands that expect a reply wait here for onFrameReceived or their timer.
        BaseCommand command = connection.currentCommand;
        if (command == null) {
            return;
        }
        if (!ok) {
            retryOrFail(connection, command);
        } else if (!command.isExpectReply()) {
            finish(connection, command, true);
        }
    }

    /** A whole frame came from the watch: the reply of the current command, or one it starts itself. */
    void onFrameReceived(DeviceConnection connection, byte[] frame) {
        BaseCommand command = connection.currentCommand;
        // A frame counts as the reply only when the current command expects one and isReplyOf
        // matches; any other frame, including one between commands, goes to RemoteControlSend.
        if (command != null && command.isExpectReply() && command.isReplyOf(frame)) {
            int status;
            try {
                // An exception in onReply becomes status -1, which fails the command through the
                // default branch instead of escaping onto the handler.
                status = command.onReply(frame);
            } catch (RuntimeException e) {
                BluetoothLogger.error(TAG, "应答解析异常 : " + e);
                status = -1;
            }
            // Status 0 or 1 succeeds; 2, 3 or 6 waits for more frames with a fresh timer; 5
            // resends while retries are left; any other status fails.
            switch (status) {
                case 0:
                case 1:
                    finish(connection, command, true);
                    break;
                case 2:
                case 3:
                case 6:
                    armReplyTimeout(connection, command); // more frames to come
                    break;
                case 5:
                    retryOrFail(connection, command); // records lost: ask again
                    break;
                default:
                    finish(connection, command, false);
                    break;
            }
            return;
        }
        RemoteControlSend.INSTANCE.onDeviceFrame(connection.mac, frame);
    }

    private void finish(DeviceConnection connection, BaseCommand command, boolean success) {
        if (connection.replyTimeout != null) {
            connection.handler.removeCallbacks(connection.replyTimeout);
            connection.replyTimeout = null;
        }
        // The command is removed and currentCommand cleared before the callback runs, so a command
        // queued from the callback finds the loop free; the finally sends the next even if the
        // callback throws.
        connection.commandQueue.removeCommand(command);
        connection.currentCommand = null;
        try {
            callback(connection.mac, command, success);
        } finally {
            sendNext(connection);
        }
    }

    private static void callback(String mac, BaseCommand command, boolean success) {
        IBluetoothResultCallback callback = command.getCallback();
        // Failures always reach the callback; successes only when isNeedCallback is true.
        if (callback != null && (command.isNeedCallback() || !success)) {
            if (success) {
                callback.onSuccess(mac);
            } else {
                callback.onFail(mac);
            }
        }
    }

    /** Fails the command on the air and every queued one. */
    private void failAll(DeviceConnection connection) {
        if (connection.replyTimeout != null) {
            connection.handler.removeCallbacks(connection.replyTimeout);
            connection.replyTimeout = null;
        }
        connection.currentCommand = null;
        // Clearing pendingWrites makes onWritten ignore the late write result of the dropped
        // frame.
        connection.pendingWrites.clear();
        BaseCommand command;
        // Drains the queue head by head, and each command gets onFail with the mac.
        while ((command = connection.commandQueue.getNextCommand()) != null) {
            connection.commandQueue.removeCommand(command);
            callback(connection.mac, command, false);
        }
    }

    // ------------------------------------------------------------------ scan timer (TimerCallbackTask)

    /** Remembers a watch found by a scan; when {@code delayMs} has passed it is reported and connected. */
    public void connectWhenScanEnds(BluetoothDevice device, long delayMs) {
        // Only the latest device is held; the timer task runs on the main looper after delayMs.
        selnoRexDevice6E = device;
        new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(new TimerCallbackTask(this), delayMs);
    }

    void callbackResult(int code, BluetoothDevice device) {
        BluetoothLogger.log(TAG, "扫描结果 : " + code + " " + device.getAddress());
        // The payload is the mac as bytes under the type ACTION_DEVICE_FOUND.
        EventBus.getDefault().post(new BluetoothBusMessage("cn.selnorex.bluetooth.ACTION_DEVICE_FOUND", null, device.getAddress().getBytes()));
    }

    void processDevice(BluetoothDevice device) {
        // A watch found by a scan is connected with both autoReconnect and openRetry on.
        connect(device.getAddress(), true, true);
    }
}
