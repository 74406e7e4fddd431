/*
 * Sets the status bar colour and the flag that picks dark or light icons. Every colour path ends
 * in the Window overload; the Activity and Context overloads only locate the window first.
 */
package com.evtedor.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colour and icon tone. Where a call passes {@code autoIconTone} true, the icons turn
 * dark on a light bar colour and light on a dark one; false keeps light icons.
 */
public final class StatusBarUtil {

    private StatusBarUtil() {
    }

    public static void setStatusBarColor(Activity activity, int color, boolean autoIconTone) {
        if (activity == null) {
            return;
        }
        setColor(activity.getWindow(), color, autoIconTone);
    }

    public static void setStatusBarColor2(Activity activity, int color, boolean autoIconTone) {
        setStatusBarColor(activity, color, autoIconTone);
    }

    public static void setColor(Context context, int color, boolean autoIconTone) {
        setStatusBarColor(findActivity(context), color, autoIconTone);
    }

    public static void setColor(Window window, int color, boolean autoIconTone) {
        if (window == null) {
            return;
        }
        // The translucent flag overrides setStatusBarColor, so it is cleared and the
        // bar-background flag added before the colour takes effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        // With autoIconTone false the light flag is always cleared, which keeps light icons even
        // on a light bar.
        setLightStatusBar(window, autoIconTone && isLightColor(color));
    }

    /** Dark status bar icons when {@code light} is true. */
    public static void setColor(Window window, boolean light) {
        setLightStatusBar(window, light);
    }

    public static void setLightStatusBar(Activity activity, boolean light) {
        if (activity != null) {
            setLightStatusBar(activity.getWindow(), light);
        }
    }

    public static void setLightStatusBar(Window window, boolean light) {
        // The light-status-bar flag exists only from API 23, so older devices keep their default
        // light icons.
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = window.getDecorView();
        // Starts from the current flags so that other system UI bits, such as navigation settings,
        // are kept.
        int flags = decor.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        // Looks up the platform dimension by name. When it is absent the height is 0, so callers
        // that offset by it get no offset.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    static boolean isLightColor(int color) {
        // Colours under half opacity count as dark, so mostly transparent bars keep light icons.
        if (Color.alpha(color) < 0x80) {
            return false;
        }
        // Weighted brightness in 0..1. White gives 1.0 and pure red 0.299, so red counts as dark,
        // while yellow, at 0.886, counts as light.
        double luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color)
                + 0.114 * Color.blue(color)) / 255;
        return luminance > 0.5;
    }

    static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
