/*
 * Acts as the library's single entry point for talking to connected Bluetooth devices: it
 * implements PMBluetoothCall as a one-value enum, so all callers share one instance and one date
 * formatter. Most methods build a command object from their arguments, working out its payload
 * length and packing strings or numbers into byte arrays, and then hand it to
 * CommandQueue.dispatchToMacs along with a timeout and the target MAC addresses. Lookups of queue
 * state, the per-device BluetoothVar and supported services read the shared
 * BluetoothLeService.deviceConnections map by MAC. Connection and service lifecycle calls go to
 * BluetoothConnectionManager, and firmware upgrades go to OtaUpgradeManager. Notification senders
 * queue several packets in a fixed order for each message: the text fields first, then a closing
 * count packet. That order matters because each dispatch appends to the device queue.
 */
package cn.selnorex.bluetooth.implement;

import android.text.TextUtils;

import cn.selnorex.bluetooth.BluetoothConnectionManager;
import cn.selnorex.bluetooth.BluetoothLeService;
import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.CommandQueue;
import cn.selnorex.bluetooth.DeviceConnection;
import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.command.CustomResponseCommand;
import cn.selnorex.bluetooth.b.reminder.CalendarDayViewCommand;
import cn.selnorex.bluetooth.b.reminder.CalendarMonthViewCommand;
import cn.selnorex.bluetooth.b.reminder.ProtocolSetCommand;
import cn.selnorex.bluetooth.b.reminder.ReminderCommand;
import cn.selnorex.bluetooth.b.reminder.ReminderCountCommand;
import cn.selnorex.bluetooth.b.reminder.ReminderExDateCommand;
import cn.selnorex.bluetooth.command.config.ReminderExDateShockCommand;
import cn.selnorex.bluetooth.b.reminder.ReminderExDateShockRepeatCommand;
import cn.selnorex.bluetooth.b.reminder.ReminderExShockCommand;
import cn.selnorex.bluetooth.b.reminder.ReminderListCommand;
import cn.selnorex.bluetooth.b.reminder.ReminderNewCommand;
import cn.selnorex.bluetooth.b.reminder.ReminderOptionCommand;
import cn.selnorex.bluetooth.b.reminder.SwitchSettingCommand;
import cn.selnorex.bluetooth.command.customize.AlarmSetCommand;
import cn.selnorex.bluetooth.command.customize.ClockPositionCommand;
import cn.selnorex.bluetooth.command.customize.ConcatenatedCommand;
import cn.selnorex.bluetooth.command.customize.ConfigCommand;
import cn.selnorex.bluetooth.command.customize.ControlCommand;
import cn.selnorex.bluetooth.command.customize.CustomizeCrcCommand;
import cn.selnorex.bluetooth.command.customize.CustomizeDataCommand;
import cn.selnorex.bluetooth.command.customize.CustomizeTextCommand;
import cn.selnorex.bluetooth.command.customize.DeviceSettingCommand;
import cn.selnorex.bluetooth.command.customize.EncryptedDataCommand;
import cn.selnorex.bluetooth.command.customize.NotificationSettingsCommand;
import cn.selnorex.bluetooth.command.custom.PhoneContactCommand;
import cn.selnorex.bluetooth.command.customize.PhotoInfoCommand;
import cn.selnorex.bluetooth.command.customize.TransparentDataCommand;
import cn.selnorex.bluetooth.command.custom.WatchMoveOneCommand;
import cn.selnorex.bluetooth.command.data.AllDataTypeCountCommand;
import cn.selnorex.bluetooth.command.data.AutoHeartRateFrequencyCommand;
import cn.selnorex.bluetooth.command.data.AutoSleepCommand;
import cn.selnorex.bluetooth.command.data.CaloriesTypeCommand;
import cn.selnorex.bluetooth.command.data.CurrentRealTimeSportDataCommand;
import cn.selnorex.bluetooth.command.data.DeleteDataCommand;
import cn.selnorex.bluetooth.command.data.DeleteRealTimeSportTimeCommand;
import cn.selnorex.bluetooth.command.data.DeleteSleepDataCommand;
import cn.selnorex.bluetooth.command.data.DeleteSportDataCommand;
import cn.selnorex.bluetooth.command.data.DeviceDisplayCommand;
import cn.selnorex.bluetooth.command.data.GoalCommand;
import cn.selnorex.bluetooth.command.data.GpsCountCommand;
import cn.selnorex.bluetooth.command.data.GpsDataCommand;
import cn.selnorex.bluetooth.command.data.HeartRateAlarmThresholdCommand;
import cn.selnorex.bluetooth.command.data.HeartRateCountCommand;
import cn.selnorex.bluetooth.command.data.HeartRateDataCommand;
import cn.selnorex.bluetooth.command.data.HeartRateDataExCommand;
import cn.selnorex.bluetooth.command.data.InactivityAlertCommand;
import cn.selnorex.bluetooth.command.data.MoodDataCommand;
import cn.selnorex.bluetooth.command.data.RealTimeSportDataCountCommand;
import cn.selnorex.bluetooth.command.data.RealTimeSportTimeCommand;
import cn.selnorex.bluetooth.command.data.SleepDataCommand;
import cn.selnorex.bluetooth.command.data.SportDataCommand;
import cn.selnorex.bluetooth.command.data.SportSleepModeCommand;
import cn.selnorex.bluetooth.b.sync.SyncDetailPacket;
import cn.selnorex.bluetooth.b.sync.SyncFlagPacket;
import cn.selnorex.bluetooth.b.sync.SyncMarkerPacket;
import cn.selnorex.bluetooth.b.sync.SyncPairPacket;
import cn.selnorex.bluetooth.b.sync.SyncResetPacket;
import cn.selnorex.bluetooth.b.sync.SyncStatePacket;
import cn.selnorex.bluetooth.b.sync.SyncTimePacket;
import cn.selnorex.bluetooth.command.notify.WeatherExPacket;
import cn.selnorex.bluetooth.b.sync.WeatherSyncPacket;
import cn.selnorex.bluetooth.b.setting.AnalogModeCommand;
import cn.selnorex.bluetooth.b.setting.AppSettingCommand;
import cn.selnorex.bluetooth.b.setting.AppTypeSettingPacket;
import cn.selnorex.bluetooth.b.setting.BatteryCommand;
import cn.selnorex.bluetooth.b.setting.BrightScreenCommand;
import cn.selnorex.bluetooth.b.setting.BrightnessSettingPacket;
import cn.selnorex.bluetooth.b.setting.ButtonFunctionCommand;
import cn.selnorex.bluetooth.b.setting.CustomizeWatchFaceCommand;
import cn.selnorex.bluetooth.b.setting.DateTimeCommand;
import cn.selnorex.bluetooth.b.setting.DeviceInfoCommand;
import cn.selnorex.bluetooth.b.setting.DisplaySettingPacket;
import cn.selnorex.bluetooth.b.setting.DoNotDisturbCommand;
import cn.selnorex.bluetooth.b.setting.EventTimeIntervalCommand;
import cn.selnorex.bluetooth.b.setting.FindDeviceCommand;
import cn.selnorex.bluetooth.b.setting.FourGroupSettingPacket;
import cn.selnorex.bluetooth.b.setting.LanguageCommand;
import cn.selnorex.bluetooth.b.setting.NBIoTCommand;
import cn.selnorex.bluetooth.b.setting.NotificationsTextSizeCommand;
import cn.selnorex.bluetooth.b.setting.PowerOffModeCommand;
import cn.selnorex.bluetooth.b.setting.RawDataCommand;
import cn.selnorex.bluetooth.b.setting.RealTimeSportSettingCommand;
import cn.selnorex.bluetooth.b.setting.RestoreFactoryCommand;
import cn.selnorex.bluetooth.b.setting.ScreenBrightnessCommand;
import cn.selnorex.bluetooth.b.setting.ScreenTimeQueryCommand;
import cn.selnorex.bluetooth.b.setting.ShockModeCommand;
import cn.selnorex.bluetooth.b.setting.ShockStrengthCommand;
import cn.selnorex.bluetooth.b.setting.SnoozeTimeCommand;
import cn.selnorex.bluetooth.b.setting.TimezoneSettingPacket;
import cn.selnorex.bluetooth.b.setting.TrackingCommand;
import cn.selnorex.bluetooth.command.setting.TranSpeedCommand;
import cn.selnorex.bluetooth.b.setting.UnitSettingPacket;
import cn.selnorex.bluetooth.b.setting.VolumeCommand;
import cn.selnorex.bluetooth.b.setting.WatchFaceCommand;
import cn.selnorex.bluetooth.b.setting.WatchFaceCrcCommand;
import cn.selnorex.bluetooth.b.setting.WatchIdCommand;
import cn.selnorex.bluetooth.b.setting.WeatherCommand;
import cn.selnorex.bluetooth.b.setting.WorkModeCommand;
import cn.selnorex.bluetooth.b.test.ByteTestPacket;
import cn.selnorex.bluetooth.b.test.LcdTestPacket;
import cn.selnorex.bluetooth.b.test.ModeTestPacket;
import cn.selnorex.bluetooth.b.test.SensorTestPacket;
import cn.selnorex.bluetooth.b.test.VibrationTestPacket;
import cn.selnorex.bluetooth.b.test.WatchIdPacket;
import cn.selnorex.bluetooth.profile.UsageHabit;
import cn.selnorex.bluetooth.profile.UserInfo;
import cn.selnorex.bluetooth.profile.UserName;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.interfaces.IListenDeviceDataCallback;
import cn.selnorex.bluetooth.interfaces.IRemoteControlCommand;
import cn.selnorex.bluetooth.interfaces.IUpdateProgressCallBack;
import cn.selnorex.bluetooth.interfaces.PMBluetoothCall;
import cn.selnorex.bluetooth.mode.CalendarBT;
import cn.selnorex.bluetooth.mode.CityTimeZoneBT;
import cn.selnorex.bluetooth.mode.CustomizeWatchFaceBT;
import cn.selnorex.bluetooth.mode.Protocol;
import cn.selnorex.bluetooth.mode.ReminderBT;
import cn.selnorex.bluetooth.mode.ReminderExBT;
import cn.selnorex.bluetooth.mode.WeatherBT;
import cn.selnorex.bluetooth.upgrade.OtaUpgradeManager;
import cn.selnorex.bluetooth.util.BluetoothLogger;
import cn.selnorex.bluetooth.util.ByteUtils;
import cn.selnorex.bluetooth.util.ProtocolEncoder;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 类描述：外部命令使用的类
 */
public enum MBluetooth implements PMBluetoothCall {
    /**
     * The only enum constant. Its methods keep no per-call state apart from the shared formatter,
     * so they can be called directly on it.
     */
    INSTANCE;
    /**
     * Produces a 15-character timestamp: 8 date digits, a literal 'T', then 6 time digits.
     * sendNewMessage relies on that width to reserve exactly 15 bytes, and the private
     * sendSMSAndNotify sizes its time packet around it. One instance is shared by every caller of
     * the singleton.
     */
    private SimpleDateFormat        smsDataTimeSDF  = new SimpleDateFormat("yyyyMMdd'T'HHmmss",
                                                                           Locale.getDefault());

    /**
     * Sends a length-1 ReminderOptionCommand whose argument is the byte 1. checkInit sends the
     * same command class with 0, so the two differ only in that value.
     */
    @Override
    public void bindEnd(IBluetoothResultCallback onResult, final int timeOut, final String... macs) {
        CommandQueue.dispatchToMacs(new ReminderOptionCommand(onResult, 1, (byte) 1), timeOut, macs);
    }

    @Override
    public void bindStart(IBluetoothResultCallback onResult, byte type, int value,
                          final int timeOut, final String... macs) {
        // Passes type and value straight to a length-1 ReminderListCommand. getUID and both setUID
        // overloads use the same command class with other arguments and lengths.
        CommandQueue.dispatchToMacs(new ReminderListCommand(onResult, 1, type, value), timeOut, macs);
    }

    /**
     * Reports whether the device's command queue still holds page commands. It answers false for
     * an empty MAC, for a MAC with no connection entry and for a connection that has no queue.
     */
    @Override
    public boolean checkContainPageCommand(String mac) {
        if (TextUtils.isEmpty(mac)) {
            return false;
        }
        // Stays false unless a queue exists, so a device that is not connected is treated as
        // having nothing pending.
        boolean isContain = false;
        DeviceConnection currDeviceConnect = BluetoothLeService.deviceConnections.get(mac);
        if (currDeviceConnect != null && currDeviceConnect.commandQueue != null) {
            isContain = currDeviceConnect.commandQueue.hasPageCommands();
        }
        return isContain;
    }

    /**
     * Same lookup as checkContainPageCommand, but it asks the queue about sync commands instead.
     */
    @Override
    public boolean checkContainSyncCommand(String mac) {
        if (TextUtils.isEmpty(mac)) {
            return false;
        }
        // Defaults to false for the same missing-connection and missing-queue cases.
        boolean isContain = false;
        DeviceConnection currDeviceConnect = BluetoothLeService.deviceConnections.get(mac);
        if (currDeviceConnect != null && currDeviceConnect.commandQueue != null) {
            isContain = currDeviceConnect.commandQueue.hasSyncCommands();
        }
        return isContain;
    }

    /**
     * Sends ReminderOptionCommand with length 1 and the int 0. bindEnd sends the byte 1 with the
     * same class.
     */
    @Override
    public void checkInit(IBluetoothResultCallback onResult, final int timeOut, final String... macs) {
        CommandQueue.dispatchToMacs(new ReminderOptionCommand(onResult, 1, 0), timeOut, macs);
    }

    /**
     * Asks one device's queue to trim its contact entries. An empty MAC, an unknown MAC or a
     * connection without a queue makes this a silent no-op.
     */
    @Override
    public void clearContactCalendarCommand(String mac) {
        if (TextUtils.isEmpty(mac)) {
            return;
        }
        DeviceConnection currDeviceConnect = BluetoothLeService.deviceConnections.get(mac);
        if (currDeviceConnect != null && currDeviceConnect.commandQueue != null) {
            currDeviceConnect.commandQueue.trimContactQueue();
        }
    }

    /**
     * 清除已经加到队列中所有未发送的命令
     *
     * @param macs
     */
    @Override
    public void clearSendCommand(String... macs) {
        // With no MACs given, nothing is cleared. Several send methods in this class fall back to
        // every connected device in that case, but this method does not.
        if (macs == null || macs.length == 0) {
            return;
        }
        // Each MAC is looked up on its own. Unknown MACs are skipped, so one bad address does not
        // stop the others from being cleared.
        for (String mac : macs) {
            DeviceConnection deviceConnection = BluetoothLeService.deviceConnections.get(mac);
            if (deviceConnection != null && deviceConnection.commandQueue != null) {
                deviceConnection.commandQueue.clearAll();
            }
        }
    }

    /**
     * Shorthand for the three-argument connect, with auto-reconnect on and open-retry off.
     */
    @Override
    public void connect(String mac) {
        connect(mac, true, false);
    }

    /**
     * The value is cast to a byte before it is passed, so only its low 8 bits reach
     * TrackingCommand. getControlDeviceStatus passes its value as an int without the cast.
     */
    @Override
    public void controlDevice(IBluetoothResultCallback onResult, int value, final int timeOut, final String... macs) {
        CommandQueue.dispatchToMacs(new TrackingCommand(onResult, 1, (byte) value), timeOut, macs);
    }

    @Override
    public void delCustomizeWatchFace(IBluetoothResultCallback onResult, byte[] data, int timeOut, String... macs) {
        // Nothing is sent while no device is connected, even if MACs were given explicitly.
        Map<String, DeviceConnection> connections = BluetoothLeService.deviceConnections;
        if (connections != null && connections.size() > 0) {
            // A null or empty MAC list is replaced by every key in the connection map, so the
            // command goes to all connected devices.
            if (macs == null || macs.length <= 0) {
                macs = BluetoothLeService.deviceConnections.keySet().toArray(new String[0]);
            }
            // The length is 1 plus the size of data. For example, a 4-byte data array gives 5, and
            // null or empty data gives 1.
            int len = 1;
            if (data != null && data.length > 0) {
                len = 1 + data.length;
            }
            CommandQueue.dispatchToMacs(new WatchFaceCrcCommand(onResult, len, data), timeOut, macs);
        }
    }

