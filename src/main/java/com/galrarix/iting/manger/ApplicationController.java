package com.galrarix.iting.manger;

import android.app.Application;

import com.galrarix.iting.config.ItingConfig;
import com.galrarix.lib.base.config.LibConfig;
import com.galrarix.lib.base.manage.RCSDKManage;
import com.galrarix.sdk.iting.RCITingDeviceUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * The Application: sets up the lib (global context, screen stack), EventBus and the watch SDK.
 */
public class ApplicationController extends Application {

    /**
     * Set once the update check has run in this process (MainActivity).
     */
    public static boolean IsCheckUpload = false;

    private static ApplicationController instance;

    public static ApplicationController getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        RCSDKManage.getInstance().init(this);
        LibConfig.imageHost = ItingConfig.SERVER_URL;
        initEventBus();
        initDeviceSDK();
    }

    private void initEventBus() {
        try {
            EventBus.builder()
                    .logNoSubscriberMessages(false)
                    .sendNoSubscriberEvent(false)
                    .installDefaultEventBus();
        } catch (EventBusException alreadyInstalled) {
            // the default bus was already made in this process (a second Application instance)
        }
    }

    /**
     * The one place where the watch SDK is set up: the device wrapper (com.galrarix.sdk.iting)
     * calls BluetoothSDK.initSDK when it is made.
     */
    private void initDeviceSDK() {
        RCITingDeviceUtil.getInstance(this);
    }
}
