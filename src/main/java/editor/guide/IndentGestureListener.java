/*
 * Turns single taps on the tutorial's background view into indent or outdent commands. A tap
 * inside the indent rect or the outdent rect gives a short vibration, sends the matching script to
 * the owner's web view, dismisses the tutorial and sets the shared static indentTapped flag; any
 * other tap shakes the hint text. The indent rect is tested first, so a point inside both rects
 * counts as indent.
 */
package editor.guide;

import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.evtedor.app.util.VibrateUtils;

class IndentGestureListener extends GestureDetector.SimpleOnGestureListener {

    private final TutorialIndentGuideManager owner;
    private final RectF indentArea;
    private final RectF outdentArea;

    IndentGestureListener(TutorialIndentGuideManager owner, RectF indentArea,
                                 RectF outdentArea) {
        this.owner = owner;
        this.indentArea = indentArea;
        this.outdentArea = outdentArea;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent ev) {
        // ev.getY() is relative to bgView, so adding bgView's top shifts it into its parent's
        // coordinates before the rect test; X is used unchanged.
        if (indentArea.contains(ev.getX(), ev.getY() + owner.bgView.getTop())) {
            VibrateUtils.vibrate(owner.activity, 25, -1);
            owner.webViewService.evaluateScript("indent");
            owner.dismiss();
            TutorialIndentGuideManager.indentTapped = true;
        } else if (outdentArea.contains(ev.getX(), ev.getY() + owner.bgView.getTop())) {
            VibrateUtils.vibrate(owner.activity, 25, -1);
            owner.webViewService.evaluateScript("outdent");
            owner.dismiss();
            TutorialIndentGuideManager.indentTapped = true;
        } else {
            owner.shake();
        }
        // Every single tap is reported as handled, whether or not it hit an area.
        return true;
    }
}
