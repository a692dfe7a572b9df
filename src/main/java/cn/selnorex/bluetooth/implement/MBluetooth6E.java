/*
 * Maps the PMBluetoothCall interface onto one device's command set by building command objects and
 * handing each to CommandQueue.dispatchToMacs with a timeout-style int and the target MAC
 * addresses. Several calls convert arguments first, such as scaling floats to integers, packing
 * booleans into a bit mask or choosing a command from a numeric type. Some queue two or more
 * commands in a fixed order and give them the same callback. Queue inspection and clearing look up
 * the per-MAC DeviceConnection in the static BluetoothLeService.deviceConnections map. Service,
 * connection and listener calls go to the BluetoothConnectionManager, ListenDeviceData and
 * RemoteControlSend singletons, so the enum itself holds no per-device state.
 */
package cn.selnorex.bluetooth.implement;

import android.text.TextUtils;

import cn.selnorex.bluetooth.BluetoothLeService;
import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.command.CustomResponseCommand;
import cn.selnorex.bluetooth.setting.ActivityCount;
import cn.selnorex.bluetooth.setting.AutoSleepCommand;
import cn.selnorex.bluetooth.setting.BatteryPower;
import cn.selnorex.bluetooth.setting.ByteSetting;
import cn.selnorex.bluetooth.setting.DeviceVersion;
import cn.selnorex.bluetooth.setting.GoalClearCommand;
import cn.selnorex.bluetooth.setting.GoalSetCommand;
import cn.selnorex.bluetooth.setting.GoalsSetting;
import cn.selnorex.bluetooth.setting.IncomeCallCommand;
import cn.selnorex.bluetooth.setting.IncomeCallNumberCommand;
import cn.selnorex.bluetooth.setting.InactivityAlertCommand;
import cn.selnorex.bluetooth.setting.InitDeviceCommand;
import cn.selnorex.bluetooth.setting.InitDeviceSecondaryCommand;
import cn.selnorex.bluetooth.setting.NotificationSwitches;
import cn.selnorex.bluetooth.setting.RawPacket;
import cn.selnorex.bluetooth.setting.ReminderList;
import cn.selnorex.bluetooth.setting.ReminderSetCommand;
import cn.selnorex.bluetooth.setting.ReminderTime;
import cn.selnorex.bluetooth.setting.RestoreFactoryCommand;
import cn.selnorex.bluetooth.setting.ScreenBrightnessCommand;
import cn.selnorex.bluetooth.setting.SetDateTimeCommand;
import cn.selnorex.bluetooth.setting.SleepDataQueryCommand;
import cn.selnorex.bluetooth.setting.SportDataQueryCommand;
import cn.selnorex.bluetooth.setting.SwitchSettingCommand;
import cn.selnorex.bluetooth.setting.TimeFormat;
import cn.selnorex.bluetooth.setting.ToggleSetting;
import cn.selnorex.bluetooth.setting.UserInfoQueryCommand;
import cn.selnorex.bluetooth.setting.UserInfoSetCommand;
import cn.selnorex.bluetooth.setting.WatchId;
import cn.selnorex.bluetooth.DeviceConnection;
import cn.selnorex.bluetooth.util.BluetoothLogger;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.interfaces.IListenDeviceDataCallback;
import cn.selnorex.bluetooth.interfaces.IRemoteControlCommand;
import cn.selnorex.bluetooth.interfaces.IUpdateProgressCallBack;
import cn.selnorex.bluetooth.interfaces.PMBluetoothCall;
import cn.selnorex.bluetooth.BluetoothConnectionManager;
import cn.selnorex.bluetooth.mode.CalendarBT;
import cn.selnorex.bluetooth.mode.CityTimeZoneBT;
import cn.selnorex.bluetooth.mode.CustomizeWatchFaceBT;
import cn.selnorex.bluetooth.mode.Protocol;
import cn.selnorex.bluetooth.mode.ReminderBT;
import cn.selnorex.bluetooth.mode.ReminderExBT;
import cn.selnorex.bluetooth.mode.WeatherBT;
import cn.selnorex.bluetooth.CommandQueue;

import java.util.Date;
import java.util.List;

/**
 * 说明：整合所有命令实现类的命令调用类
 */

public enum MBluetooth6E implements PMBluetoothCall {
    /**
     * Sole enum constant, so every caller shares one instance created when the enum class
     * initializes; there are no mutable fields, and all device state lives in the static
     * registries this class reads.
     */
    INSTANCE;
    private static final String TAG = MBluetooth6E.class.getSimpleName();

    @Override
    public void bindStart(IBluetoothResultCallback callback, byte unit, int timezone, int flag, String... macId) {

    }

    @Override
    public void bindEnd(IBluetoothResultCallback callback, int time, String... macId) {

    }

    @Override
    public void checkInit(IBluetoothResultCallback callback, int flag, String... macId) {
    }

    @Override
    public void setUID(IBluetoothResultCallback callback, int uid, int flag, String... macId) {

    }
    @Override
    public void setUID(IBluetoothResultCallback callback, String uid, int queueParameter, String... macId) {

    }

    @Override
    public void getUID(IBluetoothResultCallback callback, int timeoutSecond, String... macId) {

    }


    /**
     * Sends the device's initial setup as two separate commands to the same MACs, both sharing one
     * callback, so a caller can expect responses tied to either command on that callback.
     */
    @Override
    public void initDevice(IBluetoothResultCallback callback, int sex, int age, int height, int weight, float steplength,
                           float runsteplength, int stridelengthstatus, int unit, int timeout, String... macId) {
        // Walk length is truncated to an int, while run step length is multiplied by 100 before
        // truncation, so 0.755 becomes about 75.5 and then 75 (float rounding may give 75 even
        // when the decimal looks exact); sex, age, height and weight pass through unchanged.
        CommandQueue.dispatchToMacs(new InitDeviceCommand(callback, sex, age, height, weight, (int) steplength, (int) (runsteplength * 100)), timeout, macId);
        // Dispatched after the primary init command and carries only the stride-length status and
        // unit, which the first command does not include.
        CommandQueue.dispatchToMacs(new InitDeviceSecondaryCommand(callback, stridelengthstatus, unit), timeout, macId);
    }

    @Override
    public void setUnit(IBluetoothResultCallback callback, int unit, int flag, String... macId) {

    }

    @Override
    public void setUserInfo(IBluetoothResultCallback callback, int age, int sex, float height, float weight, int timeout, String... macId) {
        // Height is truncated to whole units and weight is scaled by 100 before truncation, so
        // weight 65.5 becomes 6550 and 65.499 becomes 6549; callers that need rounding must round
        // before calling.
        CommandQueue.dispatchToMacs(new UserInfoSetCommand(callback, age, sex, (int) height, (int) (weight * 100)), timeout, macId);
    }

