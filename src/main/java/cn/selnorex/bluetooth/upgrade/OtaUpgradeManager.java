/*
 * Drives firmware upgrades through a single enum instance. Each start method collects firmware
 * paths or bytes, stores the progress callback, has UpgradeCommandBuilder prepare the packets,
 * subscribes to EventBus and hands the device connection to the builder. Bus messages then feed
 * device replies back to the builder; its final status, a disconnect or a timeout ends the run
 * through notifyResult, which reports once, drops the callback and unsubscribes. The callback and
 * subscription are shared, so starting another upgrade before one finishes replaces the earlier
 * callback.
 */
package cn.selnorex.bluetooth.upgrade;

import android.text.TextUtils;

import cn.selnorex.bluetooth.BluetoothLeService;
import cn.selnorex.bluetooth.DeviceConnection;
import cn.selnorex.bluetooth.BluetoothBusMessage;
import cn.selnorex.bluetooth.interfaces.IUpdateProgressCallBack;
import cn.selnorex.bluetooth.util.BluetoothLogger;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设备升级相关数据处理
 */
public enum OtaUpgradeManager {
    INSTANCE;
    private String tag = OtaUpgradeManager.class.getSimpleName();
    private void setEventBusRegistered(boolean isRegistered) {
        // Acts only when the wanted state differs from the current one, so repeated register or
        // unregister calls do nothing.
        if (!((isRegistered && EventBus.getDefault().isRegistered(this)) || (!isRegistered && !EventBus.getDefault().isRegistered(this)))) {
            if (isRegistered) {
                EventBus.getDefault().register(this);
            } else {
                EventBus.getDefault().unregister(this);
            }
        }
    }

    /**
     * 固件升级工具:芯片升级、心率升级、Apollo 系统、图库升级
     */
    public void startUpgrade(String macAddress, String otaBinPath, String otaHeartRateBinPath, String[] galleryBinPath, String languageBinPath, String otaBinApolloPath, IUpdateProgressCallBack iUpdateProgressCallBack) {
        List<String> upgradePathList = new LinkedList<>();
        StringBuilder log = new StringBuilder("Apollo系列升级，要升级的芯片有 :");
        // 1.语言
        if (!TextUtils.isEmpty(languageBinPath)) {
            log = new StringBuilder(log + " 语言");
            upgradePathList.add(languageBinPath);
        } else {
            // 2.触摸芯片
            if (!TextUtils.isEmpty(otaBinPath)) {
                log = new StringBuilder(log + " 触摸芯片");
                upgradePathList.add(otaBinPath);
            }
            // 3.心率
            if (!TextUtils.isEmpty(otaHeartRateBinPath)) {
                log = new StringBuilder(log + " 心率");
                upgradePathList.add(otaHeartRateBinPath);
            }
            // 4.图库
            if (galleryBinPath != null && galleryBinPath.length > 0) {
                // Every gallery path is queued as given, including empty ones.
                log = new StringBuilder(log + " 图库(" + galleryBinPath.length + "张)");
                for (String path : galleryBinPath) {
                    upgradePathList.add(path);
                }
            }
            // 5.Apollo
            if (!TextUtils.isEmpty(otaBinApolloPath)) {
                log = new StringBuilder(log + " Apollo");
                upgradePathList.add(otaBinApolloPath);
            }
        }
        // With nothing to upgrade the call returns silently: the callback is neither stored nor
        // called.
        if (upgradePathList.size() == 0) return;
        BluetoothLogger.info(tag, log.toString());
        startListUpgrade(macAddress, upgradePathList, iUpdateProgressCallBack);
    }

