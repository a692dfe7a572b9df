/*
 * Declares the calls an app makes on watches: connection and service control, queued commands that
 * read or set watch state, answers to events the watch starts, listener registration and upgrades.
 * Most command methods take an IBluetoothResultCallback first and end with timeOut and a varargs
 * list of macs, so one call can address several watches while onSuccess or onFail name the mac
 * each result belongs to. Methods without that callback give the caller no result. Commands such
 * as SleepDataCommand and SportSleepModeCommand write what they read into fields of BluetoothVar,
 * the type getBluetoothVarByMAC returns.
 */
package cn.selnorex.bluetooth.interfaces;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.command.CustomResponseCommand;
import cn.selnorex.bluetooth.mode.CalendarBT;
import cn.selnorex.bluetooth.mode.CityTimeZoneBT;
import cn.selnorex.bluetooth.mode.CustomizeWatchFaceBT;
import cn.selnorex.bluetooth.mode.Protocol;
import cn.selnorex.bluetooth.mode.ReminderBT;
import cn.selnorex.bluetooth.mode.ReminderExBT;
import cn.selnorex.bluetooth.mode.WeatherBT;

import java.util.Date;
import java.util.List;

/**
 * The watch calls of the SDK (implemented by MBluetooth for the "6F" protocol and MBluetooth6E for
 * the "6E" one). The int named timeOut is the index (0-7) of the CommandQueue queue the command
 * goes to; the trailing macs are the watches it is sent to.
 */
public interface PMBluetoothCall {

    /**
     * timeOut picks a queue, not a wait: 3 sends the command through CommandQueue queue 3, and
     * only 0 to 7 name a queue.
     */
    void bindEnd(IBluetoothResultCallback callback, int timeOut, String... macs);

    /**
     * Unlike bindEnd, this carries a byte type and an int value besides the callback; the two are
     * separate calls, each reporting its own result per mac.
     */
    void bindStart(IBluetoothResultCallback callback, byte type, int value, int timeOut, String... macs);

    /**
     * Both checks take a single mac and answer through the return value, not through a callback or
     * a queue.
     */
    boolean checkContainPageCommand(String mac);

    boolean checkContainSyncCommand(String mac);

    void checkInit(IBluetoothResultCallback callback, int timeOut, String... macs);

    void clearContactCalendarCommand(String mac);

    /**
     * Takes varargs macs but no callback, so clearing reports nothing back to the caller.
     */
    void clearSendCommand(String... macs);

    void connect(String mac);

    /**
     * Neither connect overload returns a result; isConnect and isHasBeenConnected are the calls
     * that ask about the link afterwards, and setIsAutoReconnect changes the reconnect flag for a
     * mac later.
     */
    void connect(String mac, boolean isAutoReconnect, boolean isOpenRetry);

    void controlDevice(IBluetoothResultCallback callback, int value, int timeOut, String... macs);

    void delCustomizeWatchFace(IBluetoothResultCallback callback, byte[] data, int timeOut, String... macs);

    void delCustomizeWatchFaceEx(IBluetoothResultCallback callback, boolean builtIn, byte[] name, int timeOut, String... macs);

    void delGPSCount(IBluetoothResultCallback callback, int type, int timeOut, String... macs);

    void deleteHeartRateData(IBluetoothResultCallback callback, int timeOut, String... macs);

    void deleteMoodData(IBluetoothResultCallback callback, int timeOut, String... macs);

    void deleteRealTimeSportTime(IBluetoothResultCallback callback, int timeOut, String... macs);

    void deleteSleepData(IBluetoothResultCallback callback, int timeOut, String... macs);

    void deleteSportData(IBluetoothResultCallback callback, int timeOut, String... macs);

    void disConnect(String mac);

    void endFindDevice(IBluetoothResultCallback callback, int timeOut, String... macs);

    /**
     * endService and startService take no mac, so they act on the service as a whole rather than
     * on one watch; isBluetoothLeServiceRunning tells which state it is in.
     */
    void endService();

