/*
 * Animator TypeEvaluator that linearly interpolates x, y, scale and rotate between two HomingState
 * values.
 */
package app.homing;

import android.animation.TypeEvaluator;

public class HomingEvaluator implements TypeEvaluator {

    /**
     * Created on the first evaluate call and overwritten on every later one, so each returned
     * state is the same object; copy it to keep one frame's values.
     */
    private HomingState reusableValue;

    /**
     * Implement interpolate
     *
     * @param delta Interpolate delta
     * @param start Start state
     * @param end   End state
     * @return Interpolated state
     */
    @Override
    public Object evaluate(float delta, Object start, Object end) {
        HomingState s0 = (HomingState) start;
        HomingState s1 = (HomingState) end;

        float startX = s0.x;
        // Each field is start + (end - start) * delta: x from 0 to 100 at delta 0.25 gives 25, and
        // a delta outside 0..1 extrapolates.
        float x = startX + (s1.x - startX) * delta;

        float startY = s0.y;
        float y = startY + (s1.y - startY) * delta;

        float startScale = s0.scale;
        float scale = startScale + (s1.scale - startScale) * delta;

        float startRotate = s0.rotate;
        float rotate = startRotate + (s1.rotate - startRotate) * delta;

        if (reusableValue == null) {
            reusableValue = new HomingState(x, y, scale, rotate);
        }
        else {
            reusableValue.x = x;
            reusableValue.y = y;
            reusableValue.scale = scale;
            reusableValue.rotate = rotate;
        }

        return reusableValue;
    }
}
