package cn.selnorex.bluetoothsdk.bitmap;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class DataUtils {

    public static String formatTimeStamp(long timeStamp, boolean isTimeZone) {

        // Input may be seconds or milliseconds: a value of up to 10 digits is scaled by 1000, so
        // 1000 becomes 1000000. The main part is fixed to GMT+8, while the ZZ suffix formatter has
        // no zone set and shows the device default offset.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss" , Locale.CHINA);
        SimpleDateFormat simpleDateFormatZone = new SimpleDateFormat("ZZ" , Locale.CHINA );
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));

        if(("" + timeStamp).length() <= 10){
            timeStamp = timeStamp *(long)1000;
        }

        String str = simpleDateFormatZone.format(new Date(timeStamp));

        String str2 = simpleDateFormat.format(new Date(timeStamp));

        return str2 + (isTimeZone ? str : "");
    }

    /**
     * Counts sleep-to-wake transitions. For "t1&BEGIN,t2&LIGHT,t3&AWAKE,t4&DEEP,t5&END", LIGHT
     * sets the flag, AWAKE counts 1 and clears it, DEEP sets it again, and END counts 2. Repeated
     * AWAKE entries with no sleep between them add nothing.
     */
    public static int countSleepCycles(String sleepDetail) {

        String[] detailArray = sleepDetail.split(",");

        List<String> detailList = Arrays.asList(detailArray);

        // Each entry begins with its formatted time, so a string sort puts entries in time order.
        // The list from Arrays.asList is array-backed, which permits sorting.
        Collections.sort(detailList);

        boolean hasSleeped = false;
        int cycles = 0;

        for (String detail : detailList) {

            if (detail.contains("LIGHT") || detail.contains("DEEP")) {

                hasSleeped = true;
            }

            if (detail.contains("AWAKE") || detail.contains("END")) {
                if (hasSleeped) {
                    cycles++;
                    hasSleeped = false;
                }
            }
        }

        return cycles;
    }


    /**
     * Little-endian with length bytes; intToBytes(0x1234, 2) gives {0x34, 0x12}, and a shorter
     * length drops the high bytes.
     */
    public static byte[] intToBytes(int value, int length) {
        byte[] dst = new byte[length];
        for (int i = 0; i < length; i++)
            dst[i] = (byte) ((value >> (i * 8)) & 0xff);

        return dst;
    }

    /**
     * Same little-endian layout as intToBytes, for long values.
     */
    public static byte[] longToBytes(long value, int length) {
        byte[] dst = new byte[length];
        for (int i = 0; i < length; i++)
            dst[i] = (byte) ((value >> (i * 8)) & 0xff);

        return dst;
    }

    /**
     * crc16 算法, 返回4字节数组, 前两字节为crc16结果（低字节在前）
     */
    public static byte[] crc16Padded(byte[] bytes) {
        // Bytes 2 and 3 stay zero from array initialisation.
        byte[] dst = new byte[4];
        byte[] crc = crc16(bytes);
        dst[0] = crc[0];
        dst[1] = crc[1];
        return dst;
    }

    /**
     * Byte-wise CRC-16 update starting from 0xFFFF, with every step masked to 16 bits. Empty input
     * returns the initial value as {0xFF, 0xFF}.
     */
    public static byte[] crc16(byte[] bytes) {
        byte[] dst = new byte[2];
        int len = bytes.length;
        int crc;
        int i;
        crc = 0xffff;
        for (i = 0; i < len; i++) {
            crc = ((crc << 8) | (crc >> 8) & 0xff) & 0xffff;
            crc = (crc ^ (bytes[i] & 0xff)) & 0xffff;
            crc = (crc ^ ((crc & 0xff) >> 4)) & 0xffff;
            crc = (crc ^ (((crc << 8) << 4) & 0xffff)) & 0xffff;
            crc = (crc ^ ((((crc & 0xff) << 4) << 1)) & 0xffff);
        }

        // The result is stored low byte first, which matches the little-endian read in
        // bytesToLong.
        dst[0] = (byte) (crc & 0xff);
        dst[1] = (byte) (crc >> 8 & 0xff);
        return dst;
    }

    /**
     * Reads data[startIndex..endIndex] inclusive, little-endian; {0x34, 0x12} over 0..1 gives
     * 0x1234. A reversed range returns -1.
     */
    public static long bytesToLong(byte[] data, int startIndex, int endIndex) {
        long value = 0;
        int index = 0;
        if (startIndex > endIndex)
            return -1;
        for (int i = startIndex; i < endIndex + 1; ++i) {
            value += ((long) (data[i] & 0xFF)) << (8 * index);
            index++;
        }
        return value;
    }

    /**
     * 字节数组转换成16进制字符串
     *
     * @param bArray 输入字节数
     * @return 转换后的十六进制字符串，以空格分隔
     */
    public static String bytesToHexString(byte[] bArray) {
        String sTemp = "";
        for (int i = 0; i < bArray.length; i++) {
            // Each byte becomes two uppercase hex digits followed by a space, including a trailing
            // one: {0x0A, (byte) 0xFF} gives "0A FF ".
            String temp = String.valueOf("0123456789ABCDEF".charAt((bArray[i] &
                    0xF0) >> 4)) + String.valueOf("0123456789ABCDEF".charAt
                    (bArray[i] & 0xF));

            sTemp += temp + " ";
        }
        return sTemp;
    }

    /**
     * 返回将字符转换成完整的uncioder字符串
     *
     * @param src 源字符串
     * @return 返回uncioder字符串
     */
    public static String toUnicodeEscapes(String src) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < src.length(); i++) {
            buffer.append("\\u" + Integer.toHexString(src.charAt(i)));
        }
        return buffer.toString();
    }

    /**
     * 将emoj字符转换成完整的uncioder字节数
     *
     * @param src 源字符串
     * @return 返回完整的四字节表示
     */
    private static byte[] surrogateToBytes(String src) {
        // arr[0] is empty, and arr[1] and arr[2] are the high and low halves. For d83d and de00,
        // the code point is 0x3D*0x400 + 0x10000 + 0x200 = 0x1F600, returned as {0x00, 0xF6, 0x01,
        // 0x00}.
        String[] arr = src.split("\\\\u");
        return intToBytes4((Integer.parseInt(arr[1], 16) - 0xD800) * 0x400 +
                0x10000 + Integer.parseInt(arr[2], 16) - 0xDC00);
    }

    /**
     * 整型转为四字节byte数值
     *
     * @param i 整型数值
     * @return 返回四字节数组
     */
    public static byte[] intToBytes4(int i) {
        byte[] b = new byte[4];
        // b[0] holds the lowest byte, the same order as intToBytes.
        b[3] = (byte) ((i >> 24) & 0xFF);
        b[2] = (byte) ((i >> 16) & 0xFF);
        b[1] = (byte) ((i >> 8) & 0xFF);
        b[0] = (byte) (i & 0xFF);
        return b;
    }

    /**
     * 将unicode转义字符串转换成普通字符串
     *
     * @param src unicode转义字符串
     * @return 返回转换后的字符串
     */
    public static String fromUnicodeEscapes(String src) {
        StringBuffer buffer = new StringBuffer();
        String[] arr = src.split("\\\\u");
        for (int i = 1; i < arr.length; i++) {
            buffer.append((char) Integer.parseInt(arr[i], 16));
        }
        return buffer.toString();
    }

    /**
     * 简单文本CRC校验
     */
    public static int textCrc(String text) {
        byte[] crcByte = crc16(encodeUtf16Text(text));
        // The result lies in 0..65535: the two CRC bytes read low byte first.
        return (int) bytesToLong(crcByte, 0, 1);
    }

    /**
     * 转换成UTF-16编码字节数组
     */
    public static byte[] encodeUtf16Text(String text) {
        byte[] reslutByte = null;

        // 1.将字符串先显示成uncioder字符串
        String strUncode = toUnicodeEscapes(text);

        List<String> strList = new ArrayList<String>();
        List<byte[]> contentList = new ArrayList<byte[]>();
        int sumLength = 0;

        // 2.再转换成 非四字节的和四字节之分
        String[] strArr = strUncode.split("\\\\u");

        // 第一个元素可能是空字符串，去掉第一个元素
        if (TextUtils.isEmpty(strArr[0])) {
            // For empty text, split yields one empty element, so strArr becomes empty and the
            // method returns a zero-length array.
            String[] tempArr = new String[strArr.length - 1];
            int m = 0;
            for (int k = 1; k < strArr.length; k++)
                tempArr[m++] = strArr[k];
            strArr = tempArr;
        }
        try {
            for (int i = 0; i < strArr.length; i++) {

                // A four-digit escape starting with d83 is taken as a high surrogate and joined
                // with the next escape; if it is the last element, it is skipped.
                if (strArr[i].length() == 4 && strArr[i].startsWith("d83")) {// 四字节

                    if (i < strArr.length - 1) {// 保证数组未下标越界
                        strList.add("\\u" + strArr[i++] + "\\u" + strArr[i]);
                    }

                } else {// 默认两字节模式
                    strList.add("\\u" + strArr[i]);
                }
            }
            // 3. 遍历各个信息，转换成字节字符，计算总长度
            for (int m = 0; m < strList.size(); m++) {

                // 得到四字节字符
                if (strList.get(m).startsWith("\\ud83") && strList.get(m).lastIndexOf("\\u") > 0) {
                    // The joined pair becomes its code point as four little-endian bytes.
                    byte[] temp = surrogateToBytes(strList.get(m));
                    contentList.add(temp);
                    sumLength += 4;// 四字节的，长度加4
                } else {
                    // Other characters become two UTF-16 little-endian bytes with no byte-order
                    // mark.
                    byte[] temp = fromUnicodeEscapes(strList.get(m))
                            .getBytes("UnicodeLittleUnmarked");
                    byte[] temp2 = new byte[temp.length];
                    System.arraycopy(temp, 0, temp2, 0, temp2.length);
                    contentList.add(temp2);
                    sumLength += 2;// 默认所有的都是两字节
                }
            }

            DebugLog.print("---", "5656---length:" + sumLength);

            // 4. 合并所有的字符字节数组为总的字节数组
            reslutByte = new byte[sumLength];
            int totalLength = 0;
            // The offset is the running sum of earlier entries' lengths, so the entries are laid
            // end to end.
            for (int n = 0; n < contentList.size(); n++) {
                byte[] temp = contentList.get(n);

                if (n > 0)
                    totalLength += contentList.get(n - 1).length;

                System.arraycopy(temp, 0, reslutByte, totalLength, temp.length);
            }

        } catch (Exception e) {
            // If an exception occurs before the array is allocated, the method returns null.
            e.printStackTrace();
        }

        return reslutByte;
    }

    /**
     * 返回字符的实际的字节数
     *
     * @param maxByteLength 传递需要最大的字节数
     */
    private static int truncatedByteLength(String str, int maxByteLength) {
        // Finds how many bytes of a prefix fit in maxByteLength without splitting a character.
        // Under a UTF-8 default charset, "ab中" (1+1+3 bytes) with a limit of 4 decodes to "ab"
        // plus a replacement character. That character is not in str, so it is dropped and the
        // result is 2.
        byte[] bts = str.getBytes();

        int realBytesLen;
        if (bts.length <= maxByteLength)
            realBytesLen = bts.length;
        else {
            String temp = new String(bts, 0, maxByteLength);
            int chatIndex = temp.length();
            while (chatIndex > 0) {
                if (str.contains(temp.substring(chatIndex - 1, chatIndex)))
                    break;
                else
                    chatIndex--;
            }

            temp = temp.substring(0, chatIndex);
            realBytesLen = temp.getBytes().length;
        }

        return realBytesLen;
    }

    /**
     * 字符串超过最大字节数，需要返回“...”,去掉最后一个因没有取全字节而乱码的字符
     *
     * @param str           需要处理的字符串
     * @param maxByteLength 需要截取的最大长度
     * @return 返回最大长度的字符串
     */
    private static String truncateWithEllipsis(String str, int maxByteLength) {
        byte[] bts = str.getBytes();
        if (bts.length <= maxByteLength)
            return str;

        // Reserves three bytes for the ellipsis: with a limit of 90, 87 bytes are decoded, a
        // trailing partial character is dropped, and "..." is appended.
        String subStr = new String(bts, 0, maxByteLength - "...".getBytes().length);
        int chatIndex = subStr.length();
        while (chatIndex > 0) {
            if (str.contains(subStr.substring(chatIndex - 1, chatIndex)))
                break;
            else
                chatIndex--;
        }

        subStr = subStr.substring(0, chatIndex);
        return subStr + "...";
    }

    // crc16 校验码转为整型
    private static int crc16AsInt(byte[] bytes) {
        byte[] crc16 = crc16(bytes);
        // Reads both CRC bytes little-endian into 0..65535.
        return (int) bytesToLong(crc16, 0, crc16.length - 1);
    }

    /**
     * 计算日程事件校验码
     *
     * @param title       日程标题
     * @param description 日程描述
     * @param date        日程时间normal:yyyyMMdd'T'HHmmss
     * @return 返回日程校验码
     */
    public static int calendarEventChecksum(String title, String description, Date date) {
        // An empty title short-circuits to 0 before anything else is computed.
        if (TextUtils.isEmpty(title))
            return 0;

        // step 1:取实际字节长度和字节
        byte[] titleBytes = title.getBytes();
        byte[] descBytes = null;
        byte[] dateBytes;

        String dateFormat = "";

        // The title limit is 90 bytes and the description limit 240, each including the ellipsis
        // when the text is cut.
        int titleLength = truncatedByteLength(truncateWithEllipsis(title, 90), 90);

        int descLength = 0;
        if (!TextUtils.isEmpty(description)) {
            description = truncateWithEllipsis(description, 240);
            descBytes = description.getBytes();
            descLength = truncatedByteLength(description, 240);
        }
        int dateLength = 0;

        if (date != null) {
            // yyyyMMdd'T'HHmmss formats to 15 characters: 8 date digits, a T and 6 time digits.
            dateLength = 15;
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.getDefault());
            dateFormat = simpleDateFormat.format(date);
        }

        // step 2:合并数组
        byte[] targetBytes = new byte[titleLength + descLength + dateLength];
        // The buffer holds title bytes, then description bytes, then date bytes, back to back.
        System.arraycopy(titleBytes, 0, targetBytes, 0, titleLength);

        if (descLength > 0) {
            System.arraycopy(descBytes, 0, targetBytes, titleLength, descLength);
        }
        if (dateLength > 0) {
            dateBytes = dateFormat.getBytes();
            System.arraycopy(dateBytes, 0, targetBytes, titleLength + descLength, dateLength);
        }

        // step 3:计算组合成新数组的crc校验码
        return targetBytes.length > 0 ? crc16AsInt(targetBytes) : 0;
    }

    /**
     * 使用MD5获得字符串的16位的校验码
     *
     * @return 16位的字符串，英文为小写
     */
    public static String md5Hex16(String inStr) {
        // TextUtils.isEmpty also covers null, so both null and empty input return "".
        if (TextUtils.isEmpty(inStr))
            return "";

        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(inStr.getBytes());
            StringBuilder out = new StringBuilder();
            for (byte aDigest : digest) {
                int bt = aDigest & 0xff;
                String str = Integer.toHexString(bt);
                // Pads single-digit bytes so the full digest is 32 hex characters.
                if (str.length() == 1) {
                    str = "0" + str;
                }
                out.append(str);
            }

            // 取中间16位
            return out.toString().substring(8,24);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return "";
    }
}
