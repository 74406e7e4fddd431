/*
 * Draws a corner as a circular arc whose radius is scaled by interpolation.
 */
package shape;

import androidx.annotation.NonNull;

import com.google.android.material.shape.ShapePath;

public class RoundedCornerTreatment extends CornerTreatment {

    @Override
    public void getCornerPath(
            @NonNull ShapePath shapePath, float angle, float interpolation, float radius) {
        shapePath.reset(0f, radius * interpolation, 180f, 180 - angle);
        // Radius 8 at interpolation 0.5 gives an 8 by 8 bounding box, which is an arc of radius 4.
        float interpolationDiameter = radius * 2 * interpolation;
        shapePath.addArc(0, 0, interpolationDiameter, interpolationDiameter, 180f, angle);
    }
}
