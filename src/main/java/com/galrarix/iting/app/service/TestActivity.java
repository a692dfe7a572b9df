/*
 * A demo screen that sets up the custom NumberPicker. onCreate applies one group of settings per
 * helper, in a fixed order. Later calls replace earlier ones: value sets the range 0 to 59 and the
 * value 3, then displayValue resets the range to 1 to 9 and labels those positions with year
 * strings. The typeface helper calls five overloads with the same font name, and the last one is
 * the one that stays set. The interaction helper only logs clicks and value changes.
 */
package com.galrarix.iting.app.service;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import com.galrarix.iting.R;
import com.galrarix.iting.view.numberpicker.NumberPicker;

import java.util.Locale;

public class TestActivity extends AppCompatActivity {

    /**
     * Shared by the click log and the value-change log.
     */
    private static String TAG = "NumberPicker";

    /**
     * No FLAG_ACTIVITY_NEW_TASK is added, so the caller should pass an Activity context.
     */
    public static void goActivity(Context context) {
        Intent intent = new Intent(context, TestActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_main);

        final NumberPicker customizedNumberPicker = (NumberPicker) findViewById(R.id.number_picker);

        // The order counts: displayValue runs after value, so its range of 1 to 9 replaces 0 to
        // 59.
        favColor(customizedNumberPicker);
        locale(customizedNumberPicker);
        typeface(customizedNumberPicker);
        value(customizedNumberPicker);
        displayValue(customizedNumberPicker);
        interaction(customizedNumberPicker);
    }


    private void favColor(final NumberPicker customizedNumberPicker) {

        // The colour is set once as a resolved int and once by resource id; both point at
        // colorPrimary.
        customizedNumberPicker.setDividerColor(ContextCompat.getColor(this, R.color.colorPrimary));
        customizedNumberPicker.setDividerColorResource(R.color.colorPrimary);

        customizedNumberPicker.setFormatter(getString(R.string.number_picker_formatter));
        customizedNumberPicker.setFormatter(R.string.number_picker_formatter);
        customizedNumberPicker.setSelectedTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        customizedNumberPicker.setSelectedTextColorResource(R.color.colorPrimary);
    }

    private void locale(final NumberPicker customizedNumberPicker) {
        final Locale myLocale = new Locale("ar");
        customizedNumberPicker.setLocale(myLocale);
    }

    private void typeface(final NumberPicker customizedNumberPicker) {
        // Each overload gets the same font name and style, and each one replaces the typeface set
        // by the call before it.
        customizedNumberPicker.setTypeface(Typeface.create(getString(R.string.roboto_light), Typeface.NORMAL));
        customizedNumberPicker.setTypeface(getString(R.string.roboto_light), Typeface.NORMAL);
        customizedNumberPicker.setTypeface(getString(R.string.roboto_light));
        customizedNumberPicker.setTypeface(R.string.roboto_light, Typeface.NORMAL);
        customizedNumberPicker.setTypeface(R.string.roboto_light);
    }

    private void interaction(final NumberPicker customizedNumberPicker) {
        customizedNumberPicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "Click on current value");
            }
        });

        customizedNumberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Locale.US keeps the numbers in the log in ASCII digits, whatever locale the
                // picker uses.
                Log.d(TAG, String.format(Locale.US, "oldVal: %d, newVal: %d", oldVal, newVal));
            }
        });

    }

    private void value(final NumberPicker customizedNumberPicker) {

        customizedNumberPicker.setMaxValue(59);
        customizedNumberPicker.setMinValue(0);
        customizedNumberPicker.setValue(3);
    }

    private void displayValue(final NumberPicker customizedNumberPicker){
        String[] dateName = {"1990", "1991", "1992", "1993", "1994",
                "1995", "1996", "1997", "1998"};

        customizedNumberPicker.setMinValue(1);
        // With min 1 and max 9, the wheel has nine positions, one for each of the nine strings.
        customizedNumberPicker.setMaxValue(dateName.length);
        customizedNumberPicker.setDisplayedValues(dateName);

        customizedNumberPicker.setFadingEdgeEnabled(true);
        customizedNumberPicker.setScrollerEnabled(true);
        // With wrap on, scrolling past the last year continues at the first one.
        customizedNumberPicker.setWrapSelectorWheel(true);

    }
}
