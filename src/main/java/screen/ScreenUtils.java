/*
 * Estimates the status bar height as the vertical gap, in screen coordinates, between the window's
 * decor view and its content view, logging both rectangles. A missing window, decor view or
 * content view yields 0.
 */
package screen;

import android.app.Activity;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.Window;

public class ScreenUtils {

    public static int getStatusBarHeight(Activity activity) {
        Window window = activity.getWindow();
        if (window == null) {
            return 0;
        }
        View decorView = window.getDecorView();
        if (decorView == null) {
            return 0;
        }
        View contentView = decorView.findViewById(android.R.id.content);
        if (contentView == null) {
            return 0;
        }
        Rect rect = new Rect();
        // Both rects take their top edge, so the result is the content top minus the decor top.
        decorView.getGlobalVisibleRect(rect);
        Log.i("ScreenUtils", "decorView getGlobalVisibleRect rect=" + rect);
        int decorTop = rect.top;

        // The same Rect is reused, so decorTop must be read before this call overwrites it.
        contentView.getGlobalVisibleRect(rect);
        Log.i("ScreenUtils", "contentView getGlobalVisibleRect rect=" + rect);
        int contentTop = rect.top;

        // Example: decor top 0 and content top 72 give 72; content starting at the decor's top
        // gives 0.
        return contentTop - decorTop;
    }

}
