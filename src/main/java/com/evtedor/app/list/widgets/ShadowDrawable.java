/*
 * Draws a filled rounded rectangle with stacked shadow layers as a view background. The builder
 * collects the layers, a fill colour and a corner radius. attachTo installs the drawable on a view
 * and remembers the view's previous background and its parent's clipChildren flag, and
 * restoreBackground puts both back. Newer platforms draw each layer straight onto the canvas.
 * Older ones render the layers once into a cached bitmap, which setBounds discards whenever the
 * bounds change.
 */
package com.evtedor.app.list.widgets;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class ShadowDrawable extends Drawable {

    /**
     * Drawn in list order, each as its own filled round rect with a shadow, so later layers paint
     * over earlier ones.
     */
    private List<ShadowLayer> layers;
    private Paint           shadowPaint;
    private final int       cornerRadius;
    private Bitmap          cacheBitmap;
    private Paint           bitmapPaint;
    /**
     * Pixels added to every edge in setBounds, and subtracted from the bitmap offset in draw.
     */
    private int             spread;
    private boolean         savedClipChildren;
    private Drawable        originalBackground;

    public ShadowDrawable(List<ShadowLayer> layers, int color, int cornerRadius) {
        this.layers = layers;
        this.cornerRadius = cornerRadius;
        shadowPaint = new Paint();
        shadowPaint.setColor(color);
        shadowPaint.setAntiAlias(true);
    }

    public static void restoreBackground(View view) {
        Drawable background = view.getBackground();
        // Only undoes attachTo when the view's background is a ShadowDrawable; any other
        // background is left alone.
        if (background instanceof ShadowDrawable) {
            ShadowDrawable shadowDrawable = (ShadowDrawable) background;
            view.setBackground(shadowDrawable.originalBackground);
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).setClipChildren(shadowDrawable.savedClipChildren);
            }
        }
    }

    public void attachTo(View view, ViewGroup viewParent, int spread) {
        this.spread = spread;
        if (viewParent != null) {
            // Saved before clipping is turned off so restoreBackground can bring the parent's
            // setting back. Turning clipping off lets the shadow draw outside the view.
            savedClipChildren = viewParent.getClipChildren();
            viewParent.setClipChildren(false);
        }
        originalBackground = view.getBackground();
        view.setBackground(this);
    }

    public static class ShadowDrawableBuilder {
        private List<ShadowLayer> layers = new ArrayList<>();
        private int               color;
        private int               cornerRadius;

        public ShadowDrawableBuilder addLayer(int dx, int dy, int radius, int color) {
            layers.add(new ShadowLayer(radius, dx, dy, color));
            return this;
        }

        public ShadowDrawable build() {
            return new ShadowDrawable(layers, color, cornerRadius);
        }

        public ShadowDrawableBuilder setColorAndRadius(int color, int cornerRadius) {
            this.color = color;
            this.cornerRadius = cornerRadius;
            return this;
        }
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // setBounds 会清除缓存，重绘时按新的 bounds 生成
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Android 9 及以上，直接绘制带阴影的圆角矩形
            for (int i = 0; i < layers.size(); i++) {
                ShadowLayer shadowLayer = layers.get(i);
                shadowPaint.setShadowLayer(shadowLayer.radius, shadowLayer.dx, shadowLayer.dy,
                    shadowLayer.color);
                canvas.drawRoundRect(getBounds().left, getBounds().top, getBounds().right, getBounds().bottom, cornerRadius,
                    cornerRadius, shadowPaint);
            }
        } else {
            // Android 8 及以下，缓存成 BitMap
            if (cacheBitmap == null) {
                Rect bounds = getBounds();
                int allDx = 0,allDy = 0;
                for (int i = 0; i < layers.size(); i++) {
                    ShadowLayer shadowLayer = layers.get(i);
                    // The largest reach of any layer beyond the rectangle is its blur radius plus
                    // its offset; one layer with radius 30 and dx 0 gives allDx 30.
                    allDx = Math.max(allDx, shadowLayer.radius+Math.abs(shadowLayer.dx));
                    allDy = Math.max(allDy, shadowLayer.radius+Math.abs(shadowLayer.dy));

                }
                bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG|Paint.DITHER_FLAG);

                // Pads the bounds by that reach on each side, so bounds of 200 by 90 with allDx
                // and allDy of 30 give a 260 by 150 bitmap.
                cacheBitmap = Bitmap.createBitmap(bounds.width()+allDx*2, bounds.height()+allDy*2, Bitmap.Config.ARGB_4444);
                Canvas shadowCanvas = new Canvas(cacheBitmap);

                for (int i = 0; i < layers.size(); i++) {
                    ShadowLayer shadowLayer = layers.get(i);
                    shadowPaint.setShadowLayer(shadowLayer.radius, shadowLayer.dx, shadowLayer.dy,
                        shadowLayer.color);
                    shadowCanvas.drawRoundRect(0+allDx,0+allDy, getBounds().width()+allDx, getBounds().height()+allDy, cornerRadius,
                        cornerRadius, shadowPaint);
                }
            }
            // Places the bitmap at -allDx - spread: bounds 200 wide and a 260-wide bitmap give
            // (200-260)/2 - spread = -30 - spread. The rectangle drawn at allDx inside the bitmap
            // then lands at -spread, the widened left edge when the view sets bounds from 0.
            canvas.drawBitmap(cacheBitmap, (getBounds().width()-cacheBitmap.getWidth())/2f-spread, (getBounds().height()-cacheBitmap.getHeight())/2f-spread, bitmapPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        shadowPaint.setAlpha(alpha);
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        // 尺寸变化时清除缓存，并将 bounds 向外扩展 spread
        cacheBitmap = null;
        // Widens each edge by spread, so bounds 0,0,200,90 with spread 5 become -5,-5,205,95.
        super.setBounds(left-spread, top-spread, right+spread, bottom+spread);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        shadowPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    private static class ShadowLayer {
        int radius;
        int dx;
        int dy;
        int color;

        public ShadowLayer(int radius, int dx, int dy, int color) {
            this.radius = radius;
            this.dx = dx;
            this.dy = dy;
            this.color = color;
        }
    }

}
