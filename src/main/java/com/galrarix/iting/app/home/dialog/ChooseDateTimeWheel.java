/*
 * Shows a bottom dialog with five linked wheels for year, month, day, hour and minute, and reports
 * the picked moment to a ChooseDateListener as a yyyyMMddHHmm string. Each wheel's value is a
 * 1-based position into a string array. The getYear/Month/Day/Hour/Minute methods rebuild those
 * arrays in that order, and each uses the positions already chosen in the wheels above it. A
 * change on any wheel rebuilds and reinstalls every wheel below it. The type, initial value and
 * left-button setters are read once in bindView, so they only take effect when called before it
 * runs. In BEFORE mode, moments earlier than the dialog's creation are left out.
 */
package com.galrarix.iting.app.home.dialog;

import android.support.annotation.IntDef;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.galrarix.iting.R;
import com.galrarix.iting.app.home.dialog.bottomdialog.BaseBottomDialog;
import com.galrarix.iting.app.util.TimeUtil;
import com.galrarix.iting.view.numberpicker.NumberPicker;
import com.galrarix.lib.base.unit.RCLog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间选择滚轮
 */

public class ChooseDateTimeWheel extends BaseBottomDialog {

    /**
     * Log tag passed to RCLog when the year wheel changes.
     */
    private String TAG = "DATE WHEEL";
    /**
     * 取消
     */
    private TextView dialogChooseDateCancel;
    /**
     * 确定
     */
    private TextView dialogChooseDateSure;



    /**
     * 初始时间
     */
    private String chooseDateTime = "";
    /**
     * Replacement text for the cancel button; bindView ignores an empty string and keeps the
     * layout's text.
     */
    private String leftText = "";
    /**
     * When set, bindView installs this in place of the default dismiss handler on the cancel
     * button.
     */
    private View.OnClickListener leftClickListener = null;

    /**
     * 选择时间监听接口
     */
    private ChooseDateListener chooseDateListener;

    /**
     * Receives the picked moment as yyyyMMddHHmm from the confirm button, or today's date as
     * yyyyMMdd when the year, month or day position is unusable.
     */
    public interface ChooseDateListener {
        void chooseDate(String dateTime);
    }

    /**
     * Stored only and read at click time, so it can be set or replaced even after the dialog is
     * built.
     */
    public void setChooseDateListener(ChooseDateListener chooseDateListener) {
        this.chooseDateListener = chooseDateListener;
    }

    /**
     * Used only for the confirm button's fallback result, which therefore has 8 digits instead of
     * 12.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat(
            "yyyyMMdd");
    /**
     * 所选年份所在array的顺序
     */
    private int chooseYear = -1;
    /**
     * 所选月份所在array的顺序
     */
    private int chooseMonth = -1;
    /**
     * 所选天所在array的顺序
     */
    private int chooseDay = -1;
    /**
     * 所选小时所在array的顺序
     */
    private int chooseHour = -1;
    /**
     * 所选分钟所在array的顺序
     */
    private int chooseMinute = -1;

    /**
     * Each picker's value runs from 1 to its list's length, and the matching choose fields hold
     * that same 1-based position, or -1 while nothing has been chosen yet.
     */
    private NumberPicker pickerYear;
    private NumberPicker pickerMonth;
    private NumberPicker pickerDay;

    private NumberPicker pickerHour;
    private NumberPicker pickerMinute;

    Unbinder unbinder;

    /**
     * 选择日期的类型
     */
    @DateType
    private int chooseType = NONE;

    /**
     * NONE offers a full range of values; BEFORE offers only the current moment and later ones,
     * counted from the calendar field.
     */
    public static final int NONE = 0;
    public static final int BEFORE = 3;


    /**
     * 年列表
     */
    private String[] yearList = null;
    /**
     * 月列表
     */
    private String[] monthList = null;
    /**
     * 天列表
     */
    private String[] dayList = null;

    /**
     * Overwritten by getHourOfDay before any wheel is shown; the 24 and 60 sizes here only matter
     * before bindView.
     */
    private String[] hourList = new String[24];
    /**
     * 分钟列表
     */
    private String[] minuteList = new String[60];

