/*
 * Runnable that calls CircleExpandView.expandStep on its view. The switch has only a default
 * branch, so every kind value does the same thing.
 */
package guide2;

import com.evtedor.app.main.guide.CircleExpandView;

public final class CircleExpandRunnable implements Runnable {
    public final int kind;
    public final CircleExpandView view;

    public CircleExpandRunnable(CircleExpandView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void run() {
        switch(this.kind) {
        default:
            CircleExpandView.expandStep(this.view);
        }
    }
}
