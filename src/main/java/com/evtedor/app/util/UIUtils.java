/*
 * Keeps older method names working by forwarding each one to ViewUtils, ScreenUtil or
 * StatusBarUtil. It extends ViewUtils so the inherited helpers are also reachable under this class
 * name.
 */
package com.evtedor.app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.RectF;
import android.view.View;
import android.view.Window;

/** The editor's older name for the {@link ViewUtils} helpers. */
public final class UIUtils extends ViewUtils {

    private UIUtils() {
    }

    public static int getWidth(View view) {
        return getViewWidth(view);
    }

    public static int getHeight(View view) {
        return getViewHeight(view);
    }

    public static int getScreenWidth() {
        // System-wide screen width, read from the system resources without a Context.
        return ScreenUtil.getSystemScreenWidth();
    }

    public static RectF getRectInFrame(View view) {
        return getViewRect(view);
    }

    public static RectF getRectInFrame(View view, boolean fullScreen) {
        return getViewRect(view, fullScreen);
    }

    public static boolean isFullScreenActivity(Context context) {
        return isFullScreen(context);
    }

    public static void setActivityFullScreen(Activity activity, boolean fullScreen) {
        setFullScreen(activity, fullScreen);
    }

    public static boolean isInMultiWindowMode(Activity activity) {
        // A null activity counts as not being in multi-window mode.
        return activity != null && activity.isInMultiWindowMode();
    }

    public static void setNavigationColor(Context context, int color) {
        // Finds the activity behind any wrapper contexts. A context with no activity leaves the
        // bar unchanged.
        setNavigationBarColor(StatusBarUtil.findActivity(context), color);
    }

    public static void setNavigationColor(Window window, int color) {
        setNavigationBarColor(window, color);
    }

    /** Dark navigation buttons when {@code dark} is true. */
    public static void setDarkNavigationIcon(Context context, boolean dark) {
        // Dark buttons come from setting the light-navigation-bar flag, so dark maps directly onto
        // the light argument.
        setNavigationBarLightMode(StatusBarUtil.findActivity(context), dark);
    }

    public static void setDarkNavigationIcon(Window window, boolean dark) {
        setNavigationBarLightMode(window, dark);
    }
}
