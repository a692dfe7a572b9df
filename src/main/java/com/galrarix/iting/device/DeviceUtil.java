package com.galrarix.iting.device;

import android.content.Context;
import android.content.Intent;

import com.galrarix.iting.R;
import com.galrarix.iting.app.service.DeviceService;
import com.galrarix.iting.app.service.IServiceMessageType;
import com.galrarix.iting.app.service.ServiceEvent;
import com.galrarix.iting.device.listener.DeviceListener;
import com.galrarix.lib.base.network.IRCPostListener;
import com.galrarix.lib.base.unit.RCToast;
import com.galrarix.sdk.iting.RCITingDeviceUtil;
import com.galrarix.sdk.iting.request.dto.RCITingWatchInfoDTO;
import com.galrarix.sdk.iting.request.impl.ITingDeviceRequestImpl;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's view of its watch: the device service, whether a watch is bound and connected, and
 * unbinding.
 */
public class DeviceUtil {

    public interface CheckDeviceListener {
        void isConnect();

        void noConnect();

        void inConnect();
    }

    public static void startService(Context context) {
        context.startService(new Intent(context, DeviceService.class));
    }

    public static void isHasBindDevice(Context context, DeviceListener listener) {
        RCITingDeviceUtil.ConnectFunction connectFunction = RCITingDeviceUtil.getInstance(context).getConnectFunction();
        boolean bound = connectFunction.isBound();
        listener.hasBinding(bound, bound ? connectFunction.getLastConnectDeviceDTO() : null);
    }

    /**
     * Answers connected, connecting or not connected. With tip (a user action) a bound watch that
     * is not connected is named in a toast and the device service is asked to connect it.
     */
    public static void checkDevice(Context context, CheckDeviceListener listener, boolean tip) {
        RCITingDeviceUtil deviceUtil = RCITingDeviceUtil.getInstance(context);
        if (deviceUtil.isConnect()) {
            listener.isConnect();
        } else if (deviceUtil.isConnecting()) {
            listener.inConnect();
        } else {
            listener.noConnect();
            if (tip) {
                RCToast.Center(context, context.getString(R.string.device_not_connect));
                if (deviceUtil.getConnectFunction().isBound()) {
                    EventBus.getDefault().post(new ServiceEvent(IServiceMessageType.MESSAGE_TYPE_CONNECT));
                }
            }
        }
    }

    /**
     * Unbinds the watch on the server; on success the local binding is forgotten too.
     */
    public static void unbindDevice(final Context context, RCITingWatchInfoDTO dto, final IRCPostListener listener) {
        new ITingDeviceRequestImpl(context).unbindDevice(dto.getDeviceId(), new IRCPostListener() {
            @Override
            public void getDataSuccess() {
                RCITingDeviceUtil.getInstance(context).getConnectFunction().clearBinding();
                if (listener != null) {
                    listener.getDataSuccess();
                }
            }

            @Override
            public void getDataError(int code, String msg) {
                if (listener != null) {
                    listener.getDataError(code, msg);
                }
            }
        });
    }
}
