/*
 * Draws a wheel of up to five label rows around the centre and keeps one int value clamped to the
 * range. Drawing and input both go through valueAt, which steps from the current value and either
 * wraps round or returns a sentinel past an end. A drag keeps a pixel offset; each time it passes
 * one row height the value steps and the offset shrinks by that height, and onDraw shifts every
 * row by what remains. The row height is a third of the padded height. User-driven steps all go
 * through changeValueBy, the one place that calls the listener.
 */
package com.galrarix.iting.view.numberpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.Locale;

/**
 * A vertical wheel that picks one integer value in [minValue, maxValue]. Each value shows its
 * entry of the displayed values (value - minValue), or the value run through the formatter.
 * The user changes it by dragging, by tapping the row above or below the centre, or with the
 * D-pad; every such change is reported to the OnValueChangeListener. setValue does not report.
 */
public class NumberPicker extends View {

    public interface OnValueChangeListener {
        void onValueChange(NumberPicker picker, int oldVal, int newVal);
    }

    public interface Formatter {
        String format(int value);
    }

    /** Rows shown: the selected one and one on each side. */
    private static final int VISIBLE_ROWS = 3;

    /**
     * The defaults give a range of 1 to 100, starting at 1.
     */
    private int minValue = 1;
    private int maxValue = 100;
    private int value = 1;
    private String[] displayedValues;
    private Formatter formatter;
    private Locale locale = Locale.getDefault();
    private boolean wrapSelectorWheel = true;
    private boolean fadingEdgeEnabled = true;
    private boolean scrollerEnabled = true;
    private OnValueChangeListener onValueChangeListener;

    private int textColor = 0xFF9E9E9E;
    private int selectedTextColor = 0xFF2B2B3A;
    private int dividerColor = 0xFF2FB7A8;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();
    private final float textSize;
    private final float selectedTextSize;
    private final int defaultItemHeight;
    private final int touchSlop;

    /**
     * Touch state: downY is where the press began, for the slop test; lastY is the previous
     * event's y; offsetY is the drag not yet turned into value steps, in pixels, positive when
     * moved down.
     */
    private float downY;
    private float lastY;
    private float offsetY;
    private boolean dragging;