    @Override
    public void delCustomizeWatchFaceEx(IBluetoothResultCallback onResult, boolean builtIn, byte[] name, int timeOut, final String... macs) {
        // A built-in face uses length 1 with flag 0, and any other face uses length 5 with flag 1.
        // The name array is passed through in both cases, and the trailing content argument is
        // always null.
        CommandQueue.dispatchToMacs(new WatchFaceCommand(onResult, builtIn ? 1 : 5, builtIn ? (byte) 0 : (byte) 1, name, null), timeOut, macs);
    }

    /**
     * 删除统计的数据总量
     *
     * @param onResult
     * @param macs
     */
    @Override
    public void delGPSCount(IBluetoothResultCallback onResult, int type, final int timeOut, final String... macs) {
        // The type is cast to a byte here, while getGPSCount passes its type as an int to the same
        // command class.
        CommandQueue.dispatchToMacs(new GpsCountCommand(onResult, 1, (byte) type), timeOut, macs);
    }

    /**
     * 删除心率
     */
    @Override
    public void deleteHeartRateData(IBluetoothResultCallback onResult, final int timeOut, final String... macs) {
        // The third argument selects what DeleteDataCommand deletes: 0 here for heart-rate data, 1
        // in deleteMoodData.
        CommandQueue.dispatchToMacs(new DeleteDataCommand(onResult, 1, 0), timeOut, macs);
    }

    @Override
    public void deleteMoodData(IBluetoothResultCallback onResult, final int timeOut, final String... macs) {
        // Same command as deleteHeartRateData, but with selector 1.
        CommandQueue.dispatchToMacs(new DeleteDataCommand(onResult, 1, 1), timeOut, macs);
    }

    /**
     * 删除实时运动时间
     */
    @Override
    public void deleteRealTimeSportTime(IBluetoothResultCallback onResult, final int timeOut, final String... macs) {
        // Length 1 with a zero argument, like the other delete helpers below.
        CommandQueue.dispatchToMacs(new DeleteRealTimeSportTimeCommand(onResult, 1, 0), timeOut, macs);
    }

    /**
     * 删除睡眠数据
     */
    @Override
    public void deleteSleepData(IBluetoothResultCallback onResult, final int timeOut, final String... macs) {
        // Queues DeleteSleepDataCommand with length 1 and argument 0.
        CommandQueue.dispatchToMacs(new DeleteSleepDataCommand(onResult, 1, 0), timeOut, macs);
    }

    @Override
    public void deleteSportData(IBluetoothResultCallback onResult, final int timeOut, final String... macs) {
        // Queues DeleteSportDataCommand with length 1 and argument 0.
        CommandQueue.dispatchToMacs(new DeleteSportDataCommand(onResult, 1, 0), timeOut, macs);
    }

    /**
     * 断开连接
     *
     * @param mac
     */
    @Override
    public void disConnect(String mac) {
        // Passes the MAC to the connection manager; no command goes through the queue.
        BluetoothConnectionManager.INSTANCE.disconnect(mac);
    }

    @Override
    public void endFindDevice(IBluetoothResultCallback onResult, final int timeOut, final String... macs) {
        // Sends FindDeviceCommand with the byte 1. startFindDevice sends the same command with 0.
        CommandQueue.dispatchToMacs(new FindDeviceCommand(onResult, 1, (byte) 1), timeOut, macs);
    }

    /**
     * 关闭 BluetoothLeService 服务
     */
    @Override
    public void endService() {
        // Stops the service through the connection manager, with no queue involvement.
        BluetoothConnectionManager.INSTANCE.stopService();
    }

    @Override
    public void enterUpdateMode(IBluetoothResultCallback onResult, final int timeOut, final String... macs) {
        // The short form: FourGroupSettingPacket with length 1 and selector byte 0. The two
        // overloads further down both use selector 1 and carry a payload.
        CommandQueue.dispatchToMacs(new FourGroupSettingPacket(onResult, 1, (byte) 0), timeOut, macs);
    }

    @Override
    public void gerReminderExDateShockRepeat(IBluetoothResultCallback onResult, int id, final int timeOut, final String... macs) {
        // getReminderEx calls this for reminderType 4. It sends a length-1 query with a zero
        // argument and the reminder id.
        CommandQueue.dispatchToMacs(new ReminderExDateShockRepeatCommand(onResult, 1, 0, id), timeOut, macs);
    }

    @Override
    public void getAllDataTypeCount(IBluetoothResultCallback onResult, final int timeOut, final String... macs) {
        // Like most getters here, it queues a length-1 command whose argument is 0. Any reply
        // arrives through onResult.
        CommandQueue.dispatchToMacs(new AllDataTypeCountCommand(onResult, 1, 0), timeOut, macs);
    }

    @Override
    public void getAnalogMode(IBluetoothResultCallback onResult, final int timeOut, final String... macs) {
        // A query form. setAnalogMode uses the same class with length 2 and two bytes.
        CommandQueue.dispatchToMacs(new AnalogModeCommand(onResult, 1, 0), timeOut, macs);
    }

    @Override
    public void getAutoHeartRateFrequency(IBluetoothResultCallback onResult, final int timeOut, final String... macs) {
        // Query form. setAutoHeartRateFrequency sends the same class with a one-byte frequency.
        CommandQueue.dispatchToMacs(new AutoHeartRateFrequencyCommand(onResult, 1, 0), timeOut, macs);
    }

    @Override
    public void getAutoSleep(IBluetoothResultCallback onResult, final int timeOut, final String... macs) {
        // Query form. setAutoSleep sends the same class with five bytes.
        CommandQueue.dispatchToMacs(new AutoSleepCommand(onResult, 1, 0), timeOut, macs);
    }

    @Override
    public void getBatteryPower(IBluetoothResultCallback onResult, final int timeOut, final String... macs) {
        // Queues a length-1 BatteryCommand with argument 0.
        CommandQueue.dispatchToMacs(new BatteryCommand(onResult, 1, 0), timeOut, macs);
    }

    /**
     * Returns the stored BluetoothVar for a connected MAC. It returns null for an empty MAC, for
     * an empty or missing connection map, for an unknown MAC and for a connection whose var is
     * unset.
     */
    @Override
    public BluetoothVar getBluetoothVarByMAC(String mac) {
        // The map's null and size checks come before the lookup, so an absent map yields null
        // instead of a failed call.
        if (!TextUtils.isEmpty(mac) && BluetoothLeService.deviceConnections != null && BluetoothLeService.deviceConnections.size() != 0) {
            DeviceConnection connection = BluetoothLeService.deviceConnections.get(mac);
            if (connection != null && connection.bluetoothVar != null) {
                return connection.bluetoothVar;
            }
        }
        return null;
    }

    @Override
    public void getBrightScreenTime(IBluetoothResultCallback onResult, final int timeOut, final String... macs) {
        // Query form. setBrightScreenTime writes a one-byte time using the same class.
        CommandQueue.dispatchToMacs(new BrightScreenCommand(onResult, 1, 0), timeOut, macs);
    }

    @Override
    public void getBrightScreenTimeEx(IBluetoothResultCallback onResult, final int timeOut, final String... macs) {
        // Queries through ScreenTimeQueryCommand with the flag true. setBrightScreenTimeEx uses
        // the same class with false and length 2.
        CommandQueue.dispatchToMacs(new ScreenTimeQueryCommand(onResult, 1, 0, true), timeOut, macs);
    }

    /**
     * 获取计步卡路里类型
     *
     * @param onResult
     * @param macs
     */
    @Override
    public void getCaloriesType(IBluetoothResultCallback onResult, final int timeOut, final String... macs) {
        // Query form of the calorie-type command. setCaloriesType sends a 0 or 1 byte.
        CommandQueue.dispatchToMacs(new CaloriesTypeCommand(onResult, 1, 0), timeOut, macs);
    }

    @Override
    public void getCityTimeZone(IBluetoothResultCallback onResult, final int timeOut, final String... macs) {
        // The city time zone is read through RawDataCommand with argument 0. setCityTimeZone sends
        // the parsed bytes of a CityTimeZoneBT through the same class.
        CommandQueue.dispatchToMacs(new RawDataCommand(onResult, 1, 0), timeOut, macs);
    }

    @Override
    public void getControlDeviceStatus(IBluetoothResultCallback onResult, int value, final int timeOut, final String... macs) {
        // The value goes to TrackingCommand as an int, unlike controlDevice, which casts it to a
        // byte first.
        CommandQueue.dispatchToMacs(new TrackingCommand(onResult, 1, value), timeOut, macs);
    }

    @Override
    public void getCurrentRealTimeSportData(IBluetoothResultCallback onResult, int timeOut, String... macs) {
        // Length-1 query with argument 0 for the current real-time sport data.
        CommandQueue.dispatchToMacs(new CurrentRealTimeSportDataCommand(onResult, 1, 0), timeOut, macs);
    }

    @Override
    public void getCustomizeButton(IBluetoothResultCallback onResult, byte sequence, final int timeOut, final String... macs) {
        // The sequence byte is passed unchanged as the single argument. setCustomizeButton sends
        // all four button settings through this class.
        CommandQueue.dispatchToMacs(new ButtonFunctionCommand(onResult, 1, sequence), timeOut, macs);
    }

    /**
     * 获取自定义表盘背景CRC
     *
     * @param onResult
     * @param macs
     */
    @Override
    public void getCustomizeCountCRC(IBluetoothResultCallback onResult, final int timeOut, String... macs) {
        // Nothing is sent while the connection map is empty.
        Map<String, DeviceConnection> connections = BluetoothLeService.deviceConnections;
        if (connections != null && connections.size() > 0) {
            // With no MACs given, the query goes to every connected device.
            if (macs == null || macs.length <= 0) {
                macs = BluetoothLeService.deviceConnections.keySet().toArray(new String[0]);
            }
            // Length 1 with argument 0. setCustomizeCountCRC writes CRC values through the same
            // class.
            CommandQueue.dispatchToMacs(new CustomizeCrcCommand(onResult, 1, 0), timeOut, macs);
        }
    }

    @Override
    public void getCustomizeReply(IBluetoothResultCallback onResult, int repliesType, int[] repliesResIds, int repliesIndex, int timeOut,
                                  String... macs
                                 ){
        // Nothing is queued unless at least one device is connected.
        Map<String, DeviceConnection> connections = BluetoothLeService.deviceConnections;
        if (connections != null && connections.size() > 0) {
            // A missing MAC list expands to all currently connected devices.
            if (macs == null || macs.length <= 0) {
                macs = BluetoothLeService.deviceConnections.keySet().toArray(new String[0]);
            }
            // reply stays null and the length stays 1 when no ids are given. The one byte counts
            // the reply type.
            byte[] reply = null;
            int replyLen = 1;
            if (repliesResIds != null && repliesResIds.length > 0) {
                // Each id adds two bytes. For example, three ids give a length of 1 + 6 = 7.
                replyLen += repliesResIds.length * 2;
                reply = new byte[repliesResIds.length * 2];
                for (int i = 0; i < repliesResIds.length; i++) {
                    // Only the two bytes from ByteUtils.intToLeBytes are kept, so ids must fit in 16
                    // bits.
                    byte[] currRepliesResIdsBytes = ByteUtils.intToLeBytes(repliesResIds[i], 2);
                    // The two little-endian bytes of id i go to positions 2i and 2i+1, so the ids
                    // stay in their original order.
                    reply[i * 2] = currRepliesResIdsBytes[0];
                    reply[i * 2 + 1] = currRepliesResIdsBytes[1];
                }
            }
            // The reply type is narrowed to a byte. repliesIndex is passed separately and is not
            // part of the counted length.
            CommandQueue.dispatchToMacs(new CustomizeDataCommand(onResult, replyLen, (byte) repliesType, reply, repliesIndex), timeOut, macs);
        }

    }

    /**
     * Packs the ids exactly like getCustomizeReply and uses the same length rule, but sends them
     * through CustomizeTextCommand.
     */
    @Override
    public void getCustomizeReplyUTF8(IBluetoothResultCallback onResult, int repliesType, int[] repliesResIds, int repliesIndex, int timeOut,
                                      String... macs
                                     ){
        // Returns without sending when no device is connected.
        Map<String, DeviceConnection> connections = BluetoothLeService.deviceConnections;
        if (connections != null && connections.size() > 0) {
            // When no MACs are given, every connected device is targeted.
            if (macs == null || macs.length <= 0) {
                macs = BluetoothLeService.deviceConnections.keySet().toArray(new String[0]);
            }
            byte[] reply = null;
            int replyLen = 1;
            if (repliesResIds != null && repliesResIds.length > 0) {
                // The length is 1 for the type plus 2 per id. For example, two ids give 5.
                replyLen += repliesResIds.length * 2;
                reply = new byte[repliesResIds.length * 2];
                for (int i = 0; i < repliesResIds.length; i++) {
                    // As in getCustomizeReply, each id keeps only two little-endian bytes.
                    byte[] currRepliesResIdsBytes = ByteUtils.intToLeBytes(repliesResIds[i], 2);
                    reply[i * 2] = currRepliesResIdsBytes[0];
                    reply[i * 2 + 1] = currRepliesResIdsBytes[1];
                }
            }
            // Same argument layout as getCustomizeReply, with the text command class in its place.
            CommandQueue.dispatchToMacs(new CustomizeTextCommand(onResult, replyLen, (byte) repliesType, reply, repliesIndex), timeOut, macs);
        }

    }

    /**
     * 获取自定义背景表盘
     *
     * @param onResult
     * @param data
     * @param macs
     */
    @Override
    public void getCustomizeWatchFace(IBluetoothResultCallback onResult, byte[] data, int timeOut, final String... macs) {
        // Sends data with a fixed length of 2 and does not check it.
        CommandQueue.dispatchToMacs(new CustomizeWatchFaceCommand(onResult, 2, data), timeOut, macs);
    }

    @Override
    public void getCustomizeWatchFaceAddressEx(IBluetoothResultCallback onResult, byte[] data, final int timeOut, final String... macs) {
        // Uses WatchFaceCommand with length 5 and selector 1, the same pair
        // delCustomizeWatchFaceEx uses for a face that is not built in.
        CommandQueue.dispatchToMacs(new WatchFaceCommand(onResult, 5, 1, data), timeOut, macs);
    }

    @Override
    public void getCustomizeWatchFaceCRCAndID(IBluetoothResultCallback onResult, final int timeOut, final String... macs){
        // Length-1 query with argument 0. delCustomizeWatchFace sends the same class with a data
        // payload.
        CommandQueue.dispatchToMacs(new WatchFaceCrcCommand(onResult, 1, 0), timeOut, macs);
    }

    @Override
    public void getCustomizeWatchFaceCRCAndIDEx(IBluetoothResultCallback onResult, final int timeOut, final String... macs) {
        // Length 1, selector 0 and no data. The Ex watch-face methods tell their operations apart
        // by these length and selector pairs.
        CommandQueue.dispatchToMacs(new WatchFaceCommand(onResult, 1, 0, null), timeOut, macs);
    }

    @Override
    public void getDateTime(IBluetoothResultCallback onResult, final int timeOut, final String... macs){
        // Query form. setDateTime sends the same class with a fixed length of 12.
        CommandQueue.dispatchToMacs(new DateTimeCommand(onResult, 1, 0), timeOut, macs);
    }

