/*
 * Draws one or more outer drop shadows behind a view by replacing the view's background with this
 * drawable. The Builder collects shadows and the fill colour and corner radius, then builds the
 * drawable. setShadowDrawable installs it, records the scale margin and turns off the parent's
 * child clipping so the shadow can paint outside the view. restoreShadowDrawable undoes both. draw
 * paints each shadow as a filled round rect with a shadow layer, directly on API 28 and above, and
 * through a cached bitmap below it.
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

import java.util.ArrayList;
import java.util.List;

/**
 * 多重外阴影能力
 */
public class OutViewShadowDrawable extends Drawable {
    private Paint          mShadowPaint;
    private Paint          mBitmapPaint;
    private Drawable       mOriginBackground;
    private List<ShadowBean> mShadows;
    private final int          mBgColor;
    private final int          mShadowRadius;
    /**
     * Cache used only below API 28. It is built on the first draw and cleared by every setBounds.
     */
    private       Bitmap       mShadowBitmapForLessThanApi28;
    /**
     * Margin added on each side of the bounds. It must be set through setShadowDrawable before
     * setBounds runs, or the bounds are not enlarged.
     */
    private       int          mScaleSize;
    private boolean mViewGroupClipChildren;

    public OutViewShadowDrawable(List<ShadowBean> shadows, int bgColor, int shadowRadius) {
        mShadows = shadows;
        mBgColor = bgColor;
        mShadowRadius = shadowRadius;
        mShadowPaint = new Paint();
        mShadowPaint.setColor(bgColor);
        mShadowPaint.setAntiAlias(true);
    }

    @Override
    public void setAlpha(int alpha) {
        mShadowPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mShadowPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        // A bounds change drops the cached bitmap so the next draw rebuilds it at the new size.
        mShadowBitmapForLessThanApi28 = null;
        // Grows the bounds by mScaleSize on every side. For example, a 100x50 view with scaleSize
        // 10 gets bounds (-10,-10,110,60).
        super.setBounds(left - mScaleSize, top - mScaleSize, right + mScaleSize, bottom + mScaleSize);
    }

    @Override
    public void draw(Canvas canvas) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            if (mShadowBitmapForLessThanApi28 == null) {
                Rect drawableBounds = getBounds();
                // The bitmap needs room for the farthest blur plus offset on each axis, so the
                // widest shadow is not cut off.
                int maxXBlur = 0, maxYBlur = 0;
                for (int i = 0; i < mShadows.size(); i++) {
                    ShadowBean shadow = mShadows.get(i);
                    maxXBlur = Math.max(
                            maxXBlur, shadow.blurRadius + Math.abs(shadow.dx));
                    maxYBlur = Math.max(
                            maxYBlur, shadow.blurRadius + Math.abs(shadow.dy));
                }
                mBitmapPaint = new Paint(Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG);
                // The bitmap is the bounds plus twice the largest reach on each axis. With bounds
                // 120 wide and one shadow of blur 8 and dx 2, maxXBlur is 10 and the width is 140.
                mShadowBitmapForLessThanApi28 = Bitmap.createBitmap(drawableBounds.width() + (maxXBlur * 2),
                        drawableBounds.height() + (maxYBlur * 2), Bitmap.Config.ARGB_4444);
                Canvas shadowCanvas = new Canvas(mShadowBitmapForLessThanApi28);
                // The same round rect is drawn once per shadow, each time with a different shadow
                // layer, so the shadows stack and the fill is painted on top of them.
                for (int i = 0; i < mShadows.size(); i++) {
                    ShadowBean shadow = mShadows.get(i);
                    mShadowPaint.setShadowLayer(
                            shadow.blurRadius,
                            shadow.dx,
                            shadow.dy,
                            shadow.shadowColor
                    );
                    shadowCanvas.drawRoundRect(
                            0 + maxXBlur, 0 + maxYBlur,
                            getBounds().width() + maxXBlur, getBounds().height() + maxYBlur,
                            mShadowRadius,
                            mShadowRadius,
                            mShadowPaint
                    );
                }
            }
            // Centres the bitmap on the bounds, then shifts it back by mScaleSize, because the
            // bounds start at -mScaleSize. In the example, x = (120-140)/2 - 10 = -20, so the
            // rect, which sits at 10 inside the bitmap, lands at -10, the left edge of the bounds.
            canvas.drawBitmap(
                    mShadowBitmapForLessThanApi28,
                    (getBounds().width() - mShadowBitmapForLessThanApi28.getWidth()) / 2f - mScaleSize,
                    (getBounds().height() - mShadowBitmapForLessThanApi28.getHeight()) / 2f - mScaleSize,
                    mBitmapPaint
            );
        } else {
            // With an empty shadow list, neither branch paints anything, not even the fill.
            for (int i = 0; i < mShadows.size(); i++) {
                ShadowBean shadow = mShadows.get(i);
                mShadowPaint.setShadowLayer(
                        shadow.blurRadius,
                        shadow.dx,
                        shadow.dy,
                        shadow.shadowColor
                );
                canvas.drawRoundRect(
                        getBounds().left,
                        getBounds().top,
                        getBounds().right,
                        getBounds().bottom,
                        mShadowRadius,
                        mShadowRadius,
                        mShadowPaint
                );
            }
        }
    }

    /**
     * @param scaleSize buffer区域，保证阴影足够
     */
    public void setShadowDrawable(View view, ViewGroup parent, int scaleSize) {
        mScaleSize = scaleSize;
        if (parent != null) {
            mViewGroupClipChildren = parent.getClipChildren();
            // Child clipping is switched off so the enlarged bounds can draw past the view's
            // edges. The parent's previous setting is kept for restoring.
            parent.setClipChildren(false);
        }
        mOriginBackground = view.getBackground();
        view.setBackground(this);
    }

    /**
     * Does nothing unless this drawable is the view's current background. It restores the saved
     * clipping on the view's actual parent, not on the parent that was passed to
     * setShadowDrawable.
     */
    public static void restoreShadowDrawable(View view) {
        Drawable background = view.getBackground();
        if (background instanceof OutViewShadowDrawable) {
            OutViewShadowDrawable outViewShadowDrawable = (OutViewShadowDrawable) background;
            view.setBackground(outViewShadowDrawable.mOriginBackground);
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).setClipChildren(outViewShadowDrawable.mViewGroupClipChildren);
            }
        }
    }

    private static class ShadowBean {
        int blurRadius;
        int dx;
        int dy;
        int shadowColor;

        public ShadowBean(int blurRadius, int dx, int dy, int shadowColor) {
            this.blurRadius = blurRadius;
            this.dx = dx;
            this.dy = dy;
            this.shadowColor = shadowColor;
        }

    }

    public static class Builder {
        private List<ShadowBean> mShadows = new ArrayList<>();
        private int mBgColor;
        private int mShadowRadius;

        /**
         * The arguments are taken as dx, dy, blur, color and are reordered here to match
         * ShadowBean's constructor.
         */
        public Builder addShadow(int dx, int dy, int blurRadius, int color) {
            mShadows.add(new ShadowBean(blurRadius, dx, dy, color));
            return this;
        }

        public Builder setBackground(int color, int radius) {
            mBgColor = color;
            mShadowRadius = radius;
            return this;
        }

        public OutViewShadowDrawable build() {
            return new OutViewShadowDrawable(mShadows, mBgColor, mShadowRadius);
        }

    }

}
