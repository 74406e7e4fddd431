package com.evtedor.app.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Formats times given in epoch milliseconds, in the device's time zone. */
public final class DateUtils {

    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm";

    private DateUtils() {
    }

    public static String format(long timeMillis, String pattern) {
        // A new formatter on each call, since SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMillis));
    }

    public static String format(long timeMillis) {
        return format(timeMillis, DEFAULT_PATTERN);
    }
}
