/*
 * Runs at most one BLE scan at a time and shares its state across the singleton: the scanner, the
 * app's callback, the name filter and the addresses already reported. startScan ends any running
 * scan first, then arms the timeout and starts the platform scan with the single leCallback. Every
 * result, alone or batched, goes through report, which filters and drops repeats. stopScan clears
 * the callback before notifying, so results that arrive late are ignored.
 */
package cn.selnorex.bluetoothsdk.command;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.selnorex.bluetooth.BluetoothAppContext;
import cn.selnorex.bluetoothsdk.bitmap.DebugLog;
import cn.selnorex.bluetoothsdk.interfaces.BluetoothScanCallBack;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * BLE scan for watches. {@code type} filters by the advertised name (a name containing it, case
 * ignored; empty: every device); each device is reported once per scan. The scan stops by itself
 * after {@code delay} seconds (onStopScan(true)) or when stopScan is called (onStopScan(false)).
 */
public enum ScanManager {
    INSTANCE;

    private static final String TAG = "ScanManager";

    /**
     * Bound to the main looper, so the timeout always runs on the main thread whichever thread
     * started the scan.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Addresses reported in the current scan; startScan clears the set, stopScan does not.
     */
    private final Set<String> seen = new HashSet<>();
    private BluetoothLeScanner scanner;
    private BluetoothScanCallBack scanCallBack;
    private String nameFilter;

    /**
     * Posted only by startScan; stopScan removes it, so the timer of an ended scan cannot stop a
     * later one.
     */
    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            stopScan(true);
        }
    };

    /**
     * The same instance is passed to both startScan and stopScan, which is how the platform
     * matches the stop to the scan.
     */
    private final ScanCallback leCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            report(result);
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            for (ScanResult result : results) {
                report(result);
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            DebugLog.log(TAG, "扫描失败 : " + errorCode);
            // A failed scan ends with onStopScan(true), the same report as a timeout.
            stopScan(true);
        }
    };

    private void report(ScanResult result) {
        // Read once so that a stopScan running meanwhile cannot leave a null callback between the
        // check and the call.
        BluetoothScanCallBack callBack = scanCallBack;
        BluetoothDevice device = result == null ? null : result.getDevice();
        if (callBack == null || device == null) {
            return;
        }
        String name = device.getName();
        // Falls back to the name in the advertisement when the device has no cached name.
        if (TextUtils.isEmpty(name) && result.getScanRecord() != null) {
            name = result.getScanRecord().getDeviceName();
        }
        // Example: filter "Watch" and name "MyWATCH-01" lower-case to "watch" and "mywatch-01",
        // which matches; with a non-empty filter a nameless device is dropped, with an empty
        // filter it passes.
        if (!TextUtils.isEmpty(nameFilter)
                && (name == null || !name.toLowerCase(Locale.ROOT).contains(nameFilter.toLowerCase(Locale.ROOT)))) {
            return;
        }
        // add returns false for an address already seen, so each device reaches onLeScan once per
        // scan.
        if (seen.add(device.getAddress())) {
            callBack.onLeScan(device, result.getRssi());
        }
    }

    /**
     * @param delay seconds until the scan stops by itself (0 or less: 30)
     * @return false when Bluetooth is off or missing
     */
    public boolean startScan(BluetoothScanCallBack callBack, String type, int delay) {
        Context context = BluetoothAppContext.INSTANCE.getContext();
        BluetoothManager manager = context == null ? null : (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        // With no context, the default adapter is used.
        BluetoothAdapter adapter = manager == null ? BluetoothAdapter.getDefaultAdapter() : manager.getAdapter();
        if (adapter == null || !adapter.isEnabled() || adapter.getBluetoothLeScanner() == null) {
            return false;
        }
        if (scanCallBack != null) {
            // The previous caller is told onStopScan(false) before its callback is replaced.
            stopScan(false);
        }
        scanner = adapter.getBluetoothLeScanner();
        scanCallBack = callBack;
        nameFilter = type;
        seen.clear();
        // Example: delay 10 waits 10000 ms, delay 0 waits 30000 ms; multiplying by 1000L does the
        // arithmetic in long.
        handler.postDelayed(timeout, (delay > 0 ? delay : 30) * 1000L);
        try {
            scanner.startScan(leCallback);
        } catch (RuntimeException e) {
            DebugLog.log(TAG, "扫描启动失败 : " + e);
            // Undoes the timeout and the callback so a scan that never started is not reported as
            // stopped.
            handler.removeCallbacks(timeout);
            scanCallBack = null;
            return false;
        }
        return true;
    }

    /**
     * @param isTimeOut handed to onStopScan
     * @return false when no scan was running
     */
    public boolean stopScan(boolean isTimeOut) {
        handler.removeCallbacks(timeout);
        BluetoothScanCallBack callBack = scanCallBack;
        // Cleared before stopping, so report drops any result still in flight and a second
        // stopScan returns false.
        scanCallBack = null;
        if (scanner != null) {
            try {
                scanner.stopScan(leCallback);
            } catch (RuntimeException e) {
                DebugLog.log(TAG, "扫描停止失败 : " + e);
            }
            scanner = null;
        }
        if (callBack == null) {
            return false;
        }
        callBack.onStopScan(isTimeOut);
        return true;
    }
}
