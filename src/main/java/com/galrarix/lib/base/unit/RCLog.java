/*
 * Sends messages to android.util.Log under a tag, "RCLog" by default, and drops every message
 * while the public static DEBUG flag is false. The varargs i overload formats its message first
 * through format.
 */
package com.galrarix.lib.base.unit;

import android.util.Log;

/**
 * The lib's log. Logs only while DEBUG is on (debug builds); "%s" messages are formatted.
 */
public class RCLog {

    public static boolean DEBUG = true;

    private static final String TAG = "RCLog";

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (DEBUG) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String format, Object... args) {
        if (DEBUG) {
            Log.i(tag, format(format, args));
        }
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (DEBUG) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg) {
        if (DEBUG) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    private static String format(String format, Object... args) {
        // A format that does not match its arguments is logged as it is instead of throwing; for
        // example, ("%d", "x") logs "%d".
        try {
            return String.format(format, args);
        } catch (RuntimeException e) {
            return format;
        }
    }
}
