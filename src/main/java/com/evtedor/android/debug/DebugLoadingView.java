/*
 * When started, the spinner makes itself visible and spins with a repeating rotation. When
 * stopped, it drops the animation and takes no space.
 */
package com.evtedor.android.debug;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ProgressBar;

/** The spinner of the debug loading dialog; it turns between startAnim and stopAnim. */
public class DebugLoadingView extends ProgressBar {

    public DebugLoadingView(Context context) {
        super(context);
    }

    public DebugLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAnim() {
        setVisibility(View.VISIBLE);
        // The pivot sits at half of the view's own width and height, so the spinner turns about
        // its centre.
        RotateAnimation rotate = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Makes one full turn per second and repeats until stopAnim. The linear interpolator keeps
        // the speed even.
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        startAnimation(rotate);
    }

    public void stopAnim() {
        clearAnimation();
        setVisibility(View.GONE);
    }
}
