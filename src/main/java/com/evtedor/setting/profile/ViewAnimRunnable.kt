/*
 * The argument order alone selects the step. The (view, target) constructor scales the view back
 * to full size over 200 ms, then runs a (target, view) instance as the end action, and that
 * instance hands the view to ProActivity2.animateView. Swapping the arguments skips the scale-back
 * and calls animateView at once.
 */
package com.evtedor.setting.profile

import android.view.View

/**
 * ProActivity2 使用的 Runnable：先把 view 缩放回原大小，动画结束后再交给 ProActivity2 处理。
 */
class ViewAnimRunnable private constructor(
    val type: Int,
    val view: View,
    val target: ProActivity2
) : Runnable {

    constructor(view: View, target: ProActivity2) : this(TYPE_ANIMATE_VIEW, view, target)

    constructor(target: ProActivity2, view: View) : this(TYPE_ANIMATE_VIEW2, view, target)

    override fun run() {
        when (type) {
            TYPE_ANIMATE_VIEW -> view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200L)
                    .withEndAction(ViewAnimRunnable(target, view)).start()
            else -> target.animateView(view)
        }
    }

    private companion object {
        const val TYPE_ANIMATE_VIEW = 0
        const val TYPE_ANIMATE_VIEW2 = 1
    }
}
