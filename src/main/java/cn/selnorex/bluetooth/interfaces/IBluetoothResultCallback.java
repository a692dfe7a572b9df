package cn.selnorex.bluetooth.interfaces;

/**
 * Result of one command sent to one watch: success once its reply was parsed (or it was written,
 * for commands that expect no reply), failure when the mac has no connection, the watch answered
 * with a bad reply or no reply came after all retries.
 */
public interface IBluetoothResultCallback {

    void onSuccess(String mac);

    void onFail(String mac);
}
