/*
 * Computes how many calendar days a date string lies before today.
 */
package com.seldafen.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;

    /**
     * 距今天的天数: 今天为 0, 昨天为 1, 以此类推. 时间以 "yyyy-MM-dd" 开头 (其后的时分秒不计);
     * 无法解析或晚于今天时返回 -1
     */
    public static int displayDistanceNow(String time) {
        if (TextUtils.isEmpty(time)) {
            return -1;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            Date date = format.parse(time);
            // Formatting and reparsing the current time drops the time of day, so both values are
            // local midnights.
            Date today = format.parse(format.format(new Date()));
            // Rounding lets a day of 23 or 25 hours, as across a daylight-saving change, still
            // count as one; a date two days back gives 2.
            long days = Math.round((today.getTime() - date.getTime()) / (double) DAY_MILLIS);
            return days < 0 ? -1 : (int) days;
        } catch (ParseException e) {
            Logger.w("displayDistanceNow, invalid time: " + time);
            return -1;
        }
    }
}
