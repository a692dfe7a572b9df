/*
 * Forwards each posted notification's package, title, text and post time to RCITingDeviceUtil
 * after a two-second delay, unless the notification was removed within that window.
 * onNotificationPosted records the key in the shared map and schedules a check on the handler.
 * onNotificationRemoved deletes the key, so the pending check finds nothing and returns. Both
 * callbacks also log the title and text.
 */
package com.galrarix.iting.app.service;

import android.app.Notification;
import android.os.Bundle;
import android.os.Handler;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import com.galrarix.sdk.iting.RCITingDeviceUtil;

import java.util.HashMap;
import java.util.Map;

public class NotificationMonitorService extends NotificationListenerService {

    /**
     * Keyed by notification key (package, tag and id). An entry exists only between a post and its
     * removal, so the delayed task reads its absence as a cancel.
     */
    private Map<String, Boolean> notifications = new HashMap<>();
    /**
     * Created without a Looper argument, so it binds to the looper of the thread that creates the
     * service; the delayed checks run on that thread.
     */
    private Handler handler = new Handler();


    @Override
    public void onNotificationPosted(final StatusBarNotification sbn) {


        // Posting the same key again schedules a second delayed forward. Each one still runs if the
        // entry exists.
        notifications.put(sbn.getKey(), true);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!notifications.containsKey(sbn.getKey())) return;   //判断是否被撤销
                //如果没有被撤销，则开始处理
                if (notifications.get(sbn.getKey())) {
                    Bundle extras = sbn.getNotification().extras;
                    String notificationPkg = sbn.getPackageName();//包名
                    // getCharSequence plus a null check lets a missing title or text go through as
                    // null instead of throwing, and it flattens styled text to a plain String.
                    String notificationTitle = extras.getCharSequence(Notification.EXTRA_TITLE) == null ? null : extras.getCharSequence(Notification.EXTRA_TITLE).toString();//标题
                    String notificationText = extras.getCharSequence(Notification.EXTRA_TEXT) == null ? null : extras.getCharSequence(Notification.EXTRA_TEXT).toString();//内容
                    long time = sbn.getPostTime();
                    RCITingDeviceUtil.getInstance(getApplication()).getBaseFunction().pushMsg
                            (notificationPkg, notificationTitle, notificationText, time);
                    Log.i("XSL_Test", "Notification posted  run 【"
                            + notificationPkg + "】" + notificationTitle + " & " + notificationText);
                }
            }
        }, 2000);

        // Bundle.getString yields null when the extra is a non-String CharSequence, so this log
        // can show null where the forwarded message has text.
        Bundle extras = sbn.getNotification().extras;
        String notificationPkg = sbn.getPackageName();//包名
        String notificationTitle = extras.getString(Notification.EXTRA_TITLE);//标题
        String notificationText = extras.getString(Notification.EXTRA_TEXT);//内容

        Log.i("XSL_Test", "Notification posted 【"
                + notificationPkg + "】" + notificationTitle + " & " + notificationText);

    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        // After a forward the entry stays until this removal, so the map holds one entry per
        // notification still shown.
        if (notifications.containsKey(sbn.getKey())) {
            notifications.put(sbn.getKey(), false);
            notifications.remove(sbn.getKey());
        }

        Bundle extras = sbn.getNotification().extras;
        String notificationPkg = sbn.getPackageName();//包名
        String notificationTitle = extras.getString(Notification.EXTRA_TITLE);//标题
        String notificationText = extras.getString(Notification.EXTRA_TEXT);//内容
        Log.i("XSL_Test", "Notification removed " + notificationTitle + " & " + notificationText);
    }

}
