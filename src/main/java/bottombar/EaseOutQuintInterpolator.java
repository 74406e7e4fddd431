/*
 * Shared, stateless ease-out quintic interpolator computing f(t) = (t - 1)^5 + 1.
 */
package bottombar;

import android.view.animation.Interpolator;

public final class EaseOutQuintInterpolator implements Interpolator {
    public static final EaseOutQuintInterpolator INSTANCE = new EaseOutQuintInterpolator();

    private EaseOutQuintInterpolator() {
    }

    @Override
    public final float getInterpolation(float input) {
        // For t = 0.5: shifted is -0.5, its fifth power is -0.03125, result 0.96875, so most of
        // the motion happens early.
        float shifted = input - 1.0f;
        return (shifted * shifted * shifted * shifted * shifted) + 1.0f;
    }
}
