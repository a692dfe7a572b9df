package com.galrarix.lib.base.unit;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Window;

import com.galrarix.iting.R;

import java.lang.ref.WeakReference;

/**
 * The screen's handler. sendMessage(1) shows the loading view (R.layout.base_loading_view),
 * sendMessage(0) hides it. A loading view that is not hidden goes away by itself after the
 * out time (DEFAULT_OUT_TIME, or what setOutTime set for the current job).
 */
public class RCHandler extends Handler {

    public static final int SHOW = 1;
    public static final int HIDE = 0;
    public static final long DEFAULT_OUT_TIME = 30 * 1000;

    private static final int TIME_OUT = -1;

    private final WeakReference<Activity> activity;
    private Dialog loading;
    private long outTime = DEFAULT_OUT_TIME;

    public RCHandler(Activity activity) {
        super(Looper.getMainLooper());
        this.activity = new WeakReference<Activity>(activity);
    }

    /**
     * 1 shows the loading view, 0 hides it. Handled at once on the main thread, posted from others.
     */
    public void sendMessage(int what) {
        if (Looper.myLooper() == getLooper()) {
            handle(what);
        } else {
            sendEmptyMessage(what);
        }
    }

    /**
     * Lengthens (or shortens) the time the next loading view may stay, in ms.
     */
    public void setOutTime(long ms) {
        this.outTime = ms;
    }

    @Override
    public void handleMessage(Message msg) {
        handle(msg.what);
    }

    private void handle(int what) {
        if (what == SHOW) {
            show();
            removeMessages(TIME_OUT);
            sendEmptyMessageDelayed(TIME_OUT, outTime);
        } else if (what == HIDE || what == TIME_OUT) {
            removeMessages(TIME_OUT);
            hide();
            outTime = DEFAULT_OUT_TIME;
        }
    }

    private void show() {
        Activity a = activity.get();
        if (a == null || a.isFinishing()) {
            return;
        }
        if (loading == null) {
            loading = new Dialog(a, R.style.BaseDialogTheme);
            loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
            loading.setContentView(R.layout.base_loading_view);
            loading.setCancelable(false);
            loading.setCanceledOnTouchOutside(false);
        }
        if (!loading.isShowing()) {
            loading.show();
        }
    }

    private void hide() {
        if (loading != null && loading.isShowing()) {
            try {
                loading.dismiss();
            } catch (IllegalArgumentException ignored) {
                // the window is already gone with its activity
            }
        }
    }

    /**
     * Called when the screen goes: drops its pending show and time-out messages and the loading
     * view. Posted runnables stay (they share what 0 with HIDE, so HIDE is left too; it finds no
     * loading view): the screens post work that outlives them (the profile's logout starts the
     * login 200 ms after closing every screen).
     */
    public void release() {
        removeMessages(SHOW);
        removeMessages(TIME_OUT);
        hide();
        loading = null;
    }
}
