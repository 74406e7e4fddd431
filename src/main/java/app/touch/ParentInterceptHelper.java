/*
 * Tracks one target view id and the parent currently told not to intercept touches. setTarget
 * records both and blocks the new parent, and reset clears them. While a target is set,
 * shouldIntercept lets a ViewGroup whose id matches intercept any event except ACTION_UP.
 */
package app.touch;

import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.Nullable;

public class ParentInterceptHelper implements TouchInterceptor {

    /**
     * A value of -1 means no target is set.
     */
    private volatile int targetId = -1;

    @Nullable
    private ViewParent interceptParent;


    public void reset() {
        targetId = -1;
        if (interceptParent != null) {
            interceptParent.requestDisallowInterceptTouchEvent(false);
            interceptParent = null;
        }
    }


    @Override
    public boolean shouldIntercept(ViewGroup viewGroup, MotionEvent motionEvent) {
        // read the volatile id once so both checks see the same value
        int id = targetId;
        return !(id == -1 || motionEvent.getAction() == MotionEvent.ACTION_UP)
                && (viewGroup.getId() == id);
    }

    public void setTarget(int targetId, @Nullable ViewParent parent) {
        this.targetId = targetId;
        // Release the previous parent first, so only one parent is blocked at a time.
        if (interceptParent != null) {
            interceptParent.requestDisallowInterceptTouchEvent(false);
            interceptParent = null;
        }
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
            interceptParent = parent;
        }
    }
}