    @Override
    public void getUserInfo(IBluetoothResultCallback callback, int timeoutSecond, String... macId) {
        CommandQueue.dispatchToMacs(new UserInfoQueryCommand(callback), timeoutSecond, macId);
    }

    @Override
    public void getUsageHabits(IBluetoothResultCallback callback, int timeoutSecond, String... macId) {

    }

    @Override
    public void setUsageHabits(IBluetoothResultCallback callback, int usageHabits, int flag, String... macId) {

    }
    
    @Override
    public void getUnit(IBluetoothResultCallback callback, int flag, String... macId) {

    }


    /**
     * Picks a command from activityTarget: 1, 2 or 3 build a GoalSetCommand carrying both targets,
     * 0 builds a GoalClearCommand carrying only calorieTarget.
     */
    @Override
    public void setGoal(IBluetoothResultCallback callback, int activityTarget, int calorieTarget, int timeout, String... macId) {
        BaseCommand command = null;
        // Any other activityTarget, such as 5 or -1, matches no case and leaves command null, so
        // nothing is queued and the callback is never handed to a command.
        switch (activityTarget) {
            case 1:
            case 2:
            case 3:
                command = new GoalSetCommand(callback, activityTarget, calorieTarget);
                break;
            case 0:
                command = new GoalClearCommand(callback, calorieTarget);
                break;
        }
        // The null check is what turns an unsupported activityTarget into a silent no-op instead
        // of a NullPointerException inside the queue.
        if (command != null) {
            CommandQueue.dispatchToMacs(command, timeout, macId);
        }
    }

    /**
     * Reads goals by queuing five queries in order: the time-format query first, then four
     * GoalsSetting queries that differ only in their selector byte; all five share the caller's
     * callback.
     */
    @Override
    public void getGoal(IBluetoothResultCallback callback, int timeoutSecond, String... macId) {
        // Reuses the time-format getter so its query is queued ahead of the goal queries with the
        // same callback and timeout.
        getTimeFormatUnitDateFormatBatteryShow(callback, timeoutSecond, macId);
        // The four selector bytes are written as negative byte literals, so each has its top bit
        // set; keep the (byte) casts if changing them, since an unmarked int literal above 127
        // would not fit a byte.
        CommandQueue.dispatchToMacs(new GoalsSetting(callback, (byte) -123), timeoutSecond, macId);
        CommandQueue.dispatchToMacs(new GoalsSetting(callback, (byte) -126), timeoutSecond, macId);
        CommandQueue.dispatchToMacs(new GoalsSetting(callback, (byte) -127), timeoutSecond, macId);
        CommandQueue.dispatchToMacs(new GoalsSetting(callback, (byte) -122), timeoutSecond, macId);
    }


    /**
     * All four display settings are written together in one TimeFormat command; there is no way to
     * change one field without supplying the others.
     */
    @Override
    public void setTimeFormatUnitDateFormatBatteryShow(IBluetoothResultCallback callback, int dateFormat, int timeFormat, int heartRateMode, int isShowBatteryPower, int timeout, String... macId) {
        CommandQueue.dispatchToMacs(new TimeFormat(callback, dateFormat, timeFormat, heartRateMode, isShowBatteryPower), timeout, macId);
    }

    /**
     * Uses the callback-only TimeFormat constructor as the read form of the same command the
     * setter builds; getGoal also calls this method.
     */
    @Override
    public void getTimeFormatUnitDateFormatBatteryShow(IBluetoothResultCallback callback, int timeoutSecond, String... macId) {
        CommandQueue.dispatchToMacs(new TimeFormat(callback), timeoutSecond, macId);
    }

    @Override
    public void getDeviceType(IBluetoothResultCallback callback, int timeoutSecond, String... macId) {

    }

    /**
     * Builds the version query with selector byte 3 and passes timeoutSecond as the dispatch
     * timeout.
     */
    @Override
    public void getDeviceVersion(IBluetoothResultCallback callback, int timeoutSecond, String... macId) {
        CommandQueue.dispatchToMacs(new DeviceVersion(callback, (byte) 3), timeoutSecond, macId);
    }

    /**
     * Sends the same DeviceVersion command as getDeviceVersion, but the flag argument goes into
     * the slot the other methods fill with a timeout.
     */
    @Override
    public void getDeviceVersionEx(IBluetoothResultCallback callback, int flag, String... macId) {

        CommandQueue.dispatchToMacs(new DeviceVersion(callback, (byte) 3), flag, macId);
    }


    @Override
    public void getControlDeviceStatus(IBluetoothResultCallback callback, int controlDeviceType, int time, String... macId) {

    }


    /**
     * Packs the seven notification booleans into one int mask with a distinct power of two per
     * flag and sends it in a NotificationSwitches command.
     */
    @Override
    public void setSwitchSetting(IBluetoothResultCallback callback, boolean call, boolean sms, boolean email, boolean schedule,
                                 boolean qq, boolean wechat, boolean social, int queueParameter, String... macId) {
        // Because each flag adds a different bit, addition here equals bitwise OR: call and sms on
        // with the rest off gives 64 + 1 = 65, and all seven on gives 127.
        int setStatus = 0;
        setStatus += call ? 64 : 0;
        setStatus += sms ? 1 : 0;
        setStatus += email ? 2 : 0;
        setStatus += schedule ? 4 : 0;
        setStatus += qq ? 16 : 0;
        setStatus += wechat ? 8 : 0;
        setStatus += social ? 32 : 0;
        CommandQueue.dispatchToMacs(new NotificationSwitches(callback, setStatus), queueParameter, macId);
    }

    @Override
    public void setSwitchSetting(IBluetoothResultCallback callback, long switches, int queueParameter, String... macId) {

    }

    /**
     * Only switchType 14 is handled; it sends a SwitchSettingCommand with byte 1 for open and 0
     * for closed, and any other switchType queues nothing.
     */
    @Override
    public void setSwitchSetting(IBluetoothResultCallback callback, int switchType, boolean open, int timeout, String... macId) {
        switch (switchType) {
            case 14:
                CommandQueue.dispatchToMacs(new SwitchSettingCommand(callback, open ? (byte) 1 : (byte) 0), timeout, macId);
                break;
        }
    }

    /**
     * Reads switch state with two queries in a fixed order sharing one callback: the
     * SwitchSettingCommand read first, then the notification switches.
     */
    @Override
    public void getSwitchSetting(IBluetoothResultCallback callback, int timeoutSeconds, String... macId) {
        CommandQueue.dispatchToMacs(new SwitchSettingCommand(callback), timeoutSeconds, macId);
        // The read form of NotificationSwitches is built with 0xff instead of a computed mask;
        // 0xff has all eight low bits set, whereas the setter above never exceeds 127.
        CommandQueue.dispatchToMacs(new NotificationSwitches(callback, 0xff), timeoutSeconds, macId);
    }

