/*
 * Marks an object that accepts a ShapeAppearanceModel through one setter.
 */
package shape;

import androidx.annotation.NonNull;

import com.google.android.material.shape.ShapeAppearanceModel;

public interface ShapeAppearanceAware {

  void setShapeAppearanceModel (@NonNull ShapeAppearanceModel shapeappearancemodel);
}