    /**
     * Runs on the Android main thread and only receives messages while the instance is registered,
     * between a start call and notifyResult.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBluetoothMessageHandle(BluetoothBusMessage message) {
        if (message != null && !TextUtils.isEmpty(message.type)) {
            switch (message.type) {
                case "cn.selnorex.bluetooth.ACTION_GATT_DISCONNECTED":
                case "ACTION_GATT_DISCONNECTED_LONG_DISTANCE_OR_SHUTDOWN":
                case "ACTION_GATT_DISCONNECTED_FLIGHT_MODE":
                case "ACTION_GATT_DISCONNECTED_BLUETOOTH_OFF":
                case "ACTION_GATT_DISCONNECTED_NO_DEVICE_FOUND":
                    BluetoothLogger.warn(tag, "----------------------蓝牙消息 : 断开连接(" + message.type + ")-----------------------------");
                    // Every disconnect reason resets the builder and reports failure.
                    UpgradeCommandBuilder.INSTANCE.reset();
                    notifyResult(false);
                    break;
                case "cn.selnorex.bluetooth.ACTION_GATT_TIMEOUT":
                    BluetoothLogger.warn(tag, "----------------------蓝牙消息 : 超时(" + message.type + ")-----------------------------");
                    UpgradeCommandBuilder.INSTANCE.reset();
                    notifyResult(false);
                    break;
                case "cn.selnorex.bluetooth.ACTION_DATA_1531_AVAILABLE":
                    // Reply data from the device goes to the builder, whose status decides whether
                    // the run ends.
                    int upgradeStatus = UpgradeCommandBuilder.INSTANCE.handleResponse(message.content);
                    onUpgradeStatus(upgradeStatus);
                    break;
                case "cn.selnorex.bluetooth.ACTION_DATA_1532_SEND_CALLBACK":
                    // A send confirmation carries no data; the cast selects the byte[] overload of
                    // handleResponse with a null array.
                    int status = UpgradeCommandBuilder.INSTANCE.handleResponse((byte[]) null);
                    onUpgradeStatus(status);
                    break;
            }
        }
    }

    /**
     * GPS升级
     *
     * @param macAddress            蓝牙MAC地址
     * @param otaGPSBinPath         GPS Bin文件路径
     * @param iUpdateProgressCallBack 升级进度和结果回调
     */
    public void startGpsUpgrade(String macAddress, String otaGPSBinPath, IUpdateProgressCallBack iUpdateProgressCallBack) {
        // An empty path returns without reporting to the callback.
        if (TextUtils.isEmpty(otaGPSBinPath)) return;
        List<String> upgradePathList = new LinkedList<>();
        upgradePathList.add(otaGPSBinPath);
        BluetoothLogger.info(tag, "上传GPS数据");
        startListUpgrade(macAddress, upgradePathList, iUpdateProgressCallBack);
    }

    /**
     * 二进制格式固件升级工具
     *
     * @param macAddress   MAC地址
     * @param otaBinBytes  芯片升级的二进制文件，
     * @param otaBinHeart  心率升级的二进制文件，
     * @param otaBinApollo ota Apollo的二进制文件，
     * @param callBack     ：升级进度及结果回调
     */
    public void startBinaryUpgrade(String macAddress, byte[] otaBinBytes, byte[] otaBinHeart, byte[] otaBinApollo, IUpdateProgressCallBack callBack) {
        // The callback is stored before validation so that a missing MAC or a failed preparation
        // is still reported to it.
        this.callback = callBack;
        if (TextUtils.isEmpty(macAddress) || !UpgradeCommandBuilder.INSTANCE.prepareBinaryUpgrade(otaBinBytes, otaBinHeart, otaBinApollo)) {
            BluetoothLogger.info(tag, "mac为空 或 生成升级命令失败");
            notifyResult(false);
            return;
        }
        // Subscribing before starting means replies to the first packets are delivered; when no
        // connection exists, notifyResult unsubscribes again.
        setEventBusRegistered(true);
        DeviceConnection deviceConnection = BluetoothLeService.deviceConnections.get(macAddress);
        // 蓝牙未连接,直接升级失败
        if (deviceConnection == null) {
            notifyResult(false);
            return;
        }
        // 蓝牙已连接,进行升级
        UpgradeCommandBuilder.INSTANCE.startUpgrade(deviceConnection, callBack);
    }

    /****************************************************内部处理*******************************************************************************/

    private IUpdateProgressCallBack callback;

    private void startListUpgrade(String macAddress, List<String> upgradePathList, IUpdateProgressCallBack iUpdateProgressCallBack) {
        // Same sequence as startBinaryUpgrade, but the builder prepares packets from file paths.
        this.callback = iUpdateProgressCallBack;
        if (TextUtils.isEmpty(macAddress) || !UpgradeCommandBuilder.INSTANCE.prepareFileUpgrade(upgradePathList)) {
            BluetoothLogger.info(tag, "mac为空 或 生成升级命令失败");
            notifyResult(false);
            return;
        }
        setEventBusRegistered(true);
        DeviceConnection deviceConnection = BluetoothLeService.deviceConnections.get(macAddress);
        // 蓝牙未连接,直接升级失败
        if (deviceConnection == null) {
            notifyResult(false);
            return;
        }
        // 蓝牙已连接,进行升级
        UpgradeCommandBuilder.INSTANCE.startUpgrade(deviceConnection, iUpdateProgressCallBack);
    }

    /**
     * 升级状态
     *
     * @param upgradeStatus 100 : 升级成功 102 : 升级失败
     */
    private void onUpgradeStatus(int upgradeStatus) {
        // Only 100 and 102 end the run; any other status keeps the subscription and callback for
        // the next message.
        switch (upgradeStatus) {
            case 100:
                notifyResult(true);
                break;
            case 102:
                notifyResult(false);
                break;
        }
    }

    /**
     * Reports at most once per stored callback: the callback is cleared and the instance
     * unsubscribed, so later bus messages are ignored until another start.
     */
    private void notifyResult(boolean upgradeResult) {
        BluetoothLogger.info(tag, "OTA升级结果:" + upgradeResult + " iUpdateProgressCallBack : " + (callback != null));
        if (callback != null) {
            callback.updateResult(upgradeResult);
        }
        callback = null;
        setEventBusRegistered(false);
    }

}
