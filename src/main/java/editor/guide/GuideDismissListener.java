/*
 * Click listener that removes the Controller it was built with. MindGuideLayout attaches it to its
 * guide button with type 0.
 */
package editor.guide;

import android.view.View;

import com.evtedor.app.guide.core.Controller;

/**
 * Dismisses the given guide on click, whatever the type.
 */
public final class GuideDismissListener implements View.OnClickListener {
    public final Controller guide;
    public final int type;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                this.guide.remove();
                return;
            }
            case 1: {
                this.guide.remove();
                return;
            }
        }
        this.guide.remove();
    }

    public GuideDismissListener(Controller guideController, int type) {
        super();
        this.type = type;
        if (type != 1) {
            this.guide = guideController;
            return;
        }
        this.guide = guideController;
    }
}