    @Override
    public void getBatteryPower(IBluetoothResultCallback callback, int timeoutSecond, String... macId) {
        CommandQueue.dispatchToMacs(new BatteryPower(callback), timeoutSecond, macId);
    }

    @Override
    public void restoreFactory(IBluetoothResultCallback callback, int timeoutSeconds, String... macId) {
        CommandQueue.dispatchToMacs(new RestoreFactoryCommand(callback), timeoutSeconds, macId);
    }


    @Override
    public void getWatchID(IBluetoothResultCallback callback, int timeoutSeconds, String... macId) {
        CommandQueue.dispatchToMacs(new WatchId(callback), timeoutSeconds, macId);
    }

    @Override
    public void writeWatchID(IBluetoothResultCallback callback, String watchIDOrSN, int timeoutSeconds, String... macId) {

    }


    /**
     * The missed-call, SMS, email, social and schedule senders below each build an
     * IncomeCallCommand from command type 1, a fixed bit value and one count-like argument; here
     * the bit is 2 and the count is contactsLength.
     */
    @Override
    public void sendMissCall(IBluetoothResultCallback callback, String phoneName, Date callTime, int contactsLength, int secondTimeOut, String... macId) {
        CommandQueue.dispatchToMacs(new IncomeCallCommand(callback, 1, 2, contactsLength), secondTimeOut, macId);
    }

    /**
     * Same pattern with bit value 8 and smsContactLength as the count.
     */
    @Override
    public void sendSMS(IBluetoothResultCallback callback, String smsName, String sms, Date smsTime, int smsContactLength, int secondTimeOut, String... macId) {
        CommandQueue.dispatchToMacs(new IncomeCallCommand(callback, 1, 8, smsContactLength), secondTimeOut, macId);
    }

    /**
     * Same pattern with bit value 1 and emailLength as the count.
     */
    @Override
    public void sendEmail(IBluetoothResultCallback callback, String emailName, String emailContact, Date emailTime, int emailLength, int secondTimeOut, String... macId) {
        CommandQueue.dispatchToMacs(new IncomeCallCommand(callback, 1, 1, emailLength), secondTimeOut, macId);
    }

    /**
     * Same pattern with bit value 32, but the third command argument is flag rather than
     * callTimeLength.
     */
    @Override
    public void sendSocial(IBluetoothResultCallback callback, String call, String phoneName, Date callTime, int callTimeLength, int flag, int secondTimeOut, String... macId) {
        // Writes a fixed debug message through BluetoothLogger under its own tag each time a
        // social notification is queued.
        BluetoothLogger.log("test28T", "-----=发送社交》。。");
        CommandQueue.dispatchToMacs(new IncomeCallCommand(callback, 1, 32, flag), secondTimeOut, macId);
    }

    @Override
    public void sendSchedule(IBluetoothResultCallback callback, String scheduleName, Date scheduleTime, int scheduleLenght, int secondTimeOut, String... macId) {
        // Same pattern with bit value 4 and scheduleLenght as the count.
        CommandQueue.dispatchToMacs(new IncomeCallCommand(callback, 1, 4, scheduleLenght), secondTimeOut, macId);
    }


    /**
     * Queues two commands in order: the caller's number first, then an IncomeCallCommand with type
     * 1, bit 16 and count 1; both share the callback.
     */
    @Override
    public void sendIncomeCall(IBluetoothResultCallback callback, String address, int secondTimeOut, String... macId) {
        // TextUtils.isEmpty is true for both null and "", so either case is replaced with a fixed
        // English text and IncomeCallNumberCommand never receives null or an empty string.
        address = TextUtils.isEmpty(address) ? "Phone number is empty!!!" : address;
        CommandQueue.dispatchToMacs(new IncomeCallNumberCommand(callback, address), secondTimeOut, macId);
        CommandQueue.dispatchToMacs(new IncomeCallCommand(callback, 1, 16, 1), secondTimeOut, macId);
    }

    /**
     * Maps a message type to a single bit and sends it with a count; type 6 also switches the
     * command type from 1 to 2.
     */
    @Override
    public void sendMessageCount(IBluetoothResultCallback callback, int type, int count, int timeout, String... macId) {
        byte bit;
        int commandType = 1;
        // Mapping: 0 to 0x02, 1 to 0x08, 2 to 0x20, 3 to 0x01, 4 to 0x04, 5 to 0x10, 6 to 0x40;
        // for example type 2 with count 3 sends command type 1, bit 0x20 and count 3.
        switch (type) {
            case 0:
                bit = 0x02;
                break;
            case 1:
                bit = 0x08;
                break;
            case 2:
                bit = 0x20;
                break;
            case 3:
                bit = 0x01;
                break;
            case 4:
                bit = 0x04;
                break;
            case 5:
                bit = 0x10;
                break;
            // The only case that changes commandType, so type 6 with count 1 produces
            // IncomeCallCommand(callback, 2, 0x40, 1).
            case 6:
                bit = 0x40;
                commandType = 2;
                break;
            // An unknown type such as 9 or -1 is not rejected; it still sends a command, with bit
            // 0x00 and command type 1.
            default:
                bit = 0x00;
                break;
        }
        // bit is a byte but the hex values used all fit in 0..127, so none of them turns negative
        // when assigned.
        CommandQueue.dispatchToMacs(new IncomeCallCommand(callback, commandType, bit, count), timeout, macId);
    }


    /**
     * Builds SetDateTimeCommand from year, month, day, hours, minutes and seconds only, and flag
     * is passed where other methods pass a timeout.
     */
    @Override
    public void setDateTime(IBluetoothResultCallback callback, int year, int month, int day, int hours, int minutes, int seconds, int year1, int month1, int day1, int hours1, int minutes1, int flag, String... macId) {
        CommandQueue.dispatchToMacs(new SetDateTimeCommand(callback, year, month, day, hours, minutes, seconds), flag, macId);
    }

    @Override
    public void getDateTime(IBluetoothResultCallback callback, int timeoutSecond, String... macId) {

    }

    /**
     * Queues the sleep-data query with queueType in the dispatch timeout slot; queueSync does not
     * reach the command.
     */
    @Override
    public void getSleepData(IBluetoothResultCallback callback, int queueSync, int queueType, String... macId) {
        CommandQueue.dispatchToMacs(new SleepDataQueryCommand(callback), queueType, macId);
    }


    /**
     * Same shape as getSleepData, with SportDataQueryCommand and queueType in the timeout slot.
     */
    @Override
    public void getSportData(IBluetoothResultCallback callback, int queueSync, int queueType, String... macId) {
        CommandQueue.dispatchToMacs(new SportDataQueryCommand(callback), queueType, macId);
    }

    @Override
    public void getHeartRateData(IBluetoothResultCallback callback, int is24Hours, int queueType, String... macId) {

    }

    @Override
    public void getWorkMode(IBluetoothResultCallback callback, int queueType, String... macId) {

    }