    @Override
    public void getDeviceDisplay(IBluetoothResultCallback onResult, final int timeOut, final String... macs) {
        // Queues a length-1 DeviceDisplayCommand with argument 0.
        CommandQueue.dispatchToMacs(new DeviceDisplayCommand(onResult, 1, 0), timeOut, macs);
    }

    /**
     * 发命令询问设备信息
     *
     * @param onResult
     * @param macs
     */
    @Override
    public void getDeviceInfo(IBluetoothResultCallback onResult, final int timeOut, final String... macs) {
        // DeviceInfoCommand takes a selector as its last argument: 6 here, 0 in getDeviceType, 1
        // in getDeviceVersion and 5 in getDeviceVersionEx.
        CommandQueue.dispatchToMacs(new DeviceInfoCommand(onResult, 1, 6), timeOut, macs);
    }

    /**
     * Returns the connection's support array. It returns null for an empty or unknown MAC, and
     * then callers must check for null before indexing.
     */
    @Override
    public Boolean[] getDeviceSupportService(String mac) {
        Boolean[] supportServices = null;
        if (!TextUtils.isEmpty(mac)) {
            DeviceConnection deviceConnection = BluetoothLeService.deviceConnections.get(mac);
            if (deviceConnection != null) {
                supportServices = deviceConnection.getSupportServices();
            }
        }
        return supportServices;
    }

    @Override
    public void getDeviceTheme(IBluetoothResultCallback onResult, final int timeOut, final String... macs) {
        // AppSettingCommand selector 2 is shared with setDeviceTheme, and selector 1 belongs to
        // the page-queue pair.
        CommandQueue.dispatchToMacs(new AppSettingCommand(onResult, 1, 2), timeOut, macs);
    }

    @Override
    public void getDeviceType(IBluetoothResultCallback onResult, final int timeOut, final String... macs) {
        // Selector 0 of DeviceInfoCommand.
        CommandQueue.dispatchToMacs(new DeviceInfoCommand(onResult, 1, 0), timeOut, macs);
    }

    @Override
    public void getDeviceVersion(IBluetoothResultCallback onResult, final int timeOut, final String... macs) {
        // Selector 1 of DeviceInfoCommand.
        CommandQueue.dispatchToMacs(new DeviceInfoCommand(onResult, 1, 1), timeOut, macs);
    }

    @Override
    public void getDeviceVersionEx(IBluetoothResultCallback onResult, final int timeOut, final String... macs) {
        // Selector 5 of DeviceInfoCommand.
        CommandQueue.dispatchToMacs(new DeviceInfoCommand(onResult, 1, 5), timeOut, macs);
    }

    @Override
    public void getDoNotDisturb(IBluetoothResultCallback onResult, final int timeOut, final String... macs) {
        // Query form. setDoNotDisturb sends five bytes through the same class.
        CommandQueue.dispatchToMacs(new DoNotDisturbCommand(onResult, 1, 0), timeOut, macs);
    }

    @Override
    public void getEventTimeInterval(IBluetoothResultCallback onResult, int type, final int timeOut, final String... macs) {
        // The type is passed as an int with length 1. setEventTimeInterval sends the type and time
        // as two bytes.
        CommandQueue.dispatchToMacs(new EventTimeIntervalCommand(onResult, 1, type), timeOut, macs);
    }

    @Override
    public void getGPSCount(IBluetoothResultCallback onResult, int type, final int timeOut, final String... macs) {
        // The type is passed as an int, while delGPSCount narrows its type to a byte.
        CommandQueue.dispatchToMacs(new GpsCountCommand(onResult, 1, type), timeOut, macs);
    }

    @Override
    public void getGPSData(IBluetoothResultCallback onResult, int indexStart, int indexEnd, final int timeOut, final String... macs) {
        // Both indices are passed unchanged with length 1. The range is not checked here.
        CommandQueue.dispatchToMacs(new GpsDataCommand(onResult, 1, indexStart, indexEnd), timeOut, macs);
    }

    @Override
    public void getGoal(IBluetoothResultCallback onResult, final int timeOut, final String... macs) {
        // Query form. setGoal sends a 4-length payload through the same class.
        CommandQueue.dispatchToMacs(new GoalCommand(onResult, 1, 0), timeOut, macs);
    }

    @Override
    public void getHeartRateAlarmThreshold(IBluetoothResultCallback onResult, final int timeOut, final String... macs) {
        // Query form. setHeartRateAlarmThreshold sends three values through the same class.
        CommandQueue.dispatchToMacs(new HeartRateAlarmThresholdCommand(onResult, 1, 0), timeOut, macs);
    }

    @Override
    public void getHeartRateCount(IBluetoothResultCallback onResult, final int timeOut, final String... macs) {
        // Length-1 query with argument 0.
        CommandQueue.dispatchToMacs(new HeartRateCountCommand(onResult, 1, 0), timeOut, macs);
    }

    /**
     * 发命令询问 心率数据
     *
     * @param onResult
     * @param macs
     */
    @Override
    public void getHeartRateData(IBluetoothResultCallback onResult, int flagTime, final int timeOut, final String... macs) {
        // flagTime is passed as a separate constructor argument, after the usual length 1 and
        // argument 0.
        CommandQueue.dispatchToMacs(new HeartRateDataCommand(onResult, 1, 0, flagTime), timeOut, macs);
    }

    @Override
    public void getHeartRateDataEx(IBluetoothResultCallback onResult, int flagTime, final int timeOut, final String... macs) {
        // Same call shape as getHeartRateData, using the Ex command class.
        CommandQueue.dispatchToMacs(new HeartRateDataExCommand(onResult, 1, 0, flagTime), timeOut, macs);
    }

    @Override
    public void getInactivityAlert(IBluetoothResultCallback onResult, final int timeOut, final String... macs) {
        // Query form. setInactivityAlert sends eight bytes through the same class.
        CommandQueue.dispatchToMacs(new InactivityAlertCommand(onResult, 1, 0), timeOut, macs);
    }

    /**
     * 获取语言
     *
     * @param onResult
     * @param macs
     */
    @Override
    public void getLanguage(IBluetoothResultCallback onResult, final int timeOut, final String... macs) {
        // Query form. setLanguage sends a one-byte language code.
        CommandQueue.dispatchToMacs(new LanguageCommand(onResult, 1, 0), timeOut, macs);
    }

    @Override
    public void getMoodData(IBluetoothResultCallback onResult, int flagTime, final int timeOut, final String... macs) {
        // Same shape as the heart-rate and sleep data queries, with flagTime passed through.
        CommandQueue.dispatchToMacs(new MoodDataCommand(onResult, 1, 0, flagTime), timeOut, macs);
    }

    @Override
    public void getNBIOTInfo(IBluetoothResultCallback onResult, int type, final int timeOut, final String... macs) {
        // Here the int type is the argument. sendNBIOTCommand passes a byte command to the same
        // class.
        CommandQueue.dispatchToMacs(new NBIoTCommand(onResult, 1, type), timeOut, macs);
    }

    @Override
    public void getNotificationsTextSize(IBluetoothResultCallback onResult, final int timeOut, final String... macs) {
        // Query form. setNotificationsTextSize writes one byte.
        CommandQueue.dispatchToMacs(new NotificationsTextSizeCommand(onResult, 1, 0), timeOut, macs);
    }

    @Override
    public void getPageQueue(IBluetoothResultCallback onResult, final int timeOut, final String... macs) {
        // Selector 1 of AppSettingCommand. setPageQueue writes the page order with the same
        // selector.
        CommandQueue.dispatchToMacs(new AppSettingCommand(onResult, 1, 1), timeOut, macs);
    }

    @Override
    public void getPhotoAttribute(IBluetoothResultCallback onResult, final int timeOut, final String... macs) {
        // Query form. setPhotoAttribute writes id, type, index, name and description.
        CommandQueue.dispatchToMacs(new PhotoInfoCommand(onResult, 1, 0), timeOut, macs);
    }

    @Override
    public void getPowerOffMode(IBluetoothResultCallback onResult,
                                final int timeOut, final String... macs) {
        // Query form. setPowerOffMode writes one index byte.
        CommandQueue.dispatchToMacs(new PowerOffModeCommand(onResult, 1, 0), timeOut, macs);
    }

    @Override
    public void getProtocolSet(IBluetoothResultCallback onResult, List<Protocol> protocols, final int timeOut, final String... macs) {
        // Encodes the protocol list with the flag true. setProtocolSet uses false for the same
        // encoder.
        byte[] data = ProtocolEncoder.INSTANCE.encode(protocols, true);
        // A null or empty encoding means nothing is queued at all.
        if (data == null || data.length == 0) {
            return;
        }
        // The command length is exactly the encoded byte count.
        CommandQueue.dispatchToMacs(new ProtocolSetCommand(onResult, data.length, true, data), timeOut, macs);
    }

    /**
     * 发命令询问 实时运动数据包数量
     *
     * @param onResult
     * @param macs
     */
    @Override
    public void getRealTimeSportDataCount(IBluetoothResultCallback onResult, final int timeOut, final String... macs) {
        // Length-1 query with argument 0.
        CommandQueue.dispatchToMacs(new RealTimeSportDataCountCommand(onResult, 1, 0), timeOut, macs);
    }

    /**
     * 发命令询问 实时运动配置
     *
     * @param onResult
     * @param macs
     */
    @Override
    public void getRealTimeSportSetting(IBluetoothResultCallback onResult, final int timeOut, final String... macs) {
        // Query form. setRealTimeSportSetting sends an 18-byte payload.
        CommandQueue.dispatchToMacs(new RealTimeSportSettingCommand(onResult, 1, 0), timeOut, macs);
    }

    @Override
    public void getRealTimeSportTime(IBluetoothResultCallback onResult, final int flagTime, final int timeOut, final String... macs) {
        // Uses length 2 rather than 1, as getSportData does, with flagTime passed separately.
        CommandQueue.dispatchToMacs(new RealTimeSportTimeCommand(onResult, 2, 0, flagTime), timeOut, macs);
    }

    @Override
    public void getReminder(IBluetoothResultCallback onResult, int id, final int timeOut, final String... macs) {
        // Type-0 reminder query. getReminderEx routes reminderType 0 here.
        CommandQueue.dispatchToMacs(new ReminderCommand(onResult, 1, 0, id), timeOut, macs);
    }

    /**
     * 发命令询问闹钟数量
     *
     * @param onResult
     * @param macs
     */
    @Override
    public void getReminderCount(IBluetoothResultCallback onResult, final int timeOut, final String... macs) {
        // Length-1 query with argument 0.
        CommandQueue.dispatchToMacs(new ReminderCountCommand(onResult, 1, 0), timeOut, macs);
    }

    @Override
    public void getReminderEx(IBluetoothResultCallback onResult, int reminderType, int id, final int timeOut, final String... macs) {
        // Maps reminderType 0 to 4 onto the five query methods. Any other value falls into the
        // default branch and sends nothing.
        switch (reminderType) {
            case 0:
                getReminder(onResult, id, timeOut, macs);
                break;
            case 1:
                getReminderExDate(onResult, id, timeOut, macs);
                break;
            case 2:
                getReminderExShock(onResult, id, timeOut, macs);
                break;
            case 3:
                getReminderExDateShock(onResult, id, timeOut, macs);
                break;
            case 4:
                gerReminderExDateShockRepeat(onResult, id, timeOut, macs);
                break;
            default:
                break;
        }
    }

    @Override
    public void getReminderExDate(IBluetoothResultCallback onResult, int id, final int timeOut, final String... macs) {
        // reminderType 1 query. It sends a length-1 command with argument 0 and the id.
        CommandQueue.dispatchToMacs(new ReminderExDateCommand(onResult, 1, 0, id), timeOut, macs);
    }

    @Override
    public void getReminderExDateShock(IBluetoothResultCallback onResult, int id, final int timeOut, final String... macs) {
        // reminderType 3 query, built the same way as the other Ex reminder queries.
        CommandQueue.dispatchToMacs(new ReminderExDateShockCommand(onResult, 1, 0, id), timeOut, macs);
    }

    @Override
    public void getReminderExShock(IBluetoothResultCallback onResult, int id, final int timeOut, final String... macs) {
        // reminderType 2 query.
        CommandQueue.dispatchToMacs(new ReminderExShockCommand(onResult, 1, 0, id), timeOut, macs);
    }

    @Override
    public void getReminderNew(IBluetoothResultCallback onResult, int id, final int timeOut, final String... macs) {
        // The id is the only argument besides length 1. setReminderNew writes through the same
        // class.
        CommandQueue.dispatchToMacs(new ReminderNewCommand(onResult, 1, id), timeOut, macs);
    }

    @Override
    public void getScreenBrightness(IBluetoothResultCallback onResult, final int timeOut, final String... macs) {
        // Query form. setScreenBrightness writes one byte.
        CommandQueue.dispatchToMacs(new ScreenBrightnessCommand(onResult, 1, 0), timeOut, macs);
    }

    @Override
    public void getShockMode(IBluetoothResultCallback onResult, final int timeOut, final String... macs) {
        // Query form. setShockMode sends mode and time as two bytes.
        CommandQueue.dispatchToMacs(new ShockModeCommand(onResult, 1, 0), timeOut, macs);
    }

    /**
     * 获取震动马达强度
     *
     * @param onResult
     * @param macs
     */
    @Override
    public void getShockStrength(IBluetoothResultCallback onResult, final int timeOut, final String... macs) {
        // Query form. setShockStrength writes one byte.
        CommandQueue.dispatchToMacs(new ShockStrengthCommand(onResult, 1, 0), timeOut, macs);
    }

    /**
     * 发命令询问 睡眠数据
     *
     * @param onResult
     * @param macs
     */
    @Override
    public void getSleepData(IBluetoothResultCallback onResult, int flagTime, final int timeOut, final String... macs) {
        // Length 1, argument 0, with flagTime passed separately.
        CommandQueue.dispatchToMacs(new SleepDataCommand(onResult, 1, 0, flagTime), timeOut, macs);
    }

    @Override
    public void getSnoozeTime(IBluetoothResultCallback onResult, final int timeOut, final String... macs) {
        // Query form. setSnoozeTime writes one minute byte.
        CommandQueue.dispatchToMacs(new SnoozeTimeCommand(onResult, 1, 0), timeOut, macs);
    }

    /**
     * 发命令询问 常用app 单位设置
     *
     * @param onResult
     * @param macs
     */
    @Override
    public void getSpecificApplicationUnit(IBluetoothResultCallback onResult, final int timeOut, final String... macs) {
        // Query form. setSpecificApplicationUnit sends 2 or 6 bytes.
        CommandQueue.dispatchToMacs(new AppTypeSettingPacket(onResult, 1, 0), timeOut, macs);
    }

    /**
     * 发命令询问 运动数据
     *
     * @param onResult
     * @param macs
     */
    @Override
    public void getSportData(IBluetoothResultCallback onResult, int flagTime, final int timeOut, final String... macs) {
        // Uses length 2 like getRealTimeSportTime, with flagTime passed through.
        CommandQueue.dispatchToMacs(new SportDataCommand(onResult, 2, 0, flagTime), timeOut, macs);
    }

    @Override
    public void getSportSleepMode(IBluetoothResultCallback onResult, final int timeOut, final String... macs) {
        // Length-1 query with argument 0.
        CommandQueue.dispatchToMacs(new SportSleepModeCommand(onResult, 1, 0), timeOut, macs);
    }

    /**
     * 发命令询问设备开关
     *
     * @param onResult
     * @param macs
     */
    @Override
    public void getSwitchSetting(IBluetoothResultCallback onResult, final int timeOut, final String... macs) {
        // Query form. Both setSwitchSetting overloads that send a command use the same class.
        CommandQueue.dispatchToMacs(new SwitchSettingCommand(onResult, 1, 0), timeOut, macs);
    }

    @Override
    public void getTimePeriodBrightness(IBluetoothResultCallback onResult, final int timeOut, final String... macs) {
        // Query form. setTimePeriodBrightness sends six values.
        CommandQueue.dispatchToMacs(new BrightnessSettingPacket(onResult, 1, 0), timeOut, macs);
    }

