/*
 * Runs a camera scan. goScan asks for camera permission, registers this object on the default
 * EventBus and opens the capture screen. The scanned text comes back as an EventZXing on the main
 * thread; the object then unregisters and hands the text to its listener. Only a registered
 * instance receives the event, so goScan must be called before any result can arrive.
 */
package com.galrarix.iting.app.zxing;

import android.Manifest;
import android.app.Activity;

import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.galrarix.iting.app.util.ToastUtil;
import com.galrarix.lib.base.unit.RCToast;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZXingUtil {

    /**
     * 启动扫码的上下文
     */
    public Activity mContext;

    /**
     * 统一回调函数
     */
    public ScanCallBackListener listener;


    public ZXingUtil(Activity context, ScanCallBackListener listener) {

        this.mContext = context;
        this.listener = listener;
    }


    public void goScan() {

        Acp.getInstance(mContext).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.CAMERA)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        // Registration happens before the capture screen opens, so the result
                        // event cannot be missed.
                        EventBus.getDefault().register(ZXingUtil.this);
                        CustomCaptureActivity.goActivity(mContext);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        // Denial only shows a message; the listener is not called.
                        ToastUtil.showToast(mContext, "权限拒绝，请在设置中开启相机权限", false);
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void scanCallback(EventZXing event) {
        RCToast.TestCenter(mContext, event.text);
        // Unregistering after the first result means one goScan delivers at most one callback; a
        // later scan needs another goScan.
        EventBus.getDefault().unregister(this);
        if (listener != null) {
            listener.callBack(event.text);
        }
    }


    public interface ScanCallBackListener {

        void callBack(String msg);

    }
}
