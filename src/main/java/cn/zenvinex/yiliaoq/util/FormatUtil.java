/*
 * Converts times, text and bytes into display strings: fixed-pattern dates, a relative past-time
 * label, MD5 hex, byte-bounded truncation, and null-safe string and int conversions. The date
 * helpers take epoch milliseconds and build a new SimpleDateFormat on each call with the default
 * time zone and locale, so no formatter is shared between threads. md5 relies on bytesToHex for
 * its uppercase hex, and parseIntOrDefault relies on nullToEmpty.
 */
package cn.zenvinex.yiliaoq.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.text.Format;
import java.text.SimpleDateFormat;

@SuppressLint({ "SimpleDateFormat", "UseValueOf" })
public class FormatUtil {

    /**
     * 格式化日期
     * @param date
     * @return
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatDate(long date) {
        String ftString = "";
        Format simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Format.format takes the boxed Long as epoch milliseconds; 0 is 1970-01-01 in UTC, but
        // the output follows the device's time zone.
        ftString = simpleDateFormat.format(new Long(date));
        return ftString;
    }

    /**
     * 某个时间格式化
     * @param date
     */
    public static String formatDateTime(long date) {
        String ftString = "";
        Format simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        ftString = simpleDateFormat.format(new Long(date));
        return ftString;
    }

    /**
     * 返回月日
     * @param time
     * @return
     */
    public static String formatMonthDay(long time) {
        String ftString = "";
        Format simpleDateFormat = new SimpleDateFormat("MM-dd");
        ftString = simpleDateFormat.format(new Long(time));
        return ftString;
    }

    /**
     * 返回时分
     * @param time
     * @return
     */
    public static String formatHourMinute(long time) {
        String ftString = "";
        Format simpleDateFormat = new SimpleDateFormat("HH:mm");
        ftString = simpleDateFormat.format(new Long(time));
        return ftString;
    }

    public static String formatRelativeTime(long timestamp) {
        String ret = null;
        long currentTime = System.currentTimeMillis();
        // Counts whole elapsed minutes, truncated; a timestamp in the future gives a negative
        // count, which lands in the first branch.
        long distanceMinute = (currentTime - timestamp) / 1000 / 60;
        if (distanceMinute < 1) {
            ret = "刚刚";
        } else if (distanceMinute >= 1 && distanceMinute < 60) {
            ret = (int) distanceMinute + "分钟前";
        } else if (distanceMinute / 60 >= 1 && distanceMinute / 60 / 24 < 1) {
            ret = (int) (distanceMinute / 60) + "小时前";
        } else if (distanceMinute / 60 / 24 >= 1
                && distanceMinute / 60 / 24 < 7) {
            ret = (int) (distanceMinute / 60 / 24) + "天前";
        } else if (distanceMinute / 60 / 24 / 7 >= 1
                && distanceMinute / 60 / 24 / 7 < 4) {
            ret = (int) (distanceMinute / 60 / 24 / 7) + "周前";
        } else if (distanceMinute / 60 / 24 / 7 / 4 >= 1
                && distanceMinute / 60 / 24 / 7 / 4 < 12) {
            ret = (int) (distanceMinute / 60 / 24 / 7 / 4) + "月前";
        } else if (distanceMinute / 60 / 24 / 7 / 4 / 12 >= 1) {
            ret = (int) (distanceMinute / 60 / 24 / 7 / 4 / 12) + "年前";
        }
        return ret;
    }

    /**
     * gets MD5
     * 
     * @param pwd
     * @return String 返回MD5
     */
    public static String md5(String pwd) {
        try {
            String res = "";
            // Hashes the platform-default bytes of pwd (UTF-8 on Android); any exception,
            // including one from a null pwd, returns the input unchanged instead of a hash.
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(pwd.getBytes());
            res = bytesToHex(digest.digest());
            return res;
        } catch (Exception e) {
            return pwd;
        }
    }

    /**
     * Truncate a string.
     */
    public static String truncate(String input, int len, String end) {
        if (input == null) {
            return "";
        }
        char[] charInput = input.toCharArray();
        String output = "";
        // This check compares the character count with len while the loop counts bytes, so an
        // input of at most len characters is returned whole even when its bytes exceed len.
        if (charInput.length > len) {
            int tmpi = 0;
            for (int i = 0; i < charInput.length; i++) {
                // Characters are appended until the running byte count reaches len, so the last
                // one may overshoot: with len 4, ASCII abcdef keeps abcd, and three-byte
                // characters keep two (3, then 6 bytes) before end is added.
                if (len > tmpi) {
                    tmpi += String.valueOf(charInput[i]).getBytes().length;
                    output += charInput[i];
                } else {
                    break;
                }
            }
            output += end;
        } else {
            output = input;
        }
        return output;
    }

    /**
     * 
     * @Title: nullToEmpty
     * @Description: 把null转为空字符串
     * @param s
     * @return
     */
    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    /**
     * 
     * @Title: parseIntOrDefault
     * @Description: 把字符串转换成整型（空字符串为-1）
     * 
     * @param s
     * @return
     */
    public static int parseIntOrDefault(String s) {
        s = nullToEmpty(s);
        // Null or empty input gives -1; any other non-numeric text throws NumberFormatException
        // from Integer.valueOf.
        return TextUtils.isEmpty(s) ? -1 : Integer.valueOf(s);
    }

    @SuppressLint("DefaultLocale")
    public static String bytesToHex(byte[] bytes) {
        StringBuffer md5str = new StringBuffer();
        //把数组每一字节换成16进制连成md5字符串
        int digital;
        for (int i = 0; i < bytes.length; i++) {
            digital = bytes[i];
            // Bytes are signed, so adding 256 maps -1 to 255; values under 16 get a leading zero,
            // so every byte yields two digits, for example 10 as 0a, and uppercasing then gives 0A
            // and FF.
            if (digital < 0) {
                digital += 256;
            }
            if (digital < 16) {
                md5str.append("0");
            }
            md5str.append(Integer.toHexString(digital));
        }
        return md5str.toString().toUpperCase();
    }
}