    /**
     * 发命令询问表盘样式
     *
     * @param onResult
     * @param macs
     */
    @Override
    public void getTimeSurfaceSetting(IBluetoothResultCallback onResult, final int timeOut, final String... macs) {
        // Query form. setTimeSurfaceSetting sends eight bytes.
        CommandQueue.dispatchToMacs(new DisplaySettingPacket(onResult, 1, 0), timeOut, macs);
    }

    @Override
    public void getTimeZone(IBluetoothResultCallback onResult, final int timeOut, final String... macs) {
        // Query form. setTimeZone sends hour, minute, type and city bytes.
        CommandQueue.dispatchToMacs(new TimezoneSettingPacket(onResult, 1, 0), timeOut, macs);
    }

    @Override
    public void getUID(IBluetoothResultCallback onResult, final int timeOut, final String... macs) {
        // Length 1 and argument 0 through ReminderListCommand, the same class bindStart and both
        // setUID overloads use.
        CommandQueue.dispatchToMacs(new ReminderListCommand(onResult, 1, 0), timeOut, macs);
    }

    @Override
    public void getUnit(IBluetoothResultCallback onResult, final int timeOut, final String... macs) {
        // Query form. setUnit writes one byte.
        CommandQueue.dispatchToMacs(new UnitSettingPacket(onResult, 1, 0), timeOut, macs);
    }

    @Override
    public void getUsageHabits(IBluetoothResultCallback onResult, final int timeOut, final String... macs) {
        // Query form. setUsageHabits writes one byte.
        CommandQueue.dispatchToMacs(new UsageHabit(onResult, 1, 0), timeOut, macs);
    }

    @Override
    public void getUserInfo(IBluetoothResultCallback onResult, final int timeOut, final String... macs) {
        // Query form. setUserInfo sends a length-5 payload.
        CommandQueue.dispatchToMacs(new UserInfo(onResult, 1, 0), timeOut, macs);
    }

    @Override
    public void getUserName(IBluetoothResultCallback onResult, final int timeOut, final String... macs) {
        // Query form. setUserName sends a fixed length of 16.
        CommandQueue.dispatchToMacs(new UserName(onResult, 1, 0), timeOut, macs);
    }

    @Override
    public void getVolume(IBluetoothResultCallback onResult, final int timeOut, final String... macs) {
        // Query form. setVolume writes one byte.
        CommandQueue.dispatchToMacs(new VolumeCommand(onResult, 1, 0), timeOut, macs);
    }

    @Override
    public void getWatchID(IBluetoothResultCallback onResult, final int timeOut, final String... macs) {
        // Length-1 query with argument 0. writeWatchID writes through a different packet class.
        CommandQueue.dispatchToMacs(new WatchIdCommand(onResult, 1, 0), timeOut, macs);
    }

    @Override
    public void getWatchPointerPosition(IBluetoothResultCallback onResult, final int timeOut, final String... macs) {
        // Query form. setWatchPointerPosition sends four 2-byte coordinates.
        CommandQueue.dispatchToMacs(new ClockPositionCommand(onResult, 1, 0), timeOut, macs);
    }

    @Override
    public void getWeatherSetting(IBluetoothResultCallback onResult, final int timeOut, final String... macs) {
        // Query form. setWeatherSetting sends two bytes.
        CommandQueue.dispatchToMacs(new WeatherCommand(onResult, 1, 0), timeOut, macs);
    }

    @Override
    public void getWorkMode(IBluetoothResultCallback onResult, final int timeOut, final String... macs) {
        // Query form. setWorkMode writes one byte.
        CommandQueue.dispatchToMacs(new WorkModeCommand(onResult, 1, 0), timeOut, macs);
    }

    @Override
    public boolean isBluetoothLeServiceRunning() {
        // Asks the connection manager; no command is queued.
        return BluetoothConnectionManager.INSTANCE.isServiceRunning();
    }

    @Override
    public boolean isConnect(String mac) {
        // Answered by the connection manager for this MAC.
        return BluetoothConnectionManager.INSTANCE.isConnected(mac);
    }

    @Override
    public boolean isHasBeenConnected(String mac) {
        // Delegates to the manager's record of past connections.
        return BluetoothConnectionManager.INSTANCE.hasBeenConnected(mac);
    }

    @Override
    public void machineTiming(IBluetoothResultCallback onResult, int timingWx, int timingApple, int timingFacebook, int timingQQ, int timingIOS, final int timeOut, final String... macs) {
        // The short form: five timing values with the last three slots zeroed, declared as length
        // 7. The overload with eight values uses length 11.
        CommandQueue.dispatchToMacs(new DeviceSettingCommand(onResult, 7, timingWx, timingApple, timingFacebook, timingQQ, timingIOS, 0, 0, 0), timeOut, macs);
    }

    /**
     * 指定设备重连
     * @param mac
     */
    @Override
    public boolean reConnect(String mac) {
        // Returns the connection manager's result unchanged.
        return BluetoothConnectionManager.INSTANCE.reconnect(mac);
    }

    @Override
    public void register8002CallBack(IListenDeviceDataCallback onListenPackage) {
        // Registers the callback with the ListenDeviceData singleton through its 8002 listener
        // method.
        ListenDeviceData.INSTANCE.listen8002(onListenPackage);
    }

    @Override
    public void register8004CallBack(IListenDeviceDataCallback onListenPackage) {
        // Registers the callback through ListenDeviceData's 8004 listener method.
        ListenDeviceData.INSTANCE.listen8004(onListenPackage);
    }

    /**
     * 注册远程推送数据的接口
     *
     * @param iRemoteControlCommand
     */
    @Override
    public void registerRemoteControl(IRemoteControlCommand iRemoteControlCommand) {
        // Hands the listener to the RemoteControlSend singleton.
        RemoteControlSend.INSTANCE.registerRemoteControl(iRemoteControlCommand);
    }

    @Override
    public void registerTransparentPassage(IListenDeviceDataCallback onListenPackage) {
        // The transparent-passage listener is registered through ListenDeviceData's 8005 listener
        // method.
        ListenDeviceData.INSTANCE.listen8005(onListenPackage);
    }

    @Override
    public void restoreFactory(IBluetoothResultCallback onResult, final int timeOut, final String... macs) {
        // Queues a length-1 RestoreFactoryCommand with the byte 0.
        CommandQueue.dispatchToMacs(new RestoreFactoryCommand(onResult, 1, (byte) 0), timeOut, macs);
    }

    @Override
    public void sendAGPSData(IBluetoothResultCallback callback, int infoType, int offset, int total, byte[] firstBlock, byte[] secondBlock, int timeout, String... macs) {
        // The length is 5 plus the second block's size for infoType 1, so a 100-byte second block
        // gives 105. Every other infoType uses a fixed length of 2, whatever blocks are passed.
        int infoLen = 5;
        if (infoType == 1) {
            // For infoType 1, a null second block means nothing is sent.
            if (secondBlock == null) {
                return;
            }
            infoLen += secondBlock.length;
        } else {
            infoLen = 2;
        }
        // Both blocks, offset and total go to the command unchanged, even when the length was
        // fixed at 2.
        CommandQueue.dispatchToMacs(new AlarmSetCommand(callback, infoLen, infoType, offset, total, firstBlock, secondBlock), timeout, macs);
    }

    @Override
    public void sendCheckTransparentCommand(IBluetoothResultCallback onResult, byte[] data, final int timeOut, final String... macs) {
        // data must not be null, because its length becomes the command length. The true flag is
        // what sets this apart from sendSetTransparentCommand.
        CommandQueue.dispatchToMacs(new TransparentDataCommand(onResult, data.length, data, true), timeOut, macs);
    }

    @Override
    public void sendCiphertext(IBluetoothResultCallback onResult, byte[] data, final int timeOut, final String... macs) {
        // Null data is ignored.
        if (data == null) {
            return;
        }
        // One byte more than the data. For example, 16 bytes of ciphertext give 17.
        int len = data.length + 1;
        CommandQueue.dispatchToMacs(new EncryptedDataCommand(onResult, len, 0, data), timeOut, macs);
    }

    @Override
    public void sendCustomLeaf(IBluetoothResultCallback onResult, byte[] data, boolean isToast, boolean isEncrypt, int timeOut, final String... macs) {
        // Only arrays longer than 6 bytes are queued. Shorter or null data is dropped without a
        // callback.
        if (data != null && data.length > 6) {
            CommandQueue.dispatchToMacs(new CustomResponseCommand(onResult, data, isToast, isEncrypt), timeOut, macs);
        }
    }

    /**
     * 发邮件
     *
     * @param onResult
     * @param address
     * @param orgName
     * @param time
     * @param overlay
     * @param macs
     */
    @Override
    public void sendEmail(IBluetoothResultCallback onResult, String address, String orgName, Date time, int overlay, final int timeOut, final String... macs) {
        // time must be non-null, because it is formatted before anything is sent.
        String timeStr = smsDataTimeSDF.format(time);
        // The address, organization name and time go out in that order as parameter types 0, 1 and
        // 2, all with send type 2. If a field encodes to no bytes, the helper skips only that
        // field.
        sendSMSAndNotify(onResult, address, 0, 2, timeOut, macs);
        sendSMSAndNotify(onResult, orgName, 1, 2, timeOut, macs);
        sendSMSAndNotify(onResult, timeStr, 2, 2, timeOut, macs);
        // The closing pair packet uses type 3 and carries the overlay count after the three text
        // packets.
        CommandQueue.dispatchToMacs(new SyncPairPacket(onResult, 2, (byte) 3, (byte) overlay), timeOut, macs);
    }

    /**
     * 发送来电指令
     *
     * @param onResult
     * @param message
     * @param macs
     */
    @Override
    public void sendIncomeCall(IBluetoothResultCallback onResult, String message, final int timeOut, final String... macs) {
        // message is shortened to the 90 limit before its byte length is measured.
        message = ByteUtils.truncateWithEllipsis(message, 90);// 内容最大 90
        // The length counts one byte beyond the copied text. For example, 20 bytes of text give
        // messageLen 21.
        int messageLen = ByteUtils.truncatedByteLength(message, 90) + 1;
        int len = messageLen - 1;
        byte[] contentByte = new byte[len];
        // Copies from the default-charset encoding, so the measured length must not exceed what
        // getBytes produces.
        System.arraycopy(message.getBytes(), 0, contentByte, 0, len);
        // Type 0 for the caller text, followed by a fixed pair packet of type 5 with value 1.
        CommandQueue.dispatchToMacs(new SyncMarkerPacket(onResult, messageLen, (byte) 0, contentByte), timeOut, macs);
        CommandQueue.dispatchToMacs(new SyncPairPacket(onResult, 2, (byte) 5, (byte) 1), timeOut, macs);
    }

    @Override
    public void sendMessageCount(IBluetoothResultCallback onResult, int type, int count, final int timeOut, final String... macs) {
        // type and count are each narrowed to a byte, and the fixed length is 2.
        CommandQueue.dispatchToMacs(new SyncPairPacket(onResult, 2, (byte) type, (byte) count), timeOut, macs);
    }

    /**
     * 发送未接电话指令
     *
     * @param onResult
     * @param phone
     * @param date
     * @param missCallNum
     * @param macs
     */
    @Override
    public void sendMissCall(IBluetoothResultCallback onResult, String phone, Date date, int missCallNum, final int timeOut, final String... macs) {
        // Shortened to the same 90 limit as other texts before measuring.
        phone = ByteUtils.truncateWithEllipsis(phone, 90);// 内容最大 90
        int messageLen = ByteUtils.truncatedByteLength(phone, 90) + 1;
        int len = messageLen - 1;
        byte[] phoneByte = new byte[len];
        // Copies messageLen - 1 bytes of the phone number in the default charset.
        System.arraycopy(phone.getBytes(), 0, phoneByte, 0, len);
        // 号码
        CommandQueue.dispatchToMacs(new SyncMarkerPacket(onResult, messageLen, (byte) 2, phoneByte), timeOut, macs);
        // date must be non-null for format to succeed.
        String curDate = smsDataTimeSDF.format(date);
        // The timestamp is 15 characters, well under the 90 limit, and the length again adds one
        // byte beyond the copied bytes.
        int curDateLen = ByteUtils.truncatedByteLength(curDate, 90) + 1;
        byte[] curDateBytes = new byte[curDateLen - 1];
        System.arraycopy(curDate.getBytes(), 0, curDateBytes, 0, curDateLen - 1);
        // 未接电话时间
        CommandQueue.dispatchToMacs(new SyncMarkerPacket(onResult, curDateLen, (byte) 3, curDateBytes), timeOut, macs);
        // 未接电话数量
        CommandQueue.dispatchToMacs(new SyncPairPacket(onResult, 2, (byte) 0, (byte) missCallNum), timeOut, macs);
    }

    @Override
    public void sendNBIOTCommand(IBluetoothResultCallback onResult, byte command, final int timeOut, final String... macs) {
        // Sends the caller's byte as the single argument with length 1.
        CommandQueue.dispatchToMacs(new NBIoTCommand(onResult, 1, command), timeOut, macs);
    }

    @Override
    public void sendNFCDataResult(int result, final int timeOut, final String... macs) {
        // ConfigCommand takes only a fixed command byte and the result. There is no callback, so
        // no result comes back to the caller.
        CommandQueue.dispatchToMacs(new ConfigCommand((byte) -40, (byte) result), timeOut, macs);
    }

    @Override
    public void sendNewMessage(IBluetoothResultCallback onResult, String messageName, String messageContent, Date date, int app, final int replyType, int flag, boolean isVoiceMessage, int timeOut, final String... macs) {
        // Without a name, nothing is sent, even if content or a date is present.
        if (TextUtils.isEmpty(messageName)){
            return;
        }
        // The name is capped at 90 bytes and the content at 240, so each length fits in a single
        // unsigned byte later.
        String tempName = ByteUtils.truncateWithEllipsis(messageName, 90);
        byte[] nameBytes = tempName.getBytes();
        int nameByteLen = ByteUtils.truncatedByteLength(tempName, 90);
        byte[] messageBytes = null;
        int messageByteLen = 0;
        if (!TextUtils.isEmpty(messageContent)) {
            String tempContent = ByteUtils.truncateWithEllipsis(messageContent, 240);
            messageBytes = tempContent.getBytes();
            messageByteLen = ByteUtils.truncatedByteLength(tempContent, 240);
        }
        // The time part is either absent with 0 bytes or exactly the 15-character timestamp.
        int observerTimeByteLen = 0;
        String timeStr = "";
        if (date != null) {
            timeStr = smsDataTimeSDF.format(date);
            observerTimeByteLen = 15;
        }

        // The payload is laid out as name, then content, then time, with no separators. The
        // receiver splits it using the name and content lengths sent alongside.
        byte[] newMessageBytes = new byte[nameByteLen + messageByteLen + observerTimeByteLen];
        // Copies only the measured name length, which relies on it not exceeding the encoded name.
        System.arraycopy(nameBytes, 0, newMessageBytes, 0, nameByteLen);
        if (messageByteLen > 0) {
            System.arraycopy(messageBytes, 0, newMessageBytes, 0 + nameByteLen, messageByteLen);
        }
        if (observerTimeByteLen > 0) {
            // Copies exactly 15 bytes of the timestamp.
            System.arraycopy(timeStr.getBytes(), 0, newMessageBytes, 0 + nameByteLen + messageByteLen, observerTimeByteLen);
        }
        // Six bytes are added to the payload. For example, a 5-byte name, 20-byte content and a
        // date give 40 + 6 = 46.
        int len = newMessageBytes.length + 4 + 2;
        // app, replyType, both lengths and flag are narrowed to bytes. isVoiceMessage becomes 1 or
        // 0.
        CommandQueue.dispatchToMacs(new SyncDetailPacket(onResult, len, (byte) app, (byte) replyType, (byte) nameByteLen, (byte) messageByteLen, newMessageBytes, (byte) flag, (byte) (isVoiceMessage ? 1 : 0)), timeOut, macs);

    }

