package com.galrarix.lib.base.manage;

import android.app.Activity;
import android.content.Context;

import java.util.Stack;

/**
 * The lib's global state: the application context (set up by the Application) and the stack of
 * open screens.
 */
public class RCSDKManage {

    private static RCSDKManage instance;
    private static ScreenManager screenManager;

    private Context context;

    public static synchronized RCSDKManage getInstance() {
        if (instance == null) {
            instance = new RCSDKManage();
        }
        return instance;
    }

    /**
     * Called once from the Application's onCreate. A new application has no screens yet, so the
     * screen stack starts empty (it drops screens of an application that came before it in the
     * same process).
     */
    public void init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        synchronized (RCSDKManage.class) {
            screenManager = new ScreenManager();
        }
    }

    public Context getContext() {
        return context;
    }

    public static synchronized ScreenManager getScreenManger() {
        if (screenManager == null) {
            screenManager = new ScreenManager();
        }
        return screenManager;
    }

    /**
     * The activities that are open, pushed in onCreate and popped when they are destroyed.
     */
    public static class ScreenManager {
        private final Stack<Activity> activityStack = new Stack<Activity>();

        public synchronized void pushActivity(Activity activity) {
            activityStack.remove(activity);
            activityStack.push(activity);
        }

        public synchronized void popActivity(Activity activity) {
            activityStack.remove(activity);
        }

        /**
         * The activity pushed last, or null when none is open.
         */
        public synchronized Activity currentActivity() {
            return activityStack.isEmpty() ? null : activityStack.lastElement();
        }

        public synchronized int getActivityListCount() {
            return activityStack.size();
        }

        /**
         * Finishes every open activity, the last opened first.
         */
        public void AppExit(Context context) {
            Activity[] all;
            synchronized (this) {
                all = activityStack.toArray(new Activity[0]);
                activityStack.clear();
            }
            for (int i = all.length - 1; i >= 0; i--) {
                if (!all[i].isFinishing()) {
                    all[i].finish();
                }
            }
        }
    }
}
