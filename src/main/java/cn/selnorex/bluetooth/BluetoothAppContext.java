package cn.selnorex.bluetooth;

import android.content.Context;

/**
 * The application context of the Bluetooth SDK, set by BluetoothLeService / ConnectionManager.init.
 */
public enum BluetoothAppContext {
    INSTANCE;

    private Context context;

    public void init(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}