    @Override
    public void sendOTAPhoto(IBluetoothResultCallback onResult, int codeType, byte[] version, byte[] serialNumber, byte[] logo, int timeOut, String... macs) {
        // Wraps all the arrays in one ConcatenatedCommand and does no length work here.
        CommandQueue.dispatchToMacs(
                new ConcatenatedCommand(onResult, codeType, version, serialNumber,
                        logo), timeOut, macs);
    }

    @Override
    public void sendPhoneName(IBluetoothResultCallback onResult, int len, int type, byte[] data, final int timeOut, final String... macs) {
        // len and data come from the caller unchecked, with type narrowed to a byte.
        CommandQueue.dispatchToMacs(new SyncMarkerPacket(onResult, len, (byte) type, data), timeOut, macs);
    }

    @Override
    public void sendReplyResponse(int type, boolean agree, final int timeOut, String... macs) {
        // Nothing is queued when no device is connected.
        Map<String, DeviceConnection> connections = BluetoothLeService.deviceConnections;
        if (connections != null && connections.size() > 0) {
            // A missing MAC list means the reply goes to every connected device.
            if (macs == null || macs.length <= 0) {
                macs = BluetoothLeService.deviceConnections.keySet().toArray(new String[0]);
            }
            byte command;
            // type 0 picks one fixed command byte and any other type picks the second one.
            if (type == 0) {
                command = (byte) -35;
            } else {
                command = (byte) -26;
            }
            // Agreement is encoded as 0 and refusal as 1.
            CommandQueue.dispatchToMacs(new ConfigCommand(command, (byte) (agree ? 0 : 1)), timeOut, macs);
        }
    }

    @Override
    public void sendResponse(int value, int command, final int timeOut, final String... macs) {
        // Both command and value are narrowed to bytes, so values outside 0 to 255 wrap.
        CommandQueue.dispatchToMacs(new ConfigCommand((byte) command, (byte) value), timeOut, macs);
    }

    /**
     * 发短信
     *
     * @param onResult
     * @param name     短信发件人名
     * @param content  短信内容
     * @param time     消息时间
     * @param overlay  手机短信 未读信息数量叠加
     * @param macs
     */
    @Override
    public void sendSMS(IBluetoothResultCallback onResult, String name, String content, Date time, int overlay, final int timeOut, final String... macs) {
        // time must be non-null. The name, content and time go out as parameter types 0, 1 and 2
        // with send type 0, which is SyncResetPacket.
        String timeStr = smsDataTimeSDF.format(time);
        sendSMSAndNotify(onResult, name, 0, 0, timeOut, macs);
        sendSMSAndNotify(onResult, content, 1, 0, timeOut, macs);
        sendSMSAndNotify(onResult, timeStr, 2, 0, timeOut, macs);
        // The closing pair packet has type 1 and carries the unread overlay count.
        CommandQueue.dispatchToMacs(new SyncPairPacket(onResult, 2, (byte) 1, (byte) overlay), timeOut, macs);
    }

    /**
     * The public form takes bytes the caller has already built and sends them as given. The
     * sendType mapping is the same as in the private string helper.
     */
    @Override
    public void sendSMSAndNotify(IBluetoothResultCallback onResult, int len, int paraType, byte[] data, int sendType, final int timeOut, final String... macs) {
        // Types 0 to 3 select reset, time, flag and state packets. Any other sendType sends
        // nothing.
        switch (sendType) {
            case 0:
                CommandQueue.dispatchToMacs(new SyncResetPacket(onResult, len, (byte) paraType, data), timeOut, macs);
                break;
            case 1:
                CommandQueue.dispatchToMacs(new SyncTimePacket(onResult, len, (byte) paraType, data), timeOut, macs);
                break;
            case 2:
                CommandQueue.dispatchToMacs(new SyncFlagPacket(onResult, len, (byte) paraType, data), timeOut, macs);
                break;
            case 3:
                CommandQueue.dispatchToMacs(new SyncStatePacket(onResult, len, (byte) paraType, data), timeOut, macs);
                break;
            default:
                break;
        }
    }

    @Override
    public void sendSOSResult(int sosResult, final int timeOut, String... macs) {
        // Fixed command byte with the result narrowed to a byte, and no callback.
        CommandQueue.dispatchToMacs(new ConfigCommand((byte) -39, (byte) sosResult), timeOut, macs);
    }

    /**
     * 发送日程
     *
     * @param onResult
     * @param content
     * @param time
     * @param overlay
     * @param macs
     */
    @Override
    public void sendSchedule(IBluetoothResultCallback onResult, String content, Date time, int overlay, final int timeOut, final String... macs) {
        // Only content and time are sent, as parameter types 1 and 2 with send type 2. Unlike
        // sendEmail, there is no parameter-0 packet.
        String timeStr = smsDataTimeSDF.format(time);
        sendSMSAndNotify(onResult, content, 1, 2, timeOut, macs);
        sendSMSAndNotify(onResult, timeStr, 2, 2, timeOut, macs);
        // Pair type 4 closes the schedule, carrying the overlay count.
        CommandQueue.dispatchToMacs(new SyncPairPacket(onResult, 2, (byte) 4, (byte) overlay), timeOut, macs);
    }

    @Override
    public void sendSetTransparentCommand(IBluetoothResultCallback onResult, byte[] data, final int timeOut, final String... macs) {
        // data must be non-null. The false flag separates this from sendCheckTransparentCommand.
        CommandQueue.dispatchToMacs(new TransparentDataCommand(onResult, data.length, data, false), timeOut, macs);
    }

    /**
     * 发送外网信息
     *
     * @param onResult
     * @param from
     * @param content
     * @param time
     * @param socialType
     * @param overlay
     * @param macs
     */
    @Override
    public void sendSocial(IBluetoothResultCallback onResult, String from, String content, Date time, int socialType, int overlay, final int timeOut, final String... macs) {
        // time must be non-null. This uses send type 1, SyncTimePacket, for the sender, content
        // and time.
        String timeStr = smsDataTimeSDF.format(time);
        sendSMSAndNotify(onResult, from, 0, 1, timeOut, macs);
        sendSMSAndNotify(onResult, content, 1, 1, timeOut, macs);
        sendSMSAndNotify(onResult, timeStr, 2, 1, timeOut, macs);
        // The caller's socialType is used as the pair type, unlike the fixed types in sendSMS,
        // sendEmail and sendSchedule.
        CommandQueue.dispatchToMacs(new SyncPairPacket(onResult, 2, (byte) socialType, (byte) overlay), timeOut, macs);
    }

    @Override
    public void sendSongName(boolean isPause, String songName, final int timeOut, String... macs) {
        // Requires at least one connection before anything else runs.
        Map<String, DeviceConnection> connections = BluetoothLeService.deviceConnections;
        if (connections != null && connections.size() > 0) {
            // A paused state is encoded as 0 and playing as 1.
            byte cmd = isPause ? (byte) 0 : (byte) 1;
            // songName must be non-null. Its default-charset bytes are cut to the first 90 without
            // the ellipsis helpers used elsewhere.
            byte[] musicNameBytes = songName.getBytes();
            byte[] contentDate = null;
            if (musicNameBytes.length <= 90) {
                contentDate = new byte[musicNameBytes.length];
            } else {
                contentDate = new byte[90];
            }
            // For example, a 120-byte name keeps 90 bytes and a 40-byte name keeps all 40.
            System.arraycopy(musicNameBytes, 0, contentDate, 0, contentDate.length);
            // Without MACs, the command goes to every connected device.
            if (macs == null || macs.length <= 0) {
                macs = BluetoothLeService.deviceConnections.keySet().toArray(new String[0]);
            }
            // The length is the name bytes plus one for cmd. For example, 90 bytes give 91.
            CommandQueue.dispatchToMacs(new ControlCommand(contentDate.length + 1, cmd, contentDate), timeOut, macs);
        }
    }

    @Override
    public void sendStop(final int timeOut, String... macs) {
        // Queues nothing unless a device is connected.
        Map<String, DeviceConnection> connections = BluetoothLeService.deviceConnections;
        if (connections != null && connections.size() > 0) {
            if (macs == null || macs.length <= 0) {
                macs = BluetoothLeService.deviceConnections.keySet().toArray(new String[0]);
            }
            // The control byte is -1 with no content, so the length is just 1.
            byte cmd = (byte) -1;
            byte[] contentDate = null;
            CommandQueue.dispatchToMacs(new ControlCommand(1, cmd, contentDate), timeOut, macs);
        }
    }

    @Override
    public void sendTakePhotoResponse(final int timeOut, String... macs) {
        // Requires a connection and falls back to all devices when no MACs are given.
        Map<String, DeviceConnection> connections = BluetoothLeService.deviceConnections;
        if (connections != null && connections.size() > 0) {
            if (macs == null || macs.length <= 0) {
                macs = BluetoothLeService.deviceConnections.keySet().toArray(new String[0]);
            }
            // Fixed command byte with value 0, and no callback.
            CommandQueue.dispatchToMacs(new ConfigCommand((byte) -47, (byte) 0), timeOut, macs);
        }
    }

    @Override
    public void sendVolume(int volume, final int timeOut, String... macs) {
        // Only sent when at least one device is connected.
        Map<String, DeviceConnection> connections = BluetoothLeService.deviceConnections;
        if (connections != null && connections.size() > 0) {
            // Control byte 2, followed by the volume as one byte, gives a fixed length of 2.
            byte cmd = (byte) 2;
            byte[] contentDate = new byte[]{(byte) volume};
            if (macs == null || macs.length <= 0) {
                macs = BluetoothLeService.deviceConnections.keySet().toArray(new String[0]);
            }
            CommandQueue.dispatchToMacs(new ControlCommand(2, cmd, contentDate), timeOut, macs);
        }
    }

    /**
     * weathers must not be null. Each of the first five entries takes 5 bytes and the city up to
     * 90 more, so 3 entries with a 12-byte city give 27. An empty city sends null city bytes.
     */
    @Override
    public void sendWeather(IBluetoothResultCallback onResult, List<WeatherBT> weathers, String city, final int timeOut, final String... macs) {
        // 每条天气占 5 个字节
        int len = Math.min(weathers.size(), 5) * 5;
        // cityBytes stays null when the city is empty, and then only the weather entries count
        // toward the length.
        byte[] cityBytes = null;
        if (!TextUtils.isEmpty(city)) {
            // The city is shortened to 90 and measured with the same helpers as the other texts.
            String tempCity = ByteUtils.truncateWithEllipsis(city, 90);
            int cityLen = ByteUtils.truncatedByteLength(tempCity, 90);
            // A zero measured length leaves cityBytes null, and the length still increases by 0.
            if (cityLen > 0) {
                cityBytes = new byte[cityLen];
                System.arraycopy(tempCity.getBytes(), 0, cityBytes, 0, cityLen);
            }
            len += cityLen;
        }
        // The full list goes to WeatherSyncPacket. Only the length is capped at five entries.
        CommandQueue.dispatchToMacs(new WeatherSyncPacket(onResult, len, weathers, cityBytes), timeOut, macs);
    }

    @Override
    public void sendWeatherEx(IBluetoothResultCallback onResult, WeatherBT weather, final int timeOut, final String... macs) {
        // A null weather or a null encoding sends nothing.
        if (weather == null) {
            return;
        }
        byte[] content = weather.parseNewBytes();
        if (content == null) {
            return;
        }
        // The length is exactly the size of the encoded weather.
        CommandQueue.dispatchToMacs(new WeatherExPacket(onResult, content.length, content), timeOut, macs);
    }

    @Override
    public void sendWorkoutGPSConfirmStatus(boolean isDayMode, boolean is2DFix, boolean is3Dfix, boolean isWarn, final int timeOut, final String... macs) {
        // NotificationSettingsCommand is selected with 0x06 and four flags. There is no callback.
        CommandQueue.dispatchToMacs(new NotificationSettingsCommand(0x06, isDayMode, is2DFix, is3Dfix, isWarn), timeOut, macs);
    }

    @Override
    public void sendWorkoutGPSDistance(boolean isDayMode, int distance, int goal, boolean enableSound, boolean enableVibrate, boolean is2DFix, boolean is3DFix, final int timeOut, final String... macs) {
        // Selector 0x15, carrying the day mode, distance, goal, sound and vibrate settings, and
        // both fix flags.
        CommandQueue.dispatchToMacs(new NotificationSettingsCommand(0x15, isDayMode, distance, goal, enableSound, enableVibrate, is2DFix, is3DFix), timeOut, macs);
    }

    @Override
    public void sendWorkoutGPSStatus(boolean isStart, final int timeOut, final String... macs) {
        // Selector 0x03 with only the start flag.
        CommandQueue.dispatchToMacs(new NotificationSettingsCommand(0x03, isStart), timeOut, macs);
    }

    @Override
    public void setAnalogMode(IBluetoothResultCallback onResult, int index,
                              boolean isOpen, final int timeOut, final String... macs) {
        // Length 2: the index, then 1 for open or 0 for closed.
        CommandQueue.dispatchToMacs(new AnalogModeCommand(onResult, 2, (byte) index, (byte) (isOpen ? 1 : 0)), timeOut, macs);
    }

    @Override
    public void setAutoHeartRateFrequency(IBluetoothResultCallback onResult, int frequency, final int timeOut, final String... macs) {
        // frequency is narrowed to one byte.
        CommandQueue.dispatchToMacs(new AutoHeartRateFrequencyCommand(onResult, 1, (byte) frequency), timeOut, macs);
    }

    @Override
    public void setAutoSleep(IBluetoothResultCallback onResult, int buValue,
                             int startHours, int startMinute, int endHours, int endMinute, final int timeOut, final String... macs) {
        // Length 5: the value byte followed by start hour, start minute, end hour and end minute.
        CommandQueue.dispatchToMacs(new AutoSleepCommand(onResult, 5, (byte) buValue, (byte) startHours, (byte) startMinute, (byte) endHours, (byte) endMinute), timeOut, macs);
    }

    @Override
    public void setBrightScreenTime(IBluetoothResultCallback onResult, int brightTime, final int timeOut, final String... macs) {
        // brightTime is narrowed to one byte.
        CommandQueue.dispatchToMacs(new BrightScreenCommand(onResult, 1,
                (byte) brightTime), timeOut, macs);
    }

    @Override
    public void setBrightScreenTimeEx(IBluetoothResultCallback onResult, int brightTime, final int timeOut, final String... macs) {
        // brightTime goes as an int with length 2 and flag false. It is the write form of
        // getBrightScreenTimeEx.
        CommandQueue.dispatchToMacs(new ScreenTimeQueryCommand(onResult, 2, brightTime, false), timeOut, macs);
    }

