/*
 * Bottom-sheet dialog with three wheels for year, month and day that returns the picked date to a
 * listener as an eight-digit yyyyMMdd string. The chooseType mode decides what is offered: a
 * window around today, a birth-year range, today onward, or today backward. getYearData,
 * getMonthOfYear and getDayOfMonth fill yearList, monthList and dayList and keep chooseYear,
 * chooseMonth and chooseDay as 1-based wheel positions into them, while insetYear, insetMonth and
 * insetDay push those lists into the pickers. Changing the year rebuilds months then days, and
 * changing the month rebuilds days, so each list always matches the wheels before it.
 */
package com.galrarix.iting.app.home.dialog;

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
 * 选择时间滚轮
 */

public class ChooseDateWheel extends BaseBottomDialog {
    private String TAG = "DATE WHEEL";

    /**
     * 滚轮选择的类型
     */
    public static final int
            NONE = 0,
            BIRTH = 1,
            BEFORE = 2,
            AFTER = 3
            ;


    /**
     * * 滚轮选择的类型
     *
     * @see {NONE,BIRTH,BEFORE,AFTER}
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DateType {
    }

    private TextView dialogChooseDateCancel;
    private TextView dialogChooseDateSure;
    private NumberPicker pickerYear;
    private NumberPicker pickerMonth;
    private NumberPicker pickerDay;
    /**
     * Receives the confirmed date; when null, the confirm button only dismisses.
     */
    private ChooseDateListener chooseDateListener;
    /**
     * One of NONE, BIRTH, BEFORE or AFTER; it is read while the lists are built in bindView, so it
     * must be set before the view is bound.
     */
    private int chooseType = 0;
    /**
     * Preselected date as yyyyMMdd; bindView calls equals on it, so it must be set before binding,
     * with an empty string meaning no preselection. A length other than eight is ignored.
     */
    private String chooseDate;

    /**
     * Same yyyyMMdd shape as chooseDate and the confirmed result; used for today's date when no
     * full selection exists.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

    Unbinder unbinder;

    /**
     * 1-based positions in yearList, monthList and dayList, matching each picker's minimum of 1;
     * -1 means unset and lets the builders pick a default, e.g. chooseYear 51 in NONE mode selects
     * yearList[50], the current year.
     */
    private int
            chooseYear = -1,
            chooseMonth = -1,
            chooseDay = -1;

    /**
     * Display labels for the wheels; month and day labels are two digits, so joining one entry of
     * each gives yyyyMMdd.
     */
    private String[]
            yearList = null,
            monthList = null,
            dayList = null;

    /**
     * Read once when the dialog object is created, so every notion of today in the builders is
     * that moment, not the moment a wheel moves.
     */
    private Calendar calendar = Calendar.getInstance();


    /**
     * Two-digit month labels; month lists are copied or sliced from here, so a label's index here
     * plus one is its month number.
     */
    private String[] defaultMonth = {"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"};

    /**
     * 设置回调
     *
     * @param chooseDateListener
     */
    public void setChooseDateListener(ChooseDateListener chooseDateListener) {
        this.chooseDateListener = chooseDateListener;
    }

    /**
     * 设置滚轮类型
     *
     * @param chooseType
     */
    public void setChooseType(@DateType int chooseType) {
        this.chooseType = chooseType;
    }

    /**
     * 设置已选定的日期
     *
     * @param chooseDate
     */
    public void setChooseDate(String chooseDate) {
        this.chooseDate = chooseDate;
    }