    @Override
    public void setWorkMode(IBluetoothResultCallback callback, int workMode, int queueType, String... macId) {

    }

    @Override
    public void getEventTimeInterval(IBluetoothResultCallback callback, int onceOrTwice, int queueType, String... macId) {

    }


    @Override
    public void setEventTimeInterval(IBluetoothResultCallback callback, int interval, int onceOrTwice, int queueType, String... macId) {

    }


    /**
     * Queues two ActivityCount queries in order, selector 1 then selector 2.
     */
    @Override
    public void getAllDataTypeCount(IBluetoothResultCallback callback, int timeoutSecond, String... macId) {
        // This first query carries a null callback, so the caller's callback is attached only to
        // the selector-2 query that follows.
        CommandQueue.dispatchToMacs(new ActivityCount(null, 1), timeoutSecond, macId);
        CommandQueue.dispatchToMacs(new ActivityCount(callback, 2), timeoutSecond, macId);
    }


    @Override
    public void getHeartRateCount(IBluetoothResultCallback callback, int timeoutSecond, String... macId) {

    }


    @Override
    public void setTimeZone(IBluetoothResultCallback callback, int addOrSub, int hour, int minute, String cityName, int timeoutSecond, String... macId) {

    }


    @Override
    public void getTimeZone(IBluetoothResultCallback callback, int timeoutSecond, String... macId) {

    }

    @Override
    public void getCityTimeZone(IBluetoothResultCallback callback, int timeoutSecond, String... macId) {

    }

    @Override
    public void setCityTimeZone(IBluetoothResultCallback callback, CityTimeZoneBT cityTimeZone, int timeoutSecond, String... macId) {

    }


    /**
     * Both delete methods send a ByteSetting command whose second argument picks the data set: 1
     * here for sport data, 2 in deleteSleepData.
     */
    @Override
    public void deleteSportData(IBluetoothResultCallback callback, int queueParameter, String... macId) {
        CommandQueue.dispatchToMacs(new ByteSetting(callback, 1), queueParameter, macId);
    }

    @Override
    public void deleteSleepData(IBluetoothResultCallback callback, int queueParameter, String... macId) {
        // Selector 2 distinguishes this from deleteSportData; queueParameter goes into the
        // dispatch timeout slot.
        CommandQueue.dispatchToMacs(new ByteSetting(callback, 2), queueParameter, macId);
    }

    @Override
    public void deleteHeartRateData(IBluetoothResultCallback callback, int queueParameter, String... macId) {

    }

    @Override
    public void deleteMoodData(IBluetoothResultCallback callback, int timeout, String... macId) {

    }

    /**
     * oneTwoThree picks the operation: 0 sends the new reminder as a set command, 1 edits an
     * existing reminder, 2 sends only a ReminderTime for the new reminder, 3 sends a ToggleSetting
     * without either reminder; any other value queues nothing.
     */
    @Override
    public void setReminder(IBluetoothResultCallback callback, int oneTwoThree, ReminderBT oldReminder, ReminderBT newReminder, int flag, int timeout, String... macId) {
        switch (oneTwoThree) {
            case 0:
                CommandQueue.dispatchToMacs(new ReminderSetCommand(callback, newReminder), timeout, macId);
                break;
            // Case 1 reads fields of both oldReminder and newReminder, so both must be non-null
            // here, while cases 0 and 2 only touch newReminder and case 3 neither.
            case 1:
                // True only when hour, minute and cycle are unchanged and the new reminder is
                // disabled; for example old and new both 7:30 with the same cycle and enable false
                // gives true, but moving the new one to 8:30 gives false.
                boolean weekRepeat = (oldReminder.hour == newReminder.hour && oldReminder.min == newReminder.min && oldReminder.cycle == newReminder.cycle && !newReminder.enable);
                // When only the enable state changed to off, a single ReminderTime for the new
                // reminder is enough, so one command is queued.
                if (weekRepeat) {
                    CommandQueue.dispatchToMacs(new ReminderTime(callback, newReminder), timeout, macId);
                } else {
                    CommandQueue.dispatchToMacs(new ReminderTime(null, oldReminder), timeout, macId);
                    CommandQueue.dispatchToMacs(new ReminderSetCommand(callback, newReminder), timeout, macId);
                }
                break;
            case 2:
                CommandQueue.dispatchToMacs(new ReminderTime(callback, newReminder), timeout, macId);
                break;
            // Case 3 ignores both reminder arguments and sends a callback-only ToggleSetting.
            case 3:
                CommandQueue.dispatchToMacs(new ToggleSetting(callback), timeout, macId);
                break;
        }
    }

    /**
     * This method and the getReminderEx, getReminderExDate, getReminderExShock,
     * getReminderExDateShock and gerReminderExDateShockRepeat variants each queue the same
     * callback-only ReminderList query with their timeout; cycleSync and type do not reach the
     * command.
     */
    @Override
    public void getReminder(IBluetoothResultCallback callback, int cycleSync, int timeout, String... macId) {
        CommandQueue.dispatchToMacs(new ReminderList(callback), timeout, macId);
    }

    @Override
    public void getReminderEx(IBluetoothResultCallback callback, int cycleSync, int type, int timeout, String... macId) {
        CommandQueue.dispatchToMacs(new ReminderList(callback), timeout, macId);
    }

    @Override
    public void getReminderCount(IBluetoothResultCallback callback, int timeout, String... macId) {

    }

    @Override
    public void setReminderNew(IBluetoothResultCallback callback, int timeout, ReminderExBT reminderIn, int flag, String... macId) {

    }

    @Override
    public void getReminderNew(IBluetoothResultCallback callback, int timeout, int flag, String... macId) {

    }

    @Override
    public void getReminderExDate(IBluetoothResultCallback callback, int cycleSync, int timeout, String... macId) {
        CommandQueue.dispatchToMacs(new ReminderList(callback), timeout, macId);
    }

    @Override
    public void getReminderExShock(IBluetoothResultCallback callback, int cycleSync, int timeout, String... macId) {
        CommandQueue.dispatchToMacs(new ReminderList(callback), timeout, macId);
    }

    @Override
    public void getReminderExDateShock(IBluetoothResultCallback callback, int cycleSync, int timeout, String... macId) {
        CommandQueue.dispatchToMacs(new ReminderList(callback), timeout, macId);
    }

    @Override
    public void gerReminderExDateShockRepeat(IBluetoothResultCallback callback, int cycleSync, int timeout, String... macId) {
        CommandQueue.dispatchToMacs(new ReminderList(callback), timeout, macId);
    }

    @Override
    public void setCaloriesType(IBluetoothResultCallback callback, boolean type, int flag, String... macId) {

    }

    @Override
    public void getCaloriesType(IBluetoothResultCallback callback, int flag, String... macId) {

    }

    @Override
    public void startFindDevice(IBluetoothResultCallback callback, int flag, String... macId) {

    }

