package cn.selnorex.bluetooth.interfaces;

/**
 * Listener for data the watch sends on its own (the 0x8002 / 0x8004 / 0x8005 channels of
 * ListenDeviceData): the whole payload of each such frame.
 */
public interface IListenDeviceDataCallback {

    void onListenData(String mac, byte[] data);
}
