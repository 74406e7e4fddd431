package editor.guide;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.evtedor.app.guide.listener.OnHighlightDrewListener;
import com.evtedor.app.guide.listener.OnPageChangedListener;

/**
 * Draws the filled highlight circle of the drag guide and, as the guide's page listener, reports
 * each page shown; the type argument changes neither.
 */
public final class GuideCircleDrawer implements OnHighlightDrewListener, OnPageChangedListener {

    public final EditorDragGuideManager manager;

    /**
     * The type argument is not stored, so every instance draws the same circle.
     */
    public GuideCircleDrawer(final EditorDragGuideManager manager, final int type) {
        this.manager = manager;
    }

    @Override
    public void onHighlightDrew(final Canvas canvas, final RectF rectF) {
        EditorDragGuideManager.drawHighlightCircle(manager, canvas, rectF);
    }

    @Override
    public void onPageChanged(final int page) {
        EditorDragGuideManager.reportCoachMarkShown(manager, page);
    }
}
