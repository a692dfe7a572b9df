/*
 * Exposes the watch SDK as one set of static entry points, and nearly every public method only
 * forwards its arguments to the INSTANCE singleton of a manager: connection, scanning, device
 * commands, health data, notifications, watch settings, hand control, factory tests, user profile,
 * transparent passage or firmware update. Device results reach the caller through the
 * ResultCallBack it passes in, so most methods return void; isConnected reports state, startScan
 * and stopScan return the scan manager's answer, openSensor reports whether it sent its requests,
 * and initSDK reports setup success. This class holds no fields, so the managers hold all state,
 * including every registered callback. initSDK is the only entry that takes a Context, and it is
 * where remote control, the OTA context, debug logging and the connection manager are set up.
 */
package cn.selnorex.bluetoothsdk.app;

import android.content.Context;
import android.text.TextUtils;

import cn.selnorex.bluetoothsdk.bitmap.DebugLog;
import cn.selnorex.bluetoothsdk.command.ConnectionManager;
import cn.selnorex.bluetoothsdk.command.FirmwareUpdater;
import cn.selnorex.bluetoothsdk.command.DeviceCommands;
import cn.selnorex.bluetoothsdk.command.HealthDataManager;
import cn.selnorex.bluetoothsdk.command.MessageNotifier;
import cn.selnorex.bluetoothsdk.command.RemoteControlManager;
import cn.selnorex.bluetoothsdk.command.ScanManager;
import cn.selnorex.bluetoothsdk.command.TransparentPassage;
import cn.selnorex.bluetoothsdk.command.UserProfile;
import cn.selnorex.bluetoothsdk.command.WatchControlCommands;
import cn.selnorex.bluetoothsdk.command.WatchSettingCommand;
import cn.selnorex.bluetoothsdk.command.WatchTestCommand;
import cn.selnorex.bluetoothsdk.interfaces.BluetoothScanCallBack;
import cn.selnorex.bluetoothsdk.interfaces.RemoteControlCommand;
import cn.selnorex.bluetoothsdk.interfaces.ResultCallBack;
import cn.selnorex.bluetoothsdk.model.CalendarData;
import cn.selnorex.bluetoothsdk.model.CustomizeWatchFaceExData;
import cn.selnorex.bluetoothsdk.model.ReminderData;
import cn.selnorex.bluetoothsdk.model.ReminderExData;
import cn.selnorex.bluetoothsdk.model.WeatherData;
import cn.selnorex.bluetoothsdk.model.WeatherDataEx;
import cn.selnorex.ota.util.OtaAppContext;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * SDK访问主类
 */

public class BluetoothSDK {
    /**
     * Marked deprecated; registers one RemoteControlCommand object with RemoteControlManager,
     * whereas the set...CallBack methods below each register a separate ResultCallBack for one
     * kind of device event.
     */
    @Deprecated
    public static void initRemoteControl(final RemoteControlCommand remoteControlCommand) {
        RemoteControlManager.INSTANCE.setRemoteControlCommand(remoteControlCommand);
    }

    /**
     * 控制音乐暂停、恢复、下一首等
     *
     * @param resultCallBack
     * @return void
     */
    public static void setMusicCallBack(ResultCallBack resultCallBack) {
        // This class keeps no copy of the callback; RemoteControlManager holds it in its music
        // slot, and each remote-control slot below has its own setter.
        RemoteControlManager.INSTANCE.setMusicCallBack(resultCallBack);
    }

    /**
     * 控制拍照
     *
     * @param resultCallBack
     * @return void
     */
    public static void setTakePhotoCallBack(ResultCallBack resultCallBack) {
        // Goes to RemoteControlManager's take-photo slot, independent of jumpToTakePhoto, which
        // sends a control code to the watch instead of registering anything.
        RemoteControlManager.INSTANCE.setTakePhotoCallBack(resultCallBack);
    }

    /**
     * 查找手机
     *
     * @param resultCallBack
     * @return void
     */
    public static void setFindPhoneCallBack(ResultCallBack resultCallBack) {
        // Goes to the find-phone slot of RemoteControlManager; startFindDevice further down is the
        // opposite direction, a command from phone to watch.
        RemoteControlManager.INSTANCE.setFindPhoneCallBack(resultCallBack);
    }

    /**
     * 调节手机音量
     *
     * @param resultCallBack
     * @return void
     */
    public static void setVolumeCallBack(ResultCallBack resultCallBack) {
        // Stored in RemoteControlManager's volume slot, separate from the private getVolume and
        // setVolume device commands of this class.
        RemoteControlManager.INSTANCE.setVolumeCallBack(resultCallBack);
    }

    /**
     * 控制拨打电话
     *
     * @param resultCallBack
     * @return void
     */
    public static void setPhoneCallBack(ResultCallBack resultCallBack) {
        // Registered in RemoteControlManager's income-call slot, which is distinct from the two
        // reply slots set by the next two methods.
        RemoteControlManager.INSTANCE.setIncomeCallCallBack(resultCallBack);
    }

    /**
     * 控制回复短信
     *
     * @param resultCallBack
     * @return void
     */
    public static void setSMSReplyCallBack(ResultCallBack resultCallBack) {
        // SMS replies use the manager's reply slot, while social replies use the separate
        // reply-content slot, so an app handling both registers two callbacks.
        RemoteControlManager.INSTANCE.setReplyCallBack(resultCallBack);
    }

    /**
     * Social reply requests arrive through setReplyContentCallBack, not through the slot used by
     * setSMSReplyCallBack.
     */
    public static void setSocialReplyCallBack(ResultCallBack resultCallBack) {
        RemoteControlManager.INSTANCE.setReplyContentCallBack(resultCallBack);
    }

    /**
     * NFC上传回调
     *
     * @param resultCallBack
     * @return void
     */
    public static void setUploadNFCCallBack(ResultCallBack resultCallBack) {
        // Stored in RemoteControlManager's NFC slot; sendNFCDataResult further down sends a
        // success flag back and takes no callback.
        RemoteControlManager.INSTANCE.setNfcCallBack(resultCallBack);
    }

    /**
     * SOS回调
     *
     * @param resultCallBack
     * @return void
     */
    public static void setSendSOSCallBack(ResultCallBack resultCallBack) {
        // Stored in the SOS slot; sendSOSResult is the matching outbound call that carries only a
        // success flag.
        RemoteControlManager.INSTANCE.setSosCallBack(resultCallBack);
    }

    /**
     * 设置开关实时获取心率
     *
     * @param resultCallBack
     * @param isOn           true为打开， false为关闭
     * @return void
     */
    public static void setRealHeartRateCallBack(ResultCallBack resultCallBack, boolean isOn) {
        // Unlike the other callback setters, this one goes to ConnectionManager rather than
        // RemoteControlManager, and isOn false passes null in place of the callback, e.g. (cb,
        // false) hands null to setRealHeartRateCallBack and cb is not stored.
        ConnectionManager.INSTANCE.setRealHeartRateCallBack(isOn ? resultCallBack : null);
    }

    /**
     * gps
     *
     * @param resultCallBack
     * @return void
     */
    public static void setWorkoutGPSCallBack(ResultCallBack resultCallBack) {
        // Stored in RemoteControlManager's GPS slot; sendWorkoutGPSDistance is the outbound call
        // that sends distance and flags back.
        RemoteControlManager.INSTANCE.setGpsCallBack(resultCallBack);
    }

    /**
     * Transparent passage keeps its own long-lived callback, separate from the per-command
     * callbacks given to sendTransparentCommandForCheck and sendTransparentCommandForSet.
     */
    public static void setTransparentPassageCallBack(ResultCallBack resultCallBack) {
        TransparentPassage.INSTANCE.setCallBack(resultCallBack);
    }
    //---------------------------------蓝牙连接与用户对象初始化---------------------------------

    /**
     * 初始化监听蓝牙状态处理
     *
     * @param context
     * @return boolean
     */
    public static boolean initSDK(Context context) {
        // Starts false so that a throw from any of the four setup calls still yields false.
        boolean result = false;
        try {
            // Remote-control registration runs first and takes no Context; if it throws, none of
            // the Context-based steps after it run.
            RemoteControlManager.INSTANCE.register();

            // OtaAppContext receives the Context before ConnectionManager does, so this step has
            // already run even when ConnectionManager.init later returns false.
            OtaAppContext.INSTANCE.init(context);
            // Logging is initialized after the OTA context and before the connection manager, so
            // only the connection manager's init follows it.
            DebugLog.init();
            // Only ConnectionManager's own return value decides success; the three earlier steps
            // can report failure solely by throwing.
            result = ConnectionManager.INSTANCE.init(context);
        } catch (Exception e) {
            // Catches Exception, not Error, and drops it, so the caller sees only false with no
            // cause, and steps that succeeded before the throw are not undone.
            result = false;
        }
        return result;
    }

    /**
     * 终止蓝牙操作
     *
     * @return void
     */
    public static void endSDK() {
        // Ends work through ConnectionManager only; RemoteControlManager, OtaAppContext and
        // DebugLog set up in initSDK are not called here.
        ConnectionManager.INSTANCE.end();
    }

    /**
     * 重启蓝牙操作
     *
     * @return void
     */
    public static void restartSDK() {
        // Restart is delegated to ConnectionManager as a single call, without repeating the other
        // initSDK steps.
        ConnectionManager.INSTANCE.restart();
    }
    //--------------------------------蓝牙连接与用户对象初始化--------------------------------

    /**
     * 蓝牙扫描
     *
     * @param scanCallBack
     * @param type
     * @return boolean
     */
    public static boolean startScan(BluetoothScanCallBack scanCallBack, String type) {
        // Supplies 30 as the third argument; its unit is defined by ScanManager, and the
        // three-argument overload below takes any other value.
        return startScan(scanCallBack, type, 30);
    }

