/*
 * Scales a bitmap to the target width while keeping its aspect ratio, then crops it from the
 * top-left to the target size. A constant ID feeds Glide's disk cache key, and equals and hashCode
 * treat all instances as one, so every use shares cached results.
 */
package app.glide;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * 按目标宽度等比缩放，并裁剪到目标尺寸
 */
public class PreviewBitmapTransformation extends BitmapTransformation {

    /**
     * Cache identity for this transformation, so changing this string makes earlier disk-cached
     * results unreachable.
     */
    private static final String ID = "com.evtedor.app.util.glide.transformation.PreviewBitmapTransformation.1";

    private static final byte[] ID_BYTES = ID.getBytes(Key.CHARSET);

    @Override
    public boolean equals(Object o) {
        // With no parameters, any two instances are interchangeable, which matches the constant
        // hashCode.
        return o instanceof PreviewBitmapTransformation;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Log.d("PreviewBitmapTransform", "toTransform.getWidth() = " + toTransform.getWidth()
                + " toTransform.getHeight() = " + toTransform.getHeight());
        // 等比例缩放
        float scale = (outWidth * 1.0f) / toTransform.getWidth();
        // The scale comes from width alone, so the height follows the source aspect ratio.
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        Bitmap result = Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(),
                matrix, true);
        // 截去多于部分
        int reactHeight = result.getHeight();
        int rectWidth = result.getWidth();
        // Caps the crop at the target size and keeps the top-left part: a 1000x2000 source with a
        // 500x300 target scales by 0.5 to 500x1000, then is cut to 500x300.
        if (rectWidth == 0 || rectWidth > outWidth) {
            rectWidth = outWidth;
        }
        // A scaled height below outHeight is kept, so short images come back shorter than the
        // target rather than padded.
        if (reactHeight == 0 || reactHeight > outHeight) {
            reactHeight = outHeight;
        }
        result = Bitmap.createBitmap(result, 0, 0, rectWidth, reactHeight);
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Writes only the constant ID, matching equals, so all instances produce the same key
        // contribution.
        messageDigest.update(ID_BYTES);
    }

    @Override
    public int hashCode() {
        // A fixed value that stays consistent with equals, which treats every instance as equal.
        return 106838816;
    }
}
