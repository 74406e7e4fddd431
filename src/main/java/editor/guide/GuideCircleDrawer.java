package editor.guide;

import android.graphics.Canvas;
import android.graphics.RectF;

import guidelistener.HighlightDrawer;

/**
 * Draws the filled highlight circle of the drag guide; the type argument does not change the drawing.
 */
public final class GuideCircleDrawer implements HighlightDrawer {

    public final EditorDragGuideManager manager;

    /**
     * The type argument is not stored, so every instance draws the same circle.
     */
    public GuideCircleDrawer(final EditorDragGuideManager manager, final int type) {
        this.manager = manager;
    }

    @Override
    public void onDraw(final Canvas canvas, final RectF rectF) {
        EditorDragGuideManager.drawHighlightCircle(manager, canvas, rectF);
    }
}
