/*
 * Static string helpers: regex checks that the whole string is a mainland-style or ten-digit phone
 * number, and insertion of separators at fixed intervals.
 */
package com.galrarix.iting.util;

public class PhoneNumberCheckout {

    //表达式待斟酌
    public static boolean isMobileNO(String number) {
        String r = "[1][356789]\\d{9}";
        return number.matches(r);
    }

    //只考虑美国地区
    public static boolean isMobileUSA(String number) {
        String r = "\\d{10}";
        return number.matches(r);
    }


    /**
     * Inserts the separator after the first position characters and then after every blank
     * characters; a separator found elsewhere is deleted and the scan restarts, so prior
     * formatting is normalized. Example: "13812345678", 3, 4, ' ' gives "138 1234 5678".
     */
    public static String separateString(String s, int position, int blank, char separator) {

        StringBuilder sb = new StringBuilder(s);
        int sub = 0;

        for (int i = 0; i < sb.length(); i++) {
            if (i == blank * sub + position + sub) {

                if (separator != sb.charAt(i)) {
                    sb.insert(i, separator);
                }

                sub++;

            } else if (separator == sb.charAt(i)) {
                sb.deleteCharAt(i);
                sub = 0;
                i = -1;

            }

        }

        return sb.toString();
    }
}