    /**
     * 开始扫描蓝牙设备
     *
     * @return boolean
     */
    public static boolean startScan(BluetoothScanCallBack scanCallBack, String type, int delayTime) {

        // type is a String passed through untouched, and the boolean is ScanManager's own answer,
        // not a scan result; devices are reported through scanCallBack.
        return ScanManager.INSTANCE.startScan(scanCallBack, type, delayTime);
    }

    /**
     * 停止扫描蓝牙设备
     *
     * @return boolean
     */
    public static boolean stopScan() {
        // Always passes false to ScanManager.stopScan; no overload here lets a caller pass true.
        return ScanManager.INSTANCE.stopScan(false);
    }


    /**
     * 连接设备
     *
     * @param mac                 mac地址
     * @param bluetoothCallBack 连接后回调
     * @return void
     */
    public static void connectByMAC(ResultCallBack bluetoothCallBack, String mac) {
        // Argument order is callback first, then the mac String, matching
        // ConnectionManager.connect; the outcome arrives through bluetoothCallBack.
        ConnectionManager.INSTANCE.connect(bluetoothCallBack, mac);
    }


    /**
     * 断开设备
     *
     * @param resultCallBack
     * @return void
     */
    public static void disConnect(ResultCallBack resultCallBack) {
        // Disconnect is asynchronous from this class's view: it returns void and the callback
        // receives the outcome.
        ConnectionManager.INSTANCE.disconnect(resultCallBack);
    }

    /**
     * 获取设备蓝牙状态
     *
     * @return boolean
     */
    public static boolean isConnected() {
        // One of the few synchronous queries here; openSensor uses it as its guard before sending
        // anything.
        return ConnectionManager.INSTANCE.isConnected();
    }

    /**
     * 设置是否系统能不能自动重连
     *
     * @param isAutoConn
     */
    public static void setIsAutoReconnect(boolean isAutoConn) {
        // Sets ConnectionManager's auto-reconnect flag; this class does not read it back, and
        // there is no getter for it here.
        ConnectionManager.INSTANCE.setAutoReconnect(isAutoConn);
    }


    //---------------------------------获取设备基本信息---------------------------------------------------
    public static void getSN(ResultCallBack resultCallBack) {
        // The serial number is read through DeviceCommands.getWatchId; writing one goes through
        // the private writeWatchID further down.
        DeviceCommands.INSTANCE.getWatchId(resultCallBack);
    }

    /**
     * Plain version query through getSoftVersion; the next method uses the Ex form of the same
     * command.
     */
    public static void getDeviceVersion(ResultCallBack resultCallBack) {
        DeviceCommands.INSTANCE.getSoftVersion(resultCallBack);
    }

    /**
     * Uses getSoftVersionEx instead of getSoftVersion, so both version forms are available to
     * callers.
     */
    public static void getDeviceVersionWithBuild(ResultCallBack resultCallBack){
        DeviceCommands.INSTANCE.getSoftVersionEx(resultCallBack);
    }

    /**
     * General device information query; the result type is decided by DeviceCommands and delivered
     * to the callback.
     */
    public static void getDeviceInfo(ResultCallBack resultCallBack) {
        DeviceCommands.INSTANCE.getDeviceInfo(resultCallBack);
    }

    /**
     * Reads the watch clock through getDateTime; setDeviceTime below is its write side.
     */
    public static void getDeviceTime(ResultCallBack resultCallBack) {
        DeviceCommands.INSTANCE.getDateTime(resultCallBack);
    }
    //---------------------------------获取设备基本信息---------------------------------------------------


    //---------------------------------设置设备基本信息---------------------------------------------------

    /**
     * @param resultCallBack
     * @param year
     * @param month
     * @param date
     * @param hourOfDay
     * @param minute
     * @param second
     */
    public static void setDeviceTime(ResultCallBack resultCallBack, int year, int month, int date, int hourOfDay, int minute, int second) {
        // Fills the four extra fields with fixed values rg 0, metricSystem 1, time 8 and sonnyTime
        // 0; to send other values, call the ten-field overload directly.
        setDeviceTime(resultCallBack, year, month, date, hourOfDay, minute, second, 0, 1, 8, 0);
    }

