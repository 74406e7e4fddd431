package com.evtedor.app.util;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/** dp conversion, screen adaptation and bar helpers of the older screens. */
public final class DensityUtils {

    /** The design width, in dp, that {@link #applyDensity(Activity)} fits to the screen. */
    private static final float DESIGN_WIDTH_DP = 375f;

    private DensityUtils() {
    }

    public static int dp2px(int dp) {
        return ScreenUtil.dp2px(dp);
    }

    public static int toPx(int dp) {
        return ScreenUtil.dp2px(dp);
    }

    /** Scales the activity's density so that the design width fills the screen width. */
    public static void applyDensity(Activity activity) {
        // The system metrics are untouched, so calling this again does not compound the scale.
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // A screen 1080 px wide gives 1080 / 375 = 2.88, so densityDpi becomes 460.
        float density = system.widthPixels / DESIGN_WIDTH_DP;
        // Keeps the user's font scale. With a system ratio of 1.15, text gets 2.88 × 1.15.
        float scaledDensity = density * (system.scaledDensity / system.density);
        metrics.density = density;
        metrics.scaledDensity = scaledDensity;
        metrics.densityDpi = (int) (160 * density);
    }

    /** Leaves full screen with false, returns to it with true. */
    public static void updateScreenState(Activity activity, boolean fullScreen) {
        ViewUtils.setFullScreen(activity, fullScreen);
    }

    public static void setNavigationBarColor(Activity activity, int color) {
        ViewUtils.setNavigationBarColor(activity, color);
    }

    public static void setNavigationBarLight(Activity activity, boolean light) {
        ViewUtils.setNavigationBarLightMode(activity, light);
    }
}
