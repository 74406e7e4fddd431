// Stand-in for Fresco (only the classes the Flutter image code calls): no image pipeline runs here, fetches fail.
package com.facebook.imagepipeline.image;

import com.facebook.imagepipeline.animated.base.AnimatedImage;
import com.facebook.imagepipeline.animated.base.AnimatedImageResult;

/**
 * Closing here only drops the result, while Fresco's close also disposes the animated image
 * result.
 */
public class CloseableAnimatedImage extends CloseableImage {
    private AnimatedImageResult mImageResult;

    public CloseableAnimatedImage(AnimatedImageResult imageResult) {
        mImageResult = imageResult;
    }

    public synchronized AnimatedImageResult getImageResult() {
        return mImageResult;
    }

    public synchronized AnimatedImage getImage() {
        return mImageResult == null ? null : mImageResult.getImage();
    }

    @Override
    public int getWidth() {
        AnimatedImage image = getImage();
        return image == null ? 0 : image.getWidth();
    }

    @Override
    public int getHeight() {
        AnimatedImage image = getImage();
        return image == null ? 0 : image.getHeight();
    }

    @Override
    public synchronized boolean isClosed() {
        return mImageResult == null;
    }

    @Override
    public synchronized void close() {
        mImageResult = null;
    }
}
