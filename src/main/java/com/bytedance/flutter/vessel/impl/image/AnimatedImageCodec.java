/*
 * Renders frames of a Fresco animated image into one reusable ARGB_8888 bitmap. intCodec must
 * succeed first: it reads the image size, fills in missing render dimensions, and builds an
 * AnimatedDrawable2 to get its animation backend, setting the backend's bounds when the image can
 * be drawn scaled. getFrame then clears the shared bitmap and redraws it for a frame index, so
 * each call overwrites the bitmap returned by the previous one. close releases the backend, the
 * image and the bitmap.
 */
package com.bytedance.flutter.vessel.impl.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.fresco.animation.backend.AnimationBackend;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.imagepipeline.image.CloseableAnimatedImage;

public class AnimatedImageCodec extends ImageCodec{

    private CloseableAnimatedImage mAnimatedImage;

    /**
     * Created on the first getFrame call and reused for every later frame.
     */
    private Bitmap mLastBitmap;

    private AnimationBackend mAnimationBackend;

    private int mWidth;

    private int mHeight;

    /**
     * Requested output size from the constructor; a value of zero or less is filled in by
     * intCodec.
     */
    private int mRenderWidth;

    private int mRenderHeight;

    private boolean isInit;

    boolean isClosed() {
        return mAnimatedImage.isClosed();
    }

    void close() {
        if (mAnimationBackend != null) {
            mAnimationBackend.clear();
        }
        if (mAnimatedImage != null) {
            mAnimatedImage.close();
        }
        if (mLastBitmap != null) {
            mLastBitmap.recycle();
        }
    }

    @Override
    Bitmap getFrame(int position) {
        // Returns null until intCodec has succeeded.
        if (!isInit || mAnimationBackend == null || mWidth <= 0 || mHeight <= 0) {
            return null;
        }
        if (mLastBitmap == null) {
            // Uses the intrinsic size unless the image supports scaled rendering, in which case it
            // uses the render size set as the backend bounds in intCodec.
            if (mAnimatedImage.getImageResult() == null
                    || mAnimatedImage.getImageResult().getImage() == null
                    || !mAnimatedImage.getImageResult().getImage().doesRenderSupportScaling()) {
                mLastBitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
            } else {
                mLastBitmap = Bitmap.createBitmap(mRenderWidth, mRenderHeight, Bitmap.Config.ARGB_8888);
            }
        }
        Canvas canvas = new Canvas(mLastBitmap);
        // SRC mode wipes the previous frame, so transparent pixels in the new frame don't show old
        // content.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.SRC);
        mAnimationBackend.drawFrame(null, canvas, position);
        return mLastBitmap;
    }

    @Override
    boolean intCodec(Context context) {
        if (isInit) {
            return true;
        }
        if (mAnimatedImage == null || mAnimatedImage.getWidth() <= 0 || mAnimatedImage.getHeight() <= 0) {
            return false;
        }
        mWidth = mAnimatedImage.getWidth();
        mHeight = mAnimatedImage.getHeight();
        // Derive a missing render dimension from the image's aspect ratio.
        if (mRenderWidth <= 0 && mRenderHeight <= 0) {
            mRenderWidth = mWidth;
            mRenderHeight = mHeight;
        } else if (mRenderWidth <= 0) {
            // For example, a 200x100 image with render height 50 gives a render width of
            // (200/100)*50 = 100.
            mRenderWidth = (int) ((((double) mWidth) / mHeight) * mRenderHeight);
        } else if (mRenderHeight <= 0) {
            // For example, a 200x100 image with render width 100 gives a render height of
            // (100/200)*100 = 50.
            mRenderHeight = (int) ((((double) mRenderWidth) / mWidth) * mHeight);
        }
        AnimatedDrawable2 animatedDrawable2 = (AnimatedDrawable2) Fresco.getImagePipelineFactory().getAnimatedDrawableFactory(context).createDrawable(mAnimatedImage);
        if (animatedDrawable2 == null) {
            return false;
        }
        mAnimationBackend = animatedDrawable2.getAnimationBackend();
        // On failure isInit stays false, so a later intCodec call retries the setup.
        if (mAnimationBackend == null || mAnimationBackend.getFrameCount() <= 0) {
            return false;
        }
        if (mAnimatedImage.getImageResult().getImage().doesRenderSupportScaling()) {
            mAnimationBackend.setBounds(new Rect(0, 0, mRenderWidth, mRenderHeight));
        }
        isInit = true;
        return true;
    }

    AnimatedImageCodec(CloseableAnimatedImage animatedImage, int width, int height) {
        mAnimatedImage = animatedImage;
        mRenderWidth = width;
        mRenderHeight = height;
    }
}
