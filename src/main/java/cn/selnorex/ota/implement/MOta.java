/*
 * Bridges the OTA package's upgrade calls onto the link layer: each entry point picks a target
 * watch, builds the ordered list of image paths or takes the raw image bytes, and hands them to
 * OtaUpgradeManager. Callbacks are wrapped by adapt so the link layer always gets a non-null
 * callback, and fail reports false at once when no target watch is found. Only updateImage may
 * connect first, using a connection listener and a timeout that cancel each other.
 */
package cn.selnorex.ota.implement;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.selnorex.bluetooth.BleConstants;
import cn.selnorex.bluetooth.BluetoothConnectionManager;
import cn.selnorex.bluetooth.BluetoothLeService;
import cn.selnorex.bluetooth.upgrade.OtaUpgradeManager;
import cn.selnorex.ota.interfaces.IUpdateProgressCallBack;
import cn.selnorex.ota.interfaces.PMOtaCall;

import java.util.ArrayList;
import java.util.List;

/**
 * Upgrades through the link layer's OtaUpgradeManager (DFU service 1530/1531/1532). The files of
 * a package go one image each, in parameter order (empty paths skipped), to the connected watch.
 */
public enum MOta implements PMOtaCall {
    INSTANCE;

    @Override
    public void update(String appDatFile, String appFile, String appCfgDatFile, String appCfgFile,
                       String ydDatFile, String ydFile, String customFaceFile, IUpdateProgressCallBack callBack) {
        // Without a connected watch nothing is sent and the caller hears updateResult(false)
        // straight away.
        String mac = connectedMac();
        if (mac == null) {
            fail(callBack);
            return;
        }
        // Paths keep parameter order after nonEmpty drops the null and empty ones; with only
        // appFile and ydFile set, a two-element array is sent.
        OtaUpgradeManager.INSTANCE.startUpgrade(mac, null, null,
                nonEmpty(appDatFile, appFile, appCfgDatFile, appCfgFile, ydDatFile, ydFile, customFaceFile), null, null, adapt(callBack));
    }

    @Override
    public void updateOldNordic(String appDatFile, String appFile, String appCfgDatFile, String appCfgFile,
                                String ydDatFile, String ydFile, String customFaceFile, IUpdateProgressCallBack callBack) {
        update(appDatFile, appFile, appCfgDatFile, appCfgFile, ydDatFile, ydFile, customFaceFile, callBack);
    }

    /**
     * The arguments come from FirmwareUpdater.updateApolloDevice in BluetoothSDK.startUpdate's
     * order: the apollo image, its init file, the nordic app-config init file, the other images
     * (touch firmware, pictures), the custom face image and its init file. Init files are not sent;
     * the images go to the connected watch, the apollo image last.
     */
    @Override
    public void updateApollo(String apolloBin, String apolloDat, String nordicCfgDat, String[] nordicFiles,
                             String customFaceBin, String customFaceDat, IUpdateProgressCallBack callBack) {
        String mac = connectedMac();
        if (mac == null) {
            fail(callBack);
            return;
        }
        // The custom face image is appended after the other images and the list is filtered
        // afterwards, so a null or empty customFaceBin, or null nordicFiles, is simply left out;
        // apolloBin goes in its own argument, as null when empty.
        List<String> images = new ArrayList<>();
        if (nordicFiles != null) {
            images.addAll(java.util.Arrays.asList(nordicFiles));
        }
        images.add(customFaceBin);
        OtaUpgradeManager.INSTANCE.startUpgrade(mac, null, null, nonEmpty(images.toArray(new String[0])),
                null, TextUtils.isEmpty(apolloBin) ? null : apolloBin, adapt(callBack));
    }