    @Override
    public void endFindDevice(IBluetoothResultCallback callback, int flag, String... macId) {

    }

    @Override
    public void getHeartRateDataEx(IBluetoothResultCallback callback, int timeBucket, int flag, String... macId) {

    }

    @Override
    public void setCustomizeReply(IBluetoothResultCallback callback, int index, int length, int enabled, String replyMsg, int timeout, String... macId) {

    }

    @Override
    public void getCustomizeReply(IBluetoothResultCallback callback, int length, int[] indexArray, int timeout, int timeoutMillToNext, String... macId) {

    }

    @Override
    public void setCustomizeReplyUTF8(IBluetoothResultCallback callback, int index, int length, int enabled, String replyMsg, int timeout, String... macId) {

    }

    @Override
    public void getCustomizeReplyUTF8(IBluetoothResultCallback callback, int length, int[] indexArray, int timeout, int timeoutMillToNext, String... macId) {

    }

    @Override
    public void setCustomizeWatchFace(IBluetoothResultCallback callback, boolean op, byte[] ID, byte[] ourBackgroundLen, byte[] receptBackgroundLen, byte[] startX, byte[] startY, byte[] endX, int startDial, byte[] stepNum, boolean position, byte[] width, byte[] height, int timeout, String... macId) {

    }

    @Override
    public void setCustomizeWatchFace(IBluetoothResultCallback callback, boolean op, byte[] ID, byte[] ourBackgroundLen, byte[] receptBackgroundLen, byte[] startX, byte[] startY, byte[] endX, int startDial, byte[] stepNum, boolean position, byte[] width, byte[] height, byte[] otaAddress, int timeout, String... macId) {

    }

    @Override
    public void getCustomizeWatchFace(IBluetoothResultCallback callback, byte[] watchFaceId, int timeout, String... macId) {

    }

    @Override
    public void delCustomizeWatchFace(IBluetoothResultCallback callback, byte[] watchFaceId, int timeout, String... macId) {

    }

    @Override
    public void delCustomizeWatchFaceEx(IBluetoothResultCallback callback, boolean op, byte[] watchFaceId, int timeout, String... macId) {

    }

    @Override
    public void setCustomizeWatchFaceEx(IBluetoothResultCallback callback, byte[] watchFaceId, CustomizeWatchFaceBT bt, int timeout, String... macId) {

    }

    @Override
    public void getWeatherSetting(IBluetoothResultCallback callback, int timeout, String... macId) {

    }

    @Override
    public void setWeatherSetting(IBluetoothResultCallback callback, int celsiusOrFahrenheit, int locOrSimilar, int timeout, String... macId) {

    }

    @Override
    public void sendWeather(IBluetoothResultCallback callback, List<WeatherBT> weatherBTList, String city, int timeout, String... macId) {

    }

    @Override
    public void sendWeatherEx(IBluetoothResultCallback callback, WeatherBT weatherBT, int timeout, String... macId) {

    }

    @Override
    public void setRealTimeSportSetting(IBluetoothResultCallback callback, int UKMileOrMPH, int celsiusOrFahrenheit, boolean warnLapHeartRate, boolean warnPauseResume, int timeout, String... macId) {

    }

    /**
     * Forwards isOpen, startHour, startMinute and endHour to AutoSleepCommand unchanged, with
     * timeout as the dispatch timeout.
     */
    @Override
    public void setAutoSleep(IBluetoothResultCallback callback, int isOpen, int startHour, int startMinute, int endHour, int endMinute, int timeout, String... macId) {
        CommandQueue.dispatchToMacs(new AutoSleepCommand(callback, isOpen, startHour, startMinute, endHour), timeout, macId);
    }

    @Override
    public void getAutoSleep(IBluetoothResultCallback callback, int timeout, String... macId) {
    }

    @Override
    public void setDeviceTheme(IBluetoothResultCallback callback, int theme, int timeout, String... macId) {

    }

    @Override
    public void getDeviceTheme(IBluetoothResultCallback callback, int timeout, String... macId) {

    }

    @Override
    public void setTimeSurfaceSetting(IBluetoothResultCallback callback, int mondayFridayOfset, int mondayFridayLen, int mondayFridayModeAndID, int monday, int friday, int int2ByteStep, int style, int flag, int timeout, String... macId) {

    }

    @Override
    public void controlDevice(IBluetoothResultCallback callback, int controlDeviceTypeAndTimeOut, int timeout, String... macId) {

    }

    @Override
    public void getTimeSurfaceSetting(IBluetoothResultCallback callback, int timeout, String... macId) {

    }

    @Override
    public void setWatchPointerPosition(IBluetoothResultCallback callback, int hourPointer, int minutePointer, int secondPointer, int vibration, int countdown, String... macId) {

    }

    @Override
    public void getWatchPointerPosition(IBluetoothResultCallback callback, int timeout, String... macId) {

    }

    @Override
    public void setSpecificApplicationUnit(IBluetoothResultCallback callback, int middleLowHight, int flash, int flag, int timeout, String... macId) {

    }

    @Override
    public void getSpecificApplicationUnit(IBluetoothResultCallback callback, int timeout, String... macId) {

    }

    @Override
    public void setAnalogMode(IBluetoothResultCallback callback, int mode, boolean isOneOrTwo, int timeout, String... macId) {

    }

    @Override
    public void getAnalogMode(IBluetoothResultCallback callback, int timeout, String... macId) {

    }

    @Override
    public void watchMoveOne(IBluetoothResultCallback callback, boolean hourOrMinute, boolean positiveOrReverse, int steps, int timeout, String... macId) {

    }

    @Override
    public void watchMoveKeep(IBluetoothResultCallback callback, boolean hourOrMinute, boolean positiveOrReverse, int speed, int timeout, String... macId) {

    }

    @Override
    public void watchMoveKeepWithColorBrightness(IBluetoothResultCallback callback, boolean hourOrMinute, boolean positiveOrReverse, int speed, int open, int mode, int time, int endcolor, int progress, String... macId) {

    }

    @Override
    public void watchMoveOneOld(IBluetoothResultCallback callback, boolean hourOrMinute, boolean positiveOrReverse, int steps, int timeout, String... macId) {

    }

    @Override
    public void watchMoveKeepOld(IBluetoothResultCallback callback, boolean hourOrMinute, boolean positiveOrReverse, int speed, int timeout, String... macId) {

    }

    @Override
    public void setSnoozeTime(IBluetoothResultCallback callback, int time, int timeout, String... macId) {

    }

    @Override
    public void getSnoozeTime(IBluetoothResultCallback callback, int timeout, String... macId) {

    }

