/*
 * Wraps the watch's Bluetooth layer in one singleton that turns ResultCallBack requests into
 * PMBluetoothCall commands for switch settings, reminders, binding, init state, UID and calendar
 * views. Each method passes an IBluetoothResultCallback plus the shared retryCount and the
 * AppConfig.macAddress read at call time. On success most handlers look up the device's
 * BluetoothVar by MAC and hand selected fields to the caller, tagged with a numeric code fixed per
 * operation. On failure notifyFail passes that same code. Reminder reads chain two requests: a
 * count query first, then a list query that runs only if the count allows it.
 */
package cn.selnorex.bluetoothsdk.command;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.implement.MBluetooth;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.interfaces.PMBluetoothCall;
import cn.selnorex.bluetooth.mode.CalendarBT;
import cn.selnorex.bluetooth.mode.ReminderBT;
import cn.selnorex.bluetooth.mode.ReminderExBT;
import cn.selnorex.bluetoothsdk.app.AppConfig;
import cn.selnorex.bluetoothsdk.interfaces.ResultCallBack;
import cn.selnorex.bluetoothsdk.model.CalendarData;
import cn.selnorex.bluetoothsdk.model.ReminderData;
import cn.selnorex.bluetoothsdk.model.ReminderExData;
import cn.selnorex.bluetoothsdk.model.SwitchType;
import cn.selnorex.bluetoothsdk.bitmap.DataConverter;
import cn.selnorex.bluetoothsdk.bitmap.DataUtils;
import cn.selnorex.bluetoothsdk.bitmap.DebugLog;

import java.util.LinkedList;
import java.util.List;

/**
 * An enum with one constant gives one process-wide instance, so bluetoothCall and retryCount are
 * shared by every caller.
 */
public enum  WatchSettingCommand {
    INSTANCE;
    /**
     * Every command is sent through MBluetooth.INSTANCE, and success handlers query the same
     * object again with getBluetoothVarByMAC to read the reply fields.
     */
    private PMBluetoothCall bluetoothCall = MBluetooth.INSTANCE;
    /**
     * Passed as the retry argument to every request here; it is package-private and mutable, so
     * changing it affects all later calls from this singleton.
     */
    int retryCount = 2;

    /**
     * Common failure path: it drops the report when no callback was given, so callers may pass a
     * null callBack.
     */
    private void notifyFail(ResultCallBack callBack,int errCode){
        if(callBack != null){
            callBack.onFail(errCode);
        }
    }

