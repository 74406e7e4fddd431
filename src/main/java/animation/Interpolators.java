package animation;

import android.view.animation.Interpolator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

/**
 * Shared interpolators of the view animations.
 */
public final class Interpolators {

    /** Linear out, slow in: the add button's scale and fade (the tab fragment uses the same curve). */
    public static final Interpolator DEFAULT = new LinearOutSlowInInterpolator();

    /** The cubic bezier (0.4, 0, 0.2, 1): fast out, slow in. */
    public static final Interpolator C_BEZIER = new FastOutSlowInInterpolator();

    /**
     * Holder of shared constants only; it is never instantiated.
     */
    private Interpolators() {
    }
}
