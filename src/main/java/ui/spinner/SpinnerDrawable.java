/*
 * Draws a twelve-spoke spinner that turns in 30-degree steps while running. draw builds a single
 * capsule-shaped spoke on the right edge, rebuilding it only when the bounds change. It then
 * rotates the canvas by the current angle and paints the spoke twelve times at 30-degree intervals
 * with rising alpha. The animator, started by start, drives onAnimationUpdate, which snaps the
 * angle to a multiple of 30 and calls invalidateSelf to redraw.
 */
package ui.spinner;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

import androidx.annotation.NonNull;

public class SpinnerDrawable extends ColoredDrawable implements Animatable, ValueAnimator.AnimatorUpdateListener {
    protected ValueAnimator animator;
    protected int lastWidth = 0;
    protected int lastHeight = 0;
    protected int rotationAngle = 0;
    protected Path path = new Path();

    public SpinnerDrawable() {
        super();
        // Counts from 30 to 3600 over 10 s, which is ten full turns, restarting endlessly; a null
        // interpolator gives linear timing.
        this.animator = ValueAnimator.ofInt(30, 3600);
        this.animator.setDuration(10000L);
        this.animator.setInterpolator(null);
        this.animator.setRepeatCount(-1);
        this.animator.setRepeatMode(1);
    }

    public void draw(@NonNull Canvas canvas) {
        Rect bounds = this.getBounds();
        int width = bounds.width();
        int height = bounds.height();
        // Spoke radius is width/22 but never below 1. For example, width 88 gives radius 4, so the
        // spoke's bar spans x 68 to 84 and its rounded ends reach 64 and 88.
        float maxRadius = Math.max(1.0F, (float)width / 22.0F);
        // lastWidth and lastHeight start at 0, so zero-sized bounds leave the path empty until a
        // real size arrives.
        if (this.lastWidth != width || this.lastHeight != height) {
            this.path.reset();
            this.path.addCircle((float)width - maxRadius, (float)height / 2.0F, maxRadius, Path.Direction.CW);
            this.path.addRect((float)width - 5.0F * maxRadius, (float)height / 2.0F - maxRadius, (float)width - maxRadius, (float)height / 2.0F + maxRadius, Path.Direction.CW);
            this.path.addCircle((float)width - 5.0F * maxRadius, (float)height / 2.0F, maxRadius, Path.Direction.CW);
            this.lastWidth = width;
            this.lastHeight = height;
        }

        canvas.save();
        canvas.rotate((float)this.rotationAngle, (float)width / 2.0F, (float)height / 2.0F);

        for(int i = 0; i < 12; ++i) {
            // (i + 5) * 17 gives 85 for the first spoke and rises by 17 per spoke, reaching 255 at
            // i = 10.
            this.paint.setAlpha((i + 5) * 17);
            // The rotation comes before each draw, so the first spoke already sits 30 degrees past
            // rotationAngle.
            canvas.rotate(30.0F, (float)width / 2.0F, (float)height / 2.0F);
            canvas.drawPath(this.path, this.paint);
        }

        canvas.restore();
    }

    public boolean isRunning() {
        return this.animator.isRunning();
    }

    /**
     * Integer division floors the animated value, so 95 becomes 90 and the angle only changes at
     * each new multiple of 30, though invalidateSelf still runs on every tick.
     */
    public void onAnimationUpdate(ValueAnimator animation) {
        // Rotation advances in 30-degree steps, one per spoke
        this.rotationAngle = (Integer)animation.getAnimatedValue() / 30 * 30;
        this.invalidateSelf();
    }

    public void start() {
        // The listener is added only when starting, and stop removes all listeners, so repeated
        // start/stop cycles do not stack duplicate listeners.
        if (!this.animator.isRunning()) {
            this.animator.addUpdateListener(this);
            this.animator.start();
        }

    }

    public void stop() {
        if (this.animator.isRunning()) {
            // Listeners are removed before cancel, so the cancellation sends no callbacks to this
            // drawable.
            this.animator.removeAllListeners();
            this.animator.removeAllUpdateListeners();
            this.animator.cancel();
        }
    }
}
