package app.touch;

import android.view.MotionEvent;
import android.view.ViewGroup;

/**
 * Decides whether a view group takes a touch event away from its children.
 */
public interface TouchInterceptor {

    boolean shouldIntercept(ViewGroup viewGroup, MotionEvent motionEvent);
}
