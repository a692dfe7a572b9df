package cn.selnorex.bluetoothsdk.app;

/**
 * Settings the SDK commands read when they are made.
 */
public class AppConfig {

    /** the watch every command goes to; set by ConnectionManager.connect */
    public static String macAddress;

    /** the watches notifications are pushed to (MessageNotifier); set by ConnectionManager.connect */
    public static String[] targetDevices;

    /** firmware type handed to the Apollo upgrade (BluetoothSDK.startUpdate) */
    public static String FIRMWARE_TYPE = "";

    private AppConfig() {
    }
}
