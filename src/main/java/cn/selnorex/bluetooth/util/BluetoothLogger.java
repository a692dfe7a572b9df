/*
 * Thin wrapper over android.util.Log for the Bluetooth SDK. Each method checks the public static
 * flag at call time and passes the message through String.valueOf, so a null message is logged as
 * the text null.
 */
package cn.selnorex.bluetooth.util;

import android.util.Log;

/**
 * Log of the Bluetooth SDK; {@link #enabled} switches it off.
 */
public final class BluetoothLogger {

    public static boolean enabled = true;

    private BluetoothLogger() {
    }

    public static void log(String tag, String msg) {
        if (enabled) Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        if (enabled) Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        if (enabled) Log.i(tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        if (enabled) Log.w(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        if (enabled) Log.e(tag, String.valueOf(msg));
    }
}
