/*
 * Lets a view expose a hit-slop rectangle, which may be null.
 */
package app.touch;

import android.graphics.Rect;

import androidx.annotation.Nullable;

public interface HitSlopProvider {
    @Nullable
    Rect getHitSlopRect();
}
