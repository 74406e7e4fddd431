/*
 * Corner size that scales with the shape, as a fraction of the bounds' height.
 */
package shape;

import android.graphics.RectF;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import com.google.android.material.shape.CornerSize;

import java.util.Arrays;

public final class PercentCornerSize implements CornerSize {
    private final float percent;

    /**
     * The 0 to 1 range is a lint annotation only; the constructor stores any value.
     */
    public PercentCornerSize(@FloatRange(from = 0.0,to = 1.0) float percent) {
        this.percent = percent;
    }

    public float getCornerSize(@NonNull RectF rectF) {
        // Width is not used: percent 0.25 on bounds 100 wide and 40 tall gives 10.
        return percent * rectF.height();
    }

    public boolean equals(Object that) {
        if (this == that) {
            return true;
        } else if (!(that instanceof PercentCornerSize)) {
            return false;
        } else {
            PercentCornerSize that1 = (PercentCornerSize)that;
            return this.percent == that1.percent;
        }
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{this.percent});
    }
}