    void enterUpdateMode(IBluetoothResultCallback callback, int timeOut, String... macs);

    void enterUpdateMode(IBluetoothResultCallback callback, byte[] bytes, int timeOut, String... macs);

    /**
     * There are three overloads: none, one byte array, or the font and library arrays with a type
     * byte after each.
     */
    void enterUpdateMode(IBluetoothResultCallback callback, byte[] fontVersion, byte fontType, byte[] fontBin, byte fontBinType, byte[] libVersion, byte libType, int timeOut, String... macs);

    void gerReminderExDateShockRepeat(IBluetoothResultCallback callback, int id, int timeOut, String... macs);

    /**
     * RecordsCommand needs recordCount from a count query made before the record read; a count of
     * 0 or less makes parseResponse return 1 on the first frame and leaves the list as it was.
     */
    void getAllDataTypeCount(IBluetoothResultCallback callback, int timeOut, String... macs);

    void getAnalogMode(IBluetoothResultCallback callback, int timeOut, String... macs);

    void getAutoHeartRateFrequency(IBluetoothResultCallback callback, int timeOut, String... macs);

    void getAutoSleep(IBluetoothResultCallback callback, int timeOut, String... macs);

    void getBatteryPower(IBluetoothResultCallback callback, int timeOut, String... macs);

    /**
     * Record commands gather into sportBTDataList, sleepBTDataList or realTimeSportBTDataList of a
     * BluetoothVar: index 1 starts a new list, and if the last index arrives while frames are
     * missing, the list is cleared and parseResponse returns 5.
     */
    BluetoothVar getBluetoothVarByMAC(String mac);

    void getBrightScreenTime(IBluetoothResultCallback callback, int timeOut, String... macs);

    void getBrightScreenTimeEx(IBluetoothResultCallback callback, int timeOut, String... macs);

    void getCaloriesType(IBluetoothResultCallback callback, int timeOut, String... macs);

    void getCityTimeZone(IBluetoothResultCallback callback, int timeOut, String... macs);

    void getControlDeviceStatus(IBluetoothResultCallback callback, int value, int timeOut, String... macs);

    void getCurrentRealTimeSportData(IBluetoothResultCallback callback, int timeOut, String... macs);

    void getCustomizeButton(IBluetoothResultCallback callback, byte sequence, int timeOut, String... macs);

    void getCustomizeCountCRC(IBluetoothResultCallback callback, int timeOut, String... macs);

    void getCustomizeReply(IBluetoothResultCallback callback, int repliesType, int[] repliesResIds, int repliesIndex, int timeOut, String... macs);

    void getCustomizeReplyUTF8(IBluetoothResultCallback callback, int repliesType, int[] repliesResIds, int repliesIndex, int timeOut, String... macs);

    void getCustomizeWatchFace(IBluetoothResultCallback callback, byte[] data, int timeOut, String... macs);

    void getCustomizeWatchFaceAddressEx(IBluetoothResultCallback callback, byte[] data, int timeOut, String... macs);

    void getCustomizeWatchFaceCRCAndID(IBluetoothResultCallback callback, int timeOut, String... macs);

    void getCustomizeWatchFaceCRCAndIDEx(IBluetoothResultCallback callback, int timeOut, String... macs);

    void getDateTime(IBluetoothResultCallback callback, int timeOut, String... macs);

    void getDeviceDisplay(IBluetoothResultCallback callback, int timeOut, String... macs);

    void getDeviceInfo(IBluetoothResultCallback callback, int timeOut, String... macs);

    /**
     * The elements are boxed Booleans, so one may be null, and unboxing it in a condition would
     * throw NullPointerException.
     */
    Boolean[] getDeviceSupportService(String mac);

    void getDeviceTheme(IBluetoothResultCallback callback, int timeOut, String... macs);

    void getDeviceType(IBluetoothResultCallback callback, int timeOut, String... macs);

    void getDeviceVersion(IBluetoothResultCallback callback, int timeOut, String... macs);

    void getDeviceVersionEx(IBluetoothResultCallback callback, int timeOut, String... macs);