    @Override
    public void updateImage(final String deviceAddress, final byte[] address, final byte[] image, final byte[] trailer,
                            final IUpdateProgressCallBack callBack) {
        if (TextUtils.isEmpty(deviceAddress)) {
            fail(callBack);
            return;
        }
        if (BluetoothConnectionManager.INSTANCE.isConnected(deviceAddress)) {
            OtaUpgradeManager.INSTANCE.startBinaryUpgrade(deviceAddress, address, image, trailer, adapt(callBack));
            return;
        }
        // the watch shows up under its DFU name: connect it, then send
        final Handler handler = new Handler(Looper.getMainLooper());
        // One-element array so the giveUp runnable, created first, can reach the listener that is
        // only created after it.
        final BluetoothConnectionManager.ConnectionStateListener[] holder = new BluetoothConnectionManager.ConnectionStateListener[1];
        final Runnable giveUp = new Runnable() {
            @Override
            public void run() {
                BluetoothConnectionManager.INSTANCE.removeConnectionStateListener(holder[0]);
                fail(callBack);
            }
        };
        holder[0] = new BluetoothConnectionManager.ConnectionStateListener() {
            @Override
            public void onConnectionStateChanged(String mac, boolean connected) {
                if (!deviceAddress.equals(mac)) {
                    return;
                }
                // The first event for this watch ends the wait either way: the timeout is
                // cancelled and the listener removed, so a later reconnect does not start a second
                // upgrade.
                handler.removeCallbacks(giveUp);
                BluetoothConnectionManager.INSTANCE.removeConnectionStateListener(this);
                if (connected) {
                    OtaUpgradeManager.INSTANCE.startBinaryUpgrade(deviceAddress, address, image, trailer, adapt(callBack));
                } else {
                    fail(callBack);
                }
            }
        };
        // Listener and timeout are in place before connect is called, so a connection event that
        // arrives quickly is not missed.
        BluetoothConnectionManager.INSTANCE.addConnectionStateListener(holder[0]);
        // The wait covers every connect attempt: with T per attempt and R retries it is T times (R
        // + 1), so 3 retries give four attempts' worth.
        handler.postDelayed(giveUp, BleConstants.CONNECT_TIMEOUT_MS * (BleConstants.CONNECT_RETRY_TIMES + 1));
        BluetoothConnectionManager.INSTANCE.connect(deviceAddress, false, true);
    }

    private static String connectedMac() {
        // Returns the first key the map iterates, under the map's own lock; with several watches
        // connected the choice follows the map's order, and an empty map gives null.
        synchronized (BluetoothLeService.deviceConnections) {
            for (String mac : BluetoothLeService.deviceConnections.keySet()) {
                return mac;
            }
        }
        return null;
    }

    /**
     * TextUtils.isEmpty is true for null and for "", so both are dropped while the rest keep their
     * order: ("a", "", null, "b") gives ["a", "b"].
     */
    private static String[] nonEmpty(String... paths) {
        List<String> list = new ArrayList<>();
        for (String path : paths) {
            if (!TextUtils.isEmpty(path)) {
                list.add(path);
            }
        }
        return list.toArray(new String[0]);
    }

    private static void fail(IUpdateProgressCallBack callBack) {
        if (callBack != null) {
            callBack.updateResult(false);
        }
    }

    /**
     * Wraps the OTA-package callback in the link layer's interface of the same members, forwarding
     * each call unchanged; a null callback becomes a wrapper whose calls do nothing.
     */
    private static cn.selnorex.bluetooth.interfaces.IUpdateProgressCallBack adapt(final IUpdateProgressCallBack callBack) {
        return new cn.selnorex.bluetooth.interfaces.IUpdateProgressCallBack() {
            @Override
            public void curUpdateProgress(int progress) {
                if (callBack != null) callBack.curUpdateProgress(progress);
            }

            @Override
            public void curUpdateMax(int max) {
                if (callBack != null) callBack.curUpdateMax(max);
            }

            @Override
            public void updateResult(boolean result) {
                if (callBack != null) callBack.updateResult(result);
            }
        };
    }
}
