/*
 * Measures views, finds their bounds on screen or inside a parent, and sets full-screen and
 * navigation bar state through window flags. Status bar height and activity lookup come from
 * StatusBarUtil. On-screen rectangles subtract the status bar height unless the activity window is
 * flagged full screen, which gives coordinates relative to the content frame.
 */
package com.evtedor.app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/** View geometry, dp conversion and window bar helpers. */
public class ViewUtils {

    public static int dp2px(int dp) {
        return ScreenUtil.dp2px(dp);
    }

    public static int dp2px(Context context, float dp) {
        // Uses the given context's density rather than the system one, and rounds to nearest the
        // same way ScreenUtil.dp2px does.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(int dp) {
        return ScreenUtil.dp2px(dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    /** The view's width, measured first when it has not been laid out yet. */
    public static int getViewWidth(View view) {
        if (view == null) {
            return 0;
        }
        // A width of 0 usually means no layout pass has run yet, so the view is measured without
        // limits. A laid-out view that really is 0 wide is measured too and may report a nonzero
        // width.
        if (view.getWidth() == 0) {
            measure(view);
            return view.getMeasuredWidth();
        }
        return view.getWidth();
    }

    public static int getViewHeight(View view) {
        if (view == null) {
            return 0;
        }
        if (view.getHeight() == 0) {
            measure(view);
            return view.getMeasuredHeight();
        }
        return view.getHeight();
    }

    private static void measure(View view) {
        // UNSPECIFIED lets the view take the size it wants; the size value 0 is ignored in this
        // mode.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
    }

    /** The view's bounds on screen, shifted up by {@code topOffset}. */
    public static RectF getViewLocation(View view, int topOffset) {
        int[] location = new int[2];
        // Screen coordinates include the status bar, so the offset is subtracted from both top and
        // bottom. For example, a 100 px tall view at screen y 300 with topOffset 72 gives top 228
        // and bottom 328.
        view.getLocationOnScreen(location);
        return new RectF(location[0], location[1] - topOffset,
                location[0] + view.getWidth(), location[1] - topOffset + view.getHeight());
    }

    /** The status bar height when the activity shows it, else 0. */
    public static int getTopOffset(Activity activity) {
        return isFullScreen(activity) ? 0 : StatusBarUtil.getStatusBarHeight(activity);
    }

    /** The view's bounds in the content frame: below the status bar unless full screen. */
    public static RectF getViewRect(View view, boolean fullScreen) {
        return getViewLocation(view, fullScreen ? 0 : StatusBarUtil.getStatusBarHeight(view.getContext()));
    }

    public static RectF getViewRect(View view) {
        // Full screen is judged from the activity behind the view's context. If no activity is
        // found, the status bar height is subtracted.
        return getViewRect(view, isFullScreen(view.getContext()));
    }

    /** The view's bounds relative to {@code parent}. */
    public static RectF getBoundsIn(View view, View parent) {
        int[] location = new int[2];
        int[] parentLocation = new int[2];
        // Both positions are in window coordinates, so their difference is the offset inside the
        // parent even through nested layouts. For example, a view at (40, 200) and a parent at
        // (10, 150) give left 30 and top 50.
        view.getLocationInWindow(location);
        parent.getLocationInWindow(parentLocation);
        float left = location[0] - parentLocation[0];
        float top = location[1] - parentLocation[1];
        return new RectF(left, top, left + view.getWidth(), top + view.getHeight());
    }

    public static View getRootView(Activity activity) {
        // The content frame holds the views set through setContentView, not the window decor.
        return activity.getWindow().getDecorView().findViewById(android.R.id.content);
    }

    public static boolean isFullScreen(Context context) {
        Activity activity = StatusBarUtil.findActivity(context);
        // Only the window's FLAG_FULLSCREEN bit is read, so a status bar hidden through system UI
        // flags still counts as shown.
        return activity != null && (activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    public static void setFullScreen(Activity activity, boolean fullScreen) {
        if (activity == null) {
            return;
        }
        if (fullScreen) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public static void setStatusBarColor(Activity activity, int color, boolean autoIconTone) {
        StatusBarUtil.setStatusBarColor(activity, color, autoIconTone);
    }

    public static void setLightStatusBar(Window window, boolean light) {
        StatusBarUtil.setLightStatusBar(window, light);
    }

    public static void setNavigationBarColor(Activity activity, int color) {
        if (activity != null) {
            setNavigationBarColor(activity.getWindow(), color);
        }
    }

    public static void setNavigationBarColor(Window window, int color) {
        if (window != null) {
            window.setNavigationBarColor(color);
        }
    }

    public static void setNavigationBarVisible(Activity activity, boolean visible) {
        View decor = activity.getWindow().getDecorView();
        // Immersive sticky keeps the bar hidden after a swipe briefly reveals it. Both bits are
        // set together and cleared together.
        int hide = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        int flags = decor.getSystemUiVisibility();
        // Only the two hide bits change; every other system UI bit in flags is kept.
        decor.setSystemUiVisibility(visible ? flags & ~hide : flags | hide);
    }

    /** Dark navigation bar buttons when {@code light} is true. */
    public static void setNavigationBarLightMode(Window window, boolean light) {
        // The light-navigation-bar flag exists only from API 26; earlier versions are left
        // unchanged.
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    public static void setNavigationBarLightMode(Activity activity, boolean light) {
        if (activity != null) {
            setNavigationBarLightMode(activity.getWindow(), light);
        }
    }

    public static void setLightNavigationBar(Activity activity, boolean light) {
        setNavigationBarLightMode(activity, light);
    }

    /** Light buttons on a deep (dark) bar, dark buttons otherwise. */
    public static void setNavigationBarMode(Activity activity, boolean deepMode) {
        // deepMode true clears the light flag, which gives light buttons on a dark bar.
        setNavigationBarLightMode(activity, !deepMode);
    }

    /** Turns off the over-scroll glow of the editor's web view. */
    public static void disableOverScroll(View view) {
        if (view != null) {
            view.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
    }

    public static void configWebView(View webView) {
        // configWebView and setupView differ only in name; each one just turns off over-scroll.
        disableOverScroll(webView);
    }

    public static void setupView(View webView) {
        disableOverScroll(webView);
    }
}
