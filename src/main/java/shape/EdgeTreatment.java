/*
 * Default edge that draws a straight line to (length, 0) and ignores both interpolation arguments.
 */
package shape;

import androidx.annotation.NonNull;

import com.google.android.material.shape.ShapePath;

public class EdgeTreatment {

    public void getEdgePath(float length, float interpolation, float maxInterpolation, @NonNull ShapePath shapePath) {
        shapePath.lineTo(length, 0.0F);
    }
}
