/*
 * Checks whether this app holds notification-listener access by scanning the secure setting that
 * lists enabled listeners, and either asks the user to grant it or restarts the listener
 * component. doLoadNotofialtionSetting is the entry point: without access it shows a two-button
 * dialog whose confirm action opens the system access screen, and with access it disables and
 * re-enables NotificationMonitorService. The dialog is kept in a field so the click listener can
 * dismiss the same instance that was shown.
 */
package com.galrarix.iting.util;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import com.galrarix.iting.app.service.NotificationMonitorService;
import com.galrarix.iting.app.util.ToastUtil;
import com.galrarix.lib.base.unit.RCDialog;

public class NotificationUtil {


    /**
     * 切换监听器
     */
    public void toggleNotificationListenerService(Context context) {
        try {
            PackageManager pm = context.getPackageManager();

            // Disabling and then enabling the component leaves it enabled; the disabled step in
            // between is what makes this a toggle rather than a no-op, and DONT_KILL_APP keeps the
            // process running during each change.
            pm.setComponentEnabledSetting(new ComponentName(context, NotificationMonitorService.class), PackageManager
                    .COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

            pm.setComponentEnabledSetting(new ComponentName(context, NotificationMonitorService.class), PackageManager
                    .COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        } catch (Exception e) {
            // Any failure is only printed, so callers get no signal that the toggle did not
            // happen.
            e.printStackTrace();
        }
    }

    /**
     * 前往系统通知设置界面
     */
    public boolean gotoNotificationAccessSetting(Context context) {
        try {
            Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
            // NEW_TASK is set because the context may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            try {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Fallback when no activity handles the standard action: target the Settings
                // activity directly and ask it to open the access fragment.
                ComponentName cn = new ComponentName("com.android.settings", "com.android.settings" +
                        ".Settings$NotificationAccessSettingsActivity");
                intent.setComponent(cn);
                intent.putExtra(":settings:show_fragment", "NotificationAccessSettings");
                context.startActivity(intent);
                return true;
            } catch (Exception e1) {
                e1.printStackTrace();
                // Reached only when both attempts threw; execution then falls through to return
                // false.
                ToastUtil.showToast(context, "对不起，您的手机暂不支持");
            }

            e.printStackTrace();
        }

        return false;
    }

    /**
     * 是否有了通知使用权限
     */
    public boolean isNotificationListenersEnabled(Context context) {
        String pkgName = context.getPackageName();
        // The value is a colon-separated list of flattened component names; an empty or null value
        // means no listeners are enabled, which yields false.
        final String flat = Settings.Secure.getString(context.getContentResolver(),
                "enabled_notification_listeners");
        System.out.println("-----flat-------->" + flat);
        if (!TextUtils.isEmpty(flat)) {
            final String[] names = flat.split(":");
            for (int i = 0; i < names.length; i++) {
                // Entries that do not parse give null and are skipped; a match on package name
                // alone counts, so any listener component of this app grants true.
                final ComponentName cn = ComponentName.unflattenFromString(names[i]);
                if (cn != null) {
                    if (TextUtils.equals(pkgName, cn.getPackageName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    public void doLoadNotofialtionSetting(final Context context) {
        if (!isNotificationListenersEnabled(context)) {
            // The listener reads the dialog field when clicked, so it dismisses the instance
            // assigned here; the null second listener leaves cancel to the dialog's own handling.
            dialog = new RCDialog(context, new String[]{"", "需要开启推送权限", "去设置", "取消"},
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            gotoNotificationAccessSetting(context);
                            dialog.dismiss();
                        }
                    }, null
            );
            if (!dialog.isShowing())
                dialog.show();
        } else {
            // Access already granted, so the service component is restarted instead of prompting.
            toggleNotificationListenerService(context);
        }

    }

    private RCDialog dialog;

}
