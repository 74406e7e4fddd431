/*
 * Connects an animator on one row view to the selection adapter by posting a SlideTask to the main
 * thread: action 0 when the animation starts and action 1 when it ends.
 */
package app.list.slide

import android.animation.Animator
import android.util.Log
import android.view.View

import com.evtedor.app.util.ThreadUtils

class SlideAnimatorListener internal constructor(internal val owner: SlideSelectTouchListener2, private val view: View) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        Log.i("SlideSelectTouchListener", "onAnimationEnd")
        // A cancelled Animator still reports onAnimationEnd, so the end task also runs after a
        // cancellation.
        ThreadUtils.runOnMainThread(SlideTask(owner, view, 1))
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationStart(animation: Animator) {
        Log.i("SlideSelectTouchListener", "onAnimationStart")
        ThreadUtils.runOnMainThread(SlideTask(owner, view, 0))
    }
}
