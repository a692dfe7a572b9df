/*
 * Turns SDK calls into MBluetooth requests for goals, health records and health settings, each
 * aimed at AppConfig.macAddress with the transportType field. Single-step jobs pass a callback
 * from Reports.report, which reports a fixed code with what a Reader takes from the watch's
 * BluetoothVar; set and delete jobs pass NOTHING as the reader. Record sync goes through
 * syncRecords. It runs the count query first, and only when that kind's count is above zero does
 * it ask for the records. It then converts the list left in BluetoothVar with DataConverter.
 */
package cn.selnorex.bluetoothsdk.command;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.implement.MBluetooth;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.interfaces.PMBluetoothCall;
import cn.selnorex.bluetoothsdk.app.AppConfig;
import cn.selnorex.bluetoothsdk.bitmap.DataConverter;
import cn.selnorex.bluetoothsdk.command.Reports.Reader;
import cn.selnorex.bluetoothsdk.interfaces.ResultCallBack;

import static cn.selnorex.bluetoothsdk.command.Reports.NOTHING;

/**
 * Goals, sport, sleep, heart-rate and real-time sport data, and the health settings (codes
 * 300-329). Like DeviceCommands, each job sends its command to AppConfig.macAddress and reads the
 * answer from the watch's BluetoothVar. Records are synced in two steps: the counts first
 * (AllDataTypeCount), then the records of one kind.
 */
public enum HealthDataManager {
    INSTANCE;

    PMBluetoothCall bluetoothCall = MBluetooth.INSTANCE;
    /**
     * Passed as the transport argument of every call below; no method here changes it.
     */
    int transportType = 2;

    /** Callback reporting {@code code} with what {@code reader} takes from the BluetoothVar. */
    private IBluetoothResultCallback report(ResultCallBack callBack, int code, Reader reader) {
        // Every single-step job goes through here, so only the code and the reader differ between
        // them.
        return Reports.report(bluetoothCall, callBack, code, reader);
    }

    // ---------------------------------------------------------------- goals

    public void getGoalSetting(ResultCallBack callBack) {
        // Five goals are reported in the order steps, calories, distance, sleep, sport time,
        // matching the type numbers that setGoal takes.
        bluetoothCall.getGoal(report(callBack, 300, new Reader() {
            @Override
            public Object[] read(BluetoothVar var) {
                return Reports.values(var.stepGoalsValue, var.calorieGoalsValue, var.distanceGoalsValue,
                        var.sleepGoalsValue, var.sportTimeGoalsValue);
            }
        }), transportType, AppConfig.macAddress);
    }

    /** type 0 steps, 1 calories, 2 distance, 3 sleep, 4 sport time; reported as 301 + type. */
    public void setGoal(ResultCallBack callBack, int type, int value) {
        // The report code follows the type: type 2 (distance) is answered under 303, and type 4
        // (sport time) under 305.
        bluetoothCall.setGoal(report(callBack, 301 + type, NOTHING), type, value, transportType, AppConfig.macAddress);
    }

    public void getSportSleepMode(ResultCallBack callBack) {
        bluetoothCall.getSportSleepMode(report(callBack, 306, new Reader() {
            @Override
            public Object[] read(BluetoothVar var) {
                return Reports.values(var.sportSleepMode);
            }
        }), transportType, AppConfig.macAddress);
    }

    // ---------------------------------------------------------------- counts and records

    /** 307: sport, sleep, heart-rate and real-time sport record counts. */
    public void getAllSportTypeCount(ResultCallBack callBack) {
        // Reports the four counts in the order sport, sleep, heart rate, real-time sport, all read
        // after one count query.
        bluetoothCall.getAllDataTypeCount(report(callBack, 307, new Reader() {
            @Override
            public Object[] read(BluetoothVar var) {
                return Reports.values(var.sportCount, var.sleepCount, var.heartRateCount, var.realTimeSportCount);
            }
        }), transportType, AppConfig.macAddress);
    }