    void getDoNotDisturb(IBluetoothResultCallback callback, int timeOut, String... macs);

    void getEventTimeInterval(IBluetoothResultCallback callback, int type, int timeOut, String... macs);

    void getGPSCount(IBluetoothResultCallback callback, int type, int timeOut, String... macs);

    void getGPSData(IBluetoothResultCallback callback, int indexStart, int indexEnd, int timeOut, String... macs);

    void getGoal(IBluetoothResultCallback callback, int timeOut, String... macs);

    void getHeartRateAlarmThreshold(IBluetoothResultCallback callback, int timeOut, String... macs);

    void getHeartRateCount(IBluetoothResultCallback callback, int timeOut, String... macs);

    void getHeartRateData(IBluetoothResultCallback callback, int flagTime, int timeOut, String... macs);

    void getHeartRateDataEx(IBluetoothResultCallback callback, int flagTime, int timeOut, String... macs);

    void getInactivityAlert(IBluetoothResultCallback callback, int timeOut, String... macs);

    void getLanguage(IBluetoothResultCallback callback, int timeOut, String... macs);

    void getMoodData(IBluetoothResultCallback callback, int flagTime, int timeOut, String... macs);

    void getNBIOTInfo(IBluetoothResultCallback callback, int type, int timeOut, String... macs);

    void getNotificationsTextSize(IBluetoothResultCallback callback, int timeOut, String... macs);

    void getPageQueue(IBluetoothResultCallback callback, int timeOut, String... macs);

    void getPhotoAttribute(IBluetoothResultCallback callback, int timeOut, String... macs);

    void getPowerOffMode(IBluetoothResultCallback callback, int timeOut, String... macs);

    void getProtocolSet(IBluetoothResultCallback callback, List<Protocol> protocols, int timeOut, String... macs);

    void getRealTimeSportDataCount(IBluetoothResultCallback callback, int timeOut, String... macs);

    void getRealTimeSportSetting(IBluetoothResultCallback callback, int timeOut, String... macs);

    /**
     * Records for command 0x4B in RealTimeSportTimeCommand are parsed by RealTimeSportBT.parse
     * from offset 0 of each frame and gathered in realTimeSportBTDataList.
     */
    void getRealTimeSportTime(IBluetoothResultCallback callback, int flagTime, int timeOut, String... macs);

    void getReminder(IBluetoothResultCallback callback, int id, int timeOut, String... macs);

    void getReminderCount(IBluetoothResultCallback callback, int timeOut, String... macs);

    void getReminderEx(IBluetoothResultCallback callback, int reminderType, int id, int timeOut, String... macs);

    void getReminderExDate(IBluetoothResultCallback callback, int id, int timeOut, String... macs);

    void getReminderExDateShock(IBluetoothResultCallback callback, int id, int timeOut, String... macs);

    void getReminderExShock(IBluetoothResultCallback callback, int id, int timeOut, String... macs);

    void getReminderNew(IBluetoothResultCallback callback, int id, int timeOut, String... macs);

    void getScreenBrightness(IBluetoothResultCallback callback, int timeOut, String... macs);

    void getShockMode(IBluetoothResultCallback callback, int timeOut, String... macs);

    void getShockStrength(IBluetoothResultCallback callback, int timeOut, String... macs);

    /**
     * For a frame starting 01 00 10, SleepDataCommand yields index 1 and type 16, a start mark,
     * and because the index is 1 it starts a new sleepBTDataList.
     */
    void getSleepData(IBluetoothResultCallback callback, int flagTime, int timeOut, String... macs);

    void getSnoozeTime(IBluetoothResultCallback callback, int timeOut, String... macs);

    void getSpecificApplicationUnit(IBluetoothResultCallback callback, int timeOut, String... macs);

    /**
     * In SportDataCommand a read ends when sportBTDataList reaches recordCount: with a count of 3,
     * frames 1, 2 and 3 give statuses 3, 3 and 0, while frames 1 and 3 alone give 3 and then 5,
     * with an emptied list.
     */
    void getSportData(IBluetoothResultCallback callback, int flagTime, int timeOut, String... macs);

