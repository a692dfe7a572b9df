/*
 * Bottom-sheet dialog showing one wheel over a caller-supplied string array and reporting the
 * confirmed label and its index. setInfoList and setWrapSelectorWheel must be called before the
 * view is bound, since insetPicker reads both there. The wheel uses 0-based values, so a value
 * doubles as an array index; its listener keeps chooseIndex current, confirm passes
 * infoList[chooseIndex] to the listener before dismissing, and cancel just dismisses.
 */
package com.galrarix.iting.app.home.dialog;

import android.view.View;
import android.widget.TextView;

import com.galrarix.iting.R;
import com.galrarix.iting.app.home.dialog.bottomdialog.BaseBottomDialog;
import com.galrarix.iting.view.numberpicker.NumberPicker;

/**
 * 选择单条目滚轮
 */

public class ChooseOneListWheel extends BaseBottomDialog {

    private String TAG = "One List WHEEL";

    private TextView dialogChooseOneListCancel;
    private TextView dialogChooseOneListSure;
    private NumberPicker picker;
    private ChooseOneListListener chooseListener;
    private int chooseIndex;
    private String[] infoList = null;
    private boolean wrapSelectorWheel = true;

    /**
     * 设置回调
     *
     * @param chooseListener
     */
    public void setChooseOneListListener(ChooseOneListListener chooseListener) {
        this.chooseListener = chooseListener;
    }

    /**
     * 设置选择条目，以及要选择的条目数据
     *
     * @param list
     * @param choose
     */
    public void setInfoList(String[] list, int choose) {
        // choose is used directly as the wheel value and as the array index on confirm, so it must
        // lie within 0..list.length-1.
        infoList = list;
        chooseIndex = choose;
    }

    /**
     * 设置选择滚轮是否可循环滚动
     *
     * @param wrapSelectorWheel 是否
     */
    public void setWrapSelectorWheel(boolean wrapSelectorWheel) {
        this.wrapSelectorWheel = wrapSelectorWheel;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_choose_one_list;
    }

    @Override
    public float getDimAmount() {
        return 0.3f;
    }

    @Override
    public void bindView(View view) {

        this.dialogChooseOneListCancel = (TextView) view.findViewById(R.id.dialog_choose_one_list_cancel);
        this.dialogChooseOneListSure = (TextView) view.findViewById(R.id.dialog_choose_one_list_sure);
        this.picker = (NumberPicker) view.findViewById(R.id.dialog_choose_one_list_picker);

        insetPicker();

        dialogChooseOneListCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        dialogChooseOneListSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != chooseListener) {
                    // chooseIndex follows the wheel through the value listener, so this is the
                    // label currently shown.
                    chooseListener.choose(infoList[chooseIndex], chooseIndex);
                }
                dismiss();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 配置滚轮
     */
    private void insetPicker() {
        // Without a list the wheel is left unconfigured.
        if (null == infoList) {
            return;
        }
        // The range 0..length-1 keeps wheel values equal to array indexes, e.g. three items give
        // values 0, 1 and 2.
        picker.setMinValue(0);
        picker.setMaxValue(infoList.length - 1);
        picker.setDisplayedValues(infoList);
        picker.setValue(chooseIndex);
        picker.setWrapSelectorWheel(wrapSelectorWheel);
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                chooseIndex = newVal;
            }
        });

    }


    public interface ChooseOneListListener {
        void choose(String itemName, int itemIndex);
    }
}
