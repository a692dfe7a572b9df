/*
 * Computes the MD5 digest of text as upper-case hex: the full 32 characters, or a 16-character
 * slice of them.
 */
package com.galrarix.lib.base.unit;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hashes for keys and file names.
 */
public class RCUtilEncode {

    /**
     * The MD5 of the UTF-8 text, upper-case hex, the middle 16 characters (8..24) of the 32.
     */
    public static String getMd5StrUpper16(String value) {
        return getMd5StrUpper32(value).substring(8, 24);
    }

    public static String getMd5StrUpper32(String value) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // String.valueOf turns null into the text "null", so a null value hashes like that
            // word instead of failing.
            byte[] digest = md.digest(String.valueOf(value).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff and %02X gives exactly two digits per byte; for example, -1
                // becomes "FF" and 5 becomes "05".
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