    /**
     * SportSleepModeCommand (0x57) keeps its reply value in BluetoothVar.sportSleepMode.
     */
    void getSportSleepMode(IBluetoothResultCallback callback, int timeOut, String... macs);

    void getSwitchSetting(IBluetoothResultCallback callback, int timeOut, String... macs);

    void getTimeFormatUnitDateFormatBatteryShow(IBluetoothResultCallback callback, int timeOut, String... macs);

    void getTimePeriodBrightness(IBluetoothResultCallback callback, int timeOut, String... macs);

    void getTimeSurfaceSetting(IBluetoothResultCallback callback, int timeOut, String... macs);

    void getTimeZone(IBluetoothResultCallback callback, int timeOut, String... macs);

    void getUID(IBluetoothResultCallback callback, int timeOut, String... macs);

    void getUnit(IBluetoothResultCallback callback, int timeOut, String... macs);

    void getUsageHabits(IBluetoothResultCallback callback, int timeOut, String... macs);

    void getUserInfo(IBluetoothResultCallback callback, int timeOut, String... macs);

    void getUserName(IBluetoothResultCallback callback, int timeOut, String... macs);

    void getVolume(IBluetoothResultCallback callback, int timeOut, String... macs);

    void getWatchID(IBluetoothResultCallback callback, int timeOut, String... macs);

    void getWatchPointerPosition(IBluetoothResultCallback callback, int timeOut, String... macs);

    void getWeatherSetting(IBluetoothResultCallback callback, int timeOut, String... macs);

    void getWorkMode(IBluetoothResultCallback callback, int timeOut, String... macs);

    void initDevice(IBluetoothResultCallback callback, int timeFormat, int weatherUnit, int dateFormat, int resetKey, float height, float weight, int sex, int age, int timeOut, String... macs);

    boolean isBluetoothLeServiceRunning();

    boolean isConnect(String mac);

    boolean isHasBeenConnected(String mac);

    void machineTiming(IBluetoothResultCallback callback, int timingWx, int timingApple, int timingFacebook, int timingQQ, int timingIOS, int timeOut, String... macs);

    /**
     * The longer overload appends timingAndroid, timingViber and timingLINE after the same five
     * ints in the same order, so moving from one overload to the other only adds trailing
     * arguments.
     */
    void machineTiming(IBluetoothResultCallback callback, int timingWx, int timingApple, int timingFacebook, int timingQQ, int timingIOS, int timingAndroid, int timingViber, int timingLINE, int timeOut, String... macs);

    boolean reConnect(String mac);

    /**
     * IListenDeviceDataCallback is the listener type of ListenDeviceData, which holds one listener
     * per channel in a volatile field. Its 8002 channel also receives every frame
     * RemoteControlSend does not decode: a null frame, one under 6 bytes, one not starting with
     * 6F, an unknown command or value, or any frame while no IRemoteControlCommand is registered.
     */
    void register8002CallBack(IListenDeviceDataCallback onListenPackage);

    void register8004CallBack(IListenDeviceDataCallback onListenPackage);

    /**
     * RemoteControlSend holds one IRemoteControlCommand, and a new one replaces the old. Its
     * methods run on the thread that passes the frame in, one call per decoded frame; for example,
     * a D3 frame with payload 02 calls setPhonePause.
     */
    void registerRemoteControl(IRemoteControlCommand iRemoteControlCommand);

    /**
     * ListenDeviceData.isListening8005 reports whether a transparent-passage listener is set;
     * passing null stops delivery on that channel.
     */
    void registerTransparentPassage(IListenDeviceDataCallback onListenPackage);

    void restoreFactory(IBluetoothResultCallback callback, int timeOut, String... macs);

    /**
     * A D7 frame with value 2 reaches requestAGPSData through RemoteControlSend; this call sends
     * AGPS data as two byte blocks with offset and total.
     */
    void sendAGPSData(IBluetoothResultCallback callback, int infoType, int offset, int total, byte[] firstBlock, byte[] secondBlock, int timeOut, String... macs);

