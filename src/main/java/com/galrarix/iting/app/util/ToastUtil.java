/*
 * Shows short or long toasts in a custom centred layout. Calls from other threads work only when
 * the context is an Activity. Every call ends in toastProcess, which reuses one static Toast, so a
 * new message replaces the view of the shared instance instead of creating another toast.
 */
package com.galrarix.iting.app.util;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.galrarix.iting.R;

public class ToastUtil {
    private static final String TAG = "ToastUtil";
    /**
     * Created on first use with the application context and reused by every later call.
     */
    private static Toast toast = null;

    public static void showToast(Context context, int resId) {
        showToast(context, context.getString(resId), false);
    }

    public static void showToast(Context context, String msg) {
        showToast(context, msg, false);
    }

    public static void showToast(final Context context, final String titles,
                                 final boolean isLong) {
        // The current thread is identified by its name. Off that thread, the toast can only be
        // posted through an Activity, so a non-Activity context shows nothing.
        if ("main".equals(Thread.currentThread().getName())) {
            toastProcess(context, titles, isLong);
        } else {
            if (context instanceof Activity) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        toastProcess(context, titles, isLong);
                    }
                });
            }
        }

    }

    /**
     * Must run on the UI thread. Each call inflates a fresh view_toast layout and sets the text on
     * view_toast_text.
     */
    private static void toastProcess(Context context, String titles,
                                     boolean isLong) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.view_toast, null);
        TextView title = (TextView) layout.findViewById(R.id.view_toast_text);
        title.setText(titles);
        // Building the toast from the application context keeps the shared static instance from
        // holding on to the calling Activity.
        if (toast == null) {
            toast = new Toast(context.getApplicationContext());
        }
        toast.setGravity(Gravity.CENTER, 12, 20);
        toast.setDuration(isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }


}
