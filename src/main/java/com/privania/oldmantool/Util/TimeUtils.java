/*
 * Formats the current time and date as Chinese text and makes increasing string IDs.
 */
package com.privania.oldmantool.Util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    private static long mLastID;

    /**
     * 当前时间，如 09:05
     */
    public static String getCurrentHour() {
        return new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date());
    }

    /**
     * 星期几，如 星期四
     */
    public static String getWeekDay() {
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday; Thursday is 5, which gives index 4
        // and so 星期四.
        return "星期" + "日一二三四五六".charAt(Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1);
    }

    /**
     * 当前日期，如 2026年12月17日
     */
    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(new Date());
    }

    /**
     * 唯一ID：当前毫秒数，同一毫秒内再次调用时顺延
     */
    public static synchronized String createID() {
        // Two calls in millisecond 1000 return 1000 and 1001, and IDs keep rising even if the
        // clock goes back.
        mLastID = Math.max(System.currentTimeMillis(), mLastID + 1);
        return String.valueOf(mLastID);
    }
}