    void sendCheckTransparentCommand(IBluetoothResultCallback callback, byte[] data, int timeOut, String... macs);

    void sendCiphertext(IBluetoothResultCallback callback, byte[] data, int timeOut, String... macs);

    void sendCustomLeaf(IBluetoothResultCallback callback, byte[] data, boolean isToast, boolean isEncrypt, int timeOut, String... macs);

    /**
     * This overload has no separate callback: the CustomResponseCommand is passed whole, while the
     * other overload takes the raw data with isToast and isEncrypt.
     */
    void sendCustomLeaf(CustomResponseCommand customResponseCommand, int timeOut, String... macs);

    void sendEmail(IBluetoothResultCallback callback, String address, String orgName, Date time, int overlay, int timeOut, String... macs);

    /**
     * The watch's answer comes back as a D5 frame: its first payload byte goes to
     * setIncomeCallResponse, with 0 meaning accepted, and an empty payload goes to the 8002
     * listener instead.
     */
    void sendIncomeCall(IBluetoothResultCallback callback, String message, int timeOut, String... macs);

    void sendMessageCount(IBluetoothResultCallback callback, int type, int count, int timeOut, String... macs);

    void sendMissCall(IBluetoothResultCallback callback, String phone, Date date, int missCallNum, int timeOut, String... macs);

    void sendNBIOTCommand(IBluetoothResultCallback callback, byte command, int timeOut, String... macs);

    /**
     * This answers a D8 frame, whose whole payload went to uploadNFCData; like the other answers
     * here it has no callback, so the caller learns nothing about the write.
     */
    void sendNFCDataResult(int result, int timeOut, String... macs);

    void sendNewMessage(IBluetoothResultCallback callback, String messageName, String messageContent, Date date, int app, int replyType, int flag, boolean isVoiceMessage, int timeOut, String... macs);

    void sendOTAPhoto(IBluetoothResultCallback callback, int codeType, byte[] version, byte[] serialNumber, byte[] logo, int timeOut, String... macs);

    void sendPhoneName(IBluetoothResultCallback callback, int len, int type, byte[] data, int timeOut, String... macs);

    /**
     * type mirrors what sendReply received: 0 for a DD frame and 1 for E6, as RemoteControlSend
     * sets it from the command byte.
     */
    void sendReplyResponse(int type, boolean agree, int timeOut, String... macs);

    void sendResponse(int value, int command, int timeOut, String... macs);

    void sendSMS(IBluetoothResultCallback callback, String name, String content, Date time, int overlay, int timeOut, String... macs);

    void sendSMSAndNotify(IBluetoothResultCallback callback, int len, int paraType, byte[] data, int sendType, int timeOut, String... macs);

    /**
     * This answers a D9 frame; getSOSSignal received its 4-byte little-endian time, so payload 10
     * 00 00 00 gives 16.
     */
    void sendSOSResult(int sosResult, int timeOut, String... macs);

    void sendSchedule(IBluetoothResultCallback callback, String content, Date time, int overlay, int timeOut, String... macs);

    void sendSetTransparentCommand(IBluetoothResultCallback callback, byte[] data, int timeOut, String... macs);

    void sendSocial(IBluetoothResultCallback callback, String from, String content, Date time, int socialType, int overlay, int timeOut, String... macs);

    /**
     * A D3 frame with value 0 reaches checkMusicStatus; this call carries the play state and the
     * song name and takes no callback.
     */
    void sendSongName(boolean isPause, String songName, int timeOut, String... macs);

    void sendStop(int timeOut, String... macs);

    /**
     * This answers D1 frames: payload 00 calls startTakePhoto and 01 calls endTakePhoto, while any
     * other value or an empty payload goes to the 8002 listener.
     */
    void sendTakePhotoResponse(int timeOut, String... macs);

    /**
     * Sends a volume as a plain int with no callback. D4 frames from the watch go the other way:
     * 00 with a second byte calls setPhoneVolumes with that byte, and 01 and 02 step the volume up
     * and down.
     */
    void sendVolume(int volume, int timeOut, String... macs);

