/*
 * A bottom dialog with day, hour and minute wheels that reports the chosen moment as a string.
 * bindView first builds the day list: 60 days from today, or up to the interval moment if one is
 * set. It then builds the hour list for the preselected day and a 60-entry minute list, and fills
 * the three pickers. Choosing a day rebuilds the hour list and refills the hour and minute
 * pickers. chooseDay, chooseHour and chooseMinute are list indexes shared by the list builders,
 * the picker listeners and the confirm click. The setters are read when bindView builds the lists,
 * so they are called before the dialog view is bound.
 */
package com.galrarix.iting.app.home.dialog;

import android.view.View;
import android.widget.TextView;

import com.galrarix.iting.R;
import com.galrarix.iting.app.home.dialog.bottomdialog.BaseBottomDialog;
import com.galrarix.iting.view.numberpicker.NumberPicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ChoosePlanDateTimeWheel extends BaseBottomDialog {

    private String TAG = "DATE WHEEL";
    private TextView dialogChooseDateCancel;
    private TextView dialogChooseDateSure;
    /**
     * Receives the result on confirm. If none is set, confirm does nothing, and confirm never
     * dismisses the dialog.
     */
    private ChooseDateListener chooseDateListener;
    private NumberPicker pickerDay;
    private NumberPicker pickerHour;
    private NumberPicker pickerMinute;

    public void setChooseDateListener(ChooseDateListener chooseDateListener) {
        this.chooseDateListener = chooseDateListener;
    }

    /**
     * Defaults to 60 days from today; getDayOfMonth replaces it when an interval is set.
     */
    private int dayListNumebr = 60;
    /**
     * Preset moment: its first eight characters (yyyyMMdd) preselect the day and characters 8 to
     * 10 the hour. Its minutes are not read.
     */
    private String chooseDateTime = "";
    /**
     * Latest selectable moment as yyyyMMddHHmmss, parsed with dateChoose. It limits how many days
     * are listed and, on its own day, the last hour offered.
     */
    private String intervalTime = "";


    public void setChooseDateTime(String chooseDateTime) {
        this.chooseDateTime = chooseDateTime;
    }

    public void setIntervalData(String mintime) {
        this.intervalTime = mintime;
    }


    /**
     * yyyyMMdd matches days against today and the preset, yyyy-MM-dd is the shown day label, and
     * the full pattern parses the interval.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
    private SimpleDateFormat dateFormatDay = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat dateChoose = new SimpleDateFormat("yyyyMMddHHmmss");


    /**
     * Indexes into dayList, hourList and minuteList. -1 means unset, and only while unset can a
     * preset or the current time pick the index; after that the index survives list rebuilds and
     * is clamped.
     */
    private int chooseDay = -1;
    private int chooseHour = -1;
    private int chooseMinute = -1;

    /**
     * Built in bindView; hourList is replaced for each selected day, and minuteList always keeps
     * 60 entries.
     */
    private String[] dayList = null;
    private String[] hourList = new String[24];
    private String[] minuteList = new String[60];

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_choose_plan_date_time;
    }

    @Override
    public void bindView(View v) {
        dialogChooseDateCancel = (TextView) v.findViewById(R.id.dialog_choose_plan_date_cancel);
        dialogChooseDateSure = (TextView) v.findViewById(R.id.dialog_choose_plan_date_sure);
        pickerDay = (NumberPicker) v.findViewById(R.id.dialog_choose_plan_date_picker_day);
        pickerHour = (NumberPicker) v.findViewById(R.id.dialog_choose_plan_date_picker_hour);
        pickerMinute = (NumberPicker) v.findViewById(R.id.dialog_choose_plan_date_picker_minute);
        // The lists must exist before the pickers are filled. The hours are built for the day
        // preselected by getDayOfMonth.
        getDayOfMonth();
        // Day labels are yyyy-MM-dd; removing the dashes gives yyyyMMdd to compare with today and
        // the interval.
        getHourOfDay(dayList[chooseDay].replace("-", ""));
        getMinuteOfHour();

        // Each inset call sets the range, labels and kept index on its picker and attaches the
        // listener that updates that index.
        insetDay();
        insetHour();
        insetMinute();

        dialogChooseDateSure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (chooseDateListener != null) {
                    // With no day list or a negative day index, only today's date as yyyyMMdd
                    // is sent, with no time part. Positions are 0-based indexes; the result is
                    // yyyyMMddHHmm.
                    if (dayList == null || chooseDay < 0) {
                        chooseDateListener.chooseDate(dateFormat.format(new Date()));
                    } else
                        chooseDateListener.chooseDate(dayList[chooseDay].replace("-", "") + hourList[chooseHour] + minuteList[chooseMinute]);
                }

            }
        });
        dialogChooseDateCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }


    public interface ChooseDateListener {
        void chooseDate(String choose);
    }

    @Override
    public float getDimAmount() {
        return 0.3f;
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    private void insetDay() {
        if (dayList == null || dayList.length < 0) {
            return;
        }
        // Picker values are 0-based indexes into dayList; this custom picker takes the labels
        // together with the top index.
        pickerDay.setMinValue(0);
        pickerDay.setMaxValue(dayList.length - 1, dayList);
        pickerDay.setValue(chooseDay);
        pickerDay.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                chooseDay = newVal;
                // A new day can change the hour list's length and first hour, so hours are rebuilt
                // and the hour picker is refilled with the clamped index. The minute picker is
                // refilled with its unchanged list.
                getHourOfDay(dayList[chooseDay].replace("-", ""));
                insetHour();
                insetMinute();
            }
        });
    }

    /**
     * 小时pick值
     * <p>
     * initHourData
     */
    private void insetHour() {
        // Values index hourList, whose first entry is not hour 00 when the list starts at the
        // current hour.
        pickerHour.setMinValue(0);
        pickerHour.setMaxValue(hourList.length - 1, hourList);
        pickerHour.setValue(chooseHour);
        pickerHour.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                chooseHour = newVal;
                // Minutes do not depend on the hour; refilling only reapplies the kept minute
                // index.
                insetMinute();
            }
        });
    }

    /**
     * 分钟值
     * <p>
     * initMinuteData
     */
    private void insetMinute() {
        pickerMinute.setMinValue(0);
        pickerMinute.setMaxValue(minuteList.length - 1, minuteList);
        pickerMinute.setValue(chooseMinute);
        pickerMinute.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                chooseMinute = newVal;
            }
        });
    }

    /**
     * setDayOfMonth
     */
    private void getDayOfMonth() {
        Calendar c = Calendar.getInstance();
        if (!intervalTime.equals("")) {
            long intervalMills = 0;
            try {
                // Milliseconds left until the interval moment. If the text cannot be parsed, the
                // value stays 0 and only today is listed.
                intervalMills = dateChoose.parse(intervalTime).getTime() - new Date().getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Whole days, truncated, plus one for today. Example: 30 hours ahead gives 1 + 1 = 2
            // days.
            dayListNumebr = (int) (intervalMills / (60 * 60 * 24 * 1000)) + 1;
        }

        dayList = new String[dayListNumebr];
        // Labels run one day apart starting today. The day whose yyyyMMdd equals the preset's
        // first eight characters becomes chooseDay.
        for (int i = 0; i < dayListNumebr; i++) {
            dayList[i] = dateFormatDay.format(c.getTime());
            if (!chooseDateTime.equals("") && chooseDateTime.length() > 8 && dateFormat.format(c.getTime()).equals(chooseDateTime.substring(0, 8))) {
                chooseDay = i;
            }
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        // If no day matches the preset, today (index 0) is selected.
        if (chooseDay == -1) {
            chooseDay = 0;
        }

        if (chooseDay >= dayList.length) {
            chooseDay = dayList.length;
        }
        if (chooseDay <= 0) {
            chooseDay = 0;
        }
    }

    /**
     * 获取当前日期可选小时数据
     *
     * @param daySelect String 选择的日期，或是今天
     */
    private void getHourOfDay(String daySelect) {
        Calendar c = Calendar.getInstance();
        // Current hour, 0 to 23; today's hour list begins here.
        int hr = c.get(Calendar.HOUR_OF_DAY);

        // An interval shorter than yyyyMMddHHmm cannot give its hour, so it counts as none.
        if (intervalTime.length() < 12) {
            // With no interval, today lists the current hour to 23 and any later day lists all 24
            // hours.
            if (daySelect.equals(dateFormat.format(c.getTime())))
                initTodayHour(hr);
            else {
                //初始化全部小时数据
                initAllHour(hr);
            }
        } else {


            // The selected day is both the interval's last day and today, so hours run from now to
            // the interval hour. Example: now 14 and interval hour 17 give 4 entries, 14 to 17,
            // and a preset hour 16 becomes index 2.
            if (intervalTime.substring(0, 8).equals(daySelect) && daySelect.equals(dateFormat.format(c.getTime()))) {

                hourList = new String[Integer.parseInt(intervalTime.substring(8, 10)) - hr + 1];
                for (int i = hr; i <= Integer.parseInt(intervalTime.substring(8, 10)); i++) {
                    if (i < 10)
                        hourList[i - hr] = String.valueOf("0" + i);
                    else
                        hourList[i - hr] = String.valueOf(i);

                    // Matched only while chooseHour is unset, so the preset applies to the first
                    // hour list built.
                    if (chooseHour == -1 && chooseDateTime.length() >= 10 && Integer.parseInt(chooseDateTime.substring(8, 10)) == i)
                        chooseHour = i - hr;
                }
                if (chooseHour <= 0) {
                    chooseHour = 0;
                }

            } else if (intervalTime.substring(0, 8).equals(daySelect) && !daySelect.equals(dateFormat.format(c.getTime()))) {

                hourList = new String[Integer.parseInt(intervalTime.substring(8, 10)) + 1];
                for (int i = 0; i <= Integer.parseInt(intervalTime.substring(8, 10)); i++) {
                    if (i < 10)
                        hourList[i] = String.valueOf("0" + i);
                    else
                        hourList[i] = String.valueOf(i);

                    if (chooseHour == -1 && chooseDateTime.length() >= 10 && Integer.parseInt(chooseDateTime.substring(8, 10)) == i)
                        chooseHour = i;
                }
                if (chooseHour <= 0) {
                    chooseHour = 0;
                }

            } else {
                //初始化今天小时数据
                initTodayHour(hr);
            }
        }
        // An index kept from a longer list is pulled to the last entry. Example: index 20 with a
        // new 4-entry list becomes 3.
        if (chooseHour >= hourList.length) {
            chooseHour = hourList.length - 1;
        }
        if (chooseHour <= 0) {
            chooseHour = 0;
        }
    }

    private void initTodayHour(int hr) {
        // Example: hr 21 gives 3 entries, 21, 22 and 23; entry i is hour i + hr.
        hourList = new String[24 - hr];
        for (int i = 0; i < hourList.length; i++) {
            int s = i + hr;
            if (s < 10)
                hourList[i] = "0" + s;
            else
                hourList[i] = String.valueOf(s);

            // Compares the preset's two-digit hour text with each label.
            if (chooseHour == -1 && !chooseDateTime.equals("") && chooseDateTime.length() > 10 && chooseDateTime.substring(8, 10).equals(hourList[i])) {
                chooseHour = i;
            }
        }
        if (chooseHour <= 0) {
            chooseHour = 0;
        }
    }

    private void initAllHour(int hr) {
        // All 24 hours, so each entry's index equals its hour.
        hourList = new String[24];
        for (int i = 0; i < hourList.length; i++) {
            if (i < 10)
                hourList[i] = String.valueOf("0" + i);
            else
                hourList[i] = String.valueOf(i);

            if (chooseHour == -1 && !chooseDateTime.equals("") && chooseDateTime.length() > 10 && chooseDateTime.substring(8, 10).equals(hourList[i])) {
                chooseHour = i;
            }
        }
        // With no preset hour, or an index kept from another day's list, the current hour is
        // preselected; a preset 00 keeps index 0. This works because index equals hour here.
        if (chooseHour <= 0 && !chooseDateTime.startsWith("00", 8)) {
            chooseHour = hr;
        }
    }


    /**
     * 获取当前小时可选分钟数据
     */
    private void getMinuteOfHour() {
        Calendar c = Calendar.getInstance();
        int mi = c.get(Calendar.MINUTE);
        // Sixty two-digit labels, so each index equals its minute.
        minuteList = new String[60];
        for (int i = 0; i < minuteList.length; i++) {
            if (i < 10)
                minuteList[i] = String.valueOf("0" + i);
            else
                minuteList[i] = String.valueOf(i);
        }
        // The current minute is preselected only on the first build; later calls keep the index.
        if (chooseMinute == -1) {
            chooseMinute = mi;
        }
        if (chooseMinute >= minuteList.length) {
            chooseMinute = minuteList.length;
        }
        if (chooseMinute <= 0) {
            chooseMinute = 0;
        }
    }


}
