/*
 * Screen and window size lookups plus dp/px/sp conversions. Conversions read the system Resources,
 * so they need no Context but ignore any per-context density. The activity-width lookup falls back
 * to the display size when no laid-out activity window can be found.
 */
package com.evtedor.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/** Screen sizes and dp/px conversions. */
public final class ScreenUtil {

    private ScreenUtil() {
    }

    /**
     * Read on every call rather than cached, so a density change reaches the next conversion.
     */
    private static float density() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    public static int dp2px(int dp) {
        return dp2px((float) dp);
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before the int cast rounds positive values to nearest: 10 dp at density 2.75
        // is 27.5 + 0.5, which gives 28 px.
        return (int) (dp * density() + 0.5f);
    }

    public static int dip2px(int dp) {
        return dp2px(dp);
    }

    public static int dip2px(float dp) {
        return dp2px(dp);
    }

    public static int dpToPx(int dp) {
        return dp2px(dp);
    }

    public static int px2dp(float px) {
        return (int) (px / density() + 0.5f);
    }

    public static int px2sp(float px) {
        // scaledDensity includes the user's font scale, so the result is in sp rather than dp.
        return (int) (px / Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getSystemScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /** Width of the activity's window, which is narrower than the screen in split-screen mode. */
    public static int getActivityScreenWidth(Context context) {
        Activity activity = findActivity(context);
        // A decor width of 0 means the window has not been laid out yet, so the display width is
        // used instead.
        if (activity != null && activity.getWindow() != null
                && activity.getWindow().getDecorView().getWidth() > 0) {
            return activity.getWindow().getDecorView().getWidth();
        }
        return getDisplayWindowWidth(context);
    }

    public static int getDisplayWindowWidth(Context context) {
        return displaySize(context).x;
    }

    public static int getDisplayWindowHeight(Context context) {
        return displaySize(context).y;
    }

    private static Point displaySize(Context context) {
        Point point = new Point();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getSize(point);
        } else {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            point.set(dm.widthPixels, dm.heightPixels);
        }
        return point;
    }

    private static Activity findActivity(Context context) {
        // Unwraps ContextWrapper layers until an Activity turns up; returns null for an
        // application context or any chain without one.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
