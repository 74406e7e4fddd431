/*
 * Static helpers for ripple colors. One turns a possibly null ColorStateList into a usable one;
 * the other checks whether a view state set is enabled and also has an active state.
 */
package app.ripple;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.VisibleForTesting;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class RippleColorUtils {

    /**
     * State set used to read the color a ripple shows while the view is enabled and pressed.
     */
    private static final int[] ENABLED_PRESSED_STATES = new int[]{
            android.R.attr.state_enabled,
            android.R.attr.state_pressed
    };
    @VisibleForTesting
    static final String LOG_TAG = RippleColorUtils.class.getSimpleName();

    public static final int TRANSPARENT_COLOR = 0;

    private RippleColorUtils() {
        // 工具类不允许实例化
    }

    @NonNull
    public static ColorStateList ensureVisibleColorStateList(@Nullable ColorStateList colorStateList) {
        if (colorStateList != null) {
            // On API 27 and lower, a transparent default color paired with a visible pressed color
            // only logs a warning. If no state matches, getColorForState yields 0, and no warning
            // is logged.
            if (Build.VERSION.SDK_INT <= 27
                    && Color.alpha(colorStateList.getDefaultColor()) == TRANSPARENT_COLOR
                    && Color.alpha(colorStateList.getColorForState(ENABLED_PRESSED_STATES, 0)) != 0) {
                Log.w(LOG_TAG, "Use a non-transparent color for the default color as it will be used to finish ripple animations.");
            }
            return colorStateList;
        }
        // A null input becomes a list that is transparent in every state.
        return ColorStateList.valueOf(TRANSPARENT_COLOR);
    }

    public static boolean hasEnabledAndActiveState(@NonNull int[] stateSet) {
        boolean enabled = false;
        boolean active = false;
        // e.g. {state_enabled, state_pressed} gives true; {state_pressed} alone, or an empty
        // array, gives false.
        for (int state : stateSet) {
            if (state == android.R.attr.state_enabled) {
                enabled = true;
            } else if (state == android.R.attr.state_focused
                    || state == android.R.attr.state_pressed
                    || state == android.R.attr.state_hovered) {
                active = true;
            }
        }
        return enabled && active;
    }
}
