package com.evtedor.app.util;

import android.os.SystemClock;

/** Drops taps that follow the last accepted one too closely. */
public final class ClickUtil {

    private static final long MIN_INTERVAL_MS = 500L;
    private static long lastClickTime;

    private ClickUtil() {
    }

    /** True for a tap at least 500 ms after the last accepted one; that tap is then accepted. */
    public static boolean isValidClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_INTERVAL_MS) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    /** True when the tap comes too soon after the last accepted one. */
    public static boolean checkMultiClick() {
        return !isValidClick();
    }
}