    /**
     * Read once when the dialog is created, so "now" in every getter is that moment and not the
     * moment the wheels are rebuilt.
     */
    private Calendar calendar = Calendar.getInstance();


    /**
     * Zero-padded month names; every month list is copied from this array, so entry i is month
     * i+1.
     */
    private String[] defaultMonth = new String[]{"01", "02", "03", "04",
            "05", "06", "07", "08", "09", "10", "11", "12"};

    /**
     * 设置选择日期的类型
     *
     * @param chooseType
     */
    public void setChooseType(int chooseType) {
        // Only NONE and BEFORE have cases in the getters; with any other value yearList and
        // monthList stay null and bindView fails on monthList.length.
        this.chooseType = chooseType;
    }

    /**
     * 设置初始时间
     *
     * @param chooseDateTime
     */
    public void setChooseDateTime(String chooseDateTime) {
        // Must begin with twelve digits (yyyyMMddHHmm) to preselect the wheels; shorter values are
        // ignored.
        this.chooseDateTime = chooseDateTime;
    }

    /**
     * 设置左侧按钮的显示与监听
     *
     * @param title
     * @param leftClickListener
     */
    public void setLeftButton(String title,
                              View.OnClickListener leftClickListener) {
        // Stored for bindView, which applies the title only if it is non-empty and the listener
        // only if it is non-null.
        this.leftText = title;
        this.leftClickListener = leftClickListener;
    }


    @Override
    public float getDimAmount() {
        // Dimming level behind the dialog, returned to BaseBottomDialog.
        return 0.3f;
    }

    @Override
    public int getLayoutRes() {
        // Layout that bindView expects to hold the two buttons and the five pickers it looks up.
        return R.layout.dialog_choose_date_time;
    }

