/*
 * Draws a corner as a straight cut that starts at the edge point interpolation times radius from
 * the corner.
 */
package shape;

import androidx.annotation.NonNull;

import com.google.android.material.shape.ShapePath;

public class CutCornerTreatment extends CornerTreatment {

    @Override
    public void getCornerPath(
            @NonNull ShapePath shapePath, float angle, float interpolation, float radius) {
        shapePath.reset(0f, interpolation * radius, 180f, 180 - angle);
        final double sin = Math.sin(Math.toRadians(angle));
        // sin(90 - angle) is cos(angle); for angle 90, radius 10 and interpolation 1 the line runs
        // from (0, 10) to (10, 0).
        final double cos = Math.sin(Math.toRadians(90 - angle));
        shapePath.lineTo(
                (float) (sin * radius * (double) interpolation),
                (float) (cos * radius * (double) interpolation));
    }
}
