package cn.selnorex.bluetooth.implement;

import cn.selnorex.bluetooth.interfaces.IListenDeviceDataCallback;

/**
 * Listeners for data the watch sends on its own: 8002 gets the frames of the command channel that
 * no command waits for and that are no remote-control event, 8004 the raw sensor data
 * characteristic, 8005 the transparent-passage characteristic. One listener per channel; null
 * stops it.
 */
public enum ListenDeviceData {
    INSTANCE;

    private volatile IListenDeviceDataCallback listener8002;
    private volatile IListenDeviceDataCallback listener8004;
    private volatile IListenDeviceDataCallback listener8005;

    public void listen8002(IListenDeviceDataCallback callback) {
        listener8002 = callback;
    }

    public void listen8004(IListenDeviceDataCallback callback) {
        listener8004 = callback;
    }

    public void listen8005(IListenDeviceDataCallback callback) {
        listener8005 = callback;
    }

    public boolean isListening8005() {
        return listener8005 != null;
    }

    public void onData8002(String mac, byte[] data) {
        deliver(listener8002, mac, data);
    }

    public void onData8004(String mac, byte[] data) {
        deliver(listener8004, mac, data);
    }

    public void onData8005(String mac, byte[] data) {
        deliver(listener8005, mac, data);
    }

    private static void deliver(IListenDeviceDataCallback listener, String mac, byte[] data) {
        if (listener != null) {
            listener.onListenData(mac, data);
        }
    }
}
