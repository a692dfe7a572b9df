package com.galrarix.lib.base.unit;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.galrarix.iting.config.ItingConfig;

/**
 * Toasts shown in the middle of the screen.
 */
public class RCToast {

    public static void Center(Context context, String msg) {
        if (context == null) {
            return;
        }
        Toast toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * A message for developers: shown only in debug mode (ItingConfig.DeBug).
     */
    public static void TestCenter(Context context, String msg) {
        if (ItingConfig.DeBug) {
            Center(context, msg);
        } else {
            RCLog.i("RCToast", msg);
        }
    }
}
