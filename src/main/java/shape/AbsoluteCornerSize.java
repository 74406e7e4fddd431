/*
 * Corner size that is a fixed value regardless of the shape's bounds.
 */
package shape;

import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.google.android.material.shape.CornerSize;

import java.util.Arrays;

public final class AbsoluteCornerSize implements CornerSize {
    private final float size;
    public AbsoluteCornerSize(float v) {
        size = v;
    }
    public float getCornerSize(@NonNull RectF rectF) {
        return size;
    }
    public boolean equals(Object that) {
        if (this == that) return true;
        if (!(that instanceof AbsoluteCornerSize)) {
            return false;
        }
        AbsoluteCornerSize that1 = (AbsoluteCornerSize) that;
        // Sizes compare with float ==, so two instances built from the same value are equal;
        // hashCode boxes the size into a one-element array.
        return this.size == that1.size;
    }
    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{size});
    }
}