    @Override
    public void setCalendarDayView(IBluetoothResultCallback onResult, List<CalendarBT> calendars, final int timeOut, final String... macs) {
        // calendars must be non-null. Each entry becomes its own command, queued in list order.
        for (CalendarBT calendarBT : calendars) {
            byte[] contentBytes = null;
            byte[] reminderTimeBytes = null;

            int laneByteLen = 0;
            int contentByteLen = 0;
            int reminderTimeByteLen = 0;
            int len = 0;

            boolean hasContentByteLen = false;
            boolean hasLaneByteLen = false;
            boolean hasReminderTime = false;

            // The area text is measured in default-charset bytes and capped at 90.
            if (!TextUtils.isEmpty(calendarBT.area)) {
                laneByteLen = calendarBT.area.getBytes().length;
                // Both branches set the flag, and only lengths of 90 or more are cut to 90.
                if (laneByteLen < 90) {
                    hasLaneByteLen = true;
                } else {
                    hasLaneByteLen = true;
                    laneByteLen = 90;
                }
            }

            // Content is capped at 128 bytes the same way.
            if (!TextUtils.isEmpty(calendarBT.content)) {
                contentByteLen = calendarBT.content.getBytes().length;
                if (contentByteLen < 128) {
                    hasContentByteLen = true;
                } else {
                    hasContentByteLen = true;
                    contentByteLen = 128;
                }
            }

            // Only the first reminder in the list is encoded, and further entries are ignored.
            if (calendarBT.reminderList != null && calendarBT.reminderList.size() > 0) {
                reminderTimeBytes = ByteUtils.intToBytes(calendarBT.reminderList.get(0).intValue());
                reminderTimeByteLen = reminderTimeBytes.length;
                hasReminderTime = true;
            }

            // Ten fixed bytes plus the three variable parts. For example, a 6-byte area and
            // 20-byte content with no reminder give 36.
            len = 4 + 1 + 1 + 1 + 1 + 1 + 1 + laneByteLen + contentByteLen + reminderTimeByteLen;


            // With no area, content or reminder, the length stays 10 and contentBytes stays null.
            if (len > 10) {
                contentBytes = new byte[contentByteLen + laneByteLen + reminderTimeByteLen];
                if (hasLaneByteLen) {
                    // The area is re-encoded and copied up to the capped length, first in the
                    // buffer.
                    System.arraycopy(calendarBT.area.getBytes(), 0, contentBytes, 0, laneByteLen);
                }
                if (hasContentByteLen) {
                    // Content follows the area, at offset laneByteLen.
                    System.arraycopy(calendarBT.content.getBytes(), 0, contentBytes, laneByteLen, contentByteLen);
                }
                if (hasReminderTime) {
                    // The reminder bytes come last.
                    System.arraycopy(reminderTimeBytes, 0, contentBytes, laneByteLen + contentByteLen, reminderTimeByteLen);
                }
            }
            // The flag is narrowed to a byte, and the date fields pass through unchanged along
            // with both text lengths.
            CommandQueue.dispatchToMacs(new CalendarDayViewCommand(onResult, len, (byte) calendarBT.flag,
                            calendarBT.year, calendarBT.month, calendarBT.day, calendarBT.hour, calendarBT.min, calendarBT.second, laneByteLen, contentByteLen, contentBytes),
                    timeOut, macs);
        }
    }

    @Override
    public void setCalendarMonthView(IBluetoothResultCallback onResult, long p0, long p1, long p2, long p3, long p4, long p5, long p6, long p7, final int timeOut, final String... macs) {
        // Eight values of four bytes each fill exactly 32 bytes.
        byte[] contentBytes = new byte[32];
        // Each value becomes four little-endian bytes.
        byte[] p0Bytes = ByteUtils.longToLeBytes(p0, 4);
        byte[] p1MonthBytes = ByteUtils.longToLeBytes(p1, 4);

        byte[] p1Bytes = ByteUtils.longToLeBytes(p2, 4);
        byte[] p2Bytes = ByteUtils.longToLeBytes(p3, 4);
        byte[] p3Bytes = ByteUtils.longToLeBytes(p4, 4);
        byte[] p4Bytes = ByteUtils.longToLeBytes(p5, 4);
        byte[] p5Bytes = ByteUtils.longToLeBytes(p6, 4);
        byte[] p6Bytes = ByteUtils.longToLeBytes(p7, 4);

        // 第二个参数在前，第一个参数在后
        System.arraycopy(p1MonthBytes, 0, contentBytes, 0, 4);
        // p1 occupies bytes 0 to 3 and p0 bytes 4 to 7. p2 to p7 then follow in order at offsets
        // 8, 12, 16, 20, 24 and 28.
        System.arraycopy(p0Bytes, 0, contentBytes, 4, 4);
        System.arraycopy(p1Bytes, 0, contentBytes, 8, 4);
        System.arraycopy(p2Bytes, 0, contentBytes, 12, 4);
        System.arraycopy(p3Bytes, 0, contentBytes, 16, 4);
        System.arraycopy(p4Bytes, 0, contentBytes, 20, 4);
        System.arraycopy(p5Bytes, 0, contentBytes, 24, 4);
        System.arraycopy(p6Bytes, 0, contentBytes, 28, 4);
        // The length is fixed at 32, matching the buffer.
        CommandQueue.dispatchToMacs(new CalendarMonthViewCommand(onResult, 32, contentBytes),
                timeOut, macs);
    }

    /**
     * 设置计步卡路里类型
     *
     * @param onResult
     * @param macs
     */
    @Override
    public void setCaloriesType(IBluetoothResultCallback onResult, boolean isGroupals, final int timeOut, final String... macs) {
        // true is encoded as 1 and false as 0.
        CommandQueue.dispatchToMacs(new CaloriesTypeCommand(onResult, 1, (byte) (isGroupals ? 1 : 0)), timeOut, macs);
    }

    @Override
    public void setCityTimeZone(IBluetoothResultCallback onResult, CityTimeZoneBT cityTimeZoneBT, final int timeOut, final String... macs){
        // cityTimeZoneBT and its parsed bytes must be non-null, because the length is read
        // directly.
        byte[] temp = cityTimeZoneBT.parse();
        int len = temp.length;
        // The length is the parsed byte count.
        CommandQueue.dispatchToMacs(new RawDataCommand(onResult, len, (temp)), timeOut, macs);
    }

    @Override
    public void setCustomizeButton(IBluetoothResultCallback onResult,
                                   byte topButtonSetting, byte nextTopButtonSetting, byte nextBottomButtonSetting, byte bottomButtonSetting, final int timeOut, final String... macs) {
        // 每个有效按键设置占 3 个字节，-1 表示不设置
        int packageCount = 0;
        // Each setting other than -1 adds three bytes.
        if (topButtonSetting != -1) {
            packageCount += 3;
        }
        if (nextTopButtonSetting != -1) {
            packageCount += 3;
        }
        if (nextBottomButtonSetting != -1) {
            packageCount += 3;
        }
        if (bottomButtonSetting != -1) {
            packageCount += 3;
        }
        // With top and bottom set and the two middle ones at -1, the length is 6. All four at -1
        // gives 0, and the command is still queued with every setting.
        CommandQueue.dispatchToMacs(new ButtonFunctionCommand(onResult,
                        packageCount, topButtonSetting, nextTopButtonSetting, nextBottomButtonSetting, bottomButtonSetting),
                timeOut, macs);
    }

    /**
     * 设置自定义表盘背景CRC
     *
     * @param onResult
     * @param data
     * @param macs
     */
    @Override
    public void setCustomizeCountCRC(IBluetoothResultCallback onResult, int type, int[] data, final int timeOut, String... macs) {
        // Nothing is sent unless a device is connected.
        Map<String, DeviceConnection> connections = BluetoothLeService.deviceConnections;
        if (connections != null && connections.size() > 0) {
            // A missing MAC list targets every connected device.
            if (macs == null || macs.length <= 0) {
                macs = BluetoothLeService.deviceConnections.keySet().toArray(new String[0]);
            }
            // data must be non-null here, because there is no empty guard.
            byte[] crcBytes = new byte[data.length * 2];
            // One byte for the type and two per CRC. For example, four CRCs give 9.
            int designCount = 1 + 2 * data.length;
            for (int i = 0; i < data.length; i++) {
                // Each CRC keeps two little-endian bytes at positions 2i and 2i+1.
                byte[] temp = ByteUtils.intToLeBytes(data[i], 2);
                crcBytes[2 * i] = temp[0];
                crcBytes[2 * i + 1] = temp[1];
            }
            CommandQueue.dispatchToMacs(new CustomizeCrcCommand(onResult, designCount, (byte) type, crcBytes), timeOut, macs);
        }
    }

    @Override
    public void setCustomizeReply(IBluetoothResultCallback onResult, int repliesType, int repliesIndex, int repliesResId, String repliesName, final int timeOut, String... macs){
        // Returns early when no device is connected.
        Map<String, DeviceConnection> connections = BluetoothLeService.deviceConnections;
        if (connections != null && connections.size() > 0) {
            // Defaults to every connected device when no MACs are given.
            if (macs == null || macs.length <= 0) {
                macs = BluetoothLeService.deviceConnections.keySet().toArray(new String[0]);
            }
            // The resource id is reduced to two little-endian bytes.
            byte[] resIdBytes = ByteUtils.intToLeBytes(repliesResId, 2);
            byte[] nameBytes = ByteUtils.stringToBytes(repliesName);
            // If the name converts to null, only the fixed part is counted.
            int nameLen = nameBytes == null ? 0 : nameBytes.length;
            // Four fixed bytes plus the name. For example, a 10-byte name gives 14.
            CommandQueue.dispatchToMacs(new CustomizeDataCommand(onResult, nameLen + 4, (byte) repliesType, (byte) repliesIndex, resIdBytes, nameBytes), timeOut, macs);
        }
    }

    @Override
    public void setCustomizeReplyUTF8(IBluetoothResultCallback onResult, int repliesType, int repliesIndex, int repliesResId, String repliesName, final int timeOut, String... macs){
        // Queues nothing while no device is connected.
        Map<String, DeviceConnection> connections = BluetoothLeService.deviceConnections;
        if (connections != null && connections.size() > 0) {
            // Falls back to all connected devices when no MACs are given.
            if (macs == null || macs.length <= 0) {
                macs = BluetoothLeService.deviceConnections.keySet().toArray(new String[0]);
            }
            byte[] resIdBytes = ByteUtils.intToLeBytes(repliesResId, 2);
            byte[] utf8Bytes;
            try {
                // repliesName must be non-null. UTF-8 is a charset every Java platform must
                // support, so the catch branch is not reached in practice.
                utf8Bytes = repliesName.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                utf8Bytes = null;
            }
            int nameLen = utf8Bytes == null ? 0 : utf8Bytes.length;
            // Same layout as setCustomizeReply, with UTF-8 name bytes and CustomizeTextCommand.
            CommandQueue.dispatchToMacs(new CustomizeTextCommand(onResult, nameLen + 4, (byte) repliesType, (byte) repliesIndex, resIdBytes, utf8Bytes), timeOut, macs);
        }
    }

    @Override
    public void setCustomizeWatchFace(IBluetoothResultCallback onResult, boolean isColor, byte[] timeSize, byte[] timeColour, byte[] dateSize,
                                      byte[] dateColour, byte[] heartRateSize, byte[] heartRateColour, int contentIndex, byte[] contentBytes, boolean isSucrose, byte[] stepSize, byte[] stepNumColour,
                                      final int timeOut, final String... macs) {
        // Builds a two-byte trailing content of -1, -1 for the full overload.
        byte[] defaultBytes = new byte[2];
        defaultBytes[0] = -1;
        defaultBytes[1] = -1;
        // Forwards everything to the overload that takes an explicit content array.
        setCustomizeWatchFace(onResult, isColor, timeSize, timeColour, dateSize, dateColour, heartRateSize, heartRateColour, (byte) contentIndex, contentBytes, isSucrose, stepSize, stepNumColour, defaultBytes, timeOut, macs);
    }

    @Override
    public void setCustomizeWatchFaceEx(IBluetoothResultCallback onResult, byte[] typeBytes, CustomizeWatchFaceBT customizeWatchFace, int timeOut, final String... macs) {
        // A null watch face gives null content and a content length of 0.
        byte[] content = customizeWatchFace != null ? customizeWatchFace.getBytes() : null;
        int contentLen = content != null ? content.length : 0;
        // Five fixed bytes plus the content, with selector 2. For example, 20 content bytes give
        // 25, and a null face gives 5.
        CommandQueue.dispatchToMacs(new WatchFaceCommand(onResult, contentLen + 5, (byte) 2, typeBytes, content), timeOut, macs);
    }

    @Override
    public void setDateTime(IBluetoothResultCallback onResult, int year, int month, int day, int hour, int min, int sec,
                            int week, int timeFormat, int dateFormat, int timeZoneHour, int timeZoneMin, int timeOut, final String... macs) {
        // The length is fixed at 12 whatever values are given. The fields go to the command
        // unchanged.
        CommandQueue.dispatchToMacs(new DateTimeCommand(onResult, 12, year, month, day, hour, min, sec,
                week, timeFormat, dateFormat, timeZoneHour, timeZoneMin), timeOut, macs);
    }

    /**
     * 切换主题
     *
     * @param onResult
     * @param themeId
     * @param macs
     */
    @Override
    public void setDeviceTheme(IBluetoothResultCallback onResult, int themeId, final int timeOut, final String... macs) {
        // Length 3: selector 2, a payload count of 1, and the theme id as one byte.
        CommandQueue.dispatchToMacs(new AppSettingCommand(onResult, 3, (byte) 2, 1, new byte[]{(byte) themeId}), timeOut, macs);
    }

    @Override
    public void setDoNotDisturb(IBluetoothResultCallback onResult, boolean isDoNotDisturb, int starHour, int starMin, int endHour, int endMin, final int timeOut, final String... macs) {
        // Length 5: the on or off flag, then start hour, start minute, end hour and end minute,
        // each one byte.
        CommandQueue.dispatchToMacs(new DoNotDisturbCommand(onResult, 5,
                (byte) (isDoNotDisturb ? 1 : 0),
                (byte) starHour,
                (byte) starMin,
                (byte) endHour,
                (byte) endMin), timeOut, macs);
    }

    @Override
    public void setEventTimeInterval(IBluetoothResultCallback onResult, int type, int time, final int timeOut, final String... macs) {
        // Length 2: the type and the time, each narrowed to a byte.
        CommandQueue.dispatchToMacs(new EventTimeIntervalCommand(onResult, 2, (byte) type, (byte) time), timeOut, macs);
    }

    @Override
    public void setGoal(IBluetoothResultCallback onResult,
                        int goalType, int goalValue, final int timeOut, final String... macs) {
        // Length 4, with goalValue passed as an int and a trailing fixed 0x01 byte.
        CommandQueue.dispatchToMacs(new GoalCommand(onResult,
                4, (byte) goalType, goalValue,
                (byte) 0x01), timeOut, macs);
    }

    @Override
    public void setHeartRateAlarmThreshold(IBluetoothResultCallback onResult, int enable, int highHeartRate, int lowHeartRate, final int timeOut, final String... macs) {
        // The low value is passed before the high one. Only enable == 1 turns the alarm on, and
        // every other value turns it off.
        CommandQueue.dispatchToMacs(new HeartRateAlarmThresholdCommand(onResult, 3, (byte) lowHeartRate, (byte) highHeartRate, enable == 1), timeOut, macs);
    }

    @Override
    public void setInactivityAlert(IBluetoothResultCallback onResult,
                                   int isOpen, int weekDays, int startHour, int startMin, int endHour, int endMin,
                                   int interval, int steps, final int timeOut, final String... macs) {
        // 开启时最高位置 1
        int firstByte = isOpen == 1 ? weekDays + 128 : weekDays;
        // For example, weekDays 0x1F with isOpen 1 gives 159 as the first byte. weekDays must stay
        // below 128, or the added 128 carries past the top bit.
        CommandQueue.dispatchToMacs(new InactivityAlertCommand(onResult, 8, firstByte, startHour, startMin, endHour, endMin, interval, steps)
                , timeOut, macs);
    }

    @Override
    public void setIsAutoReconnect(String mac, boolean autoReconnect) {
        // Stores the auto-reconnect choice in the connection manager for this MAC.
        BluetoothConnectionManager.INSTANCE.setAutoReconnect(mac, autoReconnect);
    }

    @Override
    public void setLanguage(IBluetoothResultCallback onResult,
                            String language, final int timeOut, final String... macs) {
        // ByteUtils.languageToId maps the language string to a code, and only its low 8 bits
        // are sent.
        CommandQueue.dispatchToMacs(new LanguageCommand(onResult,
                        1, (byte) ByteUtils.languageToId(language)),
                timeOut, macs);
    }

