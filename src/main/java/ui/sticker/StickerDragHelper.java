/*
 * Moves a view by finger drag. ACTION_DOWN records the touch point and the view's rotation, and
 * each ACTION_MOVE offsets the view from the anchor view's translation.
 */
package ui.sticker;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

public class StickerDragHelper {

    private float lastX;
    private float lastY;
    private View anchor;
    /**
     * Static, so every helper shares the rotation captured by the most recent ACTION_DOWN.
     */
    private static final Matrix tempMatrix = new Matrix();

    public StickerDragHelper(View contentView) {
        this.anchor = contentView;
    }

    public boolean handleTouch(View dragView, MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                lastX = ev.getX();
                lastY = ev.getY();
                tempMatrix.reset();
                tempMatrix.setRotate(dragView.getRotation());

                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                // lastX and lastY are not updated on move, so the delta is the total distance
                // since the touch went down.
                float dx = ev.getX() - lastX;
                float dy = ev.getY() - lastY;
                float[] deltas = new float[]{dx, dy};
                // Rotating the delta by the view's angle turns it into parent-space movement; at
                // 90 degrees, (10, 0) becomes (0, 10).
                tempMatrix.mapPoints(deltas);
                dragView.setTranslationX(anchor.getTranslationX() + deltas[0]);
                dragView.setTranslationY(anchor.getTranslationY() + deltas[1]);
                return true;
            }
            default: {
                return false;
            }
        }
    }
}
