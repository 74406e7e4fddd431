package editor.guide;

import android.view.View;

import guide.GuideController;

/**
 * Dismisses the given guide on click, whatever the type.
 */
public final class GuideDismissListener implements View.OnClickListener {
    public final GuideController guide;
    public final int type;

    @Override
    public final void onClick(View view) {
        // Every branch behaves the same; type changes nothing.
        switch (this.type) {
            case 0: {
                this.guide.dismiss();
                return;
            }
            case 1: {
                this.guide.dismiss();
                return;
            }
        }
        this.guide.dismiss();
    }

    public GuideDismissListener(GuideController guideController, int type) {
        super();
        this.type = type;
        // Both paths store the same controller.
        if (type != 1) {
            this.guide = guideController;
            return;
        }
        this.guide = guideController;
    }
}
