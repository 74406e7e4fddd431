/*
 * Static helpers that copy a view's drawing cache into a new bitmap, either scaled or cropped to a
 * width, and draw one captured screen into a long bitmap at the row for its index. Screenshot uses
 * the scaled capture and appendBitmap, and ScreenshotV2 uses the width-cropped capture.
 */
package com.evtedor.app.editor.plugin.export.screenshot;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import com.evtedor.app.util.Log;

public class ScreenshotUtils {

    private static final String TAG = "ScreenshotUtils";

    private ScreenshotUtils() {
        // no instance
    }

    /**
     * 获取Bitmap
     * @param scale 缩放倍数
     * @return Bitmap
     */
    public static Bitmap getScreenshot(View view, float scale) {
        // The cache is enabled only for this read and destroyed afterwards, so each successful
        // call builds a new cache from the view's current scroll position.
        view.setDrawingCacheEnabled(true);
        Bitmap originBitmap = view.getDrawingCache();
        if(originBitmap == null){
            Log.e(TAG, "getScreenshot()... drawing cache is null");
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        // Copies through the matrix, so a 1080x1920 cache at scale 0.5 gives 540x960; filter false
        // means no smoothing.
        Bitmap outBitmap = Bitmap.createBitmap(originBitmap, 0, 0,
                originBitmap.getWidth(), originBitmap.getHeight(), matrix, false);
        view.setDrawingCacheEnabled(false);
        view.destroyDrawingCache();
        return outBitmap;
    }

    /**
     * 获取Bitmap，宽度裁剪为指定值
     * @param controlWith 截取的宽度
     * @return Bitmap
     */
    public static Bitmap getScreenshot(View view, int controlWith) {
        view.setDrawingCacheEnabled(true);
        Bitmap originBitmap = view.getDrawingCache();
        if(originBitmap == null){
            Log.e(TAG, "getScreenshot()... drawing cache is null");
            return null;
        }
        // Crops from the left edge to controlWith columns at full height; a width larger than the
        // cache makes createBitmap throw.
        Bitmap outBitmap = Bitmap.createBitmap(originBitmap, 0, 0,
                controlWith, originBitmap.getHeight());
        view.setDrawingCacheEnabled(false);
        view.destroyDrawingCache();
        return outBitmap;
    }

    /**
     * 把每次截图拼在长图上
     *
     * @param destBitmap 保存最终结果的bitmap
     * @param drawingCache 新截图的bitmap
     * @param totalCount 截图总次数
     * @param currentIndex 截图计数
     * @param remainScrollerHeight 可能需要最后一次生成一个比包含当前Screen少的图片
     */
    public static boolean appendBitmap(
            Bitmap destBitmap, Bitmap drawingCache,
            int totalCount, int currentIndex, int remainScrollerHeight) {
        // Returning false here lets the caller report failure 304 without drawing anything.
        if(destBitmap == null || drawingCache == null) {
            return false;
        }
        try {
            Canvas canvas = new Canvas(destBitmap);
            Paint paint = new Paint();
            // Every capture is placed at its index times its own height, which assumes equal
            // heights; index 2 of 960-row screens starts at row 1920.
            int top = drawingCache.getHeight() * currentIndex;

            Rect src = null;
            RectF dest = null;

            // Uses the narrower width so neither bitmap is read or written past its edge.
            int minWidth = Math.min(destBitmap.getWidth(), drawingCache.getWidth());
            Log.d(TAG, "destBitmap.getWidth() = " + destBitmap.getWidth()
                    + ", drawingCache.getWidth() = " + drawingCache.getWidth()
                    + ", minWidth = " + minWidth);

            // On the last screen with a remainder, only the bottom rows are copied; with 960-row
            // captures and 580 left, that is rows 380 to 960, drawn from top down.
            if(currentIndex == totalCount - 1 && remainScrollerHeight > 0) {
                src = new Rect(0, drawingCache.getHeight() - remainScrollerHeight, minWidth, drawingCache.getHeight());
                dest = new RectF(0, top, minWidth, top + remainScrollerHeight);
            } else {
                src = new Rect(0, 0, minWidth, drawingCache.getHeight());
                dest = new RectF(0, top, minWidth, top + drawingCache.getHeight());
            }

            canvas.drawBitmap(drawingCache, src, dest, paint);
            // The capture is recycled here, so callers must not use it after a successful append.
            if (!drawingCache.isRecycled()) {
                drawingCache.recycle();
            }

            Log.d(TAG, "src.top = " + src.top + ", src.bottom = " + src.bottom
                    + ", dest.top  = " + dest.top + ", dest.bottom = " + dest.bottom);
            return true;
        }catch (Throwable throwable) {
            // Any throwable, including out of memory, becomes false.
            Log.e(TAG, "appendBitmap()...", throwable);
            return false;
        }
    }
}
