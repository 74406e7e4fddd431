/*
 * Holds the selection state, cached frame and single listener for a sticker view, and passes the
 * view's touch, move and release events on to that listener after redrawing. select and dismiss
 * change state only when it differs and return whether they did. dismiss and onReleased clear the
 * cached frame so that getFrame recomputes it from the view's current position and scale.
 */
package ui.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

public class StickerHandler<StickerView extends View & Stickable> implements Sticker, Sticker.StickerListener {

    private StickerListener listener;
    private boolean selected = false;
    private StickerView view;
    private RectF frame;

    public StickerHandler(StickerView view) {
        this.view = view;
    }

    public boolean isTouchDown() {
        return listener != null && listener.onTouchDown(view);
    }

    @Override
    public boolean isSelected() {
        return this.selected;
    }

    @Override
    public boolean select() {
        if (!selected) {
            selected = true;
            view.invalidate();
            if (listener != null) {
                // Selecting reports onMoved to the listener, not onTouchDown.
                listener.onMoved(view);
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean dismiss() {
        if (selected) {
            selected = false;
            frame = null;
            view.invalidate();
            if (listener != null) {
                listener.onReleased(view);
            }
            return true;
        }
        return false;
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setListener(StickerListener listener) {
        this.listener = listener;
    }

    @Override
    public void removeListener(StickerListener listener) {
        // Clears the listener whatever argument is passed.
        this.listener = null;
    }

    @Override
    public RectF getFrame() {
        // Moves the view's bounds to its x, y position, then scales about the pivot in parent
        // coordinates. For width 100, height 50, x 10, y 20, pivot (50, 25) and scale 2, the
        // center is (60, 45) and the frame becomes (-40, -5, 160, 95).
        if (frame == null) {
            frame = new RectF(0, 0, view.getWidth(), view.getHeight());
            final float centerX = view.getX() + view.getPivotX();
            final float centerY = view.getY() + view.getPivotY();
            Matrix tempMatrix = new Matrix();
            tempMatrix.setTranslate(view.getX(), view.getY());
            tempMatrix.postScale(view.getScaleX(), view.getScaleY(), centerX, centerY);
            tempMatrix.mapRect(frame);
        }
        return frame;
    }


    @Override
    public <V extends View & Stickable> void onMoved(V v) {
        v.invalidate();
        if (listener != null) {
            listener.onMoved(v);
        }
    }

    @Override
    public <V extends View & Stickable> boolean onTouchDown(V v) {
        return listener != null && listener.onTouchDown(v);
    }

    @Override
    public <V extends View & Stickable> void onReleased(V v) {
        frame = null;
        v.invalidate();
        if (listener != null) {
            listener.onReleased(v);
        }
    }
}
