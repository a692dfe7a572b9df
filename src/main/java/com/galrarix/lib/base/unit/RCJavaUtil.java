package com.galrarix.lib.base.unit;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

/**
 * Text helpers.
 */
public class RCJavaUtil {

    /**
     * "2h15min" with the digits at numberSize and the other characters at charSize (dp).
     */
    public static CharSequence setNumberCharTextSize(String text, int charSize, int numberSize) {
        if (text == null) {
            return "";
        }
        SpannableString span = new SpannableString(text);
        int i = 0;
        while (i < text.length()) {
            boolean digit = isNumber(text.charAt(i));
            int j = i;
            while (j < text.length() && isNumber(text.charAt(j)) == digit) {
                j++;
            }
            span.setSpan(new AbsoluteSizeSpan(digit ? numberSize : charSize, true), i, j,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            i = j;
        }
        return span;
    }

    private static boolean isNumber(char c) {
        return (c >= '0' && c <= '9') || c == '.';
    }

    /**
     * The text without its trailing comma, if it has one.
     */
    public static String subLastComma(String text) {
        if (text != null && text.endsWith(",")) {
            return text.substring(0, text.length() - 1);
        }
        return text;
    }
}
