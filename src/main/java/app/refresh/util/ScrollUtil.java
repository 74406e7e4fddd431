package app.refresh.util;

import android.graphics.PointF;
import android.view.View;

import com.scwang.smart.refresh.layout.util.SmartUtil;

/**
 * Whether a content view lets the refresh layout pull: its scroll edge is reached at the touch
 * point (SmartRefreshLayout's own check).
 */
public final class ScrollUtil {

    private ScrollUtil() {
    }

    /**
     * False while the refresh switch is off; otherwise true once the content is scrolled to its top.
     */
    public static boolean canRefresh(View content, PointF touchPoint, boolean enabled) {
        // The switch is checked first, so SmartUtil is not consulted while refresh is off.
        return enabled && SmartUtil.canRefresh(content, touchPoint);
    }

    /**
     * True once the content is scrolled to its bottom, also when it does not fill the view.
     */
    public static boolean canLoadMore(View content, PointF touchPoint) {
        // Passing true makes content shorter than the view count as scrolled to the bottom.
        return SmartUtil.canLoadMore(content, touchPoint, true);
    }
}
