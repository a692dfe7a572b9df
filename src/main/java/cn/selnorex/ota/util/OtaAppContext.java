package cn.selnorex.ota.util;

import android.content.Context;

/**
 * The application context of the OTA package (BluetoothSDK.initSDK).
 */
public enum OtaAppContext {
    INSTANCE;

    private Context context;

    public void init(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}
