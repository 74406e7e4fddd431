/*
 * Keeps the older vibrator method names, forwarding each to VibrateUtils.
 */
package com.evtedor.app.util;

import android.content.Context;

/** The older name of {@link VibrateUtils}. */
public final class VibratorUtil extends VibrateUtils {

    private VibratorUtil() {
    }

    public static void vibrator(Context context, long milliseconds) {
        // -1 is the default amplitude, so this overload vibrates at the device's default strength.
        vibrate(context, milliseconds, -1);
    }

    public static void vibrator(Context context, long milliseconds, int amplitude) {
        vibrate(context, milliseconds, amplitude);
    }
}
