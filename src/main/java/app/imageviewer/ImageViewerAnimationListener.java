/*
 * Forwards each frame of a ValueAnimator to ImagePreviewPanel. Each instance serves one animator,
 * and kind selects which panel update receives that animator.
 */
package app.imageviewer;

import android.animation.ValueAnimator;

import com.evtedor.app.editor.plugin.export.simpleimageviewer.ImagePreviewPanel;

public final class ImageViewerAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * A value of 0 sends frames to onAlphaUpdate; any other value, for example 1, sends them to
     * onScaleUpdate.
     */
    public final int kind;
    public final ImagePreviewPanel owner;

    public ImageViewerAnimationListener(ImagePreviewPanel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (kind) {
            case 0:
                ImagePreviewPanel.onAlphaUpdate(owner, valueAnimator);
                return;
            default:
                ImagePreviewPanel.onScaleUpdate(owner, valueAnimator);
                return;
        }
    }
}
