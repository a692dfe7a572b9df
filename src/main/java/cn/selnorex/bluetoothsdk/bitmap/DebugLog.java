package cn.selnorex.bluetoothsdk.bitmap;

import android.util.Log;

/**
 * Debug log of the SDK layer; off until {@link #init()} (BluetoothSDK.initSDK) switches it on.
 */
public final class DebugLog {

    private static boolean enabled;

    private DebugLog() {
    }

    public static void init() {
        enabled = true;
    }

    public static void log(String tag, String msg) {
        if (enabled) Log.d(tag, String.valueOf(msg));
    }

    public static void print(String tag, String msg) {
        if (enabled) Log.i(tag, String.valueOf(msg));
    }
}
