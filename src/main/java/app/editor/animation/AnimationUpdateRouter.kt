/*
 * Routes every frame of a ValueAnimator to one of six kinds of target, and the constructor that
 * was called fixes which kind. Each constructor stores the target object together with a Kind tag.
 * onAnimationUpdate switches on that tag and casts the stored target back to its real type. It
 * then either applies the animated values itself or hands the animator to a static handler of the
 * target's class. One router serves exactly one target and keeps no other state.
 */
package app.editor.animation

import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener
import android.view.View
import bottombar.BottomBarAnimDelegate
import editor.guide.TutorialIndentGuideManager
import com.evtedor.app.editor.plugin.titlebar.breadcrumb.BreadCrumb
import com.evtedor.app.editor.widgets.VisualProgressbar
import com.evtedor.app.widgets.progressdialog.ProgressDialogFragment

/**
 * 动画更新路由
 */
internal class AnimationUpdateRouter : AnimatorUpdateListener {
    /**
     * The tag is set once in a constructor and alone decides which cast onAnimationUpdate
     * performs, so a new target type needs both a constructor and a when branch.
     */
    private enum class Kind {
        HEAT_MAP_USER, BREAD_CRUMB, VISUAL_PROGRESS,
        BOTTOM_BAR_ANIM, PROGRESS_DIALOG,
        TUTORIAL_INDENT_GUIDE
    }
    @Suppress("MemberVisibilityCanBePrivate")
    private val target: Any
    @Suppress("MemberVisibilityCanBePrivate")
    private val kind: Kind

    constructor(target: BreadCrumb) {
        kind = Kind.BREAD_CRUMB
        this.target = target
    }

    constructor(target: VisualProgressbar) {
        kind = Kind.VISUAL_PROGRESS
        this.target = target
    }

    constructor(target: BottomBarAnimDelegate) {
        kind = Kind.BOTTOM_BAR_ANIM
        this.target = target
    }

    /**
     * Any View lands here. If an argument's type matches more than one constructor, Kotlin picks
     * the most specific overload, so a View subtype that has its own constructor does not reach
     * this one.
     */
    constructor(target: View) {
        kind = Kind.HEAT_MAP_USER
        this.target = target
    }

    constructor(target: ProgressDialogFragment) {
        kind = Kind.PROGRESS_DIALOG
        this.target = target
    }

    constructor(target: TutorialIndentGuideManager) {
        kind = Kind.TUTORIAL_INDENT_GUIDE
        this.target = target
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            // The animator must carry Float values named "alpha", "scaleX" and "scaleY". A missing
            // name yields null and a value of another type fails the cast, and either way the
            // frame throws.
            Kind.HEAT_MAP_USER -> {
                val view = target as View
                val alpha = animation.getAnimatedValue("alpha") as Float
                val scaleX = animation.getAnimatedValue("scaleX") as Float
                val scaleY = animation.getAnimatedValue("scaleY") as Float
                view.alpha = alpha
                view.scaleX = scaleX
                view.scaleY = scaleY
            }
            Kind.BREAD_CRUMB -> {
                val breadCrumb = target as BreadCrumb
                // Expects a single-valued Int animator, for example heights from 0 to 120 pixels.
                // The view must already have layout params, and requestLayout makes each new
                // height take effect on the next layout pass.
                val value = animation.animatedValue as Int
                val layoutParams = breadCrumb.layoutParams
                layoutParams.height = value
                breadCrumb.requestLayout()
            }
            Kind.VISUAL_PROGRESS -> VisualProgressbar.applyAnimatedProgress(
                target as VisualProgressbar,
                animation
            )
            Kind.BOTTOM_BAR_ANIM -> (target as BottomBarAnimDelegate).onAnimationUpdate(animation)
            Kind.PROGRESS_DIALOG -> ProgressDialogFragment.onProgressAnimationUpdate(
                target as ProgressDialogFragment,
                animation
            )
            Kind.TUTORIAL_INDENT_GUIDE -> TutorialIndentGuideManager.onShakeUpdate(target as TutorialIndentGuideManager, animation)
        }
    }
}
