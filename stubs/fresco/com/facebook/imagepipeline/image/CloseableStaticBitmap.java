// Stand-in for Fresco (only the classes the Flutter image code calls): no image pipeline runs here, fetches fail.
package com.facebook.imagepipeline.image;

import android.graphics.Bitmap;

import com.facebook.common.references.CloseableReference;

public class CloseableStaticBitmap extends CloseableImage {
    private CloseableReference<Bitmap> mBitmapReference;

    public CloseableStaticBitmap(Bitmap bitmap) {
        mBitmapReference = CloseableReference.of(bitmap);
    }

    public synchronized CloseableReference<Bitmap> cloneUnderlyingBitmapReference() {
        return mBitmapReference == null ? null : mBitmapReference.clone();
    }

    @Override
    public int getWidth() {
        return mBitmapReference == null ? 0 : mBitmapReference.get().getWidth();
    }

    @Override
    public int getHeight() {
        return mBitmapReference == null ? 0 : mBitmapReference.get().getHeight();
    }

    @Override
    public synchronized boolean isClosed() {
        return mBitmapReference == null;
    }

    @Override
    public synchronized void close() {
        CloseableReference.closeSafely(mBitmapReference);
        mBitmapReference = null;
    }
}
