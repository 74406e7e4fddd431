/*
 * Turns a drawable resource into a Bitmap. A BitmapDrawable hands back its own bitmap; any other
 * drawable is painted once onto a new ARGB_8888 canvas of its intrinsic size.
 */
package com.evtedor.app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public final class ResourceBitmapUtil {

    private ResourceBitmapUtil() {
    }

    /** The drawable resource drawn into a bitmap of its intrinsic size; null if it has none. */
    public static Bitmap fromDrawable(Context context, int drawableRes) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            // No copy is made here, so the bitmap returned is the one the drawable itself holds.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // A drawable with no intrinsic size reports -1, and createBitmap rejects sizes below 1, so
        // -1 is clamped to give a 1x1 bitmap.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
