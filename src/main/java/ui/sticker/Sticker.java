/*
 * Contract for an element that draws itself, can be selected or dismissed, reports its frame, and
 * notifies a listener of touch-down, move and release.
 */
package ui.sticker;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.View;

public interface Sticker {

    void draw(Canvas canvas);

    boolean isSelected();

    boolean select();

    boolean dismiss();

    RectF getFrame();

    interface StickerListener {

        /**
         * 部件被点中
         */
        <V extends View & Stickable> void onMoved(V v);

        <V extends View & Stickable> boolean onTouchDown(V v);

        <V extends View & Stickable> void onReleased(V v);
    }

    void setListener(StickerListener listener);

    void removeListener(StickerListener listener);
}
