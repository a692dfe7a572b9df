/*
 * A bottom dialog with two wheels, one for the whole part of a weight and one for its tenths.
 * Confirm parses the two labels joined by a dot into a float, passes it to the listener and then
 * dismisses. Both pickers are 1-based: value v shows big[v - 1], which is v + 2, and small[v - 1],
 * which is v - 1. Every bindView resets the selection to 49.0.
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

public class ChooseWeightWheel extends BaseBottomDialog {

    private String TAG = "Weight WHEEL";
    private ChooseWeightListener chooseDateListener;
    @BindView(R.id.dialog_choose_weight_cancel)
    TextView dialogChooseWeightCancel;
    @BindView(R.id.dialog_choose_weight_sure)
    TextView dialogChooseWeightSure;
    @BindView(R.id.dialog_choose_weight_picker_big)
    NumberPicker pickerBig;
    @BindView(R.id.dialog_choose_weight_picker_small)
    NumberPicker pickerSmall;
    Unbinder unbinder;

    public void setChooseWeightListener(ChooseWeightListener chooseDateListener) {
        this.chooseDateListener = chooseDateListener;
    }

    private int chooseBig;
    private int chooseSmall;

    /**
     * Whole parts 3 to 199 (197 entries) and tenths 0 to 9.
     */
    private String[] big = new String[197];
    private String[] small = new String[10];

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_choose_weight;
    }

    @Override
    public void bindView(View v) {
        unbinder = ButterKnife.bind(this, v);
        insetPicker();
        dialogChooseWeightCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        dialogChooseWeightSure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (chooseDateListener != null) {
                    // Example: big value 47 and small value 6 give "49" + "." + "5", which parses
                    // to 49.5.
                    chooseDateListener.chooseWeight(Float.parseFloat(big[chooseBig - 1] + "." + small[chooseSmall - 1]));
                }
                dismiss();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public float getDimAmount() {
        return 0.3f;
    }


    public interface ChooseWeightListener {
        void chooseWeight(float weight);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views so they are not kept after the view is destroyed.
        unbinder.unbind();
    }

    private void insetPicker() {
        for (int i = 0; i < big.length; i++) {
            big[i] = String.valueOf(3 + i);
        }

        for (int i = 0; i < small.length; i++) {
            small[i] = String.valueOf(i);
        }
        // Value 47 shows big[46], which is 49.
        chooseBig = 47;
        pickerBig.setMinValue(1);
        pickerBig.setMaxValue(big.length);
        pickerBig.setFormatter(getString(R.string.number_picker_formatter));
        pickerBig.setDisplayedValues(big);
        pickerBig.setValue(chooseBig);
        pickerBig.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                chooseBig = newVal;
            }
        });

        // Value 1 shows small[0], so the default tenth is 0.
        chooseSmall = 1;
        pickerSmall.setMinValue(1);
        pickerSmall.setMaxValue(small.length);
        pickerSmall.setFormatter(getString(R.string.number_picker_formatter));
        pickerSmall.setDisplayedValues(small);
        pickerSmall.setValue(1);
        pickerSmall.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                chooseSmall = newVal;
            }
        });
    }


}