    public NumberPicker(Context context) {
        this(context, null);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        selectedTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getResources().getDisplayMetrics());
        defaultItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics());
        // The platform's distance a finger must move before a press counts as a drag.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        textPaint.setTextAlign(Paint.Align.CENTER);
        dividerPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        // Focusable so D-pad keys reach onKeyDown.
        setFocusable(true);
        setClickable(true);
    }

    // ---- value range -------------------------------------------------------------------------

    public void setMinValue(int minValue) {
        this.minValue = minValue;
        // Raising the minimum above the value moves the value up to it; e.g. value 3 and
        // setMinValue(5) gives 5.
        if (value < minValue) {
            value = minValue;
        }
        invalidate();
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        if (value > maxValue) {
            // Lowering the maximum below the value moves the value down to it, but not below
            // minValue; e.g. min 5, value 8 and setMaxValue(3) give 5.
            value = Math.max(minValue, maxValue);
        }
        invalidate();
    }

    /**
     * Sets the upper bound and the labels together, so a list of another length never meets the
     * old range.
     */
    public void setMaxValue(int maxValue, String[] displayedValues) {
        this.displayedValues = null;
        setMaxValue(maxValue);
        setDisplayedValues(displayedValues);
    }

    public void setValue(int value) {
        // Clamps silently and does not call the listener; e.g. with range 1 to 12, setValue(20)
        // stores 12.
        this.value = Math.max(minValue, Math.min(maxValue, value));
        invalidate();
    }

    public int getValue() {
        return value;
    }

    public int getMinValue() {
        return minValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setDisplayedValues(String[] displayedValues) {
        this.displayedValues = displayedValues;
        // A new layout is requested because onMeasure takes the width from the widest label.
        requestLayout();
        invalidate();
    }

    public String[] getDisplayedValues() {
        return displayedValues;
    }

    public void setWrapSelectorWheel(boolean wrapSelectorWheel) {
        this.wrapSelectorWheel = wrapSelectorWheel;
        invalidate();
    }

    public void setOnValueChangedListener(OnValueChangeListener onValueChangeListener) {
        this.onValueChangeListener = onValueChangeListener;
    }

    // ---- look --------------------------------------------------------------------------------

    public void setFormatter(Formatter formatter) {
        this.formatter = formatter;
        invalidate();
    }

    /** A format with one int argument, e.g. "%02d". */
    public void setFormatter(final String format) {
        setFormatter(new Formatter() {
            @Override
            public String format(int value) {
                // The locale field is read on each call, so a setLocale after setFormatter still
                // applies.
                return String.format(locale, format, value);
            }
        });
    }

    public void setFormatter(int stringRes) {
        setFormatter(getResources().getString(stringRes));
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    public void setDividerColorResource(int colorRes) {
        setDividerColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
        invalidate();
    }

    public void setSelectedTextColorResource(int colorRes) {
        setSelectedTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setTypeface(Typeface typeface) {
        // A new typeface changes text widths, which onMeasure uses, so layout is requested as well
        // as a redraw.
        textPaint.setTypeface(typeface);
        requestLayout();
        invalidate();
    }

    public void setTypeface(String family, int style) {
        setTypeface(Typeface.create(family, style));
    }

    public void setTypeface(String family) {
        setTypeface(family, Typeface.NORMAL);
    }

    public void setTypeface(int familyRes, int style) {
        setTypeface(getResources().getString(familyRes), style);
    }

    public void setTypeface(int familyRes) {
        setTypeface(familyRes, Typeface.NORMAL);
    }

    /** Dims the rows above and below the selected one. */
    public void setFadingEdgeEnabled(boolean fadingEdgeEnabled) {
        this.fadingEdgeEnabled = fadingEdgeEnabled;
        invalidate();
    }

    /** Whether dragging turns the wheel; taps and keys still step it. */
    public void setScrollerEnabled(boolean scrollerEnabled) {
        // Only the drag path in onTouchEvent reads this, and it changes nothing drawn, so no
        // redraw is asked for.
        this.scrollerEnabled = scrollerEnabled;
    }

    // ---- values and labels -------------------------------------------------------------------

    private int count() {
        // The number of values in the range, e.g. 1 to 12 gives 12; it is zero or less when min is
        // above max, which changeValueBy and onDraw check.
        return maxValue - minValue + 1;
    }

    /** The value n steps from the current one, or Integer.MIN_VALUE past an unwrapped end. */
    private int valueAt(int steps) {
        int v = value + steps;
        if (v >= minValue && v <= maxValue) {
            return v;
        }
        // A range of a single value has nothing to wrap to, so it is treated like an end.
        if (!wrapSelectorWheel || count() <= 1) {
            return Integer.MIN_VALUE;
        }
        // Wraps into the range with a modulo kept non-negative for v below minValue; e.g. range 1
        // to 12, value 1 and steps -1 give v = 0, (-1 % 12 + 12) % 12 = 11, so 12; value 11 and
        // steps 3 give v = 14, 13 % 12 = 1, so 2.
        return minValue + (((v - minValue) % count()) + count()) % count();
    }

    private String label(int v) {
        if (displayedValues != null) {
            int i = v - minValue;
            // Labels map by offset from minValue; an index outside the array, as when there are
            // fewer labels than values, shows an empty row.
            return i >= 0 && i < displayedValues.length ? displayedValues[i] : "";
        }
        // Without labels or a formatter the number is printed as a plain decimal in the picker's
        // locale.
        return formatter != null ? formatter.format(v) : String.format(locale, "%d", v);
    }

    /** Moves the wheel by steps and reports the change, like a user scroll. */
    private void changeValueBy(int steps) {
        if (count() <= 0) {
            return;
        }
        int newVal = valueAt(steps);
        if (newVal == Integer.MIN_VALUE) {
            // Past an end without wrapping, the value stops at that end; e.g. range 1 to 10
            // unwrapped, value 10 and a step of +1 gives 10 again, so nothing is reported.
            newVal = steps > 0 ? maxValue : minValue;
        }
        // The listener hears only real changes, with the old and new value.
        if (newVal != value) {
            int oldVal = value;
            value = newVal;
            if (onValueChangeListener != null) {
                onValueChangeListener.onValueChange(this, oldVal, newVal);
            }
        }
        invalidate();
    }

    // ---- input -------------------------------------------------------------------------------

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (isEnabled()) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                // D-pad down moves to the next larger value, as dragging upwards does.
                changeValueBy(1);
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                changeValueBy(-1);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int itemHeight = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new press clears any drag left over from before.
                downY = lastY = event.getY();
                dragging = false;
                offsetY = 0;
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // A move becomes a drag only once it passes the slop from the press point and only
                // while the scroller is on; shorter moves stay a tap.
                if (!dragging && scrollerEnabled && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // Adds this event's movement; the loops below turn each full row height into
                    // one step and keep the rest, so a fast move can pass several rows in one
                    // event: with rows 50 px high, an offset of 120 gives two steps to smaller
                    // values and leaves 20.
                    offsetY += event.getY() - lastY;
                    // Dragging down brings the smaller values into the centre.
                    while (offsetY >= itemHeight) {
                        offsetY -= itemHeight;
                        changeValueBy(-1);
                    }
                    while (offsetY <= -itemHeight) {
                        offsetY += itemHeight;
                        changeValueBy(1);
                    }
                    invalidate();
                }
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    // On release, a drag of more than half a row settles one more value in that
                    // direction, e.g. 30 px of a 50 px row steps, while 20 px snaps back.
                    if (Math.abs(offsetY) > itemHeight / 2f) {
                        changeValueBy(offsetY > 0 ? -1 : 1);
                    }
                } else if (event.getY() < getHeight() / (float) VISIBLE_ROWS) {
                    // Taps are judged against the full view height, padding included: the top
                    // third steps to the smaller value, the bottom third to the larger, and the
                    // middle counts as a click; e.g. a tap at y 40 in a 150 px view steps down in
                    // value.
                    changeValueBy(-1);
                } else if (event.getY() > getHeight() * (VISIBLE_ROWS - 1) / (float) VISIBLE_ROWS) {
                    changeValueBy(1);
                } else {
                    performClick();
                }
                // Any release ends the drag and brings the rows back to centre.
                offsetY = 0;
                dragging = false;
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                offsetY = 0;
                dragging = false;
                invalidate();
                return true;
        }
        // Other actions, such as a second finger going down, get the default handling.
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    // ---- measure and draw --------------------------------------------------------------------

    private int itemHeight() {
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        // A third of the padded height once laid out; before layout, or with no room left, the 44
        // dp default is used.
        return h > 0 ? h / VISIBLE_ROWS : defaultItemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        textPaint.setTextSize(selectedTextSize);
        // The width is the wider of four digits at the selected size and the widest label, plus
        // half a row of margin, and never less than one and a half rows; e.g. rows of 44 px and a
        // widest text of 50 px give max(50 + 22, 66) = 72, plus padding.
        float widest = textPaint.measureText("0000");
        if (displayedValues != null) {
            for (String s : displayedValues) {
                if (s != null) {
                    widest = Math.max(widest, textPaint.measureText(s));
                }
            }
        }
        int w = Math.max((int) widest + defaultItemHeight / 2, defaultItemHeight * 3 / 2)
                + getPaddingLeft() + getPaddingRight();
        // Asks for exactly three default rows; resolveSize lets the parent's spec cap or fix both
        // sizes.
        int h = defaultItemHeight * VISIBLE_ROWS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int itemHeight = itemHeight();
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;

        dividerPaint.setColor(dividerColor);
        canvas.drawLine(getPaddingLeft(), cy - itemHeight / 2f, getWidth() - getPaddingRight(), cy - itemHeight / 2f, dividerPaint);
        canvas.drawLine(getPaddingLeft(), cy + itemHeight / 2f, getWidth() - getPaddingRight(), cy + itemHeight / 2f, dividerPaint);
        // The dividers are drawn even for an empty range; only the labels are left out then.
        if (count() <= 0) {
            return;
        }
        // Two rows are drawn on each side, one more than the three visible rows need, so a row
        // sliding in during a drag is already painted.
        for (int i = -2; i <= 2; i++) {
            int v = valueAt(i);
            if (v == Integer.MIN_VALUE) {
                continue;
            }
            // offsetY moves every row with the finger; e.g. an offset of 20 puts the selected
            // label 20 px below the centre.
            float rowCenter = cy + i * itemHeight + offsetY;
            boolean selected = i == 0;
            textPaint.setTextSize(selected ? selectedTextSize : textSize);
            int color = selected ? selectedTextColor : textColor;
            if (!selected && fadingEdgeEnabled) {
                // Fading halves the alpha of the side rows, e.g. from 0xFF to 0x7F.
                color = Color.argb(Color.alpha(color) / 2, Color.red(color), Color.green(color), Color.blue(color));
            }
            textPaint.setColor(color);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            canvas.drawText(label(v), cx, rowCenter - (fm.ascent + fm.descent) / 2f, textPaint);
        }
    }
}
