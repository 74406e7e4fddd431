/*
 * Formats epoch milliseconds as text in the device's default time zone, using either one shared
 * formatter with a fixed date-time pattern or a new formatter for a pattern given per call.
 */
package com.evtedor.app.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatUtils {

    public static final int NONE = 0;
    private static SimpleDateFormat DEFAULT_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public static String formatDateTime(long currentTime) {
        Date date = new Date(currentTime);
        return DEFAULT_FORMAT.format(date);
    }

    public static String formatDateTimeWithPattern(long currentTime, String pattern) {
        // An invalid pattern makes this constructor throw IllegalArgumentException.
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(new Date(currentTime));
    }


}