    /** Kinds of records synced after the count query. */
    private interface RecordQuery {
        /**
         * Picks this kind's count out of the BluetoothVar filled by the count query.
         */
        int count(BluetoothVar var);

        /**
         * Sends the record query for that many records; the callback it gets is the one that
         * reports the final result.
         */
        void query(IBluetoothResultCallback callback, int count);

        /**
         * Builds the list that is reported. empty is true when the count was zero, and then no
         * record list is read from var.
         */
        Object result(BluetoothVar var, boolean empty);
    }

    /**
     * Chains the two steps: the count query's callback starts the record query only when the count
     * succeeds. A failed count therefore ends the job with onFail(code), and no record query is
     * sent.
     */
    private void syncRecords(final ResultCallBack callBack, final int code, final RecordQuery records) {
        bluetoothCall.getAllDataTypeCount(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String macAddress) {
                // Without a BluetoothVar for the answering address, this returns and the callback
                // hears nothing.
                BluetoothVar var = bluetoothCall.getBluetoothVarByMAC(macAddress);
                if (var == null) {
                    return;
                }
                int count = records.count(var);
                // A count of 0 or less answers at once with the converted null list and skips the
                // record query. For example, sleepCount 0 makes getSleepData report 311 without
                // asking for records.
                if (count <= 0) {
                    if (callBack != null) {
                        callBack.onSuccess(code, records.result(var, true));
                    }
                    return;
                }
                // The second step is reported by a callback from report under the same code, so
                // both steps of one job share one code.
                records.query(report(callBack, code, new Reader() {
                    @Override
                    public Object[] read(BluetoothVar var) {
                        // This var is the one the report callback passes in after the records
                        // arrived, not the one from the count step.
                        return Reports.values(records.result(var, false));
                    }
                }), count);
            }

            @Override
            public void onFail(String macAddress) {
                if (callBack != null) {
                    callBack.onFail(code);
                }
            }
        }, transportType, AppConfig.macAddress);
    }

    /** 309: LinkedList&lt;SportData&gt; of every sport record the watch holds. */
    public void getSportData(ResultCallBack callBack) {
        // The sport list is counted by sportCount and read from sportBTDataList, the list the
        // sport-record answers fill.
        syncRecords(callBack, 309, new RecordQuery() {
            @Override
            public int count(BluetoothVar var) {
                return var.sportCount;
            }

            @Override
            public void query(IBluetoothResultCallback callback, int count) {
                bluetoothCall.getSportData(callback, count, transportType, AppConfig.macAddress);
            }

            @Override
            public Object result(BluetoothVar var, boolean empty) {
                return DataConverter.toSportDataList(empty ? null : var.sportBTDataList);
            }
        });
    }

    public void deleteSportData(ResultCallBack callBack) {
        bluetoothCall.deleteSportData(report(callBack, 308, NOTHING), transportType, AppConfig.macAddress);
    }

    /** 311: LinkedList&lt;SleepData&gt;, one summary per night. */
    public void getSleepData(ResultCallBack callBack) {
        // Sleep records are counted by sleepCount and read from sleepBTDataList, where each
        // sleep-record answer adds one SleepBT.
        syncRecords(callBack, 311, new RecordQuery() {
            @Override
            public int count(BluetoothVar var) {
                return var.sleepCount;
            }

            @Override
            public void query(IBluetoothResultCallback callback, int count) {
                bluetoothCall.getSleepData(callback, count, transportType, AppConfig.macAddress);
            }

            @Override
            public Object result(BluetoothVar var, boolean empty) {
                return DataConverter.toSleepDataList(empty ? null : var.sleepBTDataList);
            }
        });
    }

    public void deleteSleepData(ResultCallBack callBack) {
        bluetoothCall.deleteSleepData(report(callBack, 310, NOTHING), transportType, AppConfig.macAddress);
    }

    /** 315: number of heart-rate records. */
    public void getTotalHeartRateCount(ResultCallBack callBack) {
        // Reads heartRateCount after its own count command, unlike getAllSportTypeCount, which
        // reads all four counts from one query.
        bluetoothCall.getHeartRateCount(report(callBack, 315, new Reader() {
            @Override
            public Object[] read(BluetoothVar var) {
                return Reports.values(var.heartRateCount);
            }
        }), transportType, AppConfig.macAddress);
    }

    /** 317: LinkedList&lt;HeartRateData&gt;. */
    public void getHeartRateData(ResultCallBack callBack) {
        // Heart-rate records follow the same two steps, counted by heartRateCount and read from
        // heartRateBTDataList.
        syncRecords(callBack, 317, new RecordQuery() {
            @Override
            public int count(BluetoothVar var) {
                return var.heartRateCount;
            }

            @Override
            public void query(IBluetoothResultCallback callback, int count) {
                bluetoothCall.getHeartRateData(callback, count, transportType, AppConfig.macAddress);
            }

            @Override
            public Object result(BluetoothVar var, boolean empty) {
                return DataConverter.toHeartRateDataList(empty ? null : var.heartRateBTDataList);
            }
        });
    }

    public void deleteHeartRateData(ResultCallBack callBack) {
        bluetoothCall.deleteHeartRateData(report(callBack, 316, NOTHING), transportType, AppConfig.macAddress);
    }

    /** 326: number of real-time sport records. */
    public void getRealTimeSportDataCount(ResultCallBack callBack) {
        // Reads realTimeSportCount after its own count command rather than the combined count
        // query.
        bluetoothCall.getRealTimeSportDataCount(report(callBack, 326, new Reader() {
            @Override
            public Object[] read(BluetoothVar var) {
                return Reports.values(var.realTimeSportCount);
            }
        }), transportType, AppConfig.macAddress);
    }

    /** 328: LinkedList&lt;RealTimeSportData&gt;. */
    public void getRealTimeSportData(ResultCallBack callBack) {
        syncRecords(callBack, 328, new RecordQuery() {
            @Override
            public int count(BluetoothVar var) {
                return var.realTimeSportCount;
            }

            @Override
            public void query(IBluetoothResultCallback callback, int count) {
                // Real-time sport records are fetched with getRealTimeSportTime and read from
                // realTimeSportBTDataList.
                bluetoothCall.getRealTimeSportTime(callback, count, transportType, AppConfig.macAddress);
            }

            @Override
            public Object result(BluetoothVar var, boolean empty) {
                return DataConverter.toRealTimeSportDataList(empty ? null : var.realTimeSportBTDataList);
            }
        });
    }

    public void deleteRealTimeSportData(ResultCallBack callBack) {
        bluetoothCall.deleteRealTimeSportTime(report(callBack, 327, NOTHING), transportType, AppConfig.macAddress);
    }

    /** 329: the RealTimeSportData going on now (null when none). */
    public void getCurrentRealTimeData(ResultCallBack callBack) {
        bluetoothCall.getCurrentRealTimeSportData(report(callBack, 329, new Reader() {
            @Override
            public Object[] read(BluetoothVar var) {
                // Converts only when the watch reported a current session, so a null
                // currentRealTimeSport is reported as null rather than passed to DataConverter.
                return Reports.values(var.currentRealTimeSport == null ? null : DataConverter.toRealTimeSportData(var.currentRealTimeSport));
            }
        }), transportType, AppConfig.macAddress);
    }

    // ---------------------------------------------------------------- settings

    /** 313: switch, start hour, start minute, end hour, end minute. */
    public void getAutoSleep(ResultCallBack callBack) {
        bluetoothCall.getAutoSleep(report(callBack, 313, new Reader() {
            @Override
            public Object[] read(BluetoothVar var) {
                // Five values are reported under 313; the matching setter answers under 314.
                return Reports.values(var.autoSleepValue, var.autoSleepStartHour, var.autoSleepStartMin,
                        var.autoSleepEndHour, var.autoSleepEndMin);
            }
        }), transportType, AppConfig.macAddress);
    }

    public void setAutoSleep(ResultCallBack callBack, int startHour, int startMin, int endHour, int endMin, int value) {
        // The switch value is the method's last parameter, but it goes first to setAutoSleep,
        // ahead of the times.
        bluetoothCall.setAutoSleep(report(callBack, 314, NOTHING), value, startHour, startMin, endHour, endMin,
                transportType, AppConfig.macAddress);
    }

    public void getAutoHeartRateFrequency(ResultCallBack callBack) {
        bluetoothCall.getAutoHeartRateFrequency(report(callBack, 318, new Reader() {
            @Override
            public Object[] read(BluetoothVar var) {
                // A single value is reported under 318; the matching setter answers under 319.
                return Reports.values(var.autoHeartRateFrequency);
            }
        }), transportType, AppConfig.macAddress);
    }

    public void setAutoHeartRateFrequency(ResultCallBack callBack, int frequency) {
        bluetoothCall.setAutoHeartRateFrequency(report(callBack, 319, NOTHING), frequency, transportType, AppConfig.macAddress);
    }

    /** 320: normal (high) limit, exercise (low) limit, switch. */
    public void getHeartRateAlarmThreshold(ResultCallBack callBack) {
        bluetoothCall.getHeartRateAlarmThreshold(report(callBack, 320, new Reader() {
            @Override
            public Object[] read(BluetoothVar var) {
                // Reported in the order high limit, low limit, switch.
                return Reports.values(var.heartRateAlarmHigh, var.heartRateAlarmLow, var.heartRateAlarmSwitch);
            }
        }), transportType, AppConfig.macAddress);
    }

    public void setHeartRateAlarmThreshold(ResultCallBack callBack, int normalHeartRate, int exerciseHeartRate, int alarmSwitch) {
        // The switch moves from last parameter to first argument; the normal and exercise limits
        // follow in their given order.
        bluetoothCall.setHeartRateAlarmThreshold(report(callBack, 321, NOTHING), alarmSwitch, normalHeartRate, exerciseHeartRate,
                transportType, AppConfig.macAddress);
    }

    /** 322: switch, start hour, start minute, end hour, end minute, interval, steps, week days. */
    public void getInactivityAlert(ResultCallBack callBack) {
        bluetoothCall.getInactivityAlert(report(callBack, 322, new Reader() {
            @Override
            public Object[] read(BluetoothVar var) {
                // Eight values are reported under 322, read after the inactivity query;
                // setInactivityAlert sends them in a different order.
                return Reports.values(var.inactivityAlertSwitch, var.inactivityAlertStartHour, var.inactivityAlertStartMin,
                        var.inactivityAlertEndHour, var.inactivityAlertEndMin, var.inactivityAlertInterval,
                        var.inactivityAlertSteps, var.inactivityAlertWeekDays);
            }
        }), transportType, AppConfig.macAddress);
    }

    public void setInactivityAlert(ResultCallBack callBack, boolean enable, int startHour, int startMin, int endHour, int endMin,
                                   int noSportTime, int noSportStep, int period) {
        // enable becomes 1 or 0, and period, the last parameter, is sent right after it, ahead of
        // the start and end times.
        bluetoothCall.setInactivityAlert(report(callBack, 323, NOTHING), enable ? 1 : 0, period, startHour, startMin, endHour, endMin,
                noSportTime, noSportStep, transportType, AppConfig.macAddress);
    }

    public void getCaloriesType(ResultCallBack callBack) {
        bluetoothCall.getCaloriesType(report(callBack, 324, new Reader() {
            @Override
            public Object[] read(BluetoothVar var) {
                // The stored type is turned into a boolean: any nonzero caloriesType reports true,
                // and 0 reports false.
                return Reports.values(var.caloriesType != 0);
            }
        }), transportType, AppConfig.macAddress);
    }

    public void setCaloriesType(ResultCallBack callBack, boolean isActive) {
        // Sent as a boolean, the same form in which getCaloriesType reports the setting.
        bluetoothCall.setCaloriesType(report(callBack, 325, NOTHING), isActive, transportType, AppConfig.macAddress);
    }
}