    /**
     * Reads all switch states and packs the twenty BluetoothVar flags into one SwitchType, in
     * constructor argument order, as the only element under code 500. If no BluetoothVar exists
     * for the reported MAC, neither onSuccess nor onFail reaches the caller.
     */
    public void  getSwitchSettings(final ResultCallBack callBack){
        bluetoothCall.getSwitchSetting(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String macAddress) {
                BluetoothVar bluetoothVar = bluetoothCall.getBluetoothVarByMAC(macAddress);
                if(callBack != null && bluetoothVar != null){
                    callBack.onSuccess(500, new Object[]{new SwitchType(bluetoothVar.antiLostSwitch,bluetoothVar.autoSyncSwitch, bluetoothVar.sleepSwitch,bluetoothVar.autoSleepSwitch,bluetoothVar.incomeCallSwitch,bluetoothVar.missCallSwitch,
                            bluetoothVar.smsSwitch, bluetoothVar.socialSwitch,bluetoothVar.emailSwitch,bluetoothVar.calendarSwitch, bluetoothVar.sedentarySwitch, bluetoothVar.lowPowerSwitch,
                            bluetoothVar.secondRemindSwitch,bluetoothVar.ringSwitch,bluetoothVar.raiseWakeSwitch,bluetoothVar.goalAchievedSwitch, bluetoothVar.realHeartRateSwitch,
                            bluetoothVar.superAlarmClockSwitch,bluetoothVar.heartRateMonitorSwitch, bluetoothVar.threeAxesSensorSwitch)});
                }
            }

            @Override
            public void onFail(String macAddress) {
                notifyFail(callBack, 500);
            }
        },retryCount, AppConfig.macAddress);
    }

    /**
     * 设置手表的开关状态
     * @param type 开关类型
     * @param status true-打开，falss-关闭
     */
    public void setSwitchSetting(final ResultCallBack callBack,int type,boolean status){
        // The default of 518 covers any type outside the table below.
        int failErrCode = 518;
        try{
            // Maps type to a code by index: type 0 gives 502, type 3 gives 505 and type 15 gives
            // 517. A negative or larger type throws ArrayIndexOutOfBoundsException, which the
            // empty catch swallows, so 518 stays.
            failErrCode = new int[]{502, 503,
                    504, 505, 506,
                    507, 508, 509, 510,
                    511, 512, 513, 514,
                    515, 516, 517}[type];
        }catch (Exception e){

        }
        // Copied into a final local so the anonymous callback can capture it; the same code
        // reports both success and failure.
        final int errCode = failErrCode;

        // The raw type is still sent to the watch even when it fell outside the table; only the
        // reported code differs.
        bluetoothCall.setSwitchSetting(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String macAddress) {
                BluetoothVar bluetoothVar = bluetoothCall.getBluetoothVarByMAC(macAddress);
                if(callBack != null && bluetoothVar != null){
                    callBack.onSuccess(errCode,null);
                }
            }

            @Override
            public void onFail(String macAddress) {
                notifyFail(callBack, errCode);
            }
        },type,status,retryCount, AppConfig.macAddress);
    }

    /**
     * Writes all switches at once from a single long value, using the setSwitchSetting overload
     * that takes a value instead of a type and status; code 501 marks both outcomes.
     */
    public void setSwitchSettingByValue(final ResultCallBack callBack,long value){
        bluetoothCall.setSwitchSetting(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String macAddress) {
                BluetoothVar bluetoothVar = bluetoothCall.getBluetoothVarByMAC(macAddress);
                if(callBack != null && bluetoothVar != null) {
                    callBack.onSuccess(501, null);
                }
            }

            @Override
            public void onFail(String macAddress) {
                notifyFail(callBack, 501);
            }
        },value,retryCount, AppConfig.macAddress);
    }

    //get reminder count
    public void getReminderCount(final ResultCallBack callBack){
        // Delivers BluetoothVar.remindCount as objects[0] with code 520; getReminderByType casts
        // that element straight to int.
        bluetoothCall.getReminderCount(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String macAddress) {
                BluetoothVar bluetoothVar = bluetoothCall.getBluetoothVarByMAC(macAddress);
                if(callBack != null && bluetoothVar != null) {
                    callBack.onSuccess(520, new Object[]{bluetoothVar.remindCount});
                }
            }

            @Override
            public void onFail(String macAddress) {
                notifyFail(callBack, 520);
            }
        },retryCount, AppConfig.macAddress);
    }

    //callback that delivers the reminder list read from the watch
    private IBluetoothResultCallback reminderListCallback(final ResultCallBack callBack,final int errCode ){
        // Builds a fresh callback for each request so it reports its own errCode. An absent or
        // empty reminderBTDataList yields an empty LinkedList rather than null, so a delivered
        // success always carries a list object.
        return new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String macAddress) {
                BluetoothVar bluetoothVar = bluetoothCall.getBluetoothVarByMAC(macAddress);
                if(callBack != null && bluetoothVar != null) {
                    LinkedList<ReminderData> list = new LinkedList<>();
                    if(bluetoothVar.reminderBTDataList !=null && bluetoothVar.reminderBTDataList.size() > 0){
                        list = DataConverter.toReminderDataList(bluetoothVar.reminderBTDataList);
                    }
                    callBack.onSuccess(errCode,new Object[]{
                            list
                    });
                }
            }

            @Override
            public void onFail(String macAddress) {
                notifyFail(callBack, errCode);
            }
        };
    }

    /**
     * Two-step read: it asks for the reminder count, then fetches reminders with the command
     * chosen by type. Type 0 uses getReminder, types 1 to 3 use the Date, Shock and DateShock
     * variants, and any other type goes to getReminderEx with the type itself. All outcomes report
     * 521.
     */
    public void getReminderByType(final ResultCallBack callBack, int type){
        final int typeNew = type;
        getReminderCount(new ResultCallBack() {
            @Override
            public void onSuccess(int successCode, Object[] objects) {
                // Proceeds only with a positive count; the cast expects objects[0] to be the
                // Integer placed there by getReminderCount.
                if(objects != null && objects.length>0 && (int)objects[0]>0){
                    switch (typeNew){
                        case 0:
                            bluetoothCall.getReminder(reminderListCallback(callBack, 521), (int) objects[0],retryCount, AppConfig.macAddress);
                            break;
                            case 1:
                            bluetoothCall.getReminderExDate(reminderListCallback(callBack, 521),(int) objects[0],retryCount, AppConfig.macAddress);
                            break;
                            case 2:
                            bluetoothCall.getReminderExShock(reminderListCallback(callBack, 521),(int) objects[0],retryCount, AppConfig.macAddress);
                            break;
                            case 3:
                            bluetoothCall.getReminderExDateShock(reminderListCallback(callBack, 521),(int) objects[0],retryCount, AppConfig.macAddress);
                            break;
                        default:
                            bluetoothCall.getReminderEx(reminderListCallback(callBack, 521),typeNew,(int) objects[0],retryCount, AppConfig.macAddress);
                            break;
                    }
                }else {
                    // A zero or missing count is reported as success 521 with null objects, not an
                    // empty list, so callers must handle both shapes.
                    if(callBack != null){
                        callBack.onSuccess(521,null);
                    }
                }
            }

            @Override
            public void onFail(int errCode) {
                // The count query's own code, 520, is replaced by 521, so the caller sees one code
                // for the whole chain.
                notifyFail(callBack, 521);
            }
        });
    }

    /**
     * Sends one reminder write in which notiType selects the code: 0 to 3 map to 522 to 525. Both
     * ReminderData values are converted to ReminderBT and sent together with reminderId.
     */
    public void setReminder(final ResultCallBack callBack, int notiType, int reminderId, ReminderData reminderData, ReminderData reminderData1){
        // -1 marks a notiType with no code.
        int errCode = -1;
        switch (notiType){
            case 0:
                errCode = 522;
                break;
            case 1:
                errCode = 523;
                break;
            case 2:
                errCode = 524;
                break;
            case 3:
                errCode = 525;
                break;
        }
        // Conversion runs before the notiType check, so it happens even when the request is then
        // rejected.
        ReminderBT reminderBT1 = DataConverter.toReminderBT(reminderData);
        ReminderBT reminderBT2 = DataConverter.toReminderBT(reminderData1);
        if(errCode!=-1){
            final int errCodeNew = errCode;
            bluetoothCall.setReminder(new IBluetoothResultCallback() {
                @Override
                public void onSuccess(String macAddress) {
                    BluetoothVar bluetoothVar = bluetoothCall.getBluetoothVarByMAC(macAddress);
                    if(callBack != null && bluetoothVar != null) {
                        callBack.onSuccess(errCodeNew, null);
                    }
                }

                @Override
                public void onFail(String macAddress) {
                    notifyFail(callBack, errCodeNew);
                }
            }
                    ,notiType,reminderBT1,reminderBT2,reminderId,retryCount, AppConfig.macAddress);
        }else {
            // With a notiType outside 0 to 3, nothing is sent and onFail receives -1
            // synchronously; for example, notiType 7 ends here at once.
            notifyFail(callBack, errCode);
        }

    }

    /**
     * Calls getReminderNew with argument 0 and returns remindCount and alarmCount, in that order,
     * with code 535; getReminderExList reads them by index.
     */
    public void getReminderAndAlarmCount(final ResultCallBack callBack){
        bluetoothCall.getReminderNew(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String macAddress) {
                BluetoothVar bluetoothVar = bluetoothCall.getBluetoothVarByMAC(macAddress);
                if(callBack != null && bluetoothVar != null) {
                    callBack.onSuccess(535, new Object[]{
                            bluetoothVar.remindCount,bluetoothVar.alarmCount
                    });
                }
            }

            @Override
            public void onFail(String macAddress) {
                notifyFail(callBack, 535);
            }
        },0, retryCount, AppConfig.macAddress);
    }

    /**
     * Makes the same getReminderNew call with argument 4 and returns remindId under code 541;
     * setReminderEx uses it as the id of a new reminder.
     */
    public void getReminderId(final ResultCallBack callBack){
        bluetoothCall.getReminderNew(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String macAddress) {
                BluetoothVar bluetoothVar = bluetoothCall.getBluetoothVarByMAC(macAddress);
                if(callBack != null && bluetoothVar != null) {
                    callBack.onSuccess(541, new Object[]{
                            bluetoothVar.remindId
                    });
                }
            }

            @Override
            public void onFail(String macAddress) {
                notifyFail(callBack, 541);
            }
        },4, retryCount, AppConfig.macAddress);
    }

    /**
     * Gated list read: it fetches both counts first and requests the list only if the count that
     * type needs is positive. Type 1 needs either count above zero, type 2 needs the reminder
     * count and type 3 needs the alarm count; every other type fails with 536.
     */
    public void getReminderExList(final ResultCallBack callBack, int type){
        final int finalType = type;
        getReminderAndAlarmCount(new ResultCallBack() {
            @Override
            public void onSuccess(int successCode, Object[] objects) {
                boolean status = true;
                // Fewer than two elements means no counts, which ends in the else branch.
                if(objects != null && objects.length >1){
                    int get1Count = (int)objects[0];
                    int get2Count = (int)objects[1];
                    switch (finalType){
                        case 1:
                            if (get1Count<=0 && get2Count <=0){
                                status = false;
                            }
                            break;
                        case 2:
                            // For example, counts (0, 3) fail here for type 2, while type 3 with
                            // the same counts goes on to the list request.
                            if (get1Count <=0 ){
                                status = false;
                            }
                            break;
                        case 3:
                            if (get2Count <=0 ){
                                status = false;
                            }
                            break;
                        default:
                            status = false;
                            break;

                    }
                    if(!status){
                        // Calls this anonymous callback's own onFail, which forwards 536 to the
                        // caller through notifyFail.
                        onFail(536);
                        return;
                    }
                    // The type value itself is passed as getReminderNew's argument, just as 0 and
                    // 4 are passed for the count and id queries.
                    bluetoothCall.getReminderNew(new IBluetoothResultCallback() {
                        @Override
                        public void onSuccess(String macAddress) {
                            BluetoothVar bluetoothVar = bluetoothCall.getBluetoothVarByMAC(macAddress);
                            if(callBack != null && bluetoothVar != null) {
                                LinkedList<ReminderExData> list = new LinkedList<>();
                                if (bluetoothVar.reminderExBTDataList != null && bluetoothVar.reminderExBTDataList.size() > 0) {
                                     list = DataConverter.toReminderExDataList(bluetoothVar.reminderExBTDataList);
                                }
                                // Logs each converted entry under the tag testResult before
                                // delivery; an empty list logs nothing.
                                for (ReminderExData data : list){
                                    DebugLog.log("testResult",data.toString());
                                }
                                callBack.onSuccess(536, new Object[]{
                                        list
                                });
                            }
                        }

                        @Override
                        public void onFail(String macAddress) {
                            notifyFail(callBack, 536);
                        }
                    },finalType, retryCount, AppConfig.macAddress);
                }else {
                   // A missing count payload ends here with failure 536.
                   onFail(536);
                }
            }

            @Override
            public void onFail(int errCode) {
                // Unlike getReminderByType, this forwards the count stage's own code, 535,
                // unchanged.
                notifyFail(callBack, errCode);
            }
        });
    }


    /**
     * Writes an extended reminder: notiType 0 gives 537, 1 gives 538, 2 gives 539, and 3 to 5
     * share 540. Type 0 first fetches a fresh id with getReminderId, stores it in the converted
     * ReminderExBT, writes the reminder and returns that id as objects[0].
     */
    public void setReminderEx(final ResultCallBack callBack, int notiType, ReminderExData reminderExData){
        int errCode = -1;
        switch (notiType){
            case 0:
                errCode = 537;
                break;
            case 1:
                errCode = 538;
                break;
            case 2:
                errCode = 539;
                break;
            case 3:
            case 4:
            case 5:
                errCode = 540;
                break;

        }
        // Converted once and captured by the callbacks below; on the type 0 path its id field is
        // overwritten before the write.
        ReminderExBT reminderExBT = DataConverter.toReminderExBT(reminderExData);
        if (errCode == 537){
            // type 0 first asks the watch for a reminder id and writes it into the reminder
            final int errCodeNew = errCode;
            getReminderId(new ResultCallBack() {
                @Override
                public void onSuccess(int successCode, Object[] objects) {
                    // Unboxing expects getReminderId to have delivered a non-null Integer in
                    // objects[0].
                    reminderExBT.id = (Integer) objects[0];
                    // Logs the assigned id under the tag testR.
                    DebugLog.log("testR", "\u63d0\u9192ID \uff1a" + reminderExBT.id);
                    bluetoothCall.setReminderNew(new IBluetoothResultCallback() {
                        @Override
                        public void onSuccess(String macAddress) {
                            BluetoothVar bluetoothVar = bluetoothCall.getBluetoothVarByMAC(macAddress);
                            if(callBack != null && bluetoothVar != null) {
                                callBack.onSuccess(errCodeNew, new Object[]{reminderExBT.id});
                            }
                        }

                        @Override
                        public void onFail(String macAddress) {
                            notifyFail(callBack, errCodeNew);
                        }
                    },notiType,reminderExBT,retryCount,AppConfig.macAddress);
                }

                @Override
                public void onFail(int failCode) {
                    // A failed id lookup reports 537, not getReminderId's 541, and no write is
                    // attempted.
                    notifyFail(callBack, errCodeNew);
                }
            });
        }else {
            // Every notiType except 0 takes this path. One outside 0 to 5 keeps errCode -1, is
            // still sent, and reports -1 on either outcome.
            final int errCodeNew = errCode;
            bluetoothCall.setReminderNew(new IBluetoothResultCallback() {
                @Override
                public void onSuccess(String macAddress) {
                    BluetoothVar bluetoothVar = bluetoothCall.getBluetoothVarByMAC(macAddress);
                    if(callBack != null && bluetoothVar != null) {
                        callBack.onSuccess(errCodeNew, null);
                    }
                }

                @Override
                public void onFail(String macAddress) {
                    notifyFail(callBack, errCodeNew);
                }
            },notiType,reminderExBT,retryCount,AppConfig.macAddress);
        }
    }

    /**
     * Starts binding with stage byte 1 and a trailing 0 argument, reporting 526.
     */
    public void startBindFirst(final ResultCallBack callBack){
        bluetoothCall.bindStart(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String macAddress) {
                BluetoothVar bluetoothVar = bluetoothCall.getBluetoothVarByMAC(macAddress);
                if(callBack != null && bluetoothVar != null) {
                    callBack.onSuccess(526, null);
                }
            }

            @Override
            public void onFail(String macAddress) {
                notifyFail(callBack, 526);
            }
        },(byte) 1,0, retryCount, AppConfig.macAddress);
    }

    /**
     * Same as startBindFirst except for stage byte 2 and code 527.
     */
    public void startBindSecond(final ResultCallBack callBack){
        bluetoothCall.bindStart(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String macAddress) {
                BluetoothVar bluetoothVar = bluetoothCall.getBluetoothVarByMAC(macAddress);
                if(callBack != null && bluetoothVar != null) {
                    callBack.onSuccess(527, null);
                }
            }
            @Override
            public void onFail(String macAddress) {
                notifyFail(callBack, 527);
            }
        },(byte) 2,0, retryCount, AppConfig.macAddress);
    }

    /**
     * Ends binding and reports 528 on both outcomes.
     */
    public void  endBind(final ResultCallBack callBack){
        bluetoothCall.bindEnd(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String macAddress) {
                BluetoothVar bluetoothVar = bluetoothCall.getBluetoothVarByMAC(macAddress);
                if(callBack != null && bluetoothVar != null) {
                    callBack.onSuccess(528, null);
                }
            }

            @Override
            public void onFail(String macAddress) {
                notifyFail(callBack, 528);
            }
        },retryCount, AppConfig.macAddress);
    }

    /**
     * Delivers BluetoothVar.initFlag as objects[0] with code 529.
     */
    public void checkInitState(final ResultCallBack callBack){
        bluetoothCall.checkInit(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String macAddress) {
                BluetoothVar bluetoothVar = bluetoothCall.getBluetoothVarByMAC(macAddress);
                if(callBack != null && bluetoothVar != null) {
                    callBack.onSuccess(529, new Object[]{bluetoothVar.initFlag});
                }
            }

            @Override
            public void onFail(String macAddress) {
                notifyFail(callBack, 529);
            }
        },retryCount, AppConfig.macAddress);
    }

    /**
     * Sends DataUtils.md5Hex16 of the given uuid rather than the raw string. Success and failure
     * both use 535, the same code getReminderAndAlarmCount uses.
     */
    public void setWatchUid(final ResultCallBack callBack, String uuid){
        String uidMd5 = DataUtils.md5Hex16(uuid);
        bluetoothCall.setUID(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String macAddress) {
                BluetoothVar bluetoothVar = bluetoothCall.getBluetoothVarByMAC(macAddress);
                if(callBack != null && bluetoothVar != null) {
                    callBack.onSuccess(535, null);
                }
            }

            @Override
            public void onFail(String macAddress) {
                notifyFail(callBack, 535);
            }
        },uidMd5,retryCount, AppConfig.macAddress);
    }

    /**
     * Passes the eight long values to setCalendarMonthView in parameter order. Success needs no
     * BluetoothVar lookup, so the caller hears 533 whenever the call reports success.
     */
    public void setCalendarMonth(final ResultCallBack callBack,long networkState,long incomingCall,long message, long email, long unStand, long socialContact,long miss, long event){
        bluetoothCall.setCalendarMonthView(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String macAddress) {
                if(callBack != null) {
                    callBack.onSuccess(533, null);
                }
            }

            @Override
            public void onFail(String macAddress) {
                notifyFail(callBack, 533);
            }
        },networkState,incomingCall,message,email,unStand,socialContact,miss,event,retryCount, AppConfig.macAddress);
    }

    /**
     * Converts the CalendarData list to CalendarBT entries before sending; code 534 covers both
     * outcomes, again without a BluetoothVar lookup.
     */
    public void setCalendarDay(final ResultCallBack callBack,List<CalendarData> list){
        LinkedList<CalendarBT> calendarBTList = DataConverter.toCalendarBTList(list);
        bluetoothCall.setCalendarDayView(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String macAddress) {
                if(callBack != null) {
                    callBack.onSuccess(534, null);
                }
            }

            @Override
            public void onFail(String macAddress) {
                notifyFail(callBack, 534);
            }
        },calendarBTList, retryCount, AppConfig.macAddress);
    }

}
