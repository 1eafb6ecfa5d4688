// Replacement for outside code that can't be had: the host's time helpers.
package com.tencent.tws.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /** The time the given number of days before now (after now for a negative number), in ms. */
    public static long getCalculatedDate(int daysAgo) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, -daysAgo);
        return calendar.getTimeInMillis();
    }

    public static String getTimeDayString(long time) {
        return format("yyyy-MM-dd HH:mm:ss", time);
    }

    public static String getTimeDayMilesecondsString(long time) {
        return format("yyyy-MM-dd HH:mm:ss.SSS", time);
    }

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}
