/*
 * Maps animation progress to a value by straight-line interpolation between evenly spaced stops
 * passed in by subclasses. The array needs at least two entries, and inputs at or beyond 0 and 1
 * return exactly 0 and 1.
 */
package interpolator;

import android.view.animation.Interpolator;

abstract class LookupInterpolator implements Interpolator
{
    private final float stepSize;
    private final float[] stops;
    
    protected LookupInterpolator(final float[] stops) {
        this.stops = stops;
        this.stepSize = 1.0f / (stops.length - 1);
    }
    
    @Override
    public float getInterpolation(final float n) {
        if (n >= 1.0f) {
            return 1.0f;
        }
        if (n <= 0.0f) {
            return 0.0f;
        }
        final float[] stops = this.stops;
        // Example: with five stops stepSize is 0.25, so n = 0.6 picks segment 2 and returns
        // stops[2] + 0.4 × (stops[3] − stops[2]). The min keeps any n just below 1 inside the last
        // segment.
        final int min = Math.min((int)(n * (stops.length - 1)), stops.length - 2);
        final float stepSize = this.stepSize;
        final float[] stops2 = this.stops;
        return stops2[min] + (n - min * stepSize) / stepSize * (stops2[min + 1] - stops2[min]);
    }
}