    /**
     * With hYear equal to 1, adding 128 sets bit 7 of a byte-sized hour, so startHour 9 becomes
     * 137 (0x89); any other hYear leaves it at 9. The flag survives intact only while startHour
     * stays in 0..127, which every clock hour does.
     */
    @Override
    public void setInactivityAlert(IBluetoothResultCallback callback, int hYear, int startHour, int startMinute, int endHour, int endMinute, int startHourStar, int endHourStar, int cycle, int timeout, String... macId) {
        // 开启时最高位置 1
        startHour = hYear == 1 ? startHour + 128 : startHour;
        CommandQueue.dispatchToMacs(new InactivityAlertCommand(callback, startHour, startMinute, endHour, endMinute, startHourStar, endHourStar, cycle), timeout, macId);
    }

    @Override
    public void getInactivityAlert(IBluetoothResultCallback callback, int timeout, String... macId) {
        // The callback-only InactivityAlertCommand is the read form of the command the setter
        // builds.
        CommandQueue.dispatchToMacs(new InactivityAlertCommand(callback), timeout, macId);
    }

    @Override
    public void testShock(IBluetoothResultCallback callback, boolean shockTimes, int timeout, String... macId) {

    }

    @Override
    public void testTouch(IBluetoothResultCallback callback, int day, int num, String... macId) {

    }

    @Override
    public void testLCD(IBluetoothResultCallback callback, int num, int timeout, String... macId) {

    }

    @Override
    public void testSensor(IBluetoothResultCallback callback, int day, String... macId) {

    }


    @Override
    public void testFlash(IBluetoothResultCallback callback, int day, String... macId) {

    }


    @Override
    public void getScreenBrightness(IBluetoothResultCallback callback, int timeout, String... macId) {
        CommandQueue.dispatchToMacs(new ScreenBrightnessCommand(callback), timeout, macId);
    }

    @Override
    public void setScreenBrightness(IBluetoothResultCallback callback, int Brightness, int timeout, String... macId) {
        // The int is narrowed to a byte, keeping only its low eight bits: 100 stays 100, 200
        // becomes -56 with the same bit pattern, and 300 becomes 44.
        CommandQueue.dispatchToMacs(new ScreenBrightnessCommand(callback, (byte) Brightness), timeout, macId);
    }

    @Override
    public void setLanguage(IBluetoothResultCallback callback, String language, int timeout, String... macId) {

    }

    @Override
    public void getLanguage(IBluetoothResultCallback callback, int timeout, String... macId) {

    }

    @Override
    public void setVolume(IBluetoothResultCallback callback, int volume, int timeout, String... macId) {

    }

    @Override
    public void getVolume(IBluetoothResultCallback callback, int timeout, String... macId) {

    }

    @Override
    public void setTranSpeed(IBluetoothResultCallback callback, int speed, int timeout, String... macId) {

    }

    @Override
    public void getPageQueue(IBluetoothResultCallback callback, int timeout, String... macId) {

    }

    @Override
    public void setPageQueue(IBluetoothResultCallback callback, byte[] data, int timeout, String... macId) {

    }

    @Override
    public void setPhoneContact(IBluetoothResultCallback callback, int addAndDel, int type, String s, String telephone, int timeout, String... macId) {

    }

    @Override
    public void setPowerOffMode(IBluetoothResultCallback callback, int offMode, int timeout, String... macId) {

    }

    @Override
    public void getPowerOffMode(IBluetoothResultCallback callback, int timeout, String... macId) {

    }

    @Override
    public void setPhotoAttribute(IBluetoothResultCallback callback, int res, int width, int height, String fileReslutionName, String photoCRC, int timeout, String... macId) {

    }

    @Override
    public void getPhotoAttribute(IBluetoothResultCallback callback, int timeout, String... macId) {

    }

    @Override
    public void enterUpdateMode(IBluetoothResultCallback callback, int timeout, String... macId) {

    }

    @Override
    public void updateApollo(String ip
            , String binFilePath, String port
            , String[] typeAndVersionUnicodes
            , String hostname, String password
            , IUpdateProgressCallBack updateProgress) {

    }

    @Override
    public void setBrightScreenTime(IBluetoothResultCallback callback, int second, int timeout, String... macId) {

    }

    @Override
    public void getBrightScreenTime(IBluetoothResultCallback callback, int timeout, String... macId) {

    }

    @Override
    public void setUserName(IBluetoothResultCallback callback, String userName, int timeout, String... macId) {

    }

    @Override
    public void getUserName(IBluetoothResultCallback callback, int timeout, String... macId) {

    }

    @Override
    public void sendCustomLeaf(CustomResponseCommand responseCommand, int timeoutSeconds, String... macId) {
    }

    /**
     * Sends a caller-built packet as a RawPacket with the isDeleteFile flag; the response flag
     * does not reach the command.
     */
    @Override
    public void sendCustomLeaf(IBluetoothResultCallback callback, byte[] type, boolean response, boolean isDeleteFile, int timeoutSeconds, String... macId) {
        // Only arrays longer than four bytes are sent; null or arrays of length 0 to 4 are dropped
        // without queuing anything, so the callback is not handed to any command.
        if (type != null && type.length > 4) {
            CommandQueue.dispatchToMacs(new RawPacket(callback, type, isDeleteFile), timeoutSeconds, macId);
        }
    }

    @Override
    public void sendSongName(boolean status, String songName, int timeout, String... macId) {

    }

    @Override
    public void sendVolume(int status, int timeout, String... macId) {

    }

    @Override
    public void sendStop(int timeout, String... macId) {

    }

    @Override
    public void sendTakePhotoResponse(int timeout, String... macId) {

    }

    @Override
    public void sendResponse(int status, int type, int timeout, String... macId) {

    }

    @Override
    public void sendReplyResponse(int error, boolean isSuccess, int timeout, String... macId) {

    }

    @Override
    public void getGPSData(IBluetoothResultCallback callback, int type, int flag, int timeout, String... macId) {

    }

    @Override
    public void getGPSCount(IBluetoothResultCallback callback, int flag, int timeout, String... macId) {

    }

    @Override
    public void delGPSCount(IBluetoothResultCallback callback, int flag, int timeout, String... macId) {

    }

    @Override
    public void sendWorkoutGPSStatus(boolean status, int flag, String... macId) {

    }

    @Override
    public void sendWorkoutGPSDistance(boolean status, int distance_first, int distance_second, boolean is_value, boolean is_swim, boolean is_calibration, boolean gps, int flag, String... macId) {

    }

    @Override
    public void sendWorkoutGPSConfirmStatus(boolean status, boolean isSuccess, boolean isIntervalOfOneStroke, boolean swimming, int flag, String... macId) {

    }

    @Override
    public void getShockStrength(IBluetoothResultCallback callback, int flag, String... macId) {

    }

    @Override
    public void setShockStrength(IBluetoothResultCallback callback, int flag, int flag1, String... macId) {

    }

    @Override
    public void setShockMode(IBluetoothResultCallback callback, int shockMode, int loudspeakerMode, int flag, String... macId) {

    }

