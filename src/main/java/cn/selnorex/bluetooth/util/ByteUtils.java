/*
 * Static helpers for a Bluetooth device protocol: little-endian number packing and reading, a
 * CRC-16 checksum, conversion between Java strings and the device's UTF-16LE text bytes, time
 * formatting, byte-length truncation, and code tables for languages, types and flags. Outgoing
 * text runs stringToBytes, then toUnicodeEscape, then emojiEscapeToBytes or plain UTF-16LE
 * encoding. Incoming text runs decodeUnicodeBytes, then readEmojiAt, surrogateBytesToString and
 * unicodeEscapeDecode. Both directions carry an emoji as a 4-byte little-endian code point and any
 * other character as one 2-byte unit. crc16Bytes feeds both crc16Padded and crc16Value. No fields
 * are kept: isBluetoothEnabled reads the shared application context and readFileBytes reads the
 * file system.
 */
package cn.selnorex.bluetooth.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.text.TextUtils;

import cn.selnorex.bluetooth.BluetoothAppContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class ByteUtils {


    /***
     * 判断蓝牙是否可用
     * @return
     */
    public static boolean isBluetoothEnabled() {

        // Returns true only when a context is set, the "bluetooth" system service yields a
        // BluetoothManager, and its adapter exists and is enabled. Every other case falls through
        // to false.
        Context context = BluetoothAppContext.INSTANCE.getContext();
        if (context != null) {
            BluetoothManager mbluetoothManager = (BluetoothManager) BluetoothAppContext.INSTANCE.getContext().getSystemService("bluetooth");
            if (mbluetoothManager != null) {
                BluetoothAdapter mBluetoothAdapter = mbluetoothManager.getAdapter();
                if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 解析日期时间
     *
     * @param src 原始数据
     * @param pos 起始位置
     * @return yyyy-MM-dd HH:mm:ss
     */
    public static String parseDateTime(byte[] src, int pos) {
        // Reads seven bytes from pos: a two-byte little-endian year, then month, day, hour, minute
        // and second as one unsigned byte each. Fields are not zero-padded, so a month byte of 3
        // prints as "3". src needs at least pos + 7 bytes.
        return (int) readUnsignedLE(src, pos, pos + 1) + "-"
                + (src[pos + 2] & 0x00ff) + "-"
                + (src[pos + 3] & 0x00ff) + " "
                + (src[pos + 4] & 0x00ff) + ":"
                + (src[pos + 5] & 0x00ff) + ":"
                + (src[pos + 6] & 0x00ff);
    }


    private static String readEmojiAt(byte[] sbuffer, int readIndex) {

        String strContent = "";
        // Takes exactly four bytes from readIndex, the little-endian code point that
        // emojiEscapeToBytes writes. Fewer remaining bytes throw ArrayIndexOutOfBoundsException.
        byte[] emojis = new byte[4];
        System.arraycopy(sbuffer, readIndex, emojis, 0, emojis.length);
        strContent = surrogateBytesToString(emojis);

        return strContent;
    }


    /**
     * 将设备传来的UTF-16LE字节（含4字节表情）解析为字符串
     */
    public static String decodeUnicodeBytes(byte[] hexBytes) {

        String strContent = "";
        // One slot per 2-byte unit. -2 marks an unclassified slot, -1 a plain character, and a
        // value of zero or more the byte offset where a 4-byte emoji starts.
        int[] readIndexs = new int[hexBytes.length / 2];

        for (int i = 0; i < readIndexs.length; i++) {
            readIndexs[i] = -2;
        }
        int dataRealLen = 0;
        int pos = 0;
        // A trailing odd byte is never read, because the loop needs idx + 1 in range.
        for (int idx = 0; idx < hexBytes.length - 1; idx += 2) {
            boolean isEmoji = false;
            // A code point from 0x10000 to 0x1FFFF stored as four little-endian bytes has 01 00 as
            // its upper two bytes, so seeing that pair at idx + 2 marks an emoji. The idx < length
            // - 3 test keeps idx + 3 in range. The extra idx += 2 and the loop's own step together
            // skip all four bytes.
            if (idx < (hexBytes.length - 3) && hexBytes[idx + 2] == 0x01 && hexBytes[idx + 3] == 0x00) {//判断按两个字节读取时,是否出现 0100，如果出现，就出现表情
                readIndexs[pos] = idx;
                dataRealLen++;
                idx += 2;
                isEmoji = true;
            }

            if (!isEmoji) {
                // A unit is kept unless both of its bytes are zero. Units of 00 00 padding add
                // nothing to dataRealLen.
                if (hexBytes[idx] != 0x00 || hexBytes[idx + 1] != 0x00) {
                    readIndexs[pos] = -1;
                    dataRealLen++;
                } else if (!isEmoji && hexBytes[idx] > 0x00 && hexBytes[idx + 1] == 0x00) {
                    readIndexs[pos] = -1;
                    dataRealLen++;
                }
            }

            if (pos > (readIndexs.length - 1)) {
                break;
            }
            pos++;
        }

        // Keeps the first dataRealLen slots in order, so slot order must follow byte order.
        int[] readIndexsReal = new int[dataRealLen];
        for (int i = 0; i < dataRealLen; i++) {
            readIndexsReal[i] = readIndexs[i];
        }


        // readIndex counts bytes consumed, 4 per emoji and 2 per plain unit, and numTmp follows it
        // so each plain unit is read at the current offset. Example: 41 00 0E F6 01 00 42 00 gives
        // slots [-1, 2, -1]. Offset 0 reads as A, the emoji reads offsets 2 to 5, readIndex
        // becomes 6, and offset 6 reads as B.
        int readIndex = 0;
        int numTmp = 0;

        List<String> list = new ArrayList<String>();

        for (int idx = 0; idx < readIndexsReal.length; idx++) {

            int readIdx = readIndexsReal[idx];
            // Entries below zero, both -1 and leftover -2, are decoded as one 2-byte UTF-16LE
            // unit.
            if (readIdx >= 0) {
                //emoji
                String emojiTmp = readEmojiAt(hexBytes, readIdx);
                list.add(emojiTmp);
                readIndex += 4;
            } else if (readIdx < 0) {
                //string
                if (readIndex > 0 && numTmp < readIndex) {
                    numTmp = readIndex;
                }
                byte[] wordagh = new byte[2];
                System.arraycopy(hexBytes, numTmp, wordagh, 0, wordagh.length);
                String word = ByteUtils.decodeUtf16LittleEndian(wordagh);
                list.add(word);
                readIndex += 2;
            }
        }

        String newStrContent = "";
        for (String s : list) {
            newStrContent += s;
        }
        strContent = newStrContent;

        BluetoothLogger.log("---", "3004--666---399-content:" + strContent);

        return strContent;
    }


    private static String surrogateBytesToString(byte[] surrogate) {
        String strEmoji = "";
        // Splits a supplementary code point into a UTF-16 surrogate pair: subtract 0x10000, then
        // the high surrogate is 0xD800 plus the top ten bits and the low one is 0xDC00 plus the
        // bottom ten. Example: bytes 0E F6 01 00 give 0x1F60E and num 0xF60E. That is quotient 61
        // and remainder 526, so first is 0xD83D and second is 0xDE0E.
        int num = ByteUtils.readIntLE(surrogate, 0) - 0x10000;
        int first = (int) (Math.floor(num / 1024) + 0xD800);
        int second = num % 1024 + 0xDC00;

        String strFirst = Integer.toHexString(first);
        String strSecond = Integer.toHexString(second);

        // The pair is rebuilt as escape text and turned back into two chars by
        // unicodeEscapeDecode.
        String strTmp = "\\u" + strFirst + "\\u" + strSecond;
        strEmoji = ByteUtils.unicodeEscapeDecode(strTmp);
        return strEmoji;
    }


    /**
     * 使用UTF-16LE编码解析字符串
     *
     * @param src 原始数据
     * @return 字符串
     */
    private static String decodeUtf16LittleEndian(byte[] src) {
        // "UnicodeLittleUnmarked" is Java's UTF-16LE with no byte order mark, so each byte pair
        // becomes one char and an odd last byte is ignored. On an exception the stack trace is
        // printed and the text decoded so far is returned.
        String result = "";
        try {
            for (int i = 0; i < src.length / 2; i++) {
                result += new String(new byte[]{src[i * 2], src[i * 2 + 1]}, "UnicodeLittleUnmarked");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return result;
    }

    /**
     * 计算字节通信CRC16校验值
     *
     * @param src 原始数据
     * @return 字节数组
     */
    private static byte[] crc16Bytes(byte[] src) {
        // Byte-wise CRC-16 with polynomial 0x1021 and start value 0xFFFF. Each step swaps the two
        // CRC bytes, XORs in the data byte, then folds with shifts of 4, 12 and 5, and the &
        // 0xffff masks keep crc at 16 bits. Empty input returns FF FF.
        int crc = 0xffff;
        byte[] bytes = new byte[2];
        for (byte buf : src) {
            crc = ((crc << 8) | (short) ((crc >> 8) & 0xff)) & 0xffff;
            crc ^= (short) (buf & 0xff);
            crc ^= ((short) (crc & 0xff) >> 4) & 0xffff;
            crc ^= ((crc << 8 << 4) & 0xffff);
            crc ^= (((crc & 0xff) << 4 << 1) & 0xffff);
        }

        bytes[0] = (byte) (crc & 0x00ff);
        bytes[1] = (byte) ((crc >> 8) & 0x00ff);
        return bytes;
    }


    /***
     * JAVA把字符串转换为unicode字符串
     * @param str
     * @return
     */
    public static String toUnicodeEscape(String str) {
        // Each UTF-16 char becomes a backslash-u escape with lowercase hex and no zero padding. A
        // space gives backslash-u 20, and U+1F60E gives two escapes, d83d then de0e.
        StringBuffer unicode = new StringBuffer();
        int c = 0;
        for (int i = 0; i < str.length(); i++) {
            c = str.charAt(i);
            unicode.append("\\u" + Integer.toHexString(c));
        }
        return unicode.toString();
    }


    /**
     * 读取一段字节并以长整型的形式返回（小端）
     *
     * @param src   原始数据
     * @param start 起始位置
     * @param end   结束位置
     * @return 长整型的值
     */
    public static long readUnsignedLE(byte[] src, int start, int end) {
        // end is inclusive, so start 0 and end 1 over 34 12 give 0x1234. start > end returns -1
        // instead of a value. Up to eight bytes fit in the long.
        if (start > end) {
            return -1;
        }

        int shift = 0;
        long value = 0;
        while (start < end + 1) {
            value += (long) (src[start++] & 0xff) << shift;
            shift += 8;
        }

        return value;
    }

    public static byte[] intToLeBytes(int src, int size) {
        // Writes the low size bytes of src, least significant first, so 0x1234 with size 3 gives
        // 34 12 00.
        byte[] bytes = new byte[size];
        for (int i = 0; i < size; i++) {
            bytes[i] = (byte) ((src >> i * 8) & 0x000000ff);
        }

        return bytes;
    }


    /*
     * b[0]表示低位，用0x00补齐高位
     */
    private static byte[] emojiEscapeToBytes(String emoji) {
        byte[] result = null;

        // Expects two joined escapes; the split yields an empty first item, then the high and low
        // surrogate hex.
        String[] splitArray = emoji.split("\\\\u");

        // Reverses the surrogate split: (0xD83D - 0xD800) * 1024 + 0x10000 + (0xDE0E - 0xDC00) =
        // 0x1F60E. intToBytes writes that as 0E F6 01 00, the form decodeUnicodeBytes reads back.
        int num = (Integer.parseInt(splitArray[1], 16) - 0xD800) * 1024 + (0x10000 + Integer.parseInt(splitArray[2], 16) - 0xDC00);
        BluetoothLogger.log("---", "3004---num-" + num + ",content:" + emoji);
        result = intToBytes(num);


        return result;
    }


    public static byte[] longToLeBytes(long src, int size) {
        // Same layout as intToLeBytes but from a long, so sizes up to 8 hold the whole value.
        byte[] bytes = new byte[size];
        for (int i = 0; i < size; i++) {
            bytes[i] = (byte) ((src >> i * 8) & 0x000000ff);
        }

        return bytes;
    }

    /***
     * 转字符串为字节数组
     * @param content
     * @return
     */
    public static byte[] stringToBytes(String content) {
        byte[] result = null;

        String strPolicy = toUnicodeEscape(content);
        BluetoothLogger.log("---", "3004---content-" + strPolicy);


        List<String> listContent = new ArrayList<String>();
        List<byte[]> listStringBytes = new ArrayList<byte[]>();
        // The split gives one hex item per UTF-16 char, plus an empty first item because the
        // escape text starts with the delimiter.
        String[] strUnicodeContent = strPolicy.split("\\\\u");

        //去掉数据开始那的空白项
        //[, d83c, df6b, 0020, 4f60, 006d]
        if (TextUtils.isEmpty(strUnicodeContent[0])) {
            // An empty input leaves one empty item, so tmp has length zero and an empty array is
            // returned.
            String[] tmp = new String[strUnicodeContent.length - 1];
            for (int i = 1; i < strUnicodeContent.length; i++) {
                tmp[i - 1] = strUnicodeContent[i];
            }
            strUnicodeContent = tmp;
        }

        int policybytesAcual = 0;

        try {
            //合并emoji 的四个字节，单个的两个字节
            for (int idx = 0; idx < strUnicodeContent.length; idx++) {

                String strTmp = strUnicodeContent[idx];
                // A 4-digit item starting d83 is taken as a high surrogate and joined with the
                // next item. When it is the last item, nothing is added for it.
                if (strTmp.length() == 4 && strTmp.startsWith("d83")) {
                    if (idx < strUnicodeContent.length - 1) {
                        listContent.add("\\u" + strUnicodeContent[idx] + "\\u" + strUnicodeContent[idx + 1]);
                        idx += 1;
                    }
                } else {
                    strTmp = "\\u" + strUnicodeContent[idx];
                    listContent.add(strTmp);
                }
            }

            for (int idx = 0; idx < listContent.size(); idx++) {
                String strTmp = listContent.get(idx);
                byte[] hexBytes;
                // b[0]表示低位，用0x00补齐高位
                if (strTmp.startsWith("\\ud83") && strTmp.lastIndexOf("\\u") > 0) {

                    hexBytes = emojiEscapeToBytes(listContent.get(idx));
                    listStringBytes.add(hexBytes);
                    policybytesAcual += 4;

                } else {

                    String strContent = ByteUtils.unicodeEscapeDecode(listContent.get(idx));
                    hexBytes = strContent.getBytes("UnicodeLittleUnmarked");
                    byte[] dataTmp = new byte[hexBytes.length];
                    System.arraycopy(hexBytes, 0, dataTmp, 0, dataTmp.length);
                    listStringBytes.add(dataTmp);
                    policybytesAcual += 2;
                }
            }


            //接着组装字节，以转换为动态数组
            result = new byte[policybytesAcual];

            int pos = 0;
            for (int idx = 0; idx < listStringBytes.size(); idx++) {
                byte[] bytes = listStringBytes.get(idx);

                // Each part starts where the previous one ended, so pos is the running sum of
                // earlier part lengths.
                if (idx > 0) {
                    pos += listStringBytes.get(idx - 1).length;
                }
                System.arraycopy(bytes, 0, result, pos, bytes.length);
            }

        } catch (Exception e) {
            // The exception is printed. result is null if it was thrown before allocation;
            // otherwise it holds whatever had been copied.
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 计算CRC16校验值，并填充到4字节（低位在前，高两字节为0）
     *
     * @param src 原始数据
     * @return 4字节数组
     */
    public static byte[] crc16Padded(byte[] src) {
        // Bytes 0 and 1 hold the CRC, low byte first; bytes 2 and 3 stay zero.
        byte[] bytes = new byte[4];
        byte[] crc16Bytes = crc16Bytes(src);
        bytes[0] = crc16Bytes[0];
        bytes[1] = crc16Bytes[1];

        return bytes;
    }


    public static String formatTimestamp(long timeStamp, boolean includeTimezone) {
        // Both formatters use a fixed GMT+8 zone rather than the device zone, so the appended
        // offset is +0800.
        SimpleDateFormat sdfYyMmDdTHhMmSs = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.CHINA);
        SimpleDateFormat sdfZone = new SimpleDateFormat("ZZ", Locale.CHINA);
        sdfYyMmDdTHhMmSs.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        sdfZone.setTimeZone(TimeZone.getTimeZone("GMT+8"));

        String offsetStr = "";
        // 秒级时间戳转换为毫秒
        if (("" + timeStamp).length() <= 10) {
            timeStamp = timeStamp * 1000L;
        }

        offsetStr = sdfZone.format(timeStamp);
        String strTime = sdfYyMmDdTHhMmSs.format(timeStamp) + (!includeTimezone ? "" : offsetStr);

        return strTime;
    }


    /**
     * 判断当规定长度小于当前字符串的长度，并返回可用长度
     */
    public static int truncatedByteLength(String content, int max) {
        // Uses the platform default charset, UTF-8 on Android, and returns the full length when it
        // already fits.
        byte[] data = content.getBytes();
        if (data.length <= max) {
            return data.length;
        }

        // Decoding only max bytes can cut a multi-byte character into a replacement char that does
        // not occur in content. The loop drops trailing chars until the last one appears in
        // content. Example: "a中" is four UTF-8 bytes; with max 2 the offset falls to 1 and 1 is
        // returned.
        String temp = new String(data, 0, max);
        int offset = temp.length();
        while (offset > 0 && !content.contains(temp.substring(offset - 1, offset))) {
            offset--;
        }

        temp = temp.substring(0, offset);
        return temp.getBytes().length;
    }

    public static String bytesToHex(byte[] bytes) {
        // Each byte becomes two uppercase hex digits and a space, trailing space included, so
        // {0x0A, (byte) 0xFF} gives "0A FF ".
        String hexValues = "0123456789ABCDEF";
        String hexStr = "";

        for (int i = 0; i < bytes.length; i++) {
            hexStr += String.valueOf(hexValues.charAt((bytes[i] & 0xF0) >> 4)) + String.valueOf(hexValues.charAt(bytes[i] & 0x0F)) + " ";
        }

        return hexStr;
    }


    /**
     * 以整型的形式读取四个字节（小端）
     *
     * @param bytes  原始数据
     * @param offset 读取偏移量
     * @return 整型数值
     */
    public static int readIntLE(byte[] bytes, int offset) {
        // Reads bytes offset to offset + 3, least significant first. A top byte of 0x80 or more
        // gives a negative int.
        return (bytes[offset] & 0xff) | (bytes[offset + 1] & 0xff) << 8 | (bytes[offset + 2] & 0xff) << 16 | (bytes[offset + 3] & 0xff) << 24;
    }

    /**
     * 根据语言代码获取对应的数值，0x00-英文
     *
     * @param lang 语言代码
     * @return 语言对应的数值
     */
    public static int languageToId(String lang) {
        // Unlisted codes keep 0. tw, hk and mo share 2, while ro and hu map to 32 and 33. A null
        // lang throws NullPointerException, since a String switch calls hashCode.
        int id = 0;
        switch (lang) {
            case "zh":
                id = 1;
                break;
            case "tw":
            case "hk":
            case "mo":
                id = 2;
                break;

            case "ko":
                id = 3;
                break;

            case "th":
                id = 4;
                break;

            case "ja":
                id = 5;
                break;

            case "es":
                id = 6;
                break;

            case "fr":
                id = 7;
                break;

            case "de":
                id = 8;
                break;

            case "it":
                id = 9;
                break;

            case "pl":
                id = 10;
                break;

            case "pt":
                id = 11;
                break;

            case "ru":
                id = 12;
                break;

            case "nl":
                id = 13;
                break;

            case "ro":
                id = 32;
                break;

            case "hu":
                id = 33;
                break;
        }

        return id;
    }

    /**
     * 读取文件数据
     *
     * @param path    文件路径
     * @param divSize 跳过的开头字节数
     * @return 文件的字节数据
     */
    public static byte[] readFileBytes(String path, int divSize) {
        // Returns null when the file is missing or an IOException occurs.
        File file = new File(path);
        byte[] bytes = null;

        if (file.exists()) {
            FileInputStream fis = null;
            try {
                byte[] fileBytes = new byte[(int) file.length()];

                fis = new FileInputStream(file);
                fis.read(fileBytes);
                fis.close();

                // Drops the first divSize bytes. A divSize larger than the file length throws
                // NegativeArraySizeException, which this catch does not handle.
                byte[] newBytes = new byte[(int) file.length() - divSize];
                System.arraycopy(fileBytes, divSize, newBytes, 0, newBytes.length);
                bytes = newBytes;
            } catch (IOException e) {
                e.printStackTrace();
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }

        return bytes;
    }

    /**
     * 整型转小端序字节数组
     *
     * @return 字节数组
     */

    public static byte[] intToBytes(int res) {

        // Gives the same bytes as intToLeBytes(res, 4), least significant first.
        byte[] targets = new byte[4];


        targets[3] = (byte) (res >> 24 & 0xff);// 最高位
        targets[2] = (byte) (res >> 16 & 0xff);// 次高位
        targets[1] = (byte) (res >> 8 & 0xff);// 次低位
        targets[0] = (byte) (res & 0xff);// 最低位

        return targets;
    }

    /**
     * 将 \\uXXXX 形式的转义字符串还原为字符
     *
     * @param content
     * @return
     */
    public static String unicodeEscapeDecode(String content) {

        StringBuffer stringBuffer = new StringBuffer();
        String hex = "";
        // Text before the first escape is skipped because the loop starts at index 1. Each later
        // piece must be hex only, or parseInt throws NumberFormatException, and the char cast
        // keeps the low 16 bits. Escapes 41 and 42 give "AB".
        String[] hexArray = content.split("\\\\u");


        for (int idx = 1; idx < hexArray.length; idx++) {
            hex = hexArray[idx];
            int data = Integer.parseInt(hex, 16);
            stringBuffer.append((char) data);
        }

        return stringBuffer.toString();
    }

    /**
     * 整型转标准4,12字节数组
     *
     * @return 字节数组
     */

    public static byte[] intToPaddedBytes(int src, boolean useLow4) {
        // With useLow4 the value fills 4 bytes little-endian. Otherwise bytes 0 to 7 stay zero and
        // the value fills bytes 8 to 11.
        byte[] bytes = new byte[useLow4 ? 4 : 12];

        int offSet = useLow4 ? 0 : 8;
        for (int i = 0; i < 4; i++) {
            bytes[offSet + i] = (byte) ((src >> i * 8) & 0x000000FF);
        }

        return bytes;
    }

    public static byte[] intArrayToBytes(int[] src) {
        // Each int keeps only its low 8 bits, so 255 becomes -1 and 256 becomes 0.
        byte[] arrays = null;
        if (src == null)
            return arrays;

        arrays = new byte[src.length];

        for (int i = 0; i < src.length; i++) {
            arrays[i] = (byte) src[i];
        }

        return arrays;
    }

    /**
     * 计算CRC16校验值，无填充
     *
     * @param src 原始数据
     * @return CRC16校验值
     */
    public static int crc16Value(byte[] src) {
        byte[] crc16Bytes = crc16Bytes(src);
        // Reads the two CRC bytes back little-endian, giving the 0 to 0xFFFF value crc16Bytes
        // computed.
        int result = (int) readUnsignedLE(crc16Bytes, 0, crc16Bytes.length - 1);

        return result;
    }

    /**
     * 当字符串字节长度超过规定长度时截断，并以"..."结尾
     */
    public static String truncateWithEllipsis(String content, int max) {
        byte[] data = content.getBytes();
        if (data.length <= max) {
            return content;
        }

        // Same cut as truncatedByteLength, but 3 bytes are kept for "..." so the result fits in
        // max bytes; "abcdef" with max 5 gives "ab...". When truncation is needed, max below 3
        // makes the length negative and the constructor throws.
        String temp = new String(data, 0, max - 3);
        int offset = temp.length();
        while (offset > 0 && !content.contains(temp.substring(offset - 1, offset))) {
            offset--;
        }

        temp = temp.substring(0, offset);
        return temp + "...";
    }

    /**
     * 根据语言数值获取对应的语言代码
     *
     * @param id 语言数值
     * @return 语言代码
     */

    public static String idToLanguageCode(int id) {
        // Unknown ids, 0 included, give "en". 2 always gives "tw", so hk and mo come back as tw,
        // and 32 and 33 have no case here, so they also give "en".
        String lang = "en";
        switch (id) {
            case 1:
                lang = "zh";
                break;

            case 2:
                lang = "tw";
                break;

            case 3:
                lang = "ko";
                break;

            case 4:
                lang = "th";
                break;

            case 5:
                lang = "ja";
                break;

            case 6:
                lang = "es";
                break;

            case 7:
                lang = "fr";
                break;

            case 8:
                lang = "de";
                break;

            case 9:
                lang = "it";
                break;

            case 10:
                lang = "pl";
                break;

            case 11:
                lang = "pt";
                break;

            case 12:
                lang = "ru";
                break;

            case 13:
                lang = "nl";
                break;

        }

        return lang;
    }

    /**
     * 将类型值转换为协议类型值
     *
     * @param type 类型值
     * @return 协议类型值
     */
    public static byte toProtocolType(int type) {
        byte protocolType;
        // Types 1, 3, 4 and 6 keep their number, 2 becomes 0x05 and 0xFF becomes 0x07. Anything
        // else, 5 included, gives 0.
        switch (type) {
            case 1:
                protocolType = 0x01;
                break;

            case 2:
                protocolType = 0x05;
                break;

            case 3:
                protocolType = 0x03;
                break;

            case 4:
                protocolType = 0x04;
                break;

            case 6:
                protocolType = 0x06;
                break;

            case 0xFF:
                protocolType = 0x07;
                break;

            default:
                protocolType = 0;
                break;
        }

        return protocolType;
    }

    /**
     * 将标签值转换为协议标签值
     *
     * @param flag 标签值
     * @return 协议标签值
     */

    public static byte toProtocolFlag(int flag) {
        byte protocolFlag;

        // Flags 1, 3, 4 and 6 keep their number, 5 becomes 0x02 and 7 becomes -1, the byte 0xFF.
        // Anything else, 2 included, gives 0.
        switch (flag) {
            case 1:
                protocolFlag = 0x01;
                break;

            case 3:
                protocolFlag = 0x03;
                break;

            case 4:
                protocolFlag = 0x04;
                break;

            case 5:
                protocolFlag = 0x02;
                break;

            case 6:
                protocolFlag = 0x06;
                break;

            case 7:
                protocolFlag = -1;
                break;

            default:
                protocolFlag = 0;
                break;
        }

        return protocolFlag;
    }
}
