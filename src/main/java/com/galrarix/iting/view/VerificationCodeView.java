/*
 * Turns an EditText into a row of equal square boxes. The constructor fixes the box count, caps
 * the text to it with a LengthFilter, allows number input only and hides the cursor, long-press
 * menu and background. A TextWatcher redraws after every change and reports a full code. onDraw
 * does not call the superclass, so only the boxes and their digits are painted, centred in the
 * padded area. The count is final, so the input limit and the number of boxes never change for the
 * view's life.
 */
package com.galrarix.iting.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;

import com.galrarix.iting.R;

/**
 * Boxes for an SMS code, one digit each. It is an EditText drawn as boxes, so typing (or setText)
 * fills them from the left; once every box holds a digit, onComplete gets the whole code. The
 * number of boxes is android:maxLength in the layout, 4 when not given. delect() empties them.
 */
public class VerificationCodeView extends EditText {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    public interface OnCodeFinishListener {
        void onComplete(String content);
    }

    private final int count;
    private OnCodeFinishListener onCodeFinishListener;
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint digitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private final float gap;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads android:maxLength straight from the layout attributes; a missing, zero or negative
        // value gives 4 boxes.
        int n = attrs == null ? 4 : attrs.getAttributeIntValue(ANDROID_NS, "maxLength", 4);
        count = n > 0 ? n : 4;
        gap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        // The filter also applies to setText, so a longer string is cut to count characters and
        // drawing never runs past the last box.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(count)});
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setCursorVisible(false);
        setLongClickable(false);
        // Dropping the background removes the usual EditText underline; the minimum height keeps
        // the view at least 48 dp tall so the boxes have room.
        setBackground(null);
        setMinHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics()));
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.5f, getResources().getDisplayMetrics()));
        digitPaint.setTextAlign(Paint.Align.CENTER);
        digitPaint.setColor(ContextCompat.getColor(context, R.color.views_text));
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                invalidate();
                // Fires on each change that leaves the text at full length, such as the fourth
                // digit of four or a setText of a whole code; deleting back below full length
                // reports nothing.
                if (s.length() == VerificationCodeView.this.count && onCodeFinishListener != null) {
                    onCodeFinishListener.onComplete(s.toString());
                }
            }
        });
    }

    public void setOnCodeFinishListener(OnCodeFinishListener onCodeFinishListener) {
        this.onCodeFinishListener = onCodeFinishListener;
    }

    /** Empties every box, ready for a new code. */
    public void delect() {
        // The watcher redraws for the empty text; length 0 never equals count, so onComplete is
        // not called.
        setText("");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The boxes replace the usual text line.
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // The side is the smaller of the height and each box's share of the width after count - 1
        // gaps; e.g. 300 px wide, 100 px high, 4 boxes and 10 px gaps give (300 - 30) / 4 = 67.5,
        // so each box is 67.5 px square.
        float side = Math.min(h, (w - gap * (count - 1)) / count);
        // Any width left over is split evenly on both sides, and top does the same with leftover
        // height; in the example the row is 4 * 67.5 + 30 = 300 px, so nothing is left and left is
        // just the padding.
        float left = getPaddingLeft() + (w - side * count - gap * (count - 1)) / 2f;
        float top = getPaddingTop() + (h - side) / 2f;
        CharSequence text = getText();
        digitPaint.setTextSize(side * 0.5f);
        Paint.FontMetrics fm = digitPaint.getFontMetrics();
        for (int i = 0; i < count; i++) {
            float x = left + i * (side + gap);
            box.set(x, top, x + side, top + side);
            // While the view has focus, the box at the next free position is drawn in the action
            // colour like the filled ones, marking where the next digit goes.
            boolean current = i == text.length() && isFocused();
            boxPaint.setColor(ContextCompat.getColor(getContext(),
                    i < text.length() || current ? R.color.views_action : R.color.views_code_box));
            canvas.drawRoundRect(box, side / 8f, side / 8f, boxPaint);
            if (i < text.length()) {
                canvas.drawText(String.valueOf(text.charAt(i)), box.centerX(),
                        box.centerY() - (fm.ascent + fm.descent) / 2f, digitPaint);
            }
        }
    }
}
