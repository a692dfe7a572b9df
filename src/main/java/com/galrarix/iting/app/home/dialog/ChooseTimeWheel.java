/*
 * A bottom dialog with three wheels (half of day, hour and minute) that reports a 12-hour time.
 * Labels are stored in reverse, hours 11 down to 00 and minutes 59 down to 00. The pickers are
 * 1-based, so value v shows array[v - 1]. setTime and insetPicker turn a time into these values,
 * and confirm turns them back; type 2 means 上午 and is sent as am true. ButterKnife binds the views
 * in bindView and unbinds them in onDestroyView.
 */
package com.galrarix.iting.app.home.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galrarix.iting.R;
import com.galrarix.iting.app.home.dialog.bottomdialog.BaseBottomDialog;
import com.galrarix.iting.view.numberpicker.NumberPicker;
import com.galrarix.lib.base.unit.RCLog;

import java.util.Calendar;

/**
 * 时间选择器
 */

public class ChooseTimeWheel extends BaseBottomDialog {

    private String TAG = "Time WHEEL";
    private ChooseTimeListener chooseDateListener;
    @BindView(R.id.dialog_choose_time_cancel)
    TextView dialogChooseTimeCancel;
    @BindView(R.id.dialog_choose_time_sure)
    TextView dialogChooseTimeSure;
    @BindView(R.id.dialog_choose_time_picker_type)
    NumberPicker pickerType;
    @BindView(R.id.dialog_choose_time_picker_hour)
    NumberPicker pickerHour;
    @BindView(R.id.dialog_choose_time_picker_minute)
    NumberPicker pickerMinute;
    Unbinder unbinder;

    /**
     * Empty keeps the layout's cancel text; a non-null listener replaces the cancel dismiss.
     */
    private String leftText = "";
    private View.OnClickListener leftClickListener = null;


    public void setChooseTimeListener(ChooseTimeListener chooseDateListener) {
        this.chooseDateListener = chooseDateListener;
    }

    /**
     * 设置左侧按钮
     */
    public void setLeftButton(String text, View.OnClickListener listener) {
        leftText = text;
        leftClickListener = listener;
    }

    /**
     * Picker values, all 1-based, and -1 until setTime or insetPicker sets them.
     */
    private int chooseType = -1;
    private int chooseHour = -1;
    private int chooseMinute = -1;

    /**
     * Value 1 shows 下午 and value 2 shows 上午.
     */
    private String[] type = {"下午", "上午"};
    private String[] hour = new String[12];
    private String[] minute = new String[60];

    /**
     * Read once when the dialog object is created, so the default time is that moment, not the
     * moment the dialog is shown.
     */
    private Calendar calendar = Calendar.getInstance();

    /**
     * example 8:30 --> 0830
     */
    public void setTime(String time) {
        // Other lengths are ignored, and the defaults from insetPicker apply.
        if (time.length() == 4) {
            int hour = Integer.parseInt(time.substring(0, 2));
            int minute = Integer.parseInt(time.substring(2, 4));
            // Type value 1 is 下午 and 2 is 上午; hour value v shows 12 - v and minute value v
            // shows 60 - v (see insetPicker). 12:xx is 下午 00.
            if (hour >= 12) {
                chooseType = 1;
                // Example: 14 gives 24 - 14 = 10, which shows 02; 12 gives 12, which shows 00.
                chooseHour = 12 - (hour - 12);
            } else {
                chooseType = 2;
                chooseHour = 12 - hour;
            }
            chooseMinute = 60 - minute;
            // The pickers are null before bindView and after unbind; then only the fields change
            // and insetPicker applies them later.
            if (pickerType != null) {
                pickerType.setValue(chooseType);
            }
            if (pickerHour != null) {
                pickerHour.setValue(chooseHour);
            }
            if (pickerMinute != null) {
                pickerMinute.setValue(chooseMinute);
            }
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_choose_time;
    }

    @Override
    public void bindView(View v) {
        unbinder = ButterKnife.bind(this, v);
        insetPicker();
        dialogChooseTimeCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        dialogChooseTimeSure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (chooseDateListener != null) {
                    // hour[v - 1] holds 12 - v and minute[v - 1] holds 60 - v. Example: type 1,
                    // hour 10 and minute 30 send am false, 2 and 30.
                    chooseDateListener.chooseTime(chooseType == 2, Integer.parseInt(hour[chooseHour - 1]), Integer.parseInt(minute[chooseMinute - 1]));
                }
                // isOnClickDismiss is inherited; when it is false, the dialog stays open after
                // confirm.
                if (isOnClickDismiss) {
                    dismiss();
                }
            }
        });

        // Applied after the default cancel listener is set, so a left listener replaces the
        // dismiss.
        if (!leftText.equals("")) {
            dialogChooseTimeCancel.setText(leftText);
        }
        if (leftClickListener != null) {
            dialogChooseTimeCancel.setOnClickListener(leftClickListener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public float getDimAmount() {
        return 0.3f;
    }

    public interface ChooseTimeListener {
        void chooseTime(boolean am, int hour, int minute);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void insetPicker() {
        for (int i = 0; i < hour.length; i++) {
            // Reverse order: index k gets 11 - k, so the wheel lists 11 down to 00. Minutes work
            // the same way, from 59 down to 00.
            if (i < 10)
                hour[hour.length - 1 - i] = String.valueOf("0" + i);
            else
                hour[hour.length - 1 - i] = String.valueOf(i);
        }

        for (int i = 0; i < minute.length; i++) {
            if (i < 10)
                minute[minute.length - 1 - i] = String.valueOf("0" + i);
            else
                minute[minute.length - 1 - i] = String.valueOf(i);
        }
        // Defaults follow calendar: AM gives type 2. Calendar.HOUR is 0 to 11, so hour value 12 -
        // HOUR shows that hour, and minute value 60 - MINUTE shows that minute.
        if (chooseType == -1) {
            if (calendar.get(Calendar.AM_PM) == Calendar.AM)
                chooseType = 2;
            else
                chooseType = 1;
        }
        if (chooseHour == -1) {
            chooseHour = hour.length - calendar.get(Calendar.HOUR);
        }
        if (chooseMinute == -1) {
            chooseMinute = minute.length - calendar.get(Calendar.MINUTE);
        }
        pickerType.setMinValue(1);
        pickerType.setMaxValue(type.length);
        pickerType.setDisplayedValues(type);
        pickerType.setValue(chooseType);

        pickerType.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                RCLog.i("month  oldval:" + oldVal + "\n\tnewVal:" + newVal);
                chooseType = newVal;
            }
        });

        pickerHour.setMinValue(1);
        pickerHour.setMaxValue(hour.length);
        pickerHour.setDisplayedValues(hour);
        pickerHour.setValue(chooseHour);
        pickerHour.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                chooseHour = newVal;
            }
        });

        pickerMinute.setMinValue(1);
        pickerMinute.setMaxValue(minute.length);
        pickerMinute.setFormatter(getString(R.string.number_picker_formatter));
        pickerMinute.setDisplayedValues(minute);
        pickerMinute.setValue(chooseMinute);
        pickerMinute.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                chooseMinute = newVal;
            }
        });
    }
}
