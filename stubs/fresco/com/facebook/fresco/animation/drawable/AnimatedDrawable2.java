// Stand-in for Fresco (only the classes the Flutter image code calls): no image pipeline runs here, fetches fail.
package com.facebook.fresco.animation.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import com.facebook.fresco.animation.backend.AnimationBackend;

/**
 * Always draws frame 0 and drops alpha and color filter, unlike Fresco's drawable, which animates
 * its frames.
 */
public class AnimatedDrawable2 extends Drawable {
    private final AnimationBackend mAnimationBackend;

    public AnimatedDrawable2(AnimationBackend animationBackend) {
        mAnimationBackend = animationBackend;
    }

    public AnimationBackend getAnimationBackend() {
        return mAnimationBackend;
    }

    @Override
    public void draw(Canvas canvas) {
        if (mAnimationBackend != null) {
            mAnimationBackend.drawFrame(this, canvas, 0);
        }
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