    /**
     * A D7 frame with value 1 reaches requestSyncWeather; this call takes a list of WeatherBT with
     * a city, while sendWeatherEx takes a single WeatherBT.
     */
    void sendWeather(IBluetoothResultCallback callback, List<WeatherBT> weathers, String city, int timeOut, String... macs);

    /**
     * WeatherExPacket (0x78) copies its data into a body of payloadLength bytes: a length of 40
     * with 32 bytes of data sends 8 trailing zeros, and a length below the data length makes
     * System.arraycopy throw.
     */
    void sendWeatherEx(IBluetoothResultCallback callback, WeatherBT weather, int timeOut, String... macs);

    /**
     * DF frames from the watch carry type, time, distance, latitude and longitude and need 17
     * payload bytes; a shorter payload goes to the 8002 listener.
     */
    void sendWorkoutGPSConfirmStatus(boolean isDayMode, boolean is2DFix, boolean is3Dfix, boolean isWarn, int timeOut, String... macs);

    void sendWorkoutGPSDistance(boolean isDayMode, int distance, int goal, boolean enableSound, boolean enableVibrate, boolean is2DFix, boolean is3DFix, int timeOut, String... macs);

    void sendWorkoutGPSStatus(boolean isStart, int timeOut, String... macs);

    void setAnalogMode(IBluetoothResultCallback callback, int index, boolean isOpen, int timeOut, String... macs);

    void setAutoHeartRateFrequency(IBluetoothResultCallback callback, int frequency, int timeOut, String... macs);

    void setAutoSleep(IBluetoothResultCallback callback, int buValue, int startHours, int startMinute, int endHours, int endMinute, int timeOut, String... macs);

    void setBrightScreenTime(IBluetoothResultCallback callback, int brightTime, int timeOut, String... macs);

    void setBrightScreenTimeEx(IBluetoothResultCallback callback, int brightTime, int timeOut, String... macs);

    void setCalendarDayView(IBluetoothResultCallback callback, List<CalendarBT> calendars, int timeOut, String... macs);

    void setCalendarMonthView(IBluetoothResultCallback callback, long p0, long p1, long p2, long p3, long p4, long p5, long p6, long p7, int timeOut, String... macs);

    void setCaloriesType(IBluetoothResultCallback callback, boolean isGroupals, int timeOut, String... macs);

    void setCityTimeZone(IBluetoothResultCallback callback, CityTimeZoneBT cityTimeZoneBT, int timeOut, String... macs);

    void setCustomizeButton(IBluetoothResultCallback callback, byte topButtonSetting, byte nextTopButtonSetting, byte nextBottomButtonSetting, byte bottomButtonSetting, int timeOut, String... macs);

    void setCustomizeCountCRC(IBluetoothResultCallback callback, int type, int[] data, int timeOut, String... macs);

    void setCustomizeReply(IBluetoothResultCallback callback, int repliesType, int repliesIndex, int repliesResId, String repliesName, int timeOut, String... macs);

    void setCustomizeReplyUTF8(IBluetoothResultCallback callback, int repliesType, int repliesIndex, int repliesResId, String repliesName, int timeOut, String... macs);

    void setCustomizeWatchFace(IBluetoothResultCallback callback, boolean isColor, byte[] timeSize, byte[] timeColour, byte[] dateSize, byte[] dateColour, byte[] heartRateSize, byte[] heartRateColour, int contentIndex, byte[] contentBytes, boolean isSucrose, byte[] stepSize, byte[] stepNumColour, int timeOut, String... macs);

    void setCustomizeWatchFace(IBluetoothResultCallback callback, boolean isColor, byte[] timeSize, byte[] timeColour, byte[] dateSize, byte[] dateColour, byte[] heartRateSize, byte[] heartRateColour, int contentIndex, byte[] contentBytes, boolean isSucrose, byte[] stepSize, byte[] stepNumColour, byte[] content, int timeOut, String... macs);

