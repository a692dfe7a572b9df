/*
 * Converts between the Bluetooth-layer record classes and the SDK model classes, in both
 * directions, mostly by copying fields one to one. Each to…List method returns a new empty list
 * for null or empty input, never null. Every single-object converter except toRealTimeSportData
 * returns null for null input. Sleep records take a two-pass path: toSleepDataList calls
 * buildSleepSegments to sort the records and insert missing start (16) and end (17) markers, then
 * buildSleepSummaries walks that marker stream to total minutes per stage and emit one summary per
 * closed session.
 */
package cn.selnorex.bluetoothsdk.bitmap;

import cn.selnorex.bluetooth.mode.CalendarBT;
import cn.selnorex.bluetooth.mode.Customize;
import cn.selnorex.bluetooth.mode.CustomizeWatchFaceBT;
import cn.selnorex.bluetooth.mode.HeartRateBT;
import cn.selnorex.bluetooth.mode.RealTimeSportBT;
import cn.selnorex.bluetooth.mode.ReminderBT;
import cn.selnorex.bluetooth.mode.ReminderExBT;
import cn.selnorex.bluetooth.mode.SleepBT;
import cn.selnorex.bluetooth.mode.SportBT;
import cn.selnorex.bluetooth.mode.WeatherBT;
import cn.selnorex.bluetoothsdk.model.CalendarData;
import cn.selnorex.bluetoothsdk.model.CustomizeReply;
import cn.selnorex.bluetoothsdk.model.CustomizeWatchFaceExData;
import cn.selnorex.bluetoothsdk.model.HeartRateData;
import cn.selnorex.bluetoothsdk.model.RealTimeSportData;
import cn.selnorex.bluetoothsdk.model.ReminderData;
import cn.selnorex.bluetoothsdk.model.ReminderExData;
import cn.selnorex.bluetoothsdk.model.SleepData;
import cn.selnorex.bluetoothsdk.model.SportData;
import cn.selnorex.bluetoothsdk.model.WeatherData;
import cn.selnorex.bluetoothsdk.model.WeatherDataEx;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class DataConverter {

    /**
     * Tag passed to every DebugLog call in this class.
     */
    private static String logTag = "c";

    /**
     * Copies each SportBT into a SportData, in input order; the empty case still returns a fresh
     * mutable list.
     */
    public static LinkedList<SportData> toSportDataList(List<SportBT> dataBTList) {

        LinkedList<SportData> dataList = new LinkedList<>();

        if (dataBTList == null || dataBTList.size() <= 0) {
            return dataList;
        }

        for (SportBT dataBT : dataBTList) {

            SportData data = new SportData(dataBT.index, dataBT.step, dataBT.calories, dataBT.distance, dataBT.sportTime, dataBT.timeStamp);

            dataList.add(data);
        }

        return dataList;
    }

    /**
     * Applies the same per-record mapping as toRealTimeSportData, in order.
     */
    public static LinkedList<RealTimeSportData> toRealTimeSportDataList(List<RealTimeSportBT> dataBTList) {

        LinkedList<RealTimeSportData> dataList = new LinkedList<>();

        if (dataBTList == null || dataBTList.size() <= 0) {
            return dataList;
        }

        for (RealTimeSportBT dataBT : dataBTList) {

            RealTimeSportData data = new RealTimeSportData(dataBT.index, dataBT.startTimeStamp,
                    dataBT.step, dataBT.calories, dataBT.distance, dataBT.sportTime,
                    dataBT.heartRateAvg, dataBT.endTimeStamp, dataBT.type, dataBT.pace, dataBT.speedShift,
                    dataBT.oneLapTimes);
            dataList.add(data);
        }

        return dataList;
    }

    /**
     * dataBT is dereferenced directly, so it must be non-null.
     */
    public static RealTimeSportData toRealTimeSportData(RealTimeSportBT dataBT) {
        return new RealTimeSportData(dataBT.index, dataBT.startTimeStamp,
                dataBT.step, dataBT.calories, dataBT.distance, dataBT.sportTime,
                dataBT.heartRateAvg, dataBT.endTimeStamp, dataBT.type, dataBT.pace, dataBT.speedShift,
                dataBT.oneLapTimes);
    }

    public static LinkedList<SleepData> toSleepDataList(List<SleepBT> dataBTList) {

        LinkedList<SleepData> dataList = new LinkedList<>();

        if (dataBTList == null || dataBTList.size() <= 0) {
            return dataList;
        }

        // buildSleepSegments sorts this input list in place, so the caller's list must be mutable
        // and is left reordered by timestamp.
        return buildSleepSummaries(buildSleepSegments(dataBTList));
    }

    /**
     * Keeps only index, average and timestamp from each heart-rate record.
     */
    public static LinkedList<HeartRateData> toHeartRateDataList(List<HeartRateBT> dataBTList) {

        LinkedList<HeartRateData> dataList = new LinkedList<>();

        if (dataBTList == null || dataBTList.size() <= 0) {
            return dataList;
        }

        for (HeartRateBT dataBT : dataBTList) {

            HeartRateData data = new HeartRateData(dataBT.index, dataBT.avg, dataBT.timeStamp);

            dataList.add(data);
        }

        return dataList;
    }

    public static LinkedList<ReminderData> toReminderDataList(List<ReminderBT> dataBTList) {

        LinkedList<ReminderData> dataList = new LinkedList<>();

        if (dataBTList == null || dataBTList.size() <= 0) {
            return dataList;
        }

        for (ReminderBT dataBT : dataBTList) {
            ReminderData data = new ReminderData(dataBT.index, dataBT.type, dataBT.year, dataBT.month, dataBT.day,
                    dataBT.hour, dataBT.min, dataBT.shock, dataBT.cycle, dataBT.enable, dataBT.repeatType,
                    dataBT.repeatValue, dataBT.content);

            dataList.add(data);
        }

        return dataList;
    }

    /**
     * Rebuilds each nested date, time list and repeat as ReminderExData types; a null nested part
     * stays null rather than becoming empty.
     */
    public static LinkedList<ReminderExData> toReminderExDataList(List<ReminderExBT> dataBTList) {

        LinkedList<ReminderExData> dataList = new LinkedList<>();
        if (dataBTList == null || dataBTList.size() <= 0) {
            return dataList;
        }

        for (ReminderExBT dataBT : dataBTList) {

            ReminderExData.Date date = null;
            if (dataBT.date != null) {
                date = new ReminderExData.Date(dataBT.date.year, dataBT.date.month, dataBT.date.day);
            }

            List<ReminderExData.Time> timeList = null;
            if (dataBT.timeList != null) {
                timeList = new ArrayList<>();
                for (int i = 0; i < dataBT.timeList.size(); i++) {
                    timeList.add(new ReminderExData.Time(dataBT.timeList.get(i).hour, dataBT.timeList.get(i).min));
                }
            }

            ReminderExData.Repeat repeat = null;
            if (dataBT.repeat != null) {
                repeat = new ReminderExData.Repeat(dataBT.repeat.type, dataBT.repeat.value);
            }

            ReminderExData data = new ReminderExData.Builder()
                    .index(dataBT.index)
                    .id(dataBT.id)
                    .type(dataBT.type)
                    .customType(dataBT.customType)
                    .cycle(dataBT.cycle)
                    .date(date)
                    .timeList(timeList)
                    .repeat(repeat)
                    .enable(dataBT.enable)
                    .shockRingType(dataBT.shockRingType)
                    .build();
            dataList.add(data);
        }

        return dataList;
    }

    public static ReminderBT toReminderBT(ReminderData data) {

        if (data == null) {
            return null;
        }

        // cycle is narrowed to byte here, so values outside -128..127 wrap; for example, 200
        // becomes -56.
        ReminderBT dataBT = new ReminderBT(data.id, data.type, data.year, data.month, data.day,
                data.hour, data.min, data.shock, (byte) data.cycle, data.status, data.repeatType,
                data.repeatValue, data.content);

        return dataBT;
    }

    /**
     * Reverse of toReminderExDataList for one record, with the same null handling for nested
     * parts.
     */
    public static ReminderExBT toReminderExBT(ReminderExData data) {

        if (data == null) {
            return null;
        }

        ReminderExBT.Date date = null;
        if (data.date != null) {
            date = new ReminderExBT.Date(data.date.year, data.date.month, data.date.day);
        }

        List<ReminderExBT.Time> timeList = null;
        if (data.timeList != null) {
            timeList = new ArrayList<>();
            for (int i = 0; i < data.timeList.size(); i++) {
                timeList.add(new ReminderExBT.Time(data.timeList.get(i).hour, data.timeList.get(i).min));
            }
        }

        ReminderExBT.Repeat repeat = null;
        if (data.repeat != null) {
            repeat = new ReminderExBT.Repeat(data.repeat.type, data.repeat.value);
        }

        ReminderExBT dataBT = new ReminderExBT.Builder()
                .index(data.index)
                .id(data.id)
                .type(data.type)
                .customType(data.customType)
                .date(date)
                .timeList(timeList)
                .repeat(repeat)
                .cycle(data.cycle)
                .enable(data.enable)
                .shockRingType(data.shockRingType)
                .build();

        return dataBT;
    }

    public static CustomizeWatchFaceBT toCustomizeWatchFaceBT(CustomizeWatchFaceExData data) {

        if (data == null) {
            return null;
        }

        // Builds a new CustomizeWatchFaceBT and fills it by plain assignment of each layout and
        // style field.
        CustomizeWatchFaceBT dataBT = new CustomizeWatchFaceBT();
        dataBT.heartRateCoordinate = data.heartRateCoordinate;
        dataBT.stepCoordinate = data.stepCoordinate;
        dataBT.caloriesCoordinate = data.caloriesCoordinate;
        dataBT.distanceCoordinate = data.distanceCoordinate;
        dataBT.dateCoordinate = data.dateCoordinate;
        dataBT.weatherCoordinate = data.weatherCoordinate;
        dataBT.batteryCoordinate = data.batteryCoordinate;
        dataBT.sportTimeCoordinate = data.sportTimeCoordinate;
        dataBT.secondTimeZoneCoordinate = data.secondTimeZoneCoordinate;
        dataBT.secondTimeZoneColor = data.secondTimeZoneColor;
        dataBT.watchFaceStyle = data.watchFaceStyle;
        dataBT.pointStyle = data.pointStyle;

        return dataBT;
    }

    public static LinkedList<WeatherBT> toWeatherBTList(List<WeatherData> dataList) {
        LinkedList<WeatherBT> dataBTList = new LinkedList<>();
        if (dataList == null || dataList.size() <= 0) {
            return dataBTList;
        }

        for (WeatherData data : dataList) {
            // Only unit, current, min, max and type are carried into each WeatherBT.
            WeatherBT dataBT = new WeatherBT(data.unit, data.current, data.min, data.max, data.type);
            dataBTList.add(dataBT);
        }

        return dataBTList;
    }

    public static WeatherBT toWeatherBT(WeatherDataEx data) {

        if (data == null) {
            return null;
        }

        // Daily entries are rebuilt as WeatherBT.DailyInfo, while the two hourly lists are handed
        // to the builder as they are.
        List<WeatherBT.DailyInfo> dailyInfoList = null;
        if (data.dailyInfoList != null) {
            dailyInfoList = new ArrayList<>();
            for (int i = 0; i < data.dailyInfoList.size(); i++) {
                WeatherDataEx.DailyInfo dailyInfoData = data.dailyInfoList.get(i);
                dailyInfoList.add(new WeatherBT.DailyInfo(dailyInfoData.day, dailyInfoData.weatherCode, dailyInfoData.min, dailyInfoData.max));
            }
        }

        WeatherBT weatherBT = new WeatherBT.Builder()
                .unit(data.unit)
                .current(data.current)
                .place(data.place)
                .min(data.min)
                .max(data.max)
                .type(data.type)
                .weatherCode(data.weatherCode)
                .humidity(data.humidity)
                .windSpeed(data.windSpeed)
                .windDirection(data.windDirection)
                .feeling(data.feeling)
                .airQuality(data.airQuality)
                .hourlyTemperatureList(data.hourlyTemperatureList)
                .hourlyWeatherCodeList(data.hourlyWeatherCodeList)
                .dailyInfoList(dailyInfoList)
                .build();

        return weatherBT;
    }

    public static LinkedList<CalendarBT> toCalendarBTList(List<CalendarData> dataList) {

        LinkedList<CalendarBT> dataBTList = new LinkedList<>();
        if (dataList == null || dataList.size() <= 0) {
            return dataBTList;
        }

        for (CalendarData data : dataList) {

            CalendarBT dataBT = new CalendarBT();

            dataBT.flag = data.flag;
            dataBT.year = data.year;
            dataBT.month = data.month;
            dataBT.day = data.day;
            dataBT.hour = data.hour;
            dataBT.min = data.min;
            dataBT.second = data.second;
            dataBT.area = data.area;
            dataBT.content = data.content;
            dataBT.reminderList = data.reminderList;

            // addLast keeps the input order; reminderList is assigned, not rebuilt.
            dataBTList.addLast(dataBT);
        }

        return dataBTList;
    }

    /**
     * Orders records by ascending timestamp.
     */
    private static Comparator sleepComparator = new Comparator() {

        @Override
        public int compare(Object object1, Object object2) {
            // The casts are unchecked, so the list being sorted must hold only SleepBT.
            return compareSleep((SleepBT) object1, (SleepBT) object2);
        }

        public int compareSleep(SleepBT firstSleep, SleepBT lastSleep) {
            return Long.compare(firstSleep.timeStamp, lastSleep.timeStamp);
        }
    };

    /**
     * Produces a stream in which every session is bracketed by 16 and 17, keeping every original
     * record. Example: sorted 16@100, 1@160, 0@400 gives 16@100, 1@160, 0@400, 17@400, where the
     * final 17 comes from the trailing check. A leading stage record such as 1@160 with no start
     * becomes 16@160, 1@160.
     */
    public static LinkedList<SleepData> buildSleepSegments(List<SleepBT> dataBTList) {

        int dataCount = dataBTList.size();

        //防止睡眠数据乱序
        Collections.sort(dataBTList, sleepComparator);

        DebugLog.log(logTag, "转换前：" + Arrays.toString(dataBTList.toArray()));

        LinkedList<SleepData> result = new LinkedList<>();
        // sleepType holds the last record's type for the trailing-close check, isBegin tracks
        // whether a session is open, and timeStamp holds the previous record's time, which is used
        // to stamp inserted markers.
        int sleepType = -1;
        boolean isBegin = false;
        long timeStamp = 0;

        SleepData sleepData = null;
        SleepBT sleepBT = null;

        for (int i = 0; i < dataCount; i++) {

            sleepBT = dataBTList.get(i);

            // Seeds timeStamp from the first record, so an unmatched leading 17 gets its start
            // marker at its own time; any record stamped 0 also reseeds it.
            if (timeStamp == 0) {
                timeStamp = sleepBT.timeStamp;
            }

            // 16: 睡眠开始, 17: 睡眠结束
            if(sleepBT.type == 16){

                // A second start while a session is open closes the previous session at the
                // previous record's time. For example, 16@100 then 16@200 yields 16@100, 17@100,
                // 16@200.
                if(isBegin){
                    sleepData = new SleepData(17, timeStamp);
                    result.add(sleepData);
                }

                isBegin = true;

            }else if(sleepBT.type == 17){

                // An end with no open session gets a start at the previous record's time, so every
                // 17 in the result follows a 16.
                if(!isBegin){
                    sleepData = new SleepData(16, timeStamp);
                    result.add(sleepData);
                }

                isBegin = false;

            }else{

                // A stage record outside a session opens a new session at that record's own time.
                if(!isBegin){

                    isBegin = true;

                    sleepData = new SleepData(16, sleepBT.timeStamp);
                    result.add(sleepData);
                }

            }

            // The original record is added after any inserted marker, so markers come before the
            // record that triggered them.
            sleepData = new SleepData(sleepBT.type, sleepBT.timeStamp);
            result.add(sleepData);

            timeStamp = sleepBT.timeStamp;
            sleepType = sleepBT.type;

        }


        //最后一组未结束的睡眠数据补一条结束记录
        if(sleepType != -1 && sleepType != 17){

            // Only a 17 counts as closed; an 18 sits inside a session like any other type. Empty
            // input never gets here because sleepType stays -1.
            sleepData = new SleepData(17, timeStamp);
            result.add(sleepData);
        }


        DebugLog.log(logTag, "转换后：" + Arrays.toString(result.toArray()));

        return result;
    }


    /**
     * Expects the marker stream from buildSleepSegments. Each record first credits the time since
     * the previous record to the previous state, then sets the new state. Example: 16@100, 1@160,
     * 0@400, 17@400 gives light (400-160)/60 = 4, deep 0 and total 4. The span from 100 to 160 is
     * not counted, because BEGIN only starts the clock. One SleepData is emitted per 17 whose
     * total is positive.
     */
    public static LinkedList<SleepData> buildSleepSummaries(LinkedList<SleepData> sleepDataList) {

        LinkedList<SleepData> result = new LinkedList<>();

        // data is the state left by the previous record, timeStamp is the start of the current
        // stage, str is the current session's detail string, and sleepData is the summary being
        // filled.
        String data = "";
        String str = "";
        long timeStamp = 0;
        SleepData sleepData = null;

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);


        for (SleepData object : sleepDataList){

            String time = DataUtils.formatTimeStamp(object.timeStamp, false);

            DebugLog.log(logTag, "转换的睡眠时间 : " + time);

            // 按上一条记录的状态累计时长（分钟）
            switch (data){

                case "BEGIN":

                    // The clock starts at the first record after the start marker, so the gap
                    // before it is not credited to any stage.
                    timeStamp = object.timeStamp;

                    break;

                case "END":

                    // Resets state after a closed session, so a following record of an unlisted
                    // type adds no time.
                    data = "";
                    timeStamp = 0;

                    break;

                case "AWAKE":

                    // Elapsed time uses integer division, so a 90-second span adds 1; timestamps
                    // are assumed to be in seconds here.
                    sleepData.awake += (object.timeStamp - timeStamp) / 60;

                    timeStamp = object.timeStamp;

                    break;

                case "LIGHT":

                    sleepData.light += (object.timeStamp - timeStamp) / 60;

                    timeStamp = object.timeStamp;

                    break;

                case "DEEP":

                    sleepData.deep += (object.timeStamp - timeStamp) / 60;

                    timeStamp = object.timeStamp;

                    break;

                default:
                    break;
            }


            // Types 2, 3 and 4 all map to AWAKE; any other unlisted type leaves both the state and
            // the detail string unchanged.
            switch (object.type){

                case 1:

                    data = "LIGHT";
                    str = str + time + "&LIGHT,";

                    DebugLog.log(logTag, "str : " + str);


                    break;

                case 0:

                    data = "DEEP";

                    str = str + time + "&DEEP,";

                    DebugLog.log(logTag, "str : " + str);


                    break;

                case 16:

                    // Each start drops any unfinished summary and restarts the detail string with
                    // this record.
                    sleepData = new SleepData();
                    data = "BEGIN";

                    str = time + "&BEGIN,";

                    DebugLog.log(logTag, "str : " + str);


                    break;

                case 17:

                    data = "END";
                    str = str + time + "&END,";

                    DebugLog.log(logTag, "str : " + str);


                    break;

                case 2:
                case 3:
                case 4:

                    data = "AWAKE";
                    str = str + time + "&AWAKE,";

                    DebugLog.log(logTag, "str : " + str);


                    break;

                default:
                    break;

            }


            switch (data){

                //如果结束，就计算算法的醒来次数
                case "END":

                    // awakeTime counts sleep-to-wake transitions parsed from the detail string;
                    // total is the sum of the three stage minutes.
                    sleepData.awakeTime = DataUtils.countSleepCycles(str);
                    sleepData.total = sleepData.awake + sleepData.light + sleepData.deep;
                    // A stamp of more than 10 digits is taken as milliseconds; otherwise seconds
                    // are scaled by 1000. The date uses the default time zone.
                    sleepData.date = simpleDateFormat.format(Long.valueOf(("" + object.timeStamp).length() > 10
                            ? object.timeStamp : object.timeStamp * 1000L));
                    sleepData.flag = -1;
                    sleepData.detail = str;

                    DebugLog.log(logTag, "sleepData : " + sleepData.toString());

                    // Sessions with zero total minutes, such as a start and end with no stage
                    // between them, are dropped.
                    if (sleepData != null && sleepData.total > 0) {
                        result.add(sleepData);
                    }

                    break;

                default:
                    break;
            }



        }

        return result;
    }

    public static List<CustomizeReply> toCustomizeReplyList(List<Customize> dataList) {
        // Unlike the other list converters, this one returns an ArrayList.
        List<CustomizeReply> dataBTList = new ArrayList<>();
        if (dataList == null || dataList.size() <= 0) {
            return dataBTList;
        }

        for (Customize data : dataList) {
            CustomizeReply replyData = new CustomizeReply(data.index, data.crc, data.content);
            dataBTList.add(replyData);
        }

        return dataBTList;
    }
}
