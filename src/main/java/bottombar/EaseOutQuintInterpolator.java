package bottombar;

import android.view.animation.Interpolator;

/**
 * Ease-out quint curve: 1 + (t-1)^5, fast at first and flattening near the end.
 */
public final class EaseOutQuintInterpolator implements Interpolator {
    public static final EaseOutQuintInterpolator INSTANCE = new EaseOutQuintInterpolator();

    private EaseOutQuintInterpolator() {
    }

    @Override
    public final float getInterpolation(float f) {
        float f2 = f - 1.0f;
        // Example: t=0 gives 0, t=0.5 gives 1 - 0.03125 = 0.96875, t=1 gives 1.
        return (f2 * f2 * f2 * f2 * f2) + 1.0f;
    }
}
