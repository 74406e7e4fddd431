/*
 * Corner size equal to another corner size plus a fixed adder, never below zero.
 */
package shape;

import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.google.android.material.shape.CornerSize;
import androidx.annotation.RestrictTo;

import java.util.Arrays;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class SumCornerSize implements CornerSize {
    private final @NonNull CornerSize cornerSize;
    private final float adder;

    /**
     * Nested sums collapse: new SumCornerSize(2, new SumCornerSize(3, base)) stores base with
     * adder 5, so the wrapped size is never itself a SumCornerSize.
     */
    public SumCornerSize(float adder, @NonNull CornerSize cornerSize) {
        // Flatten nested sums into a single adjustment
        while (cornerSize instanceof SumCornerSize) {
            CornerSize other = cornerSize;
            cornerSize = ((SumCornerSize) cornerSize).cornerSize;
            adder += ((SumCornerSize) other).adder;
        }
        this.cornerSize = cornerSize;
        this.adder = adder;
    }

    public float getCornerSize(@NonNull RectF rectF) {
        // Negative adders are clamped: a base of 4 with adder -6 yields 0 rather than -2.
        return Math.max(0.0F, this.cornerSize.getCornerSize(rectF) + this.adder);
    }

    public boolean equals(Object that) {
        if (this == that) {
            return true;
        } else if (!(that instanceof SumCornerSize)) {
            return false;
        } else {
            SumCornerSize cs = (SumCornerSize)that;
            // Because construction flattens, a nested sum and a flat sum with the same base and
            // the same total adder compare equal.
            return this.cornerSize.equals(cs.cornerSize) && this.adder == cs.adder;
        }
    }

    public int hashCode() {
        return Arrays.hashCode(new Object[]{this.cornerSize, this.adder});
    }
}
