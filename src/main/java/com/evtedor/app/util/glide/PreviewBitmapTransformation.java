/*
 * Scales a bitmap to the requested width, keeping its aspect ratio, then crops from the top-left
 * corner so it fits the output size. All instances are equal and share one disk cache key.
 */
package com.evtedor.app.util.glide;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.evtedor.app.util.Log;

import java.security.MessageDigest;

public class PreviewBitmapTransformation extends BitmapTransformation {

    private static final String TAG = "PreviewBitmapTransform";
    private static final String ID = "com.evtedor.app.util.glide.transformation.PreviewBitmapTransformation.1";
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);
    private static final int VERSION = 1;

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth,
            int outHeight) {
        Log.d(TAG, "toTransform.getWidth() = " + toTransform.getWidth() +
                " toTransform.getHeight() = " + toTransform.getHeight());

        //按照比例压缩出来所需尺寸
        float scaleRatio = (float) outWidth * 1F / toTransform.getWidth();
        Matrix induceMatrix = new Matrix();
        induceMatrix.setScale(scaleRatio, scaleRatio);
        // Example: a 2000x3000 source with outWidth 500 gives ratio 0.25 and a 500x750 scaled
        // bitmap.
        Bitmap inducedBitmap = Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(),
                toTransform.getHeight(), induceMatrix, true);

        //如果压缩后的尺寸超出最大范围则裁剪
        final int inducedHeight = inducedBitmap.getHeight();
        final int inducedWidth = inducedBitmap.getWidth();

        //尺寸为0时使用输出尺寸
        final int newWidth = (inducedWidth == 0 || inducedWidth > outWidth) ? outWidth
                : inducedWidth;
        // With outHeight 600, the 750 height exceeds it and becomes 600, so the result is 500x600;
        // a zero size also falls back to the output size.
        final int newHeight = (inducedHeight == 0 || inducedHeight > outHeight) ? outHeight
                : inducedHeight;

        // The crop starts at the origin, so any overflow is cut from the bottom and right.
        return Bitmap.createBitmap(inducedBitmap, 0, 0, newWidth, newHeight);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Only the fixed ID goes into the key, so every instance shares cached results.
        messageDigest.update(ID_BYTES);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PreviewBitmapTransformation;
    }

    @Override
    public int hashCode() {
        // A fixed hash matches equals, which treats all instances as one.
        return 106838816;
    }
}