    @Override
    public void setNotificationsTextSize(IBluetoothResultCallback onResult,
                                         int mas, final int timeOut, final String... macs) {

        // mas is narrowed to one byte with length 1.
        CommandQueue.dispatchToMacs(new NotificationsTextSizeCommand(onResult,
                        1, (byte) mas),
                timeOut, macs);
    }

    /**
     * 界面队列排序设置
     *
     * @param onResult
     * @param data
     * @param macs
     */
    @Override
    public void setPageQueue(IBluetoothResultCallback onResult, byte[] data, final int timeOut, final String... macs) {
        // Null data counts as zero bytes.
        int bytesLen = data == null ? 0 : data.length;
        // Two fixed bytes plus the page data. For example, 6 bytes give 8, and null data gives 2.
        int packageCount = bytesLen + 2;
        CommandQueue.dispatchToMacs(new AppSettingCommand(onResult, packageCount, (byte) 1, bytesLen, data), timeOut, macs);
    }

    @Override
    public void setPhoneContact(IBluetoothResultCallback onResult, int type, int index, String name, String phone, final int timeOut, final String... macs) {
        // Any exception is printed and nothing is queued.
        try {
            byte[] content = null;
            byte[] nameBytes;
            // Empty name or phone values become null arrays, which count as zero length.
            if (!TextUtils.isEmpty(name)) {
                nameBytes = name.getBytes("utf-8");
            } else {
                nameBytes = null;
            }
            byte[] phoneBytes;
            if (!TextUtils.isEmpty(phone)) {
                phoneBytes = phone.getBytes("utf-8");
            } else {
                phoneBytes = null;
            }
            // 名字最多 16 字节，号码最多 30 字节
            int nameLen = 16;
            // The name uses its full UTF-8 length up to 16 bytes, and anything longer is cut to
            // 16.
            if (nameBytes == null) {
                nameLen = 0;
            } else if (nameBytes.length <= 16) {
                nameLen = nameBytes.length;
            }
            int phoneLen = 30;
            // The phone number follows the same rule with a 30-byte cap.
            if (phoneBytes == null) {
                phoneLen = 0;
            } else if (phoneBytes.length <= 30) {
                phoneLen = phoneBytes.length;
            }
            // content stays null when both are empty, and the command still goes out with only its
            // four fixed bytes.
            if (phoneLen > 0 || nameLen > 0) {
                content = new byte[nameLen + phoneLen];
                if (nameBytes != null) {
                    System.arraycopy(nameBytes, 0, content, 0, nameLen);
                }
                if (phoneBytes != null) {
                    // The phone bytes start right after the name.
                    System.arraycopy(phoneBytes, 0, content, nameLen, phoneLen);
                }
            }
            // Four fixed bytes plus both parts. For example, a 20-byte name cut to 16 and an
            // 11-byte phone give 31.
            CommandQueue.dispatchToMacs(new PhoneContactCommand(onResult, nameLen + 4 + phoneLen, (byte) type, (byte) index, (byte) nameLen, (byte) phoneLen, content),
                    timeOut, macs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setPhotoAttribute(IBluetoothResultCallback onResult, int photoId, int type, int index, String name, String description,
                                  final int timeOut, final String... macs) {
        // Both name and description must be non-empty, or nothing is sent.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(description)) {
            // The photo id keeps two little-endian bytes.
            byte[] idBytes = ByteUtils.intToLeBytes(photoId, 2);
            byte[] nameBytes = name.getBytes();
            byte[] descriptionBytes = description.getBytes();
            // Six fixed bytes plus both texts. For example, 8 and 12 bytes give 26.
            int len = nameBytes.length + 6 + descriptionBytes.length;
            CommandQueue.dispatchToMacs(new PhotoInfoCommand(onResult, len, idBytes, (byte) type, (byte) index, nameBytes, descriptionBytes), timeOut, macs);
        }
    }

    @Override
    public void setPowerOffMode(IBluetoothResultCallback onResult,
                                int index, final int timeOut, final String... macs) {
        // index is narrowed to one byte.
        CommandQueue.dispatchToMacs(new PowerOffModeCommand(onResult, 1,
                (byte) index), timeOut, macs);
    }

    @Override
    public void setProtocolSet(IBluetoothResultCallback onResult, List<Protocol> protocols, final int timeOut, final String... macs) {
        // Encodes with the flag false, unlike getProtocolSet.
        byte[] data = ProtocolEncoder.INSTANCE.encode(protocols, false);
        // Nothing is queued for a null or empty encoding.
        if (data == null || data.length == 0) {
            return;
        }
        CommandQueue.dispatchToMacs(new ProtocolSetCommand(onResult, data.length, false, data), timeOut, macs);
    }

    /**
     * 设置实时配置
     *
     * @param onResult
     * @param goals
     * @param leve2
     * @param lean
     * @param idLean
     * @param macs
     */
    @Override
    public void setRealTimeSportSetting(IBluetoothResultCallback onResult, int goals, int leve2, boolean lean, boolean idLean, final int timeOut, final String... macs) {

        // The buffer holds four items, each a one-byte id, a one-byte size and the value: (2+4) +
        // (2+4) + (2+1) + (2+1) = 18.
        byte[] content = new byte[18];
        int index = 0;
        content[index++] = 1;
        content[index++] = 0x04;
        // goals becomes four little-endian bytes after id 1 and size 4.
        byte[] goalBytes = ByteUtils.longToLeBytes((long) goals, 4);
        System.arraycopy(goalBytes, 0, content, index, goalBytes.length);
        index += goalBytes.length;


        content[index++] = 2;
        content[index++] = 4;
        // leve2 is written the same way, under id 2.
        byte[] leve2Bytes = ByteUtils.longToLeBytes((long) leve2, 4);
        System.arraycopy(leve2Bytes, 0, content, index, leve2Bytes.length);
        index += leve2Bytes.length;

        content[index++] = 3;
        content[index++] = 0x01;
        // Id 3 holds one byte: 1 when lean is true.
        content[index++] = (byte) (lean ? 1 : 0);

        content[index++] = 4;
        content[index++] = 0x01;
        // Id 4 holds one byte for idLean, which fills the last index, 17.
        content[index++] = (byte) (idLean ? 1 : 0);
        CommandQueue.dispatchToMacs(new RealTimeSportSettingCommand(onResult, 18, content), timeOut, macs);
    }

    @Override
    public void setReminder(IBluetoothResultCallback onResult, int type,
                            ReminderBT oldReminder, ReminderBT newReminder, int reminderType, final int timeOut, final String... macs) {
        // 不同提醒类型的基础长度，修改操作使用 modifyLen
        int baseLen = 11;
        int modifyLen;
        // reminderType picks the fixed length used for type 1 and the fixed length used for every
        // other type. Types 1 to 4 use 10/19, 7/13, 11/21 and 15/29, and any other value uses
        // 6/11.
        switch (reminderType) {
            case 1:
                baseLen = 10;
                modifyLen = 19;
                break;
            case 2:
                baseLen = 7;
                modifyLen = 13;
                break;
            case 3:
                modifyLen = 21;
                break;
            case 4:
                baseLen = 15;
                modifyLen = 29;
                break;
            default:
                baseLen = 6;
                modifyLen = 11;
                break;
        }
        byte[] contentBytes = null;
        // For type 3 a blank ReminderBT replaces newReminder. Every other type except 1 sends
        // newReminder with a blank previous reminder.
        ReminderBT reminder = type == 3 ? new ReminderBT() : newReminder;
        ReminderBT previousReminder = new ReminderBT();
        int len;
        // Type 1 sends both the old and the new reminder and uses the longer fixed length.
        if (type == 1) {
            previousReminder = oldReminder;
            reminder = newReminder;
            len = modifyLen;
        } else {
            len = baseLen;
        }

        // The reminder being sent must be non-null here. Its content adds at most 48 bytes.
        if (!TextUtils.isEmpty(reminder.content)) {
            len += reminder.content.getBytes().length <= 48 ? reminder.content.getBytes().length : 48;
            // The buffer is exactly the capped content size. For example, reminderType 2 with type
            // 0 and 20 bytes of content gives len 27 and a 20-byte buffer.
            contentBytes = new byte[len - (type == 1 ? modifyLen : baseLen)];
            System.arraycopy(reminder.content.getBytes(), 0, contentBytes, 0, contentBytes.length);
        }
        BaseCommand reminderCommand;
        // The class follows the same reminderType mapping as the length switch, and values outside
        // 1 to 4 use ReminderCommand.
        switch (reminderType) {
            case 1:
                reminderCommand = new ReminderExDateCommand(onResult, len, (byte) type, previousReminder, contentBytes, reminder);
                break;
            case 2:
                reminderCommand = new ReminderExShockCommand(onResult, len, (byte) type, previousReminder, contentBytes, reminder);
                break;
            case 3:
                reminderCommand = new ReminderExDateShockCommand(onResult, len, (byte) type, previousReminder, contentBytes, reminder);
                break;
            case 4:
                reminderCommand = new ReminderExDateShockRepeatCommand(onResult, len, (byte) type, previousReminder, contentBytes, reminder);
                break;

            default:
                reminderCommand = new ReminderCommand(onResult, len, (byte) type, previousReminder, contentBytes, reminder);
                break;
        }
        CommandQueue.dispatchToMacs(reminderCommand, timeOut, macs);
    }

    @Override
    public void setReminderNew(IBluetoothResultCallback onResult, int isDelete, ReminderExBT data, final int timeOut, final String... macs) {
        // A null data object or null parsed bytes sends nothing.
        if (data == null) {
            return;
        }
        byte[] reminderBytes = data.parseBytes();
        if (reminderBytes == null) {
            return;
        }
        // The length counts two bytes beyond the parsed reminder. isDelete and data.id go to the
        // command as single bytes. For example, 12 parsed bytes give 14.
        int len = reminderBytes.length + 2;
        // Logs the parsed reminder bytes as hex before sending.
        BluetoothLogger.log("testSSS", "---" + ByteUtils.bytesToHex(reminderBytes));
        CommandQueue.dispatchToMacs(new ReminderNewCommand(onResult, len, (byte) isDelete, (byte) data.id, reminderBytes), timeOut, macs);
    }

    @Override
    public void setScreenBrightness(IBluetoothResultCallback onResult, int bBright, final int timeOut, final String... macs) {
        // bBright is narrowed to one byte.
        CommandQueue.dispatchToMacs(new ScreenBrightnessCommand(onResult, 1,
                (byte) bBright), timeOut, macs);
    }

    @Override
    public void setShockMode(IBluetoothResultCallback onResult, int mode, int time, final int timeOut, final String... macs) {
        // Length 2: the mode and the time, each narrowed to a byte.
        CommandQueue.dispatchToMacs(new ShockModeCommand(onResult, 2, (byte) mode, (byte) time), timeOut, macs);
    }

    @Override
    public void setShockStrength(IBluetoothResultCallback onResult, int value, final int timeOut, final String... macs) {
        // value is narrowed to one byte.
        CommandQueue.dispatchToMacs(new ShockStrengthCommand(onResult, 1, (byte) value), timeOut, macs);
    }

    @Override
    public void setSnoozeTime(IBluetoothResultCallback onResult, int bMinutes, final int timeOut, final String... macs) {
        // The snooze minutes are narrowed to one byte.
        CommandQueue.dispatchToMacs(new SnoozeTimeCommand(onResult, 1,
                (byte) bMinutes), timeOut, macs);
    }

    /**
     * 设置常用 App 单位
     *
     * @param onResult
     * @param id
     * @param unit
     * @param time
     * @param macs
     */
    @Override
    public void setSpecificApplicationUnit(IBluetoothResultCallback onResult,
                                           int id, int unit, int time, final int timeOut, final String... macs) {
        byte[] trackingSetInfoBytes = null;

        // The id and unit take two bytes. A positive time adds its encoded bytes and 4 to the
        // length.
        int trackingSetInfoLen = 2;
        // A time of zero or less sends no time bytes, which gives a length of 2.
        if (time > 0) {
            trackingSetInfoBytes = ByteUtils.intToBytes(time);
            trackingSetInfoLen += 4;
        }

        CommandQueue.dispatchToMacs(new AppTypeSettingPacket(onResult, trackingSetInfoLen, (byte) id, (byte) unit, trackingSetInfoBytes), timeOut, macs);
    }

    /**
     * 设置开关配置
     *
     * @param onResult
     * @param enumSwitchItem
     * @param buValue     开关开启用1 表示，off 使用 0
     * @param macs
     */
    @Override
    public void setSwitchSetting(IBluetoothResultCallback onResult, int enumSwitchItem, boolean buValue, final int timeOut, final String... macs) {
        // The item is narrowed to a byte, and true is sent as 1 and false as 0.
        CommandQueue.dispatchToMacs(new SwitchSettingCommand(onResult, 3, (byte) enumSwitchItem, (byte) (buValue ? 1 : 0)), timeOut, macs);

    }

    @Override
    public void setTimePeriodBrightness(IBluetoothResultCallback onResult, boolean isOpen, int startHour, int startMin, int endHour, int endMin,
                                        int brightness, final int timeOut, final String... macs) {
        // Length 6: isOpen followed by five values narrowed to bytes.
        CommandQueue.dispatchToMacs(new BrightnessSettingPacket(onResult, 6, isOpen, (byte) startHour, (byte) startMin, (byte) endHour, (byte) endMin, (byte) brightness), timeOut, macs);
    }

    @Override
    public void setTimeSurfaceSetting(IBluetoothResultCallback onResult, int value1, int value2, int value3, int value4, int value5, int value6,
                                      int value7, int value8, final int timeOut, final String... macs) {
        // Each of the eight values is narrowed to one byte, with a fixed length of 8.
        CommandQueue.dispatchToMacs(new DisplaySettingPacket(onResult, 8, (byte) value1, (byte) value2, (byte) value3, (byte) value4, (byte) value5, (byte) value6, (byte) value7, (byte) value8),
                timeOut, macs);
    }

    /**
     * 时区设置
     *
     * @param onResult
     * @param bHour
     * @param botMinute
     * @param enumTimeType
     * @param strCity
     * @param macs
     */
    @Override
    public void setTimeZone(IBluetoothResultCallback onResult, int bHour, int botMinute, int enumTimeType, String strCity, final int timeOut, final String... macs) {
        // The city is shortened before its byte length is measured.
        strCity = ByteUtils.truncateWithEllipsis(strCity, 90);// 内容最大 90
        int strCityLen = ByteUtils.truncatedByteLength(strCity, 90);// 内容不能超过 90
        byte[] strCityByte = new byte[strCityLen];
        // Copies the measured length from the default-charset encoding.
        System.arraycopy(strCity.getBytes(), 0, strCityByte, 0, strCityLen);
        // Three fixed bytes for hour, minute and type plus the city. For example, a 10-byte city
        // gives 13.
        CommandQueue.dispatchToMacs(new TimezoneSettingPacket(onResult, strCityLen + 3, (byte) bHour, (byte) botMinute, (byte) enumTimeType, strCityByte), timeOut, macs);
    }

    @Override
    public void setTranSpeed(IBluetoothResultCallback onResult, int speed, final int timeOut, final String... macs) {
        // speed is narrowed to one byte.
        CommandQueue.dispatchToMacs(new TranSpeedCommand(onResult, 1, (byte) speed), timeOut, macs);
    }

    @Override
    public void setUID(IBluetoothResultCallback onResult, int uid, final int timeOut, final String... macs) {
        // The int form: length 5, a zero byte, then the uid. The String overload sends a
        // length-prefixed byte form instead.
        CommandQueue.dispatchToMacs(new ReminderListCommand(onResult, 5, (byte) 0, uid), timeOut, macs);
    }

    /**
     * 单位设置
     *
     * @param onResult
     * @param enumTimeType
     * @param macs
     */
    @Override
    public void setUnit(IBluetoothResultCallback onResult, int enumTimeType, final int timeOut, final String... macs) {
        // The unit type is narrowed to one byte.
        CommandQueue.dispatchToMacs(new UnitSettingPacket(onResult, 1, (byte) enumTimeType), timeOut, macs);
    }

    @Override
    public void setUsageHabits(IBluetoothResultCallback onResult, int berState, final int timeOut, final String... macs) {
        // The state is narrowed to one byte.
        CommandQueue.dispatchToMacs(new UsageHabit(onResult, 1, (byte) berState), timeOut, macs);
    }

    /**
     * Height is truncated to a whole number and weight is scaled before truncation. For example,
     * 175.9 and 62.5 are sent as 175 and 625.
     */
    @Override
    public void setUserInfo(IBluetoothResultCallback onResult, int sex, int age, float height, float weight, final int timeOut, final String... macs) {
        // 体重以 0.1 为单位发送
        CommandQueue.dispatchToMacs(new UserInfo(onResult, 5, sex, age, (int) height, (int) (weight * 10.0F)), timeOut, macs);
    }

    @Override
    public void setUserName(IBluetoothResultCallback onResult, String userName, final int timeOut, final String... macs) {
        // The length is fixed at 16 however long the name is.
        CommandQueue.dispatchToMacs(new UserName(onResult, 16, userName), timeOut, macs);
    }

    @Override
    public void setVolume(IBluetoothResultCallback onResult, int bLoud, final int timeOut, final String... macs) {

        CommandQueue.dispatchToMacs(new VolumeCommand(onResult, 1,
                (byte) bLoud), timeOut, macs);
    }

    @Override
    public void setWatchPointerPosition(IBluetoothResultCallback onResult, int minuteX,
                                        int minuteY, int supplementX, int supplementY,
                                        final int timeOut, final String... macs) {
        // Each coordinate keeps two little-endian bytes, so the four together make the fixed
        // length of 8.
        byte[] minuteXBytes = ByteUtils.intToLeBytes(minuteX, 2);
        byte[] minuteYBytes = ByteUtils.intToLeBytes(minuteY, 2);
        byte[] supplementXBytes = ByteUtils.intToLeBytes(supplementX, 2);
        byte[] supplementYBytes = ByteUtils.intToLeBytes(supplementY, 2);
        CommandQueue.dispatchToMacs(new ClockPositionCommand(onResult, 8, minuteXBytes, minuteYBytes, supplementXBytes, supplementYBytes), timeOut, macs);
    }

    @Override
    public void setWeatherSetting(IBluetoothResultCallback onResult, int bytesCount, int scale, final int timeOut, final String... macs) {
        // Length 2: both values are narrowed to bytes.
        CommandQueue.dispatchToMacs(new WeatherCommand(onResult, 2, (byte) bytesCount, (byte) scale), timeOut, macs);
    }

    @Override
    public void setWorkMode(IBluetoothResultCallback onResult, int workModes, final int timeOut, final String... macs) {
        // workModes is narrowed to one byte.
        CommandQueue.dispatchToMacs(new WorkModeCommand(onResult, 1, (byte) workModes), timeOut, macs);
    }

    @Override
    public void startFindDevice(IBluetoothResultCallback onResult, final int timeOut, final String... macs) {
        // Sends the byte 0, while endFindDevice sends 1 with the same command.
        CommandQueue.dispatchToMacs(new FindDeviceCommand(onResult, 1, (byte) 0), timeOut, macs);
    }

    /**
     * 开启 BluetoothLeService 服务
     */
    @Override
    public void startService() {
        // Starts the service through the connection manager.
        BluetoothConnectionManager.INSTANCE.startService();
    }

    @Override
    public void testFlash(IBluetoothResultCallback onResult, final int timeOut, final String... macs) {
        // Length-1 test command with argument 0.
        CommandQueue.dispatchToMacs(new ModeTestPacket(onResult, 1, 0), timeOut, macs);
    }

    @Override
    public void testLCD(IBluetoothResultCallback onResult, int light, final int timeOut, final String... macs) {
        // light is narrowed to one byte.
        CommandQueue.dispatchToMacs(new LcdTestPacket(onResult, 1, (byte) light), timeOut, macs);
    }

    @Override
    public void testSensor(IBluetoothResultCallback onResult, final int timeOut, final String... macs) {
        // Length-1 test command with argument 0.
        CommandQueue.dispatchToMacs(new SensorTestPacket(onResult, 1, 0), timeOut, macs);
    }

    @Override
    public void testShock(IBluetoothResultCallback onResult, boolean isOpen, final int timeOut, final String... macs) {
        // Sends 1 to start the vibration test and 0 to stop it.
        CommandQueue.dispatchToMacs(new VibrationTestPacket(onResult, 1, (byte) (isOpen ? 1 : 0)), timeOut, macs);
    }

    @Override
    public void testTouch(IBluetoothResultCallback onResult, int mover, final int timeOut, final String... macs) {
        // mover is narrowed to one byte.
        CommandQueue.dispatchToMacs(new ByteTestPacket(onResult, 1, (byte) mover), timeOut, macs);
    }

    @Override
    public void updateApollo(String mac, String fontLabel,
                             String fontName, String[] image, String imagephase, String labelver, IUpdateProgressCallBack callback) {
        // Hands every argument to the upgrade manager. Upgrades bypass the command queue.
        OtaUpgradeManager.INSTANCE.startUpgrade(mac, fontLabel, fontName, image, imagephase, labelver, callback);
    }

    @Override
    public void updateGPS(String mac, String path, IUpdateProgressCallBack callback) {
        // GPS upgrade from the given path, run by the upgrade manager.
        OtaUpgradeManager.INSTANCE.startGpsUpgrade(mac, path, callback);
    }

    @Override
    public void updateImage(String mac, byte[] img1, byte[] img2, byte[] img3, IUpdateProgressCallBack callBack) {
        // The three image arrays go to the binary upgrade path.
        OtaUpgradeManager.INSTANCE.startBinaryUpgrade(mac, img1, img2, img3, callBack);
    }

    @Override
    public void watchMoveKeep(IBluetoothResultCallback onResult, boolean is6930, boolean isOpen,
                              int time, final int timeOut, final String... macs) {
        // Length 3 with zeros for color and brightness and a true final flag. is6930 and isOpen
        // are sent as 1 or 0.
        CommandQueue.dispatchToMacs(new EncryptedDataCommand(onResult, 3, is6930 ? 1 : 0, isOpen ? 1 : 0, time,
                (byte) 0, (byte) 0, (byte) 0, (byte) 0, true), timeOut, macs);
    }

    @Override
    public void watchMoveKeepOld(IBluetoothResultCallback onResult, boolean is6930, boolean isOpen,
                                 int time, final int timeOut, final String... macs) {
        // The same as watchMoveKeep, except that the final flag is false.
        CommandQueue.dispatchToMacs(new EncryptedDataCommand(onResult, 3, is6930 ? 1 : 0, isOpen ? 1 : 0, time,
                (byte) 0, (byte) 0, (byte) 0, (byte) 0, false), timeOut, macs);
    }

    @Override
    public void watchMoveKeepWithColorBrightness(IBluetoothResultCallback onResult, boolean is6930,
                                                 boolean isOpen, int time, int r, int g, int b, int brightness, final int timeOut, final String... macs) {
        // Length 7, adding r, g, b and brightness as single bytes, with the final flag true.
        CommandQueue.dispatchToMacs(new EncryptedDataCommand(onResult, 7, is6930 ? 1 : 0, isOpen ? 1 : 0, time,
                (byte) r, (byte) g, (byte) b, (byte) brightness, true), timeOut, macs);
    }

    @Override
    public void watchMoveOne(IBluetoothResultCallback onResult, boolean is6930, boolean isOpen,
                             int time, final int timeOut, final String... macs) {
        // Length 4 with a true final flag. watchMoveOneOld differs only in that flag.
        CommandQueue.dispatchToMacs(new WatchMoveOneCommand(onResult, 4, is6930 ? 1 : 0, isOpen ? 1 : 0, time, true), timeOut, macs);
    }

    @Override
    public void watchMoveOneOld(IBluetoothResultCallback onResult, boolean is6930, boolean isOpen,
                                int time, final int timeOut, final String... macs) {
        // The same command as watchMoveOne, with the final flag false.
        CommandQueue.dispatchToMacs(new WatchMoveOneCommand(onResult, 4, is6930 ? 1 : 0, isOpen ? 1 : 0, time, false), timeOut, macs);
    }

    @Override
    public void writeWatchID(IBluetoothResultCallback onResult, String watchId, final int timeOut, final String... macs) {
        // Any exception, including one from a null watchId, is printed and nothing is queued.
        try {
            byte[] content = watchId.getBytes("US-ASCII");
            // ASCII bytes plus four. For example, a 12-character id gives 16.
            int len = content.length + 4;
            CommandQueue.dispatchToMacs(new WatchIdPacket(onResult, len, content), timeOut, macs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 连接设备
     *
     * @param mac
     */
    @Override
    public void connect(String mac, boolean isAutoReconnect, boolean isOpenRetry) {
        // All three choices are passed straight to the connection manager.
        BluetoothConnectionManager.INSTANCE.connect(mac, isAutoReconnect, isOpenRetry);
    }

    @Override
    public void enterUpdateMode(IBluetoothResultCallback onResult,
                                byte[] fontVersion, byte fontType, byte[] fontBin, byte fontBinType, byte[] libVersion,
                                byte libType, final int timeOut, final String... macs) {
        // The full form: length 16 with selector 1, carrying the font and library versions, types
        // and binary.
        CommandQueue.dispatchToMacs(new FourGroupSettingPacket(onResult, 16, (byte) 0x01, fontVersion, fontType, fontBin, fontBinType, libVersion, libType), timeOut, macs);
    }

    @Override
    public void machineTiming(IBluetoothResultCallback onResult, int timingWx, int timingApple, int timingFacebook, int timingQQ, int timingIOS, int timingAndroid, int timingViber, int timingLINE, final int timeOut, final String... macs) {
        // The long form: eight timing values with length 11.
        CommandQueue.dispatchToMacs(new DeviceSettingCommand(onResult, 11, timingWx, timingApple, timingFacebook, timingQQ, timingIOS, timingAndroid, timingViber, timingLINE), timeOut, macs);
    }

    @Override
    public void setCustomizeWatchFace(IBluetoothResultCallback result, boolean isColor, byte[] timeSize, byte[] timeColour, byte[] dateSize, byte[] dateColour, byte[] heartRateSize, byte[] heartRateColour, int contentIndex, byte[] contentBytes, boolean isSucrose, byte[] stepSize, byte[] stepNumColour, byte[] content,
                                      int timeOutMs, final String... macs) {
        // The length is fixed at 23. isColor becomes 1 or 0, while isSucrose becomes 1 or -1, not
        // 0.
        CommandQueue.dispatchToMacs(new CustomizeWatchFaceCommand(result, 23, isColor ? (byte) 1 : (byte) 0, timeSize, timeColour, dateSize, dateColour, heartRateSize, heartRateColour,
                (byte) contentIndex, contentBytes, isSucrose ? (byte) 1 : (byte) -1, stepSize, stepNumColour, content), timeOutMs, macs);
    }

    /**
     * 设置开关额外数据
     *
     * @param onResult
     * @param time
     * @param macs
     */
    @Override
    public void setSwitchSetting(IBluetoothResultCallback onResult, long time, final int timeOut, final String... macs) {
        // time is reduced to four little-endian bytes.
        byte[] timeLong = ByteUtils.longToLeBytes(time, 4);

        // Length 5 for the four time bytes plus one more.
        CommandQueue.dispatchToMacs(new SwitchSettingCommand(onResult, 5, timeLong), timeOut, macs);
    }

    /**
     * 设置Uid
     *
     * @param macs
     */
    @Override
    public void setUID(IBluetoothResultCallback onResult, String uuid, final int timeOut, final String... macs) {
        byte[] temp = null;
        // An empty uuid sends nothing.
        if (TextUtils.isEmpty(uuid)) {
            return;
        } else {
            temp = uuid.getBytes();
        }
        // The default-charset bytes plus one. For example, an 8-character ASCII uuid gives 9.
        int len = temp.length + 1;
        CommandQueue.dispatchToMacs(new ReminderListCommand(onResult, len, temp), timeOut, macs);
    }

    @Override
    public void enterUpdateMode(IBluetoothResultCallback onResult,
                                byte[] bytes, final int timeOut, final String... macs) {
        // Length 5 with selector 1 and the caller's bytes unchecked.
        CommandQueue.dispatchToMacs(new FourGroupSettingPacket(onResult, 0x05, (byte) 1, bytes), timeOut, macs);
    }

    @Override
    public void sendCustomLeaf(CustomResponseCommand customResponseCommand, final int timeOut, final String... macs) {
        // Queues a command the caller built, without the more-than-6-byte check of the other
        // overload.
        CommandQueue.dispatchToMacs(customResponseCommand, timeOut, macs);
    }

    /**
     * Turns one text field into a parameter packet for sendSMS, sendEmail, sendSocial and
     * sendSchedule.
     */
    private void sendSMSAndNotify(IBluetoothResultCallback onResult, String message, int paraType, int sendType, final int timeOut, String... macs) {
        // Every field is shortened to the 90 limit before measuring.
        message = ByteUtils.truncateWithEllipsis(message, 90);// 内容最大 90
        int messageLen = ByteUtils.truncatedByteLength(message, 90) + 1;
        byte[] contentByte;
        // Parameter type 2 is the timestamp, so its length is fixed at 16: the 15 ASCII characters
        // plus one.
        if (paraType == 2) {
            // 时间固定按 ASCII 发送
            messageLen = 16;
            try {
                contentByte = message.getBytes("US-ASCII");
            } catch (Exception e) {
                e.printStackTrace();
                contentByte = null;
            }
        } else {
            // Other fields copy their measured byte length, and the length adds one beyond it.
            int len = messageLen - 1;
            contentByte = new byte[len];
            System.arraycopy(message.getBytes(), 0, contentByte, 0, len);
        }
        // A field with no bytes is skipped, but the caller's later packets are still queued.
        if (contentByte == null || contentByte.length == 0) {
            return;
        }
        // Send types 0 to 3 map to the reset, time, flag and state packets. Other values queue
        // nothing.
        switch (sendType) {
            case 0:
                CommandQueue.dispatchToMacs(new SyncResetPacket(onResult, messageLen, (byte) paraType, contentByte), timeOut, macs);
                break;
            case 1:
                CommandQueue.dispatchToMacs(new SyncTimePacket(onResult, messageLen, (byte) paraType, contentByte), timeOut, macs);
                break;
            case 2:
                CommandQueue.dispatchToMacs(new SyncFlagPacket(onResult, messageLen, (byte) paraType, contentByte), timeOut, macs);
                break;
            case 3:
                CommandQueue.dispatchToMacs(new SyncStatePacket(onResult, messageLen, (byte) paraType, contentByte), timeOut, macs);
                break;
            default:
                break;
        }
    }

    @Override
    public void getTimeFormatUnitDateFormatBatteryShow(IBluetoothResultCallback onResult, final int timeOut, final String... macs) {}

    @Override
    public void initDevice(final IBluetoothResultCallback onResult, final int timeFormat, final int weatherUnit, final int dateFormat, int resetKey, float height, float weight, int sex, int age, final int timeOut, final String... macs) {}

    @Override
    public void setSwitchSetting(final IBluetoothResultCallback onResult, boolean onOff, boolean hr, boolean brightScreen,
                                 boolean heartRate, boolean doNotDisturb, boolean hour, boolean backLight, final int timeOut, final String... macs) {}

    @Override
    public void setTimeFormatUnitDateFormatBatteryShow(final IBluetoothResultCallback onResult,
                                                       int timeFormat, int unit, int dateFormat, int batteryShow, final int timeOut, final String... macs) {}
}