    @Override
    public void getShockMode(IBluetoothResultCallback callback, int flag, String... macId) {

    }

    @Override
    public void getAutoHeartRateFrequency(IBluetoothResultCallback callback, int flag, String... macId) {

    }

    @Override
    public void setAutoHeartRateFrequency(IBluetoothResultCallback callback, int flag, int flag1, String... macId) {

    }

    @Override
    public void getRealTimeSportSetting(IBluetoothResultCallback callback, int flag, String... macId) {

    }

    @Override
    public void setDoNotDisturb(IBluetoothResultCallback callback, boolean b, int startHour, int startMinute, int endHour, int endMinute, int flag, String... macId) {

    }

    @Override
    public void getDoNotDisturb(IBluetoothResultCallback callback, int flag, String... macId) {

    }

    @Override
    public void getCustomizeCountCRC(IBluetoothResultCallback callback, int flag, String... macId) {

    }

    @Override
    public void setCustomizeCountCRC(IBluetoothResultCallback callback, int crc, int[] contactTitle, int flag, String... s) {

    }

    @Override
    public void getHeartRateAlarmThreshold(IBluetoothResultCallback callback, int timeout, String... macId) {

    }

    @Override
    public void setHeartRateAlarmThreshold(IBluetoothResultCallback callback, int status, int heartRateThreshold, int heartRate, int timeout, String... macId) {

    }

    @Override
    public void sendNewMessage(IBluetoothResultCallback callback, String msg, String address, Date time, int type, int status, int service, boolean isUnicode, int timeout, String... macId) {

    }

    @Override
    public void sendAGPSData(IBluetoothResultCallback callback, int allPacket, int packetId, int dataFromLen, byte[] dataCRC, byte[] dataFrom, int timeOutSecond, String... macId) {

    }

    @Override
    public void getNBIOTInfo(IBluetoothResultCallback callback, int flag, int eventId, String... macId) {
    }

    @Override
    public void sendNBIOTCommand(IBluetoothResultCallback callback, byte type, int eventId, String... macId) {

    }

    @Override
    public void getNotificationsTextSize(IBluetoothResultCallback callback, int eventId, String... macId) {

    }

    @Override
    public void setNotificationsTextSize(IBluetoothResultCallback callback, int type, int eventId, String... macId) {

    }

    @Override
    public void sendNFCDataResult(int length, int eventId, String... macId) {

    }

    @Override
    public void sendSOSResult(int length, int eventId, String... macId) {

    }

    @Override
    public void sendCiphertext(IBluetoothResultCallback callback, byte[] data, int eventId, String... macId) {

    }

    /**
     * Returns true only when the MAC is non-empty, a connection is registered for it, that
     * connection has a command queue, and the queue reports pending page commands.
     */
    @Override
    public boolean checkContainPageCommand(String macId) {
        // isEmpty covers null as well, so a null MAC returns false before the map lookup.
        if (TextUtils.isEmpty(macId)) {
            return false;
        }
        // A MAC that never connected has no entry, so get returns null and the short-circuit below
        // yields false instead of throwing.
        DeviceConnection deviceConnection = BluetoothLeService.deviceConnections.get(macId);
        return deviceConnection != null
                && deviceConnection.commandQueue != null
                && deviceConnection.commandQueue.hasPageCommands();
    }

    /**
     * Same lookup chain as checkContainPageCommand, asking the queue for pending sync commands
     * instead.
     */
    @Override
    public boolean checkContainSyncCommand(String macId) {
        if (TextUtils.isEmpty(macId)) {
            return false;
        }
        DeviceConnection deviceConnection = BluetoothLeService.deviceConnections.get(macId);
        return deviceConnection != null
                && deviceConnection.commandQueue != null
                && deviceConnection.commandQueue.hasSyncCommands();
    }

    /**
     * Trims the contact queue of the matching connection; an empty MAC, an unknown MAC or a
     * connection without a queue returns with no effect.
     */
    @Override
    public void clearContactCalendarCommand(String macId) {
        if (TextUtils.isEmpty(macId)) {
            return;
        }
        DeviceConnection deviceConnection = BluetoothLeService.deviceConnections.get(macId);
        if (deviceConnection != null
                && deviceConnection.commandQueue != null) {
            deviceConnection.commandQueue.trimContactQueue();
        }
    }

    @Override
    public void sendCheckTransparentCommand(IBluetoothResultCallback callback, byte[] lifeCycle, int timeout, String... macId) {

    }

    /**
     * Hands the callback to ListenDeviceData.listen8005, the same listener singleton used by
     * register8002CallBack and register8004CallBack.
     */
    @Override
    public void registerTransparentPassage(IListenDeviceDataCallback callback) {
        ListenDeviceData.INSTANCE.listen8005(callback);
    }

    /**
     * Returns null rather than an empty array when the MAC is empty or no connection exists, so
     * callers must null-check before indexing the result.
     */
    @Override
    public Boolean[] getDeviceSupportService(String macId) {
        if (TextUtils.isEmpty(macId)) {
            return null;
        }
        DeviceConnection deviceConnection = BluetoothLeService.deviceConnections.get(macId);
        return deviceConnection != null
                ? deviceConnection.getSupportServices()
                : null;
    }

    @Override
    public void getProtocolSet(IBluetoothResultCallback callback, List<Protocol> protocolOpenSet, int result, String... macId) {

    }

    @Override
    public void setProtocolSet(IBluetoothResultCallback callback, List<Protocol> protocolSet, int result, String... macId) {

    }

    @Override
    public void sendSetTransparentCommand(IBluetoothResultCallback callback, byte[] lifeCycle, int result, String... macId) {

    }

    @Override
    public void sendSMSAndNotify(IBluetoothResultCallback callback, int type1, int type2, byte[] date, int length, int flag, String... macId) {

    }

    @Override
    public void getCurrentRealTimeSportData(IBluetoothResultCallback callback, int flag, String... macId) {

    }

    @Override
    public void getRealTimeSportTime(IBluetoothResultCallback callback, int index, int flag, String... macId) {

    }

    @Override
    public void getRealTimeSportDataCount(IBluetoothResultCallback callback, int date, String... macId) {

    }

    @Override
    public void machineTiming(IBluetoothResultCallback callback, int testType, int hour, int min, int rest_time1, int rest_time2, int rest_time3, int rest_time4, int success, int flag, String... macId) {

    }

    @Override
    public void machineTiming(IBluetoothResultCallback callback, int testType, int hour, int min, int second, int success, int flag, String... macId) {

    }


    /**
     * Service and connection methods below hold no logic of their own and delegate directly to the
     * BluetoothConnectionManager singleton.
     */
    @Override
    public boolean isBluetoothLeServiceRunning() {
        return BluetoothConnectionManager.INSTANCE.isServiceRunning();
    }