    void setCustomizeWatchFaceEx(IBluetoothResultCallback callback, byte[] typeBytes, CustomizeWatchFaceBT customizeWatchFace, int timeOut, String... macs);

    void setDateTime(IBluetoothResultCallback callback, int year, int month, int day, int hour, int min, int sec, int week, int timeFormat, int dateFormat, int timeZoneHour, int timeZoneMin, int timeOut, String... macs);

    void setDeviceTheme(IBluetoothResultCallback callback, int themeId, int timeOut, String... macs);

    void setDoNotDisturb(IBluetoothResultCallback callback, boolean isDoNotDisturb, int starHour, int starMin, int endHour, int endMin, int timeOut, String... macs);

    void setEventTimeInterval(IBluetoothResultCallback callback, int type, int time, int timeOut, String... macs);

    void setGoal(IBluetoothResultCallback callback, int goalType, int goalValue, int timeOut, String... macs);

    void setHeartRateAlarmThreshold(IBluetoothResultCallback callback, int enable, int highHeartRate, int lowHeartRate, int timeOut, String... macs);

    void setInactivityAlert(IBluetoothResultCallback callback, int isOpen, int weekDays, int startHour, int startMin, int endHour, int endMin, int interval, int steps, int timeOut, String... macs);

    void setIsAutoReconnect(String mac, boolean autoReconnect);

    void setLanguage(IBluetoothResultCallback callback, String language, int timeOut, String... macs);

    void setNotificationsTextSize(IBluetoothResultCallback callback, int mas, int timeOut, String... macs);

    void setPageQueue(IBluetoothResultCallback callback, byte[] data, int timeOut, String... macs);

    void setPhoneContact(IBluetoothResultCallback callback, int type, int index, String name, String phone, int timeOut, String... macs);

    void setPhotoAttribute(IBluetoothResultCallback callback, int photoId, int type, int index, String name, String description, int timeOut, String... macs);

    void setPowerOffMode(IBluetoothResultCallback callback, int index, int timeOut, String... macs);

    void setProtocolSet(IBluetoothResultCallback callback, List<Protocol> protocols, int timeOut, String... macs);

    void setRealTimeSportSetting(IBluetoothResultCallback callback, int goals, int leve2, boolean lean, boolean idLean, int timeOut, String... macs);

    void setReminder(IBluetoothResultCallback callback, int type, ReminderBT oldReminder, ReminderBT newReminder, int reminderType, int timeOut, String... macs);

    void setReminderNew(IBluetoothResultCallback callback, int isDelete, ReminderExBT data, int timeOut, String... macs);

    void setScreenBrightness(IBluetoothResultCallback callback, int bBright, int timeOut, String... macs);

    void setShockMode(IBluetoothResultCallback callback, int mode, int time, int timeOut, String... macs);

    void setShockStrength(IBluetoothResultCallback callback, int value, int timeOut, String... macs);

    void setSnoozeTime(IBluetoothResultCallback callback, int bMinutes, int timeOut, String... macs);

    void setSpecificApplicationUnit(IBluetoothResultCallback callback, int id, int unit, int time, int timeOut, String... macs);

    void setSwitchSetting(IBluetoothResultCallback callback, boolean onOff, boolean hr, boolean brightScreen, boolean heartRate, boolean doNotDisturb, boolean hour, boolean backLight, int timeOut, String... macs);

    /**
     * The three setSwitchSetting overloads share only the name: one takes seven booleans at once,
     * one takes a single item picked by enumSwitchItem, and one takes a long time.
     */
    void setSwitchSetting(IBluetoothResultCallback callback, int enumSwitchItem, boolean buValue, int timeOut, String... macs);

    void setSwitchSetting(IBluetoothResultCallback callback, long time, int timeOut, String... macs);

    void setTimeFormatUnitDateFormatBatteryShow(IBluetoothResultCallback callback, int timeFormat, int unit, int dateFormat, int batteryShow, int timeOut, String... macs);