    @Override
    public void bindView(View v) {
        // The view lookups must come first, because the inset methods and click handlers below use
        // these fields.
        dialogChooseDateCancel = (TextView) v
                .findViewById(R.id.dialog_choose_date_cancel);
        dialogChooseDateSure = (TextView) v
                .findViewById(R.id.dialog_choose_date_sure);

        pickerYear = (NumberPicker) v
                .findViewById(R.id.dialog_choose_date_picker_year);
        pickerMonth = (NumberPicker) v
                .findViewById(R.id.dialog_choose_date_picker_month);
        pickerDay = (NumberPicker) v
                .findViewById(R.id.dialog_choose_date_picker_day);
        pickerHour = (NumberPicker) v
                .findViewById(R.id.dialog_choose_date_picker_hour);
        pickerMinute = (NumberPicker) v
                .findViewById(R.id.dialog_choose_date_picker_minute);

        // Builds every list for the current moment: -1 tells each getter to use the calendar's
        // field in place of a chosen one, and each getter also sets a default position.
        getYearData();
        getMonthOfYear(-1);
        getDayOfMonth(-1, -1);
        getHourOfDay(-1,-1,-1);
        getMinuteOfHour(-1,-1,-1,-1);

        // A value starting yyyyMMddHHmm is matched (callers also pass yyyyMMddHHmmss), and parseInt throws
        // NumberFormatException on non-digits. Each list below is rebuilt for the positions
        // chosen above it before it is searched, so in BEFORE mode only a day earlier than today
        // cannot match. A value missing from its list keeps the position the getters already chose.
        if (!(chooseDateTime.equals("")) && chooseDateTime.length() >= 12) {
            // Fixed offsets split the digits; for example, chars 8 to 10 hold the hour.
            int year =  Integer.parseInt(chooseDateTime.substring(0, 4));
            int month =  Integer.parseInt(chooseDateTime.substring(4, 6));
            int day =  Integer.parseInt(chooseDateTime.substring(6, 8));
            int hour =  Integer.parseInt(chooseDateTime.substring(8, 10));
            int minute =  Integer.parseInt(chooseDateTime.substring(10, 12));
            //查看year在当前可选列表中的位置
            for (int i = 0; yearList!=null && i < yearList.length ; i++) {
                // When the year is not listed, chooseYear keeps the default from getYearData and
                // the months are rebuilt for that year instead.
                if (Integer.parseInt(yearList[i]) == year){
                    chooseYear = i+1;
                    break;
                }
            }
            // The month list depends on the chosen year in BEFORE mode, so it is rebuilt before
            // months are searched.
            getMonthOfYear(Integer.parseInt(yearList[chooseYear - 1]));
            //查看month在当前可选列表中的位置
            for (int i = 0; monthList!=null && i < monthList.length ; i++) {
                if (Integer.parseInt(monthList[i]) == month){
                    chooseMonth = i+1;
                    break;
                }
            }
            // Days depend on both year and month, so the day list is rebuilt from the positions
            // found so far.
            getDayOfMonth(Integer.parseInt(yearList[chooseYear - 1]), Integer.parseInt(monthList[chooseMonth - 1]));
            //查看day在当前可选列表中的位置
            for (int i = 0; dayList!=null && i < dayList.length ; i++) {
                if (Integer.parseInt(dayList[i]) == day){
                    chooseDay = i+1;
                    break;
                }
            }
            // In BEFORE mode the hour list shrinks when the chosen day is today, so it is rebuilt
            // first.
            getHourOfDay(Integer.parseInt(yearList[chooseYear - 1]), Integer.parseInt(monthList[chooseMonth - 1]), Integer.parseInt(dayList[chooseDay - 1]));
            //查看hour在当前可选列表中的位置
            for (int i = 0; hourList!=null && i < hourList.length ; i++) {
                if (Integer.parseInt(hourList[i]) == hour){
                    chooseHour = i+1;
                    break;
                }
            }
            // The minute list is rebuilt for the chosen hour before the value is searched.
            getMinuteOfHour(Integer.parseInt(yearList[chooseYear - 1]), Integer.parseInt(monthList[chooseMonth - 1]), Integer.parseInt(dayList[chooseDay - 1]), Integer.parseInt(hourList[chooseHour - 1]));
            //查看minute在当前可选列表中的位置
            for (int i = 0; minuteList!=null && i < minuteList.length ; i++) {
                if (Integer.parseInt(minuteList[i]) == minute){
                    chooseMinute = i+1;
                    break;
                }
            }
        }

        //未选中时使用默认位置
        if (chooseYear == -1){
            chooseYear = 0;
        }
        if (chooseMonth == -1){
            chooseMonth = monthList.length - calendar.get(Calendar.MONTH);
        }
        if (chooseDay == -1){
            chooseDay = dayList.length - calendar.get(Calendar.DAY_OF_MONTH);
        }
        if (chooseHour == -1){
            chooseHour = hourList.length - calendar.get(Calendar.HOUR_OF_DAY);
        }
        if (chooseMinute == -1){
            chooseMinute = minuteList.length - calendar.get(Calendar.MINUTE);
        }

        // The wheels are installed top-down, after all five lists and positions are final, so each
        // picker gets a range that matches its list.
        insetYear();
        insetMonth();
        insetDay();
        insetHour();
        insetMinute();

        // Clicking only calls the listener; the dialog is not dismissed here.
        dialogChooseDateSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (chooseDateListener != null) {
                    // The hour and minute positions are not checked here, because the getters
                    // clamp them to at least 1.
                    if (yearList == null || monthList == null || dayList == null || chooseDay <= 0 || chooseMonth <= 0 || chooseYear<=0) {
                        chooseDateListener
                                .chooseDate(dateFormat.format(new Date()));
                        return;
                    }
                    // Joins the five selected strings; for example, positions 16 and 31 in full
                    // hour and minute lists add "15" and "30" to the date part.
                    chooseDateListener
                            .chooseDate(yearList[chooseYear - 1]
                                    + monthList[chooseMonth - 1]
                                    + dayList[chooseDay - 1]
                                    + hourList[chooseHour - 1]
                                    + minuteList[chooseMinute - 1]);
                }
            }
        });
        // Default handler; the lines below may replace both its text and its listener.
        dialogChooseDateCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        if (!leftText.equals("")) {
            dialogChooseDateCancel.setText(leftText);
        }
        if (leftClickListener != null) {
            // A view keeps a single click listener, so this replaces the dismiss handler set
            // above.
            dialogChooseDateCancel.setOnClickListener(leftClickListener);
        }

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 初始化年份滚轮
     */
    private void insetYear() {
        if (yearList == null || yearList.length < 0) {
            return;
        }

        // Values 1 to length map onto yearList indexes 0 to length-1, the same 1-based scheme as
        // chooseYear.
        pickerYear.setMinValue(1);
        pickerYear.setMaxValue(yearList.length, yearList);
        pickerYear.setValue(chooseYear);
        // A year change rebuilds and reinstalls month, day, hour and minute in that order, since
        // each getter reads the positions set by the one before it.
        pickerYear.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                RCLog.i(TAG, "year  oldval:%s[%s]\nnewVal:%s[%s]",
                        oldVal, yearList[oldVal - 1], newVal, yearList[newVal - 1]);
                chooseYear = newVal;
                // Positions are kept and not values: in BEFORE mode, going from next year's
                // position 3 ("03") to the current year, whose list might start at "08", shows
                // "10" at position 3.
                getMonthOfYear(Integer.parseInt(yearList[chooseYear - 1]));
                insetMonth();
                getDayOfMonth(Integer.parseInt(yearList[chooseYear - 1]), Integer.parseInt(monthList[chooseMonth - 1]));
                insetDay();
                getHourOfDay(Integer.parseInt(yearList[chooseYear - 1]), Integer.parseInt(monthList[chooseMonth - 1]), Integer.parseInt(dayList[chooseDay - 1]));
                insetHour();
                getMinuteOfHour(Integer.parseInt(yearList[chooseYear - 1]), Integer.parseInt(monthList[chooseMonth - 1]), Integer.parseInt(dayList[chooseDay - 1]), Integer.parseInt(hourList[chooseHour - 1]));
                insetMinute();
            }
        });
    }

    /**
     * 初始化月份滚轮
     */
    private void insetMonth() {
        if (monthList == null || monthList.length < 0) {
            return;
        }

        pickerMonth.setMinValue(1);
        pickerMonth.setMaxValue(monthList.length, monthList);
        pickerMonth.setValue(chooseMonth);
        // A month change leaves the year alone and only cascades down to day, hour and minute.
        pickerMonth.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                chooseMonth = newVal;
                RCLog.i("month  oldval:" + oldVal + "\n"
                        + "\tnewVal:" + newVal);
                // The kept day position is clamped by getDayOfMonth; for example, position 31
                // becomes 30 when the new list has 30 entries.
                getDayOfMonth(Integer.parseInt(yearList[chooseYear - 1]), Integer.parseInt(monthList[chooseMonth - 1]));
                insetDay();
                getHourOfDay(Integer.parseInt(yearList[chooseYear - 1]), Integer.parseInt(monthList[chooseMonth - 1]), Integer.parseInt(dayList[chooseDay - 1]));
                insetHour();
                getMinuteOfHour(Integer.parseInt(yearList[chooseYear - 1]), Integer.parseInt(monthList[chooseMonth - 1]), Integer.parseInt(dayList[chooseDay - 1]), Integer.parseInt(hourList[chooseHour - 1]));
                insetMinute();
            }
        });
    }

    /**
     * 初始化日期滚轮
     */
    private void insetDay() {
        if (dayList == null || dayList.length < 0) {
            return;
        }

        pickerDay.setMinValue(1);
        pickerDay.setMaxValue(dayList.length, dayList);
        // The formatter string comes from resources and is applied to the day, hour and minute
        // wheels but not to year or month.
        pickerDay.setFormatter(getString(R.string.number_picker_formatter));
        pickerDay.setValue(chooseDay);
        // A day change only affects hours and minutes, which in BEFORE mode depend on whether the
        // day is today.
        pickerDay.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                chooseDay = newVal;
                getHourOfDay(Integer.parseInt(yearList[chooseYear - 1]), Integer.parseInt(monthList[chooseMonth - 1]), Integer.parseInt(dayList[chooseDay - 1]));
                insetHour();
                getMinuteOfHour(Integer.parseInt(yearList[chooseYear - 1]), Integer.parseInt(monthList[chooseMonth - 1]), Integer.parseInt(dayList[chooseDay - 1]), Integer.parseInt(hourList[chooseHour - 1]));
                insetMinute();
            }
        });
    }

    private void insetHour() {

        // No null check is needed here, since the hour and minute getters always build a non-empty
        // list for either mode.
        pickerHour.setMinValue(1);
        pickerHour.setMaxValue(hourList.length, hourList);
        pickerHour.setFormatter(getString(R.string.number_picker_formatter));
        pickerHour.setValue(chooseHour);
        pickerHour.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                chooseHour = newVal;
                getMinuteOfHour(Integer.parseInt(yearList[chooseYear - 1]), Integer.parseInt(monthList[chooseMonth - 1]), Integer.parseInt(dayList[chooseDay - 1]), Integer.parseInt(hourList[chooseHour - 1]));
                insetMinute();
            }
        });
    }

    private void insetMinute() {

        // Installed last in every cascade, since no other wheel depends on the minute.
        pickerMinute.setMinValue(1);
        pickerMinute.setMaxValue(minuteList.length, minuteList);
        pickerMinute.setFormatter(getString(R.string.number_picker_formatter));
        pickerMinute.setValue(chooseMinute);
        pickerMinute.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Only records the position; the confirm button reads it when clicked.
                chooseMinute = newVal;
            }
        });

    }

    /**
     * Builds the year list and its default position, and each later getter depends on this list.
     */
    private void getYearData() {
        int year = calendar.get(Calendar.YEAR);
        switch (chooseType) {
            case NONE:
                // NONE covers 100 years, from 50 before the current year to 49 after it.
                yearList = new String[100];
                for (int i = 0; i < 100; i++) {
                    yearList[i] = "" + (year - 50 + i);
                }
                // Position 51 is index 50, which holds the current year.
                chooseYear = 51;
                break;
            case BEFORE:
                // BEFORE offers only the current year and the next one.
                yearList = new String[2];
                for (int i = 0; i < 2; i++) {
                    yearList[i] = "" + (year + i);
                }
                chooseYear = 1;
                break;
        }
    }

    /**
     * 获取月列表
     *
     * @param year
     */
    private void getMonthOfYear(int year) {

        // Calendar months are 0-based, so 1 is added to compare against the 1-based month strings.
        int yearC = calendar.get(Calendar.YEAR);
        int monthOfYearC = calendar.get(Calendar.MONTH) + 1;

        switch (chooseType) {
            case NONE:
                monthList = new String[defaultMonth.length];
                for (int i = 0; i < defaultMonth.length; i++) {
                    monthList[i] = defaultMonth[i];
                }
                // In NONE mode month m is at index m-1, so position m is the current month.
                if (chooseMonth == -1) {
                    chooseMonth = monthOfYearC;
                }
                break;
            case BEFORE:
                // -1 stands for the current year, as passed in from bindView before anything is
                // chosen.
                if (year == -1) {
                    year = yearC;
                }
                // A year other than the current one shows all twelve months.
                if (year != yearC) {
                    monthList = new String[defaultMonth.length];
                    for (int i = 0; i < defaultMonth.length; i++) {
                        monthList[i] = defaultMonth[i];
                    }
                    if (chooseMonth == -1) {
                        chooseMonth = monthOfYearC;
                    }
                } else {
                    // The list starts at the current month; for example, in month 8 it holds
                    // 12-8+1 = 5 entries, "08" to "12".
                    monthList = new String[defaultMonth.length - (monthOfYearC) + 1];
                    for (int i = 0; i < defaultMonth.length - (monthOfYearC)
                            + 1; i++) {
                        monthList[i] = defaultMonth[i + monthOfYearC - 1];
                    }
                    if (chooseMonth == -1) {
                        chooseMonth = 1;
                    }
                }
                break;
        }

        // Keeps a position carried over from a longer list inside the new one; for example,
        // position 12 becomes 5 for a 5-entry list.
        if (chooseMonth >= monthList.length) {
            chooseMonth = monthList.length;
        }
        if (chooseMonth <= 0) {
            chooseMonth = 1;
        }

        return;
    }

    /**
     * Builds the day list for the given year and month, with -1 meaning the current one, and
     * clamps chooseDay to it.
     */
    private void getDayOfMonth(int year, int month) {

        int yearC = calendar.get(Calendar.YEAR);
        int monthOfYearC = calendar.get(Calendar.MONTH) + 1;
        int dayOfMonthC = calendar.get(Calendar.DAY_OF_MONTH);

        if (year == -1) {
            year = yearC;
        }
        if (month == -1) {
            month = monthOfYearC;
        }
        // The result sets the length of the full day list, so it must be at least 1 (and today's
        // day or more for the current month in BEFORE mode).
        int dayOfMonth = TimeUtil.month(year, month);

        switch (chooseType) {
            case NONE:
                dayList = new String[dayOfMonth];
                for (int i = 0; i < dayOfMonth; i++) {
                    if (i + 1 < 10) {
                        dayList[i] = "0" + (i + 1);
                    } else {
                        dayList[i] = String.valueOf(i + 1);
                    }
                }

                // Day d is at index d-1, so position d selects today in the full list.
                if (chooseDay == -1) {
                    chooseDay = dayOfMonthC;
                }
                break;
            case BEFORE:
                // Only in the current month does BEFORE drop the days before today.
                if (year == yearC && monthOfYearC == month) {
                    // Runs from today to the end of the month; for example, a 30-day month on day
                    // 28 gives "28", "29" and "30".
                    dayList = new String[dayOfMonth - (dayOfMonthC) + 1];
                    for (int i = 0; i < dayList.length; i++) {
                        if ((dayOfMonthC) + i < 10) {
                            dayList[i] = "0" + ((dayOfMonthC) + i);
                        } else {
                            dayList[i] = String.valueOf((dayOfMonthC) + i);
                        }
                    }
                    if (chooseDay == -1) {
                        chooseDay = 1;
                    }
                } else {
                    dayList = new String[dayOfMonth];
                    for (int i = 0; i < dayOfMonth; i++) {
                        if (i + 1 < 10) {
                            dayList[i] = "0" + (i + 1);
                        } else {
                            dayList[i] = String.valueOf(i + 1);
                        }
                    }
                    // For other months the default position is today's day number, which the clamp
                    // below limits to the month's length.
                    if (chooseDay == -1) {
                        chooseDay = dayOfMonthC;
                    }
                }
                break;
        }

        // Positions carried over from a longer month are pulled down to the last day, and anything
        // below 1 is raised to 1.
        if (chooseDay >= dayList.length) {
            chooseDay = dayList.length;
        }
        if (chooseDay <= 0) {
            chooseDay = 1;
        }

        return;
    }

    /**
     * Builds the hour list for the given date, with -1 meaning the current value of each field,
     * and clamps chooseHour to it.
     */
    private void getHourOfDay(int year, int month, int day){
        int yearC = calendar.get(Calendar.YEAR);
        int monthOfYearC = calendar.get(Calendar.MONTH) + 1;
        int dayOfMonthC = calendar.get(Calendar.DAY_OF_MONTH);
        int hourOfDayC = calendar.get(Calendar.HOUR_OF_DAY);

        if (year == -1) {
            year = yearC;
        }
        if (month == -1) {
            month = monthOfYearC;
        }
        if (day == -1){
            day = dayOfMonthC;
        }

        switch (chooseType) {
            case NONE:
                hourList = new String[24];
                for (int i = 0; i < hourList.length; i++) {
                    if (i < 10) {
                        hourList[i] = String.valueOf("0" + i);
                    } else {
                        hourList[i] = String.valueOf(i);
                    }
                }
                if (chooseHour == -1){
                    // Hour h is at index h, so the 1-based position of the current hour is h+1.
                    chooseHour = hourOfDayC + 1;
                }
                break;
            case BEFORE:
                // All three date parts must equal today for the earlier hours to be dropped.
                if (year == yearC && monthOfYearC == month && dayOfMonthC == day) {
                    // Holds 24-h entries from the current hour to 23; for example, at hour 22 the
                    // list is "22" and "23".
                    hourList = new String[24 - (hourOfDayC)];
                    for (int i = 0; i < hourList.length; i++) {
                        if ((hourOfDayC) + i < 10) {
                            hourList[i] = "0" + ((hourOfDayC) + i);
                        } else {
                            hourList[i] = String.valueOf((hourOfDayC) + i);
                        }
                    }
                    if (chooseHour == -1) {
                        chooseHour = 1;
                    }
                } else {
                    hourList = new String[24];
                    for (int i = 0; i < hourList.length; i++) {
                        if (i < 10) {
                            hourList[i] = String.valueOf("0" + i);
                        } else {
                            hourList[i] = String.valueOf(i);
                        }
                    }
                    if (chooseHour == -1){
                        chooseHour = hourOfDayC + 1;
                    }
                }
                break;
        }

        // Keeps a carried-over position inside a shorter list; for example, position 20 becomes 2
        // for a two-entry list.
        if (chooseHour >= hourList.length) {
            chooseHour = hourList.length;
        }
        if (chooseHour <= 0) {
            chooseHour = 1;
        }
        return;
    }

    /**
     * 获取分钟列表
     *  @param year
     * @param month
     * @param day
     * @param hour
     */
    private void getMinuteOfHour(int year, int month, int day, int hour) {

        // Same pattern as getHourOfDay, one level down: the current hour must also match before
        // minutes are cut.
        int yearC = calendar.get(Calendar.YEAR);
        int monthOfYearC = calendar.get(Calendar.MONTH) + 1;
        int dayOfMonthC = calendar.get(Calendar.DAY_OF_MONTH);
        int hourOfDayC = calendar.get(Calendar.HOUR_OF_DAY);
        int minuteOfHourC = calendar.get(Calendar.MINUTE);

        if (year == -1) {
            year = yearC;
        }
        if (month == -1) {
            month = monthOfYearC;
        }
        if (day == -1){
            day = dayOfMonthC;
        }
        // -1 stands for the current hour, as passed in from bindView.
        if (hour == -1){
            hour = hourOfDayC;
        }

        switch (chooseType) {
            case NONE:
                minuteList = new String[60];
                for (int i = 0; i < minuteList.length; i++) {
                    if (i < 10) {
                        minuteList[i] = String.valueOf("0" + i);
                    } else {
                        minuteList[i] = String.valueOf(i);
                    }
                }
                if (chooseMinute == -1){
                    // Minute m is at index m, so position m+1 selects the current minute.
                    chooseMinute = minuteOfHourC + 1;
                }
                break;
            case BEFORE:
                if (year == yearC && monthOfYearC == month && dayOfMonthC == day
                        && hourOfDayC == hour) {
                    // In BEFORE mode for the current hour, minutes from the current one on are
                    // offered, so the list is never empty. For example, at minute 45 the list
                    // holds 15 entries, "45" to "59".
                    minuteList = new String[60 - (minuteOfHourC)];
                    for (int i = 0; i < minuteList.length; i++) {
                        if ((minuteOfHourC) + i < 10) {
                            minuteList[i] = "0" + ((minuteOfHourC) + i);
                        } else {
                            minuteList[i] = String.valueOf((minuteOfHourC)
                                    + i);
                        }
                    }
                    if (chooseMinute == -1) {
                        chooseMinute = 1;
                    }
                } else {
                    // Any other hour in BEFORE mode offers all sixty minutes.
                    minuteList = new String[60];
                    for (int i = 0; i < minuteList.length; i++) {
                        if (i < 10) {
                            minuteList[i] = String.valueOf("0" + i);
                        } else {
                            minuteList[i] = String.valueOf(i);
                        }
                    }
                    if (chooseMinute == -1){
                        chooseMinute = minuteOfHourC + 1;
                    }
                }
                break;
        }

        // A position kept from a longer minute list is clamped to the new one's last entry, and
        // anything below 1 becomes 1.
        if (chooseMinute >= minuteList.length) {
            chooseMinute = minuteList.length;
        }
        if (chooseMinute <= 0) {
            chooseMinute = 1;
        }
        return;
    }

    /**
     * 时间类型
     */
    @IntDef(value = {
            NONE, BEFORE,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface DateType {
    }
}