    @Override
    public void startService() {
        BluetoothConnectionManager.INSTANCE.startService();
    }

    @Override
    public void endService() {
        BluetoothConnectionManager.INSTANCE.stopService();
    }

    /**
     * The one-argument connect is shorthand for connect(macId, false, false).
     */
    @Override
    public void connect(String macId) {
        connect(macId, false, false);
    }

    @Override
    public void connect(String macId, boolean module, boolean other) {
        BluetoothConnectionManager.INSTANCE.connect(macId, module, other);
    }

    @Override
    public void disConnect(String macId) {
        BluetoothConnectionManager.INSTANCE.disconnect(macId);
    }


    @Override
    public void getDeviceInfo(IBluetoothResultCallback callback, int eventId, String... macId) {

    }

    @Override
    public void updateGPS(String ip, String binFilePath, IUpdateProgressCallBack updateProgress) {

    }

    @Override
    public void updateImage(String ip, byte[] data, byte[] typeUnicodes, byte[] password, IUpdateProgressCallBack updateProgress) {

    }

    @Override
    public void enterUpdateMode(IBluetoothResultCallback callback, byte[] ip, final byte port, byte[] binFilePath, final byte typeUnicodes, byte[] hostname, byte password, int timeout, String... macId) {

    }

    @Override
    public void enterUpdateMode(IBluetoothResultCallback callback, byte[] ip, int timeout, String... macId) {

    }

    @Override
    public void sendOTAPhoto(IBluetoothResultCallback callback, int packageCount, byte[] curPackageHighBty, byte[] curPackageLowBty, byte[] data, int funId, String... macId) {
    }

    @Override
    public void getCustomizeButton(IBluetoothResultCallback callback, byte type, int eventId, String... macId) {

    }

    @Override
    public void setCustomizeButton(IBluetoothResultCallback callback, byte mode, byte max, byte min, byte delay, int eventId, String... macId) {

    }

    @Override
    public void getTimePeriodBrightness(IBluetoothResultCallback callback, int eventId, String... macId) {

    }

    @Override
    public void setTimePeriodBrightness(IBluetoothResultCallback callback, boolean enable, int maxEnable, int maxStartHour, int maxStartMinute, int minEnable, int minStartHour, int minStartMinute, String... macId) {

    }

    @Override
    public void getCustomizeWatchFaceCRCAndID(IBluetoothResultCallback callback, int flag, String... macId) {

    }

    @Override
    public void getSportSleepMode(IBluetoothResultCallback callback, int eventId, String... macId) {

    }

    @Override
    public void getDeviceDisplay(IBluetoothResultCallback callback, int flag, String... macId) {

    }

    @Override
    public void getCustomizeWatchFaceCRCAndIDEx(IBluetoothResultCallback callback, int bit, String... macId) {

    }

    @Override
    public void getCustomizeWatchFaceAddressEx(IBluetoothResultCallback callback, byte[] ID, int eventId, String... macId) {

    }

    @Override
    public void getMoodData(IBluetoothResultCallback callback, int isSuccess, int num, String... macId) {

    }

    @Override
    public void deleteRealTimeSportTime(IBluetoothResultCallback callback, int time, String... macId) {

    }

    @Override
    public void setCalendarMonthView(IBluetoothResultCallback callback, long millionTime1, long millionTime2, long millionTime3, long millionTime4, long millionTime5, long millionTime6, long millionTime7, long millionTime8, int flag, String... macId) {
    }

    @Override
    public void setCalendarDayView(IBluetoothResultCallback callback, List<CalendarBT> calendarBTList, int flag, String... macId) {
    }

    @Override
    public void sendPhoneName(IBluetoothResultCallback callback, int state, int index, byte[] crc, int flag, String... macId) {

    }

    @Override
    public void getBrightScreenTimeEx(IBluetoothResultCallback callback, int flag, String... macId) {

    }

    @Override
    public void setBrightScreenTimeEx(IBluetoothResultCallback callback, int second, int flag, String... macId) {

    }

    /**
     * Returns the BluetoothVar of the connection for this MAC, or null when the MAC is empty, the
     * connection map is null or empty, or no entry exists for the MAC; the map is read twice, once
     * to test and once to fetch.
     */
    @Override
    public BluetoothVar getBluetoothVarByMAC(String macId) {
        return !TextUtils.isEmpty(macId) && BluetoothLeService.deviceConnections != null && BluetoothLeService.deviceConnections.size() != 0
                ? (BluetoothLeService.deviceConnections.get(macId) != null ? BluetoothLeService.deviceConnections.get(macId).bluetoothVar : null) : null;
    }

    /**
     * Answers from BluetoothConnectionManager.hasBeenConnected, not from the deviceConnections map
     * used by the queue helpers above.
     */
    @Override
    public boolean isHasBeenConnected(String macId) {
        return BluetoothConnectionManager.INSTANCE.hasBeenConnected(macId);
    }

    @Override
    public boolean isConnect(String macId) {
        return BluetoothConnectionManager.INSTANCE.isConnected(macId);
    }

    /**
     * Returns whatever reconnect reports for this MAC.
     */
    @Override
    public boolean reConnect(String macId) {
        return BluetoothConnectionManager.INSTANCE.reconnect(macId);
    }

    /**
     * Stores the auto-reconnect choice per MAC in BluetoothConnectionManager.
     */
    @Override
    public void setIsAutoReconnect(String macId, boolean isAutoReconnect) {
        BluetoothConnectionManager.INSTANCE.setAutoReconnect(macId, isAutoReconnect);
    }


    /**
     * Registers the callback with ListenDeviceData.listen8002; register8004CallBack does the same
     * with listen8004.
     */
    @Override
    public void register8002CallBack(IListenDeviceDataCallback callback) {
        ListenDeviceData.INSTANCE.listen8002(callback);
    }

    @Override
    public void register8004CallBack(IListenDeviceDataCallback callback) {
        ListenDeviceData.INSTANCE.listen8004(callback);
    }

    /**
     * Passes the handler to RemoteControlSend.registerRemoteControl.
     */
    @Override
    public void registerRemoteControl(IRemoteControlCommand remoteControlCommand) {
        RemoteControlSend.INSTANCE.registerRemoteControl(remoteControlCommand);
    }

    /**
     * Clears every queued command for each MAC given; a null or empty argument list returns at
     * once.
     */
    @Override
    public void clearSendCommand(String... macId) {
        if (macId == null
                || macId.length == 0) {
            return;
        }

        // Each MAC is handled on its own, so an unknown MAC or one whose connection lacks a queue
        // is skipped without stopping the clearing of the rest.
        for (String singleMac : macId) {
            DeviceConnection deviceConnection = BluetoothLeService.deviceConnections.get(singleMac);
            if (deviceConnection != null
                    && deviceConnection.commandQueue != null) {
                deviceConnection.commandQueue.clearAll();
            }
        }
    }
}