    /**
     * @param resultCallBack
     * @param calendar
     * @return void
     */
    public static void setDeviceTime(ResultCallBack resultCallBack, Calendar calendar) {
        // Fields are read from the given Calendar in its own time zone, and MONTH is Calendar's
        // zero-based value passed unchanged, so 15 March 2024 14:05:30 becomes 2024, 2, 15, 14, 5,
        // 30 plus the fixed defaults above.
        setDeviceTime(resultCallBack, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));
    }

    /**
     * @param resultCallBack
     * @param year
     * @param month
     * @param date
     * @param hourOfDay
     * @param minute
     * @param second
     * @param rg
     * @param metricSystem
     * @param time
     * @param sonnyTime
     * @return void
     */
    public static void setDeviceTime(ResultCallBack resultCallBack, int year, int month, int date, int hourOfDay, int minute, int second, int rg,
                                     int metricSystem, int time, int sonnyTime) {
        // All three setDeviceTime overloads end here, and the ten ints go to setDateTime in the
        // order received, with no range check in this class.
        DeviceCommands.INSTANCE.setDateTime(resultCallBack, year, month, date, hourOfDay, minute, second,
                rg, metricSystem, time, sonnyTime);
    }

    /**
     * @param resultCallBack
     * @return void
     */
    public static void getTimeSurface(ResultCallBack resultCallBack) {
        // Reads the time surface settings that the setTimeSurface overloads write.
        DeviceCommands.INSTANCE.getTimeSurfaceSetting(resultCallBack);
    }

    /**
     * 设置时间表盘设置
     *
     * @param resultCallBack
     * @return void
     */
    private static void setTimeSurface(ResultCallBack resultCallBack, int timeFormat, int style, int disappearTime, int mode,
                                       int secondStyle, int secondDisappearTime, int secondMode, int extra) {
        // Always supplies 0x6b as the first setting value ahead of the caller's eight fields;
        // being private, it is reached here only from the five-field overload below.
        DeviceCommands.INSTANCE.setTimeSurfaceSetting(resultCallBack, 0x6b, timeFormat, style, disappearTime, mode, secondStyle, secondDisappearTime, secondMode, extra);
    }

    /**
     * 设置时间表盘设置
     *
     * @param resultCallBack
     * @return void
     */
    public static void setTimeSurface(ResultCallBack resultCallBack, int timeFormat, int style, int disappearTime,
                                      int secondStyle, int secondDisappearTime) {
        // Sets mode, secondMode and extra to 0x00, so from outside only the format, style and
        // disappear-time fields of both surfaces can be chosen; these eight ints select the
        // private overload.
        setTimeSurface(resultCallBack, timeFormat, style, disappearTime, 0x00, secondStyle, secondDisappearTime, 0x00, 0x00);
    }

    /**
     * 设置24小时/12小时时间格式
     *
     * @param resultCallBack
     * @param args
     * @return void
     */
    public static void setTimeFormat(ResultCallBack resultCallBack, boolean args) {
        // true maps to 1 and false to 2, not 0, so setTimeFormat(cb, false) sends the same value
        // as setTimeFormat(cb, 2).
        DeviceCommands.INSTANCE.setTimeFormat(resultCallBack, args ? 1 : 2);
    }

    /**
     * 设置24小时/12小时时间格式
     *
     * @param resultCallBack
     * @param args
     * @return void
     */
    public static void setTimeFormat(ResultCallBack resultCallBack, int args) {
        // Raw value passes straight through; 1 and 2 are the two values the boolean overload
        // produces.
        DeviceCommands.INSTANCE.setTimeFormat(resultCallBack, args);
    }
    /**
     * 设置24小时/12小时时间格式和样式
     *
     * @param resultCallBack
     * @param is24H
     * @param style
     * @return void
     */
    public static void setTimeFormatAndStyle(ResultCallBack resultCallBack, boolean is24H, int style){
        // Uses the same 1 for 24-hour and 2 for 12-hour encoding as setTimeFormat, but sends style
        // in the same request through setTimeSurfaceItems.
        DeviceCommands.INSTANCE.setTimeSurfaceItems(resultCallBack, is24H ? 1 : 2, style);
    }

    /**
     * 设置电池显示格式
     *
     * @param resultCallBack
     * @param args
     * @return void
     */
    public static void setBatteryFormat(ResultCallBack resultCallBack, int args) {
        // The battery display value is forwarded as an int with no mapping in this class.
        DeviceCommands.INSTANCE.setBatteryShow(resultCallBack, args);
    }

    /**
     * 设置时间圈格式
     *
     * @param resultCallBack
     * @param args
     * @return void
     */
    public static void setScreenFormat(ResultCallBack resultCallBack, int args) {
        // Time-ring format is a raw int here; the next method sends it together with a background
        // choice.
        DeviceCommands.INSTANCE.setScreenFormat(resultCallBack, args);
    }

    /**
     * 设置时间圈格式和样式
     *
     * @param resultCallBack
     * @param hasBackground 是否开启背景图
     * @param backgroundId     id
     * @return void
     */
    public static void setScreenFormatAndStyle(ResultCallBack resultCallBack, boolean hasBackground, int backgroundId){
        // Here the boolean encodes as 1 or 0, unlike the 1 or 2 encoding of the time-format
        // methods, and backgroundId is sent even when hasBackground is false.
        DeviceCommands.INSTANCE.setScreenFormatAndBackground(resultCallBack, hasBackground ? 1 : 0, backgroundId);
    }

    /**
     * 设置日期格式
     *
     * @param resultCallBack
     * @param args
     * @return void
     */
    public static void setDateFormat(ResultCallBack resultCallBack, int args) {
        // Date format is forwarded as a raw int.
        DeviceCommands.INSTANCE.setDateFormat(resultCallBack, args);
    }

    /**
     * 获取屏幕亮度
     *
     * @param resultCallBack
     * @return void
     */
    public static void getScreenBrightness(ResultCallBack resultCallBack) {
        // Read side of setScreenBrightness.
        DeviceCommands.INSTANCE.getScreenBrightness(resultCallBack);
    }

    /**
     * 设置屏幕亮度
     *
     * @param resultCallBack
     * @param args
     * @return void
     */
    public static void setScreenBrightness(ResultCallBack resultCallBack, int args) {
        // Brightness int is forwarded without clamping.
        DeviceCommands.INSTANCE.setScreenBrightness(resultCallBack, args);
    }

    /**
     * 获取电池电量
     *
     * @param resultCallBack
     * @return void
     */
    public static void getBatteryPower(ResultCallBack resultCallBack) {
        // Battery level arrives through the callback; nothing is cached here.
        DeviceCommands.INSTANCE.getBatteryPower(resultCallBack);
    }

    /**
     * 获取音量 应用层不用调用
     *
     * @param resultCallBack
     * @return void
     */
    private static void getVolume(ResultCallBack resultCallBack) {
        // Private, so the device volume commands cannot be reached from outside this class.
        DeviceCommands.INSTANCE.getVolume(resultCallBack);
    }

    /**
     * 设置音量 应用层不用调用
     *
     * @param resultCallBack
     * @param args
     * @return void
     */
    private static void setVolume(ResultCallBack resultCallBack, int args) {
        // Private write side of the volume command, forwarded as a raw int.
        DeviceCommands.INSTANCE.setVolume(resultCallBack, args);
    }

    /**
     * 获取震动方式
     *
     * @param resultCallBack
     * @return void
     */
    public static void getShockMode(ResultCallBack resultCallBack) {
        // Reads the two vibration modes that setShockMode writes.
        DeviceCommands.INSTANCE.getShockMode(resultCallBack);
    }

    /**
     * 设置震动方式
     *
     * @param resultCallBack
     * @param left0          short mode 短震动模式
     * @param right0         long mode 长震动模式
     * @return void
     */
    public static void setShockMode(ResultCallBack resultCallBack, int left0, int right0) {
        // The two ints go to DeviceCommands.setShockMode in the same order they were given.
        DeviceCommands.INSTANCE.setShockMode(resultCallBack, left0, right0);
    }

    /**
     * 获取语言
     *
     * @param resultCallBack
     * @return void
     */
    public static void getLanguage(ResultCallBack resultCallBack) {
        // Read side of setLanguage.
        DeviceCommands.INSTANCE.getLanguage(resultCallBack);
    }

    /**
     * 设置语言
     *
     * @param resultCallBack
     * @param args
     * @return void
     */
    public static void setLanguage(ResultCallBack resultCallBack, String args) {
        // Language is sent as a String, unlike the integer settings around it.
        DeviceCommands.INSTANCE.setLanguage(resultCallBack, args);
    }

    /**
     * 获取单位
     *
     * @param resultCallBack
     * @return void
     */
    public static void getUnit(ResultCallBack resultCallBack) {
        // Reads the unit setting that setUnit writes.
        DeviceCommands.INSTANCE.getUnit(resultCallBack);
    }

    /**
     * 设置单位 公英制
     *
     * @param resultCallBack
     * @param args
     * @return void
     */
    public static void setUnit(ResultCallBack resultCallBack, int args) {
        // Unit value is forwarded as an int with no mapping here.
        DeviceCommands.INSTANCE.setUnit(resultCallBack, args);
    }

    /**
     * 恢复出厂设置
     *
     * @param resultCallBack
     * @return void
     */
    public static void restoreFactory(ResultCallBack resultCallBack) {
        // Forwarded as a single command with no confirmation step in this class; the callback
        // reports the result.
        DeviceCommands.INSTANCE.restoreFactory(resultCallBack);
    }

    /**
     * 开启升级
     *
     * @param resultCallBack
     * @param firstBinPath   应用路径
     * @param firstDatPath
     * @param secondBinPath  app_cfg路径
     * @param secondDatPath
     * @return void
     */
    public static void startUpdate(
            ResultCallBack resultCallBack, String firstBinPath, String firstDatPath,
            String secondBinPath, String secondDatPath,
            String thirdBinPath, String thirdDatPath) {
        // Passes the six paths to updateNordic in the order given with null inserted after the
        // first two, and false for the isOta flag; startUpdateOld differs only by passing true.
        updateNordic(resultCallBack, false, firstBinPath, firstDatPath, null, secondBinPath, secondDatPath, thirdBinPath, thirdDatPath);
    }

    public static void startUpdateOld(
            ResultCallBack resultCallBack, String app_file, String app_dat,
            String cfg_file, String cfg_dat,
            String custom_face_file, String custom_face_dat) {
        // Same argument layout as the seven-argument startUpdate, with isOta true as the only
        // difference.
        updateNordic(resultCallBack, true, app_file, app_dat, null, cfg_file, cfg_dat, custom_face_file, custom_face_dat);
    }

    /**
     * apollo
     * @param resultCallBack
     * @param apollo_bin
     * @param apollo_dat
     * @param nordic_files
     * @param custom_face_bin
     * @param custom_face_dat
     */
    public static void startUpdate(
            ResultCallBack resultCallBack, String apollo_bin, String apollo_dat,String[] nordic_files,
            String custom_face_bin,String custom_face_dat){
        // Passes null for the nordic app config dat slot, so only the Apollo pair, the
        // nordic_files array and the two custom face paths reach FirmwareUpdater, whose first flag
        // is false on this path.
        updateApollo(resultCallBack, apollo_bin, apollo_dat, null, nordic_files, custom_face_bin,custom_face_dat);
    }

    public static void startUpdate(
            ResultCallBack resultCallBack, String crc,String[] imgs,
            String custom_face_bin, String dfu_zip){
        // Reaches updateApolloDevice with its first flag true, the AppConfig.FIRMWARE_TYPE
        // constant ahead of crc, and null in the zip slot; this overload is chosen by its five
        // arguments.
        updateApollo3(resultCallBack, AppConfig.FIRMWARE_TYPE, crc, null, imgs, custom_face_bin, dfu_zip);
    }

    /**
     * 进入升级模式，仅仅只是进入升级模式，接下来还是调用原来的升级方式
     * @param resultCallBack
     */
    public static void enterUpdateMode(ResultCallBack resultCallBack) {
        // Also reached from the one-path overload below when the path is empty, and there it is
        // called with a null callback.
        DeviceCommands.INSTANCE.enterUpdateMode(resultCallBack);
    }

    /**
     * 进入升级模式 新
     * @param resultCallBack
     * @param zip_file_path 压缩包路径
     * @param app_cfg_path
     * @param application_path
     */
    public static void enterUpdateMode(ResultCallBack resultCallBack, String zip_file_path, String app_cfg_path, String application_path){
        // The three paths go to enterUpdateModeWithThreeFiles in the same order: zip, app config,
        // application.
        DeviceCommands.INSTANCE.enterUpdateModeWithThreeFiles(resultCallBack, zip_file_path, app_cfg_path, application_path);
    }

    /**
     * 进入升级模式，带升级文件
     * @param resultCallBack
     * @param filePath
     */
    public static void enterUpdateMode(ResultCallBack resultCallBack,String filePath){
        // TextUtils.isEmpty is true for both null and an empty string, so either value takes the
        // mode-only branch.
        if (TextUtils.isEmpty(filePath)){
            // resultCallBack is not forwarded on this branch; the mode-only request goes out with
            // a null callback.
            enterUpdateMode(null);//only go to bl mode
        }else {
            // A non-empty path is handed to enterUpdateModeWithFile together with the caller's
            // callback.
            DeviceCommands.INSTANCE.enterUpdateModeWithFile(resultCallBack, filePath);
        }
    }

    /**
     * 获取震动强度
     *
     * @param resultCallBack
     * @return void
     */
    public static void getShockStrength(ResultCallBack resultCallBack) {
        // Reads the vibration strength that setShockStrength writes.
        DeviceCommands.INSTANCE.getShockStrength(resultCallBack);
    }

    /**
     * 设置震动强度
     *
     * @param resultCallBack
     * @param args
     * @return void
     */
    public static void setShockStrength(ResultCallBack resultCallBack, int args) {
        // Strength is a raw int passed through without range checks.
        DeviceCommands.INSTANCE.setShockStrength(resultCallBack, args);
    }

    /**
     * 获取时间工作模式
     *
     * @param resultCallBack
     * @return void
     */
    private static void getWorkMode(ResultCallBack resultCallBack) {
        // Private work-mode query; there is no public path to it in this class.
        DeviceCommands.INSTANCE.getWorkMode(resultCallBack);
    }

    /**
     * 设置时间工作模式
     *
     * @param resultCallBack
     * @param args
     * @return void
     */
    private static void setWorkMode(ResultCallBack resultCallBack, int args) {
        // Private write side of the work mode, forwarded as a raw int.
        DeviceCommands.INSTANCE.setWorkMode(resultCallBack, args);
    }

    /**
     * 获取亮屏时间
     *
     * @param resultCallBack
     * @return void
     */
    public static void getBrightScreenTime(ResultCallBack resultCallBack) {
        // Uses the Ex form of the bright-screen-time query, and setBrightScreenTime below also
        // uses the Ex form, so both sides match.
        DeviceCommands.INSTANCE.getBrightScreenTimeEx(resultCallBack);
    }

    /**
     * The Ex face methods address custom faces by slot index, while the older ones further down
     * address them by crc String or numeric id.
     */
    public static void getCustomizeWatchFaceCRCAndIDEx(ResultCallBack resultCallBack){
        DeviceCommands.INSTANCE.getCustomizeWatchFaceCRCAndIdEx(resultCallBack);
    }

    /**
     * index selects which slot's address is requested.
     */
    public static void getCustomizeWatchFaceAddressEx(ResultCallBack resultCallBack, int index){
        DeviceCommands.INSTANCE.getCustomizeWatchFaceAddressEx(resultCallBack, index);
    }

    public static void delAllCustomizeWatchFaceEx(ResultCallBack resultCallBack){
        // The shared deleteCustomizeWatchFaceEx takes a delete-all flag plus an index; here the
        // flag is true and the index is fixed at 0.
        DeviceCommands.INSTANCE.deleteCustomizeWatchFaceEx(resultCallBack, true, 0);
    }

    public static void delOneCustomizeWatchFaceEx(ResultCallBack resultCallBack, int index){
        // The flag is false, so the given index selects the single face to remove.
        DeviceCommands.INSTANCE.deleteCustomizeWatchFaceEx(resultCallBack, false, index);
    }

    /**
     * crc travels as a String next to the slot index and the CustomizeWatchFaceExData object, all
     * forwarded unchanged.
     */
    public static void setCustomizeWatchFaceEx(ResultCallBack resultCallBack, int index, String crc, CustomizeWatchFaceExData data){
        DeviceCommands.INSTANCE.uploadCustomizeWatchFace(resultCallBack, index, crc, data);
    }

    /**
     * Older, non-Ex query for face crc and id values.
     */
    public static void getCustomizeWatchFaceCRCOrID(ResultCallBack resultCallBack){
        DeviceCommands.INSTANCE.getCustomizeWatchFaceCRCAndId(resultCallBack);
    }

    /**
     * The String argument goes to deleteCustomizeWatchFaceByPath; an int selects the by-id
     * overload below, so a numeric id passed as a String would take this path.
     */
    public static void deleteOneCustomizeWatchFace(ResultCallBack resultCallBack, String crc){
        DeviceCommands.INSTANCE.deleteCustomizeWatchFaceByPath(resultCallBack, crc);
    }

    /**
     * int overload, routed to deleteCustomizeWatchFaceById.
     */
    public static void deleteOneCustomizeWatchFace(ResultCallBack resultCallBack, int id){
        DeviceCommands.INSTANCE.deleteCustomizeWatchFaceById(resultCallBack, id);
    }

    /**
     * Older delete-all form, separate from delAllCustomizeWatchFaceEx.
     */
    public static void deleteAllCustomizeWatchFace(ResultCallBack resultCallBack){
        DeviceCommands.INSTANCE.deleteAllCustomizeWatchFaces(resultCallBack);
    }
    /**
     * 设置自定义表盘，底板背景图----支持Bin文件与Dat文件的传输
     * @param resultCallBack
     * @param bin_dat_path 设置自定义表盘bin（dat）的路径
     * @param id 文件ID，按照UI设定起
     * @param name 该表盘名称，按照UI设定
     * @param mStructType 文件结构，按照UI设定
     * @param screen_0_dat 为主屏，按照UI来
     * @param screen_1_dat 为第2屏，按照UI来
     * @param screen_2_dat 为第3屏，UI没有第三屏的，则直接忽略
     * @param screen_3_dat 为第4屏
     * @param group_property 表盘元素属性，按照UI设定
     * @param group_count 表盘元素个数，按照UI设定
     * @param group_info
     * @param isNeedActHr 是否实况心率，按照UI设定
     * @param actHrIcon_dat 实况心率，按照UI设定
     * @param actHrText_dat 实况心率，按照UI设定
     * @param actHrTextBg_dat 实况心率，按照UI设定
     */
    public static void setCustomizeWatchFace(ResultCallBack resultCallBack, String bin_dat_path, int id, String name, int mStructType,
                                             byte[] screen_0_dat, byte[] screen_1_dat, byte[] screen_2_dat, byte[] screen_3_dat, byte[] group_property,
                                             int group_count, byte[] group_info, boolean isNeedActHr, byte[] actHrIcon_dat, byte[] actHrText_dat, byte[] actHrTextBg_dat){
        // All sixteen arguments go to uploadCustomizeWatchFaceBin unchanged and in the same order,
        // including the four screen arrays, the group data and the three live heart-rate arrays.
        DeviceCommands.INSTANCE.uploadCustomizeWatchFaceBin(resultCallBack, bin_dat_path, id, name, mStructType, screen_0_dat, screen_1_dat, screen_2_dat, screen_3_dat, group_property, group_count, group_info, isNeedActHr, actHrIcon_dat, actHrText_dat, actHrTextBg_dat);
    }
    /**
     * The default face is selected through DeviceCommands.setMaxSetting with the given index.
     */
    public static void setDefaultWatchFace(ResultCallBack resultCallBack, int index){
        DeviceCommands.INSTANCE.setMaxSetting(resultCallBack, index);
    }
    /**
     * 设置亮屏时长
     *
     * @param resultCallBack
     * @param args
     * @return void
     */
    public static void setBrightScreenTime(ResultCallBack resultCallBack, int args) {
        // Ex form of the write, matching getBrightScreenTime above.
        DeviceCommands.INSTANCE.setBrightScreenTimeEx(resultCallBack, args);
    }

    /**
     * Reads the snooze time that setSnoozeTime writes.
     */
    public static void getSnoozeTime(ResultCallBack resultCallBack) {
        DeviceCommands.INSTANCE.getSnoozeTime(resultCallBack);
    }

    /**
     * Snooze time is forwarded as a raw int.
     */
    public static void setSnoozeTime(ResultCallBack resultCallBack, int time) {
        DeviceCommands.INSTANCE.setSnoozeTime(resultCallBack, time);
    }

    /**
     * Read side of setDoNotDisturb.
     */
    public static void getDoNotDisturb(ResultCallBack resultCallBack) {
        DeviceCommands.INSTANCE.getDoNotDisturb(resultCallBack);
    }

    public static void setDoNotDisturb(ResultCallBack resultCallBack,
                                       boolean enable,
                                       int startHour,
                                       int startMin,
                                       int endHour,
                                       int endMin) {
        // Start and end are separate hour and minute ints; nothing here checks their ranges or
        // that start comes before end.
        DeviceCommands.INSTANCE.setDoNotDisturb(resultCallBack, enable, startHour, startMin, endHour, endMin);
    }

    /**
     * Reads the power-off mode that setPowerOffMode writes.
     */
    public static void getPowerOffMode(ResultCallBack resultCallBack) {
        DeviceCommands.INSTANCE.getPowerOffMode(resultCallBack);
    }

    /**
     * Mode is forwarded as a raw int.
     */
    public static void setPowerOffMode(ResultCallBack resultCallBack, int mode) {
        DeviceCommands.INSTANCE.setPowerOffMode(resultCallBack, mode);
    }

    /**
     * The second time zone is read through DeviceCommands.getTimeZone.
     */
    public static void getSecondTimeZone(ResultCallBack resultCallBack) {
        DeviceCommands.INSTANCE.getTimeZone(resultCallBack);
    }

    /**
     * Forwards timeZoneId, standardTime, doubleRawTime and alias in that order to setTimeZone.
     */
    public static void setSecondTimeZone(ResultCallBack resultCallBack, int timeZoneId, int standardTime, int doubleRawTime, String alias) {
        DeviceCommands.INSTANCE.setTimeZone(resultCallBack, timeZoneId, standardTime, doubleRawTime, alias);
    }

    /**
     * Read side of setNotificationTextSize.
     */
    public static void getNotificationTextSize(ResultCallBack resultCallBack) {
        DeviceCommands.INSTANCE.getNotificationsTextSize(resultCallBack);
    }

    /**
     * Text size is passed as a raw int.
     */
    public static void setNotificationTextSize(ResultCallBack resultCallBack, int textSize) {
        DeviceCommands.INSTANCE.setNotificationsTextSize(resultCallBack, textSize);
    }

    /**
     * 设置跳转界面
     *
     * @param resultCallBack
     * @param enable
     * @return void
     */
    public static void jumpToRealHeartRate(ResultCallBack resultCallBack, boolean enable) {
        // Sends control code 3 through controlDevice, the same command that jumpToTakePhoto uses
        // with 11 and setActivityTracking uses with 0x0a or 0x09.
        DeviceCommands.INSTANCE.controlDevice(resultCallBack, 3);
    }
    /**
     * Older form that sends the enable flag through sendSwitchCommand instead of a control code.
     */
    public static void jumpToRealHeartRateOld(ResultCallBack resultCallBack, boolean enable){
        DeviceCommands.INSTANCE.sendSwitchCommand(resultCallBack, enable);
    }
    /**
     * 查询状态
     *
     * @param resultCallBack
     * @return void
     */
    public static void getActivityTracking(ResultCallBack resultCallBack) {
        // Always queries tracking status with 0 as the second argument.
        DeviceCommands.INSTANCE.getTrackingStatus(resultCallBack, 0);
    }

    /**
     * 设置活动跟踪
     *
     * @param resultCallBack
     * @param args           true开启活动追踪 false 关闭活动追踪
     * @return void
     */
    public static void setActivityTracking(ResultCallBack resultCallBack, boolean args) {
        // true sends 0x0a (10) and false sends 0x09 (9) through the same controlDevice command
        // used by the jump methods.
        DeviceCommands.INSTANCE.controlDevice(resultCallBack, args ? 0x0a : 0x09);
    }

    /**
     * 跳转拍照
     *
     * @param resultCallBack
     * @return void
     */
    public static void jumpToTakePhoto(ResultCallBack resultCallBack) {
        // Control code 11 asks the watch to open its camera screen, through the same controlDevice
        // path as the codes above.
        DeviceCommands.INSTANCE.controlDevice(resultCallBack, 11);
    }

    /**
     * Read side of setAnalogMode.
     */
    public static void getAnalogMode(ResultCallBack resultCallBack) {
        DeviceCommands.INSTANCE.getAnalogMode(resultCallBack);
    }

    /**
     * hours and the format24 flag are forwarded together.
     */
    public static void setAnalogMode(ResultCallBack resultCallBack, int hours, boolean format24) {
        DeviceCommands.INSTANCE.setAnalogMode(resultCallBack, hours, format24);
    }

    /**
     * 获取天气状态
     *
     * @param resultCallBack
     * @return void
     */
    public static void getWeatherDisplayMode(ResultCallBack resultCallBack) {
        // Weather display mode is read through getWeatherSetting.
        DeviceCommands.INSTANCE.getWeatherSetting(resultCallBack);
    }

    /**
     * 设置天气显示模式
     *
     * @param resultCallBack
     * @param args
     * @return void
     */
    public static void setWeatherDisplayMode(ResultCallBack resultCallBack, int args) {
        // Display mode int is forwarded as is.
        DeviceCommands.INSTANCE.setWeatherSetting(resultCallBack, args);
    }

    /**
     * 查找设备
     *
     * @param resultCallBack
     * @return void
     */
    public static void startFindDevice(ResultCallBack resultCallBack) {
        // startFindDevice and endFindDevice are separate commands, and no state here tracks
        // whether a search is running.
        DeviceCommands.INSTANCE.startFindDevice(resultCallBack);
    }

    public static void endFindDevice(ResultCallBack resultCallBack) {
        // Ends the find-device request sent by startFindDevice.
        DeviceCommands.INSTANCE.endFindDevice(resultCallBack);
    }

    /**
     * 获取设备显示项
     *
     * @return void
     */
    private static void getDeviceDisplay(ResultCallBack resultCallBack) {
    }

    /**
     * 设置主表盘显示项
     *
     * @param resultCallBack
     * @param byteFf
     * @return void
     */
    private static void setPrimarySurfaceDisplay(ResultCallBack resultCallBack, byte[] byteFf) {
    }

    /**
     * 获取主表盘显示项
     *
     * @return void
     */
    private static void getPrimarySurfaceDisplay(ResultCallBack resultCallBack) {
    }

    /**
     * 获取特定应用单位
     *
     * @return void
     */
    public static void getSpecificApplicationUnit(ResultCallBack resultCallBack) {
        // Read side of setSpecificApplicationUnit.
        DeviceCommands.INSTANCE.getSpecificApplicationUnit(resultCallBack);
    }

    /**
     * 设置特定应用单位
     *
     * @param runningUnit
     * @param climbingUnit
     * @param disconnection
     * @return void
     */
    public static void setSpecificApplicationUnit(ResultCallBack resultCallBack, int runningUnit, int climbingUnit, int disconnection) {
        // The three ints go in the order runningUnit, climbingUnit, disconnection.
        DeviceCommands.INSTANCE.setSpecificApplicationUnit(resultCallBack, runningUnit, climbingUnit, disconnection);
    }

    public static void getCustomizeButton(ResultCallBack resultCallBack, int count) {
        // count is passed through to the button query unchanged.
        DeviceCommands.INSTANCE.getCustomizeButton(resultCallBack, count);
    }

    public static void setCustomizeButton(ResultCallBack resultCallBack, int buttonCount, int type0, int type1, int type2) {
        // Exactly three type values are sent whatever buttonCount is.
        DeviceCommands.INSTANCE.setCustomizeButton(resultCallBack, buttonCount, type0, type1, type2);
    }

    /**
     * 获取用户信息
     *
     * @param resultCallBack
     * @return void
     */
    public static void getUserInfo(ResultCallBack resultCallBack) {
        // Profile calls go to UserProfile rather than DeviceCommands.
        UserProfile.INSTANCE.getUserInfo(resultCallBack);
    }


    public static void setUserInfo(ResultCallBack resultCallBack, int height, int weight, int age, int sex) {
        // Height, weight, age and sex are plain ints; no units or ranges are applied in this
        // class.
        UserProfile.INSTANCE.setUserInfo(resultCallBack, height, weight, age, sex);
    }

    public static void getUsageHabits(ResultCallBack resultCallBack) {
        // Read side of setUsageHabits.
        UserProfile.INSTANCE.getUsageHabits(resultCallBack);
    }

    public static void setUsageHabits(ResultCallBack resultCallBack, int wearMode) {
        // wearMode is the only usage-habit field this facade sets.
        UserProfile.INSTANCE.setUsageHabits(resultCallBack, wearMode);
    }

    //---------------------------------数据设置---------------------------------------------------

    /**
     * 获取目标设置
     *
     * @param resultCallBack
     * @return void
     */
    public static void getGoalSetting(ResultCallBack resultCallBack) {
        // One query returns goal settings; each goal kind below is written separately.
        HealthDataManager.INSTANCE.getGoalSetting(resultCallBack);
    }

    /**
     * 设置步数目标值
     *
     * @param resultCallBack
     * @param steps          步数
     * @return void
     */
    public static void setStepGoal(ResultCallBack resultCallBack, int steps) {
        // setGoal takes a goal type code; this facade uses 0 for steps, 1 calories, 2 distance, 3
        // sleep and 4 sport time.
        HealthDataManager.INSTANCE.setGoal(resultCallBack, 0, steps);
    }

    /**
     * 设置卡路里目标值
     *
     * @param resultCallBack
     * @param calories       卡路里数
     * @return void
     */
    public static void setCaloriesGoal(ResultCallBack resultCallBack, int calories) {
        // Goal type 1 with the calories value.
        HealthDataManager.INSTANCE.setGoal(resultCallBack, 1, calories);
    }

    /**
     * 设置里程数目标值
     *
     * @param resultCallBack
     * @param distance
     * @return void
     */
    public static void setDistanceGoal(ResultCallBack resultCallBack, int distance) {
        // Goal type 2 with the distance value, whose unit this class does not set.
        HealthDataManager.INSTANCE.setGoal(resultCallBack, 2, distance);
    }

    /**
     * 设置睡眠目标值
     *
     * @param resultCallBack
     * @param sleep          睡眠时间
     * @return void
     */
    public static void setSleepGoal(ResultCallBack resultCallBack, int sleep) {
        // Goal type 3 with the sleep value.
        HealthDataManager.INSTANCE.setGoal(resultCallBack, 3, sleep);
    }

    /**
     * Goal type 4, the highest code used here.
     */
    public static void setSportTimeGoal(ResultCallBack resultCallBack, int sportTime) {
        HealthDataManager.INSTANCE.setGoal(resultCallBack, 4, sportTime);
    }

    /**
     * Sport and sleep mode query on HealthDataManager.
     */
    public static void getSportSleepMode(ResultCallBack resultCallBack) {
        HealthDataManager.INSTANCE.getSportSleepMode(resultCallBack);
    }

    //---------------------------------运动数据---------------------------------------------------

    /**
     * 获取总的运动数据大小
     *
     * @param resultCallBack
     * @return void
     */
    public static void getAllSportTypeCount(ResultCallBack resultCallBack) {
        // Count, delete and detail queries for each data kind are separate calls, and the facade
        // does not chain them.
        HealthDataManager.INSTANCE.getAllSportTypeCount(resultCallBack);
    }

    /**
     * 删除运动数据
     *
     * @param resultCallBack
     * @return void
     */
    public static void deleteSportData(ResultCallBack resultCallBack) {
        // Deletes stored sport data through HealthDataManager in one request.
        HealthDataManager.INSTANCE.deleteSportData(resultCallBack);
    }

    /**
     * 获取运动数据详情
     *
     * @param resultCallBack
     * @return void
     */
    public static void getSportData(ResultCallBack resultCallBack) {
        // Detail query; the records arrive through the callback.
        HealthDataManager.INSTANCE.getSportData(resultCallBack);
    }
    //---------------------------------运动数据---------------------------------------------------

    //---------------------------------睡眠数据---------------------------------------------------

    /**
     * 删除全部睡眠数据
     *
     * @param resultCallBack
     * @return void
     */
    public static void deleteSleepData(ResultCallBack resultCallBack) {
        // Deletes all sleep data in one request.
        HealthDataManager.INSTANCE.deleteSleepData(resultCallBack);
    }

    /**
     * 获取睡眠数据
     *
     * @param resultCallBack
     * @return void
     */
    public static void getSleepData(ResultCallBack resultCallBack) {
        // Sleep records arrive through the callback.
        HealthDataManager.INSTANCE.getSleepData(resultCallBack);
    }

    /**
     * Read side of setAutoSleep.
     */
    public static void getAutoSleep(ResultCallBack resultCallBack) {
        HealthDataManager.INSTANCE.getAutoSleep(resultCallBack);
    }

    public static void setAutoSleep(ResultCallBack resultCallBack,
                                    int startHour,
                                    int startMin,
                                    int endHour,
                                    int endMin,
                                    int metricSystem) {
        // metricSystem is the sixth value, after the start and end hour and minute.
        HealthDataManager.INSTANCE.setAutoSleep(resultCallBack, startHour, startMin, endHour, endMin, metricSystem);
    }
    //---------------------------------睡眠数据---------------------------------------------------

    //---------------------------------心率---------------------------------------------------

    /**
     * 获取总的心率大小
     *
     * @param resultCallBack
     * @return void
     */
    public static void getTotalHeartRateCount(ResultCallBack resultCallBack) {
        // Heart rate count query, separate from the detail query below.
        HealthDataManager.INSTANCE.getTotalHeartRateCount(resultCallBack);
    }

    /**
     * 删除心率
     *
     * @param resultCallBack
     * @return void
     */
    public static void deleteHeartRateData(ResultCallBack resultCallBack) {
        // Deletes stored heart rate data in one request.
        HealthDataManager.INSTANCE.deleteHeartRateData(resultCallBack);
    }

    /**
     * 获取心率详情
     *
     * @param resultCallBack
     * @return void
     */
    public static void getHeartRateData(ResultCallBack resultCallBack) {
        // Heart rate records arrive through the callback.
        HealthDataManager.INSTANCE.getHeartRateData(resultCallBack);
    }
    //---------------------------------心率---------------------------------------------------

    //---------------------------------实时数据---------------------------------------------------
    public static void getRealTimeSportDataCount(ResultCallBack resultCallBack) {
        // Real-time sport data follows the same count, delete, detail pattern as the other data
        // kinds.
        HealthDataManager.INSTANCE.getRealTimeSportDataCount(resultCallBack);
    }

    public static void deleteRealTimeSportData(ResultCallBack resultCallBack) {
        // Deletes stored real-time sport data.
        HealthDataManager.INSTANCE.deleteRealTimeSportData(resultCallBack);
    }

    public static void getRealTimeSportData(ResultCallBack resultCallBack) {
        // Real-time sport records arrive through the callback.
        HealthDataManager.INSTANCE.getRealTimeSportData(resultCallBack);
    }

    /**
     * 获取自动测量心率频率
     *
     * @param resultCallBack
     */
    public static void getAutoHeartRateFrequency(ResultCallBack resultCallBack) {
        // Read side of setAutoHeartRateFrequency.
        HealthDataManager.INSTANCE.getAutoHeartRateFrequency(resultCallBack);
    }

    public static void setAutoHeartRateFrequency(ResultCallBack resultCallBack, int frequency) {
        // frequency is forwarded as a raw int.
        HealthDataManager.INSTANCE.setAutoHeartRateFrequency(resultCallBack, frequency);
    }

    public static void getHeartRateAlarmThreshold(ResultCallBack resultCallBack) {
        // Reads the alarm thresholds that the next method writes.
        HealthDataManager.INSTANCE.getHeartRateAlarmThreshold(resultCallBack);
    }

    public static void setHeartRateAlarmThreshold(ResultCallBack resultCallBack,
                                                  int normalHeartRate,
                                                  int exerciseHeartRate,
                                                  int alarmSwitch) {
        // alarmSwitch is sent as an int, not a boolean, after the two heart rate limits.
        HealthDataManager.INSTANCE.setHeartRateAlarmThreshold(resultCallBack, normalHeartRate, exerciseHeartRate, alarmSwitch);
    }

    public static void getInactivityAlert(ResultCallBack resultCallBack) {
        // Read side of setInactivityAlert.
        HealthDataManager.INSTANCE.getInactivityAlert(resultCallBack);
    }

    public static void setInactivityAlert(ResultCallBack resultCallBack,
                                          boolean enable,
                                          int startHour,
                                          int startMin,
                                          int endHour,
                                          int endMin,
                                          int noSportTime,
                                          int noSportStep,
                                          int period) {
        // Nine values are forwarded in order: enable, the start and end hour and minute,
        // noSportTime, noSportStep and period.
        HealthDataManager.INSTANCE.setInactivityAlert(resultCallBack, enable, startHour, startMin, endHour, endMin, noSportTime, noSportStep, period);
    }

    public static void getCaloriesType(ResultCallBack resultCallBack) {
        // Read side of setCaloriesType.
        HealthDataManager.INSTANCE.getCaloriesType(resultCallBack);
    }

    public static void setCaloriesType(ResultCallBack resultCallBack, boolean isActive) {
        // Calories type is sent as the isActive boolean.
        HealthDataManager.INSTANCE.setCaloriesType(resultCallBack, isActive);
    }

    public static void getCurrentRealTimeData(ResultCallBack resultCallBack) {
        // Current real-time data snapshot query, separate from the stored real-time records above.
        HealthDataManager.INSTANCE.getCurrentRealTimeData(resultCallBack);
    }
    //---------------------------------实时数据---------------------------------------------------

    //---------------------------------消息通知---------------------------------------------------

    /**
     * 发送来电
     *
     * @param resultCallBack
     * @param callNumber     来电号码
     * @return void
     */
    public static void sendIncomeCall(ResultCallBack resultCallBack, String callNumber) {
        // The caller's number is forwarded as a String.
        MessageNotifier.INSTANCE.sendIncomeCall(resultCallBack, callNumber);
    }

    /**
     * 接听来电
     *
     * @param resultCallBack
     * @return void
     */
    public static void sendOffHook(ResultCallBack resultCallBack) {
        // An answered call is reported through MessageNotifier.sendFixedMessageCount, which
        // receives only the callback and no number.
        MessageNotifier.INSTANCE.sendFixedMessageCount(resultCallBack);
    }

    /**
     * 发送未接来电
     *
     * @param resultCallBack
     * @param callPerson     来电人
     * @param callNumber
     * @return void
     */
    public static void sendMissCall(ResultCallBack resultCallBack, String callPerson, int callNumber) {
        // callNumber is an int here, unlike the String number taken by sendIncomeCall.
        MessageNotifier.INSTANCE.sendMissCall(resultCallBack, callPerson, callNumber);
    }

    /**
     * 发送短信
     *
     * @param resultCallBack
     * @param callPerson     来电人
     * @param smsContent     短信内容
     * @param dateSendShow   发送时间显示
     * @param contentId
     * @return void
     */
    public static void sendSMS(ResultCallBack resultCallBack, String callPerson, String smsContent, Date dateSendShow, int contentId) {
        // The Date and contentId are forwarded next to the sender and text.
        MessageNotifier.INSTANCE.sendSms(resultCallBack, callPerson, smsContent, dateSendShow, contentId);
    }

    /**
     * 发送social
     *
     * @param resultCallBack
     * @param callPerson     来电人
     * @param socialContent  消息内容
     * @param dateSendShow   发送时间显示
     * @param socialType
     * @param contentId
     * @return void
     */
    public static void sendSocial(ResultCallBack resultCallBack, String callPerson, String socialContent, Date dateSendShow, int socialType, int contentId) {
        // socialType and contentId follow the Date, in the order sendSocial expects.
        MessageNotifier.INSTANCE.sendSocial(resultCallBack, callPerson, socialContent, dateSendShow, socialType, contentId);
    }

    /**
     * 发送邮箱未读消息
     *
     * @param resultCallBack
     * @param emailCountUnRead 未读邮件数
     * @return void
     */
    public static void sendEmailCount(ResultCallBack resultCallBack, int emailCountUnRead) {
        // The unread email count goes through the generic sendMessageCount, while the calendar
        // count uses sendMessageCountByType.
        MessageNotifier.INSTANCE.sendMessageCount(resultCallBack, emailCountUnRead);
    }

    /**
     * 发送闹钟提醒
     *
     * @param resultCallBack
     * @param alarmContent   闹钟内容
     * @param date           时间
     * @param remindType
     * @return void
     */
    private static void sendCalendar(ResultCallBack resultCallBack, String alarmContent, Date date, int remindType) {
        // Private; schedule reminders go through MessageNotifier.sendSchedule with content, Date
        // and remindType.
        MessageNotifier.INSTANCE.sendSchedule(resultCallBack, alarmContent, date, remindType);
    }

    /**
     * 发送日历提醒
     *
     * @param resultCallBack
     * @param calendarCount  日历数
     * @return void
     */
    public static void sendCalendarCount(ResultCallBack resultCallBack, int calendarCount) {
        // The calendar count is forwarded through sendMessageCountByType.
        MessageNotifier.INSTANCE.sendMessageCountByType(resultCallBack, calendarCount);
    }

    /**
     * 消息通知
     *
     * @param resultCallBack
     * @param messageType
     * @param count
     * @return void
     */
    private static void sendMessageCount(ResultCallBack resultCallBack, int messageType, int count) {

    }

    /**
     * 发送消息，扩展消息类型
     *
     * @param resultCallBack
     * @param callNumber
     * @param callPerson
     * @param dateSendShow
     * @param messageType
     * @param contentId
     * @param callStatus
     * @param smsContent
     * @return void
     */
    public static void sendMessagePushEx(ResultCallBack resultCallBack, String callNumber, String callPerson, Date dateSendShow, int messageType, int contentId, int callStatus, boolean smsContent) {
        // All eight values are forwarded unchanged and in order to MessageNotifier.sendNewMessage.
        MessageNotifier.INSTANCE.sendNewMessage(resultCallBack, callNumber, callPerson, dateSendShow, messageType, contentId, callStatus, smsContent);
    }

    /**
     * 发送天气
     *
     * @param resultCallBack
     * @param weatherDatas   天气数据
     * @param unit           摄氏华氏
     * @return void
     */
    public static void sendWeather(ResultCallBack resultCallBack, List<WeatherData> weatherDatas, String unit) {
        // The whole list goes in one call together with the unit String.
        MessageNotifier.INSTANCE.sendWeather(resultCallBack, weatherDatas, unit);
    }

    /**
     * Takes a single WeatherDataEx object instead of a list and unit.
     */
    public static void sendWeatherEx(ResultCallBack resultCallBack, WeatherDataEx weatherData){
        MessageNotifier.INSTANCE.sendWeatherEx(resultCallBack, weatherData);
    }

    /**
     * 发送邮件未读条数和reminder邮件提醒
     *
     * @param resultCallBack
     * @param sendEmailData
     * @param remindType
     * @return void
     */
    private static void sendEmail(ResultCallBack resultCallBack, String callPerson, String sendEmailData, Date remindType, int smsContent) {
    }
    //---------------------------------消息通知---------------------------------------------------

    //---------------------------------通用设置---------------------------------------------------

    /**
     * 获取总开关设置
     *
     * @param resultCallBack
     * @return void
     */
    public static void getSwitchSetting(ResultCallBack resultCallBack) {
        // One query returns every switch setting; the two setters below write one switch or all of
        // them.
        WatchSettingCommand.INSTANCE.getSwitchSettings(resultCallBack);
    }

    /**
     * 设置总开关单个设置
     *
     * @param resultCallBack
     * @param consts
     * @param isOn
     * @return void
     */
    public static void setSwitchSetting(ResultCallBack resultCallBack, int consts, boolean isOn) {
        // consts selects one switch and isOn sets or clears it; openSensor uses this with 15.
        WatchSettingCommand.INSTANCE.setSwitchSetting(resultCallBack, consts, isOn);
    }

    /**
     * 设置总开关设置
     *
     * @param error
     * @param args
     */
    public static void setSwitchSetting(ResultCallBack error, long args) {
        // Writes all switches at once from a long value; the parameter named error is what is
        // passed as the result callback.
        WatchSettingCommand.INSTANCE.setSwitchSettingByValue(error, args);
    }

    /**
     * Reminder count query for the older reminder methods.
     */
    public static void getReminderCount(ResultCallBack resultCallBack) {
        WatchSettingCommand.INSTANCE.getReminderCount(resultCallBack);
    }

    /**
     * 获取闹钟设置
     *
     * @param resultCallBack
     * @param id
     * @return void
     */
    public static void getReminder(ResultCallBack resultCallBack, int id) {
        // Reads a reminder by id through getReminderByType.
        WatchSettingCommand.INSTANCE.getReminderByType(resultCallBack, id);
    }

    /**
     * @param resultCallBack
     * @param countTime
     * @param id
     * @param wakeTime
     * @param breakFastTime
     * @return void
     */
    public static void setReminder(ResultCallBack resultCallBack, int countTime, int id, ReminderData wakeTime, ReminderData breakFastTime) {
        // countTime and id go ahead of the two ReminderData objects, all unchanged.
        WatchSettingCommand.INSTANCE.setReminder(resultCallBack, countTime, id, wakeTime, breakFastTime);
    }

    /**
     * Ex form that counts reminders and alarms together.
     */
    public static void getReminderCountEx(ResultCallBack resultCallBack){
        WatchSettingCommand.INSTANCE.getReminderAndAlarmCount(resultCallBack);
    }

    /**
     * Ex form of the read, by id.
     */
    public static void getReminderEx(ResultCallBack resultCallBack, int id){
        WatchSettingCommand.INSTANCE.getReminderExList(resultCallBack, id);
    }

    /**
     * Ex form of the write, taking one ReminderExData for the given id.
     */
    public static void setReminderEx(ResultCallBack resultCallBack, int id, ReminderExData reminderExData){
        WatchSettingCommand.INSTANCE.setReminderEx(resultCallBack, id, reminderExData);
    }

    /**
     * bindStart, bindStartQRCode and bindEnd map to startBindFirst, startBindSecond and endBind,
     * each a separate request.
     */
    public static void bindStart(ResultCallBack resultCallBack) {
        WatchSettingCommand.INSTANCE.startBindFirst(resultCallBack);
    }

    /**
     * Second bind step as named by WatchSettingCommand.
     */
    public static void bindStartQRCode(ResultCallBack resultCallBack) {
        WatchSettingCommand.INSTANCE.startBindSecond(resultCallBack);
    }

    /**
     * Closes the bind through endBind.
     */
    public static void bindEnd(ResultCallBack resultCallBack) {
        WatchSettingCommand.INSTANCE.endBind(resultCallBack);
    }

    /**
     * Init-state query through checkInitState.
     */
    public static void checkInit(ResultCallBack resultCallBack) {
        WatchSettingCommand.INSTANCE.checkInitState(resultCallBack);
    }

    /**
     * uid is forwarded as a String to setWatchUid.
     */
    public static void setUid(ResultCallBack resultCallBack, String uid) {
        WatchSettingCommand.INSTANCE.setWatchUid(resultCallBack, uid);
    }

    public static void setCalendarMonthView(ResultCallBack resultCallBack,
                                            long todayEventTime,
                                            long todayEventCount,
                                            long tomorrowEventTime,
                                            long tomorrowEventCount,
                                            long weekEventTime,
                                            long weekEventCount,
                                            long monthEventTime,
                                            long monthEventCount) {
        // Eight longs go in order: time then count for today, tomorrow, week and month.
        WatchSettingCommand.INSTANCE.setCalendarMonth(resultCallBack,
                todayEventTime,
                todayEventCount,
                tomorrowEventTime,
                tomorrowEventCount,
                weekEventTime,
                weekEventCount,
                monthEventTime,
                monthEventCount);
    }

    public static void setCalendarDayView(ResultCallBack resultCallBack,
                                          List<CalendarData> calendarDatas) {
        // The list of CalendarData is forwarded as one request.
        WatchSettingCommand.INSTANCE.setCalendarDay(resultCallBack, calendarDatas);
    }
    //---------------------------------通用设置---------------------------------------------------


    //---------------------------------揣表等命令---------------------------------------------------

    /**
     * 18.发送解锁前屏幕按钮亮度
     *
     * @param resultCallBack
     * @return void
     */

    public static void setUnlockTime(final ResultCallBack resultCallBack) {
        // Single-call form with no colour or brightness arguments; the two methods after it are
        // variants of the same request.
        WatchControlCommands.INSTANCE.setUnlockTime(resultCallBack);
    }

    public static void setUnlockTimeCameraCalibration(ResultCallBack resultCallBack) {
        // Camera-calibration variant of the unlock request.
        WatchControlCommands.INSTANCE.setUnlockTimeCameraCalibration(resultCallBack);
    }
    public static void setUnlockTimeWithColorBrightness(final ResultCallBack resultCallBack,int r,int g,int b,int l) {
        // r, g, b and l are forwarded as ints, with no clamping here.
        WatchControlCommands.INSTANCE.setUnlockTimeWithColorBrightness(resultCallBack, r, g, b, l);
    }
    /**
     * 锁定时间，发送锁屏按钮亮度
     *
     * @param resultCallBack
     * @return void
     */
    public static void setLockTime(ResultCallBack resultCallBack) {
        // Lock counterpart of setUnlockTime, also taking only a callback.
        WatchControlCommands.INSTANCE.setLockTime(resultCallBack);
    }

    /**
     * 针对指针表设置时针持续运动
     *
     * @param resultCallBack
     * @param isForward
     * @param isPrecut
     * @return void
     */
    public static void setHourMoveAlways(ResultCallBack resultCallBack, boolean isForward, boolean isPrecut) {
        // Continuous hour-hand motion, with direction and the isPrecut flag.
        WatchControlCommands.INSTANCE.setHourMoveAlways(resultCallBack, isForward, isPrecut);
    }

    /**
     * 针对指针表一次设置时钟表盘运动模式函数 hourRun
     *
     * @param resultCallBack
     * @param isForward
     * @param nSteps
     * @return void
     */
    public static void setHourMoveOne(ResultCallBack resultCallBack, boolean isForward, int nSteps) {
        // One-shot hour-hand move by nSteps in the chosen direction.
        WatchControlCommands.INSTANCE.setHourMoveOne(resultCallBack, isForward, nSteps);
    }

    /**
     * 针对指针表设置分针持续运动
     *
     * @param resultCallBack
     * @param isForward
     * @param isPrecut
     * @return void
     */
    public static void setMinuteMoveAlways(ResultCallBack resultCallBack, boolean isForward, boolean isPrecut) {
        // Continuous minute-hand motion, with direction and isPrecut.
        WatchControlCommands.INSTANCE.setMinuteMoveAlways(resultCallBack, isForward, isPrecut);
    }

    /**
     * 针对指针表一次设置分钟表盘运动步数
     *
     * @param resultCallBack
     * @param isForward
     * @param nSteps
     * @return void
     */
    public static void setMinuteMoveOne(ResultCallBack resultCallBack, boolean isForward, int nSteps) {
        // One-shot minute-hand move by nSteps.
        WatchControlCommands.INSTANCE.setMinuteMoveOne(resultCallBack, isForward, nSteps);
    }

    /**
     * 设置停止指针运动命令
     *
     * @param resultCallBack
     * @return void
     */
    public static void setStopMove(ResultCallBack resultCallBack) {
        // Stopping reuses setMinuteMoveAlways with forward true and isPrecut false rather than a
        // dedicated stop call.
        WatchControlCommands.INSTANCE.setMinuteMoveAlways(resultCallBack, true, false);
    }

    /**
     * 针对指针表，设置指针时间
     *
     * @param resultCallBack
     * @param curHour
     * @param curMinute
     * @param curSecond
     * @param stopHour
     * @param stopMinute
     * @return void
     */
    public static void machineTiming(ResultCallBack resultCallBack, int curHour, int curMinute, int curSecond, int stopHour, int stopMinute) {
        // Five-field form with no stop second and no auto-stop time.
        WatchControlCommands.INSTANCE.machineTiming(resultCallBack, curHour, curMinute, curSecond, stopHour, stopMinute);
    }

    /**
     * 设置指针转静止时间精确
     *
     * @param resultCallBack
     * @param curHour
     * @param curMinute
     * @param curSecond
     * @param stopHour
     * @param stopMinute
     * @param stopSecond
     * @param autoDoStopHour
     * @param autoDoStopMinute
     * @return void
     */
    public static void machineTiming(ResultCallBack resultCallBack, int curHour, int curMinute, int curSecond, int stopHour, int stopMinute,
                                     int stopSecond,
                                     int autoDoStopHour,
                                     int autoDoStopMinute) {
        // Eight-field form adds stopSecond and the auto-stop hour and minute.
        WatchControlCommands.INSTANCE.machineTiming(resultCallBack, curHour, curMinute, curSecond, stopHour, stopMinute, stopSecond, autoDoStopHour, autoDoStopMinute);
    }

    /**
     * 发送音乐播放状态和歌曲信息
     *
     * @param isPlay
     * @param name
     * @return void
     */
    public static void sendSongName(boolean isPlay, String name) {
        // No callback; only the play state and the name are sent.
        WatchControlCommands.INSTANCE.sendSongName(isPlay, name);
    }

    /**
     * 发送拍照数据
     *
     * @param resultCallBack
     * @param filePath
     * @return void
     */
    public static void setPhoto(ResultCallBack resultCallBack, String filePath)
    {
        // The photo is sent by file path, with the result on the callback.
        WatchControlCommands.INSTANCE.setPhoto(resultCallBack, filePath);
    }

    /*
     * 获取拍照数据
     *
     * @param resultCallBack
     * @return void
     */
    private static void getPhotoAttribute(ResultCallBack resultCallBack) {
        // Private query for photo attributes.
        WatchControlCommands.INSTANCE.getPhotoAttribute(resultCallBack);
    }

    /*
     * 发送拍照数据
     *
     * @param resultCallBack
     * @return void
     */
    public static void setPhotoAttribute(ResultCallBack resultCallBack, int hour, int minute, int second, String altitude, String longitude) {
        // hour, minute and second are ints, while altitude and longitude are Strings.
        WatchControlCommands.INSTANCE.setPhotoAttribute(resultCallBack, hour, minute, second, altitude, longitude);
    }

    /**
     * No callback; only the success flag is sent back to the watch.
     */
    public static void sendNFCDataResult(boolean success) {
        WatchControlCommands.INSTANCE.sendNfcDataResult(success);
    }

    /**
     * Same shape as sendNFCDataResult: a single success flag and no callback.
     */
    public static void sendSOSResult(boolean success) {
        WatchControlCommands.INSTANCE.sendSosResult(success);
    }

    /**
     * Custom reply count and crc query.
     */
    public static void getCustomizeCountCRC(ResultCallBack resultCallBack) {
        WatchControlCommands.INSTANCE.getCustomizeCountCrc(resultCallBack);
    }

    /**
     * Reads the custom reply entries.
     */
    public static void getCustomizeReply(ResultCallBack resultCallBack) {
        WatchControlCommands.INSTANCE.getCustomizeReply(resultCallBack);
    }

    /**
     * id, index and type are forwarded with the message text.
     */
    public static void setCustomizeReply(ResultCallBack resultCallBack, int id, int index, int type, String message) {
        WatchControlCommands.INSTANCE.setCustomizeReply(resultCallBack, id, index, type, message);
    }

    /**
     * index and the error flag are sent with no callback.
     */
    public static void sendReplyResponse(int index, boolean error) {
        WatchControlCommands.INSTANCE.sendReplyResponse(index, error);
    }

    /**
     * Takes no arguments and no callback.
     */
    public static void sendTakePhoneResponse() {
        WatchControlCommands.INSTANCE.sendTakePhoneResponse();
    }

    /**
     * Seven values are forwarded in order; result and updataTime are ints and the other five are
     * flags.
     */
    public static void sendWorkoutGPSDistance(boolean isUseGps, int result, int updataTime, boolean isTargetArrival, boolean needUpdate, boolean countDown, boolean keepGoing) {
        WatchControlCommands.INSTANCE.sendWorkoutGpsDistance(isUseGps, result, updataTime, isTargetArrival, needUpdate, countDown, keepGoing);
    }

    /**
     * Raw bytes go to TransparentPassage unchanged, and the callback here belongs to this one
     * command.
     */
    public static void sendTransparentCommandForCheck(final ResultCallBack lcdTestCallBack, byte[] args) {
        TransparentPassage.INSTANCE.sendCommandForCheck(lcdTestCallBack, args);
    }

    /**
     * Same as the check variant but through sendCommandForSet.
     */
    public static void sendTransparentCommandForSet(final ResultCallBack lcdTestCallBack, byte[] args) {
        TransparentPassage.INSTANCE.sendCommandForSet(lcdTestCallBack, args);
    }
    //---------------------------------揣表等命令---------------------------------------------------
    //---------------------------------传感器---------------------------------------------------

    /**
     * 获取设备支持的服务
     *
     * @return Boolean[]
     */
    private static Boolean[] getDeviceSupportService() {
        // Private; returns ConnectionManager's Boolean array directly.
        return ConnectionManager.INSTANCE.getDeviceSupportService();
    }

    private static void sendCustomCommand(byte[] command, boolean needResponse) {
        // Private raw-command path; needResponse is forwarded to ConnectionManager.
        ConnectionManager.INSTANCE.sendCustomCommand(command, needResponse);
    }

    /**
     * Private; forwards the callback to ConnectionManager.set8002CallBack.
     */
    private static void set8002CallBack(ResultCallBack callBack) {
        ConnectionManager.INSTANCE.set8002CallBack(callBack);
    }

    /**
     * Private; forwards the callback to ConnectionManager.set8004CallBack.
     */
    private static void set8004CallBack(ResultCallBack callBack) {
        ConnectionManager.INSTANCE.set8004CallBack(callBack);
    }

    private static void updateNordic(ResultCallBack callBack, boolean isOta,
                                           String app_dat_file, String app_file,
                                           String app_cfg_dat_file, String app_cfg_file,
                                           String yd_dat_file, String yd_file, String customFaceFilePath){
        // Only the callback moves, from first to last position; isOta and the seven paths keep
        // their order.
        FirmwareUpdater.INSTANCE.updateDevice(isOta, app_dat_file, app_file, app_cfg_dat_file, app_cfg_file, yd_dat_file, yd_file, customFaceFilePath, callBack);
    }

    private static void updateApollo(ResultCallBack callBack,String apollo_bin, String apollo_dat,//
                                     String nordic_app_cfg_dat, String[] nordic_files,//
                                     String custom_face_bin,String custom_dat){
        // Passes false as the first flag, unlike updateApollo3, which passes true to the same
        // FirmwareUpdater method.
        FirmwareUpdater.INSTANCE.updateApolloDevice(false,apollo_bin, apollo_dat, nordic_app_cfg_dat, nordic_files, custom_face_bin,custom_dat,callBack);
    }

    private static void updateApollo3(ResultCallBack callBack, String firmwareType, String crc, String zip, String[] map, String dfu_file, String custom_face){
        // Same FirmwareUpdater entry as updateApollo, with true first and firmwareType in the
        // second slot.
        FirmwareUpdater.INSTANCE.updateApolloDevice(true, firmwareType, crc, zip, map, dfu_file, custom_face, callBack);
    }

    /**
     * 开来传感器获取原始数据
     *
     * @param resultCallBack
     * @param isTrue
     * @return boolean
     */
    public static boolean openSensor(ResultCallBack resultCallBack, boolean isTrue) {
        // Checks the connection state first; when disconnected it returns false, sends nothing and
        // does not touch the sensor callback.
        if (!isConnected()) {
            return false;
        }
        // Switch 15 is toggled through the public single-switch setter, and the caller's callback
        // receives that command's result.
        setSwitchSetting(resultCallBack, 15, isTrue);
        // The sensor callback is stored right after the switch request is issued, and false stores
        // null instead.
        RemoteControlManager.INSTANCE.setSensorCallBack(isTrue ? resultCallBack : null);
        // true means both requests were issued, not that the device confirmed them.
        return true;
    }
    // ---------------------------------传感器---------------------------------------------------

    /**
     * lcd闪光测试
     *
     * @param resultCallBack
     * @return void
     */
    public static void testFlash(ResultCallBack resultCallBack) {
        // Factory test of the LCD flash, delegated to WatchTestCommand.
        WatchTestCommand.INSTANCE.testFlashLight(resultCallBack);
    }

    /**
     * lcd显示测试
     *
     * @param resultCallBack
     * @param args           显示效果
     * @return void
     */
    public static void testLCD(ResultCallBack resultCallBack, int args) {
        // args is the display pattern, passed as a raw int.
        WatchTestCommand.INSTANCE.testLcdScreen(resultCallBack, args);
    }

    /**
     * 传感器测试
     *
     * @param resultCallBack
     * @return void
     */
    public static void testSensor(ResultCallBack resultCallBack) {
        // Sensor data test; readings arrive through the callback.
        WatchTestCommand.INSTANCE.testSensorData(resultCallBack);
    }

    /**
     * 机械振动器,马达转动
     *
     * @param resultCallBack
     */
    public static void testShock(ResultCallBack resultCallBack, boolean isVib) {
        // isVib is forwarded to testVibration.
        WatchTestCommand.INSTANCE.testVibration(resultCallBack, isVib);
    }

    /**
     * 触屏测试 显示触屏坐标
     *
     * @param resultCallBack
     * @return void
     */
    public static void testTouch(ResultCallBack resultCallBack) {
        // Always passes 0x03 to testTouchPanel.
        WatchTestCommand.INSTANCE.testTouchPanel(resultCallBack, 0x03);
    }

    private static void writeWatchID(ResultCallBack resultCallBack, String watchID) {
        // Private; writes the watch id String through WatchTestCommand.
        WatchTestCommand.INSTANCE.writeWatchId(resultCallBack, watchID);
    }


    private static void sendTestCommand(ResultCallBack resultCallBack, byte[] commands) {
        // Private raw test-command path through ConnectionManager.
        ConnectionManager.INSTANCE.sendTestCommand(resultCallBack, commands);
    }

    public static String getSDKVersion() {
        // Returns a fixed literal without asking the device, unlike getDeviceVersion.
        return "2.1.2(build 10)";
    }

}