    /**
     * Builds the lists for today, moves the positions to chooseDate when it has eight digits, then
     * configures the wheels and wires the buttons.
     */
    @Override
    public void bindView(View view) {
        dialogChooseDateCancel = view.findViewById(R.id.dialog_choose_date_cancel);
        dialogChooseDateSure = view.findViewById(R.id.dialog_choose_date_sure);

        pickerYear = view.findViewById(R.id.dialog_choose_date_picker_year);
        pickerMonth = view.findViewById(R.id.dialog_choose_date_picker_month);
        pickerDay = view.findViewById(R.id.dialog_choose_date_picker_day);

        // Lists start from the current year and month, because -1 tells the builders to use today.
        // This must run before the matching below, which rebuilds the month and day lists for the
        // chosen year and month before searching them.
        getYearData();
        getMonthOfYear(-1);
        getDayOfMonth(-1,-1);


        if (!chooseDate.equals("")) {
            // Digits 0 to 3 are the year, 4 to 5 the month and 6 to 7 the day, each parsed to an
            // int so it can be compared with the labels as numbers.
            if (chooseDate.length() == 8) {
                int
                        chooseDateYear = Integer.parseInt(chooseDate.substring(0, 4)),
                        chooseDateMonth = Integer.parseInt(chooseDate.substring(4, 6)),
                        chooseDateDay = Integer.parseInt(chooseDate.substring(6, 8));

                if (null != yearList) {
                    // If the year is not in the list, chooseYear keeps the default position from
                    // getYearData.
                    for (int i = 0; i < yearList.length; i++) {
                        if (Integer.parseInt(yearList[i]) == chooseDateYear) {
                            chooseYear = i + 1;
                            break;
                        }
                    }
                    // Months are rebuilt for the matched year before searching, because in BEFORE
                    // and AFTER modes the current year offers only part of the months, which
                    // shifts every month's position.
                    getMonthOfYear(Integer.parseInt(yearList[chooseYear - 1]));
                }
                if (null != monthList) {
                    // If the month is not offered, chooseMonth keeps the position left by the
                    // rebuild, already clamped into range.
                    for (int i = 0; i < monthList.length; i++) {
                        if (Integer.parseInt(monthList[i]) == chooseDateMonth) {
                            chooseMonth = i + 1;
                            break;
                        }
                    }
                    // The day list depends on both year and month, so it is rebuilt only after
                    // both positions are settled; an unmatched day then keeps the clamped position
                    // from this rebuild.
                    getDayOfMonth(Integer.parseInt(yearList[chooseYear - 1]), Integer.parseInt(monthList[chooseMonth - 1]));
                }
                if (null != dayList) {
                    for (int i = 0; i < dayList.length; i++) {
                        if (Integer.parseInt(dayList[i]) == chooseDateDay) {
                            chooseDay = i + 1;
                            break;
                        }
                    }
                }
            }
        }


        // Pushes the final lists and positions into the three wheels.
        insetYear();
        insetMonth();
        insetDay();


        dialogChooseDateSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != chooseDateListener) {
                    if (null != yearList && null != monthList && null != dayList) {
                        // After the builders' clamps each position is at least 1, so this joins
                        // the year label with the two-digit month and day labels into one yyyyMMdd
                        // string.
                        if (chooseDay > 0 && chooseMonth > 0 && chooseYear > 0) {
                            chooseDateListener.chooseDate(yearList[chooseYear - 1] + monthList[chooseMonth - 1] + dayList[chooseDay - 1]);
                        } else {
                            // Falls back to today's date; this branch returns before dismiss, so
                            // the dialog stays open.
                            chooseDateListener.chooseDate(dateFormat.format(new Date()));
                            return;
                        }
                    } else {
                        chooseDateListener.chooseDate(dateFormat.format(new Date()));
                        return;
                    }
                }
                // Reached after a full selection is delivered or when no listener is set.
                dismiss();
            }
        });
        dialogChooseDateCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 配置选择滚轮——年
     */
    private void insetYear() {
        // Sets the wheel to values 1..yearList.length over the labels and selects chooseYear; a
        // year change cascades into the month and day wheels.
        if (null == yearList || yearList.length < 0) {
            return;
        }

        pickerYear.setMinValue(1);
        pickerYear.setMaxValue(yearList.length);
        pickerYear.setDisplayedValues(yearList);
        pickerYear.setValue(chooseYear);

        pickerYear.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

                RCLog.i(TAG, "year  oldval:%s[%s]\nnewVal:%s[%s]", oldVal, yearList[oldVal - 1], newVal, yearList[newVal - 1]);
                // Order matters: months are rebuilt and reapplied before days, because the day
                // list reads monthList at the clamped chooseMonth. In BEFORE mode with current
                // month 10, moving to the current year from position 5 clamps to 3, so the days
                // are built for label 12.
                chooseYear = newVal;
                getMonthOfYear(Integer.parseInt(yearList[chooseYear - 1]));
                insetMonth();
                getDayOfMonth(Integer.parseInt(yearList[chooseYear - 1]), Integer.parseInt(monthList[chooseMonth - 1]));
                insetDay();
            }
        });
    }

    /**
     * 配置选择滚轮——月
     */
    private void insetMonth() {
        if (null == monthList || monthList.length < 0) {
            return;
        }
        pickerMonth.setMinValue(1);
        pickerMonth.setMaxValue(monthList.length);
        pickerMonth.setDisplayedValues(monthList);
        pickerMonth.setValue(chooseMonth);
        pickerMonth.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // A month change keeps chooseYear and only rebuilds and reapplies the day list.
                chooseMonth = newVal;
                RCLog.i("month  oldval:" + oldVal + "\n\tnewVal:" + newVal);
                getDayOfMonth(Integer.parseInt(yearList[chooseYear - 1]), Integer.parseInt(monthList[chooseMonth - 1]));
                insetDay();
            }
        });
    }

    /**
     * 配置选择滚轮——日
     */
    private void insetDay() {
        // The day wheel gets its labels through the picker's two-argument setMaxValue and a
        // formatter string resource instead of setDisplayedValues; its listener only records the
        // position, since no other wheel depends on the day.
        if (null == dayList || dayList.length < 0) {
            return;
        }
        pickerDay.setMinValue(1);
        pickerDay.setMaxValue(dayList.length, dayList);
        pickerDay.setFormatter(getString(R.string.number_picker_formatter));
        pickerDay.setValue(chooseDay);
        pickerDay.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                chooseDay = newVal;
            }
        });
    }

    /**
     * 获取可选的年
     */
    private void getYearData() {
        // NONE: 100 years from nowYear-50, with position 51 being nowYear. BIRTH: 89 years from
        // nowYear-100 to nowYear-12, with position 89-13=76 being nowYear-25. BEFORE counts up and
        // AFTER counts down from nowYear for 100 years, both selecting nowYear at position 1.
        int nowYear = calendar.get(Calendar.YEAR);
        switch (chooseType) {
            case NONE:
                yearList = new String[100];
                for (int i = 0; i < yearList.length; i++) {
                    yearList[i] = (nowYear - 50 + i) + "";
                }
                //设置下标为50
                chooseYear = 51;
                break;
            case BIRTH:
                yearList = new String[89];
                for (int i = 0; i < yearList.length; i++) {
                    yearList[i] = (nowYear - 100 + i) + "";
                }
                //设置值为最大值减13
                chooseYear = yearList.length - 13;
                break;
            case BEFORE:
                yearList = new String[100];
                for (int i = 0; i < yearList.length; i++) {
                    yearList[i] = (nowYear + i) + "";
                }
                //设置下标为1
                chooseYear = 1;
                break;
            case AFTER:
                yearList = new String[100];
                for (int i = 0; i < yearList.length; i++) {
                    yearList[i] = (nowYear - i) + "";
                }
                //设置下标为1
                chooseYear = 1;
                break;
        }

    }

    /**
     * 获取可选的月
     */
    private void getMonthOfYear(int year) {

        // -1 means the current year. Only an unset chooseMonth takes a default; a set one keeps
        // its position, not its month, and is clamped into 1..monthList.length at the end.
        int
                nowYear = calendar.get(Calendar.YEAR),
                //Calendar中月份从0开始
                nowMonth = calendar.get(Calendar.MONTH) + 1;

        if (year == -1)
            year = nowYear;
        switch (chooseType) {
            case NONE:
            case BIRTH:

                monthList = new String[defaultMonth.length];
                for (int i = 0; i < defaultMonth.length; i++) {
                    monthList[i] = defaultMonth[i];
                }

                //设置下标为当前月
                if (chooseMonth == -1)
                    chooseMonth = nowMonth;
                break;
            case BEFORE:
                if (year != nowYear) {
                    monthList = new String[defaultMonth.length];
                    for (int i = 0; i < defaultMonth.length; i++) {
                        monthList[i] = defaultMonth[i];
                    }

                    //设置下标为当前月
                    if (chooseMonth == -1)
                        chooseMonth = nowMonth;
                } else {
                    // From the current month to December: with current month 10 the list has
                    // 12-10+1=3 entries, 10, 11 and 12, and position 1 is the current month.
                    monthList = new String[defaultMonth.length - nowMonth + 1];
                    for (int i = 0; i < defaultMonth.length - nowMonth + 1; i++) {
                        monthList[i] = defaultMonth[nowMonth - 1 + i];
                    }
                    if (chooseMonth == -1)
                        chooseMonth = 1;
                }
                break;
            case AFTER:
                if (year != nowYear) {
                    monthList = new String[defaultMonth.length];
                    for (int i = 0; i < defaultMonth.length; i++) {
                        monthList[i] = defaultMonth[i];
                    }

                    //设置下标为当前月
                    if (chooseMonth == -1)
                        chooseMonth = nowMonth;
                } else {
                    // January through the current month; the default last position is the current
                    // month.
                    monthList = new String[nowMonth];
                    for (int i = 0; i < nowMonth; i++) {
                        monthList[i] = defaultMonth[i];
                    }
                    if (chooseMonth == -1)
                        chooseMonth = monthList.length;
                }
                break;
        }
        // E.g. position 12 from a full year becomes 3 when the current-year list has three
        // entries.
        if (chooseMonth >= monthList.length)
            chooseMonth = monthList.length;
        if (chooseMonth <= 0)
            chooseMonth = 1;

    }

    /**
     * 获取可选的日
     */
    private void getDayOfMonth(int year, int month) {
        // Builds zero-padded day labels, with -1 meaning today's year or month; TimeUtil.month's
        // result sets the length of a full-month list. As with months, a set chooseDay keeps its
        // position and is clamped at the end.
        int
                nowYear = calendar.get(Calendar.YEAR),
                nowMonth = calendar.get(Calendar.MONTH) + 1,
                nowDay = calendar.get(Calendar.DAY_OF_MONTH),
                daysOfMonth;

        if (year == -1) {
            year = nowYear;
        }
        if (month == -1) {
            month = nowMonth;
        }


        daysOfMonth = TimeUtil.month(year, month);

        switch (chooseType) {
            case NONE:
            case BIRTH:
                dayList = new String[daysOfMonth];
                for (int i = 0; i < dayList.length; i++) {
                    if (i + 1 < 10)
                        dayList[i] = "0" + (i + 1);
                    else
                        dayList[i] = (i + 1) + "";
                }

                //设置下标为当前天
                if (chooseDay == -1)
                    chooseDay = nowDay;
                break;
            case BEFORE:
                if (year == nowYear && nowMonth == month) {
                    //当前年，当前月，从今天往后
                    dayList = new String[daysOfMonth - nowDay + 1];
                    for (int i = 0; i < dayList.length; i++) {
                        if (i + nowDay < 10)
                            dayList[i] = "0" + (i + nowDay);
                        else
                            dayList[i] = (i + nowDay) + "";
                    }
                    //设置下标为当前天
                    if (chooseDay == -1)
                        chooseDay = 1;
                } else {
                    //当前年，未到月，或者大于年，则显示一个月
                    dayList = new String[daysOfMonth];
                    for (int i = 0; i < dayList.length; i++) {
                        if (i + 1 < 10)
                            dayList[i] = "0" + (i + 1);
                        else
                            dayList[i] = (i + 1) + "";
                    }
                    //设置下标为当前天
                    if (chooseDay == -1)
                        chooseDay = nowDay;
                }
                break;
            case AFTER:
                if (year == nowYear && nowMonth == month) {
                    // Counts down from today, e.g. day 5 gives 05, 04, 03, 02, 01.
                    dayList = new String[nowDay];
                    //当前年，当前月，从今天倒序到1号
                    for (int i = 0; i < dayList.length; i++) {
                        if ((nowDay - i) < 10)
                            dayList[i] = "0" + (nowDay - i);
                        else
                            dayList[i] = (nowDay - i) + "";
                    }

                    //设置下标为最后一项（1号）
                    if (chooseDay == -1)
                        chooseDay = dayList.length;
                } else {

                    //当前年，未到月，或者大于年，则显示一个月
                    dayList = new String[daysOfMonth];
                    for (int i = 0; i < dayList.length; i++) {
                        if (i + 1 < 10)
                            dayList[i] = "0" + (i + 1);
                        else
                            dayList[i] = (i + 1) + "";
                    }
                    //设置下标为当前天
                    if (chooseDay == -1)
                        chooseDay = nowDay;
                }
                break;
        }
        // Keeps the position valid, e.g. position 31 becomes 30 when the new month has 30 days.
        if (chooseDay >= dayList.length)
            chooseDay = dayList.length;
        if (chooseDay <= 0)
            chooseDay = 1;
    }

    /**
     * Callback for the confirm button; it receives an eight-digit yyyyMMdd string.
     */
    public interface ChooseDateListener {
        void chooseDate(String date);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_choose_date;
    }

    @Override
    public float getDimAmount() {
        return 0.3f;
    }

}
