/*
 * Plays one-shot vibrations, and returns quietly when there is no context, no vibrator service or
 * no vibrator hardware.
 */
package com.evtedor.app.util;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;

/** Short haptic feedback. */
public class VibrateUtils {

    private static final String TAG = "VibrateUtils";

    /**
     * Vibrates for {@code milliseconds} at {@code amplitude} (1 to 255; -1 is the device's
     * default strength).
     */
    public static void vibrate(Context context, long milliseconds, int amplitude) {
        if (context == null) {
            return;
        }
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null || !vibrator.hasVibrator()) {
            return;
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // DEFAULT_AMPLITUDE (-1) passes through unchanged. Any other value is clamped to
                // 1..255, which createOneShot requires: 0 becomes 1 and 300 becomes 255.
                int strength = amplitude == VibrationEffect.DEFAULT_AMPLITUDE
                        ? amplitude : Math.max(1, Math.min(255, amplitude));
                vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, strength));
            } else {
                // Before Android 8 there is no amplitude control, so the amplitude argument is
                // ignored here.
                vibrator.vibrate(milliseconds);
            }
        } catch (SecurityException e) {
            // Without vibrate permission the call throws SecurityException, which is logged and
            // dropped instead of crashing the caller.
            Log.w(TAG, "vibrate", e);
        }
    }

    public static void vibrate(View view, long milliseconds, int amplitude) {
        if (view != null) {
            vibrate(view.getContext(), milliseconds, amplitude);
        }
    }
}
