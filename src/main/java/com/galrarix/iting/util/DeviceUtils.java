/*
 * Reads the default display's DisplayMetrics through the WindowManager service. getScreenHW packs
 * width, height and density into one array and swallows any exception, while the two single-value
 * methods let failures propagate.
 */
package com.galrarix.iting.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

/**
 * 设备屏幕相关工具类
 */
public class DeviceUtils {

    public static final int DEVICE_SCALE = 640;

    /**
     * 获取屏幕宽高及密度
     *
     * @param activity
     * @return
     */
    public static int[] getScreenHW(Context activity) {
        // Slot 0 is width in pixels, slot 1 height in pixels and slot 2 densityDpi; if the lookup
        // throws, the caller gets all three as 0.
        int[] screenHW = new int[3];
        try {
            WindowManager windowManager = (WindowManager) activity
                    .getSystemService(Context.WINDOW_SERVICE);

            DisplayMetrics outMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(outMetrics);
            screenHW[0] = outMetrics.widthPixels;
            screenHW[1] = outMetrics.heightPixels;
            screenHW[2] = outMetrics.densityDpi;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return screenHW;
    }


    /**
     * Unlike getScreenHW there is no try/catch here, so a failed service lookup throws to the
     * caller.
     */
    public static int getWindowWidth(Context mcontext) {
        WindowManager wm = (WindowManager) mcontext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        return outMetrics.widthPixels;
    }

    public static int getWindowHeight(Context mcontext) {
        WindowManager wm = (WindowManager) mcontext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }


}