    void setTimePeriodBrightness(IBluetoothResultCallback callback, boolean isOpen, int startHour, int startMin, int endHour, int endMin, int brightness, int timeOut, String... macs);

    void setTimeSurfaceSetting(IBluetoothResultCallback callback, int value1, int value2, int value3, int value4, int value5, int value6, int value7, int value8, int timeOut, String... macs);

    void setTimeZone(IBluetoothResultCallback callback, int bHour, int botMinute, int enumTimeType, String strCity, int timeOut, String... macs);

    /**
     * TranSpeedCommand (0x1B) carries the level in one byte, so the level has a single byte on the
     * wire although this parameter is an int.
     */
    void setTranSpeed(IBluetoothResultCallback callback, int speed, int timeOut, String... macs);

    void setUID(IBluetoothResultCallback callback, String uuid, int timeOut, String... macs);

    void setUID(IBluetoothResultCallback callback, int uid, int timeOut, String... macs);

    void setUnit(IBluetoothResultCallback callback, int enumTimeType, int timeOut, String... macs);

    void setUsageHabits(IBluetoothResultCallback callback, int berState, int timeOut, String... macs);

    void setUserInfo(IBluetoothResultCallback callback, int sex, int age, float height, float weight, int timeOut, String... macs);

    void setUserName(IBluetoothResultCallback callback, String userName, int timeOut, String... macs);

    void setVolume(IBluetoothResultCallback callback, int bLoud, int timeOut, String... macs);

    void setWatchPointerPosition(IBluetoothResultCallback callback, int minuteX, int minuteY, int supplementX, int supplementY, int timeOut, String... macs);

    void setWeatherSetting(IBluetoothResultCallback callback, int bytesCount, int scale, int timeOut, String... macs);

    void setWorkMode(IBluetoothResultCallback callback, int workModes, int timeOut, String... macs);

    void startFindDevice(IBluetoothResultCallback callback, int timeOut, String... macs);

    void startService();

    void testFlash(IBluetoothResultCallback callback, int timeOut, String... macs);

    void testLCD(IBluetoothResultCallback callback, int light, int timeOut, String... macs);

    void testSensor(IBluetoothResultCallback callback, int timeOut, String... macs);

    void testShock(IBluetoothResultCallback callback, boolean isOpen, int timeOut, String... macs);

    void testTouch(IBluetoothResultCallback callback, int mover, int timeOut, String... macs);

    /**
     * The upgrade calls take one mac first and an IUpdateProgressCallBack last, with no queue
     * index and no IBluetoothResultCallback; progress comes through curUpdateProgress against
     * curUpdateMax, and the outcome through updateResult.
     */
    void updateApollo(String mac, String fontLabel, String fontName, String[] image, String imagephase, String labelver, IUpdateProgressCallBack callback);

    void updateGPS(String mac, String path, IUpdateProgressCallBack callback);

    /**
     * Takes three separate image arrays, while updateGPS takes a path string instead of bytes.
     */
    void updateImage(String mac, byte[] img1, byte[] img2, byte[] img3, IUpdateProgressCallBack callBack);

    void watchMoveKeep(IBluetoothResultCallback callback, boolean is6930, boolean isOpen, int time, int timeOut, String... macs);

    void watchMoveKeepOld(IBluetoothResultCallback callback, boolean is6930, boolean isOpen, int time, int timeOut, String... macs);

    /**
     * Adds r, g, b and brightness as plain ints after the watchMoveKeep arguments; the Old
     * variants keep the same parameter lists as their counterparts.
     */
    void watchMoveKeepWithColorBrightness(IBluetoothResultCallback callback, boolean is6930, boolean isOpen, int time, int r, int g, int b, int brightness, int timeOut, String... macs);

    void watchMoveOne(IBluetoothResultCallback callback, boolean is6930, boolean isOpen, int time, int timeOut, String... macs);

    void watchMoveOneOld(IBluetoothResultCallback callback, boolean is6930, boolean isOpen, int time, int timeOut, String... macs);

    void writeWatchID(IBluetoothResultCallback callback, String watchId, int timeOut, String... macs);
}
