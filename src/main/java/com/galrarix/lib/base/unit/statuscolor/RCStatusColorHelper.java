/*
 * Switches between dark and light status bar icons through the light-status-bar flag on the
 * activity's decor view.
 */
package com.galrarix.lib.base.unit.statuscolor;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;

/**
 * Status bar colours.
 */
public class RCStatusColorHelper {

    /**
     * dark true: dark icons on a light status bar; false: light icons.
     */
    public static void statusBarLightMode(Activity activity, boolean dark) {
        // The flag exists only from Android M, so older versions and a null activity are left
        // unchanged.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        // Flags already set stay as they are; only this one bit changes.
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
