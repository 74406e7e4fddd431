/*
 * Base corner treatment; subclasses override getCornerPath to draw one corner into a ShapePath.
 */
package shape;

import androidx.annotation.NonNull;

import com.google.android.material.shape.ShapePath;

public class CornerTreatment {
    public void getCornerPath(
            @NonNull ShapePath shapePath, float angle, float interpolation, float radius) {
        throw null;
    }
}
