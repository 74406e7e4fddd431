/*
 * Draws a rounded-rect indicator under the BottomBar's selected tab and animates it between tabs.
 * The setupIndicator method, run at construction and by reset, styles the indicator from resources
 * and places it once without animation. The onTabChanged method records a start x from the
 * previous tab and registers a pre-draw listener. That listener calls updateIndicator to measure
 * the current tab and set targetX, then starts the animator. Each animator update moves the
 * indicator from start toward target and invalidates the bar, and draw paints the indicator on the
 * given Canvas.
 */
package bottombar

import android.animation.ValueAnimator
import android.content.res.Resources
import android.graphics.Canvas
import android.util.Log
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Interpolator
import androidx.core.content.ContextCompat
import com.evtedor.app.main.R
import com.evtedor.app.main.widgets.BottomBar
import math.FloatMath
import app.calroren.RedDotTabView

/**
 * [BottomBar]指示器动画
 */
open class BottomBarAnimDelegate(private val bottomBar: BottomBar) {

    companion object {
        private const val TAG = "BottomBarAnimDelegate"
    }

    /**
     * 底部指示器
     */
    private val indicator = RoundRectDrawer()
    /**
     * 动画执行器
     */
    protected val animator = ValueAnimator()
    /**
     * 缓动函数
     */
    private val interpolator: Interpolator = EaseOutQuintInterpolator.INSTANCE
    private val speed = 1f
    private var startX = 0f

    /**
     * 指示器动画动态更新时的target
     */
    private var targetX = 0f
    private val resources: Resources = bottomBar.resources
    /**
     * 单个tab中图标左边距
     */
    private val iconMarginLeft: Int = resources.getDimensionPixelSize(R.dimen.main_bottombar_icon_margin_left)
    /**
     * 单个tab中图标右边距
     */
    private val iconMarginRight: Int = resources.getDimensionPixelSize(R.dimen.main_bottombar_icon_margin_right)
    /**
     * 文本框右边距
     */
    private val textMarginRight: Int = resources.getDimensionPixelSize(R.dimen.main_bottombar_text_margin_right)

    init {
        // The animator runs from 0 to 1 through AccelerateDecelerateInterpolator, and
        // onAnimationUpdate then passes that value through the ease-out interpolator a second
        // time.
        this.animator.setFloatValues(0f, 1f)
        this.animator.interpolator = AccelerateDecelerateInterpolator()
        this.animator.addUpdateListener { onAnimationUpdate(it) }
        this.setupIndicator()
    }

    fun onAnimationUpdate(animation: ValueAnimator) {
        // The target, the start, the eased fraction and the start again go to
        // FloatMath.interpolate, and the result becomes the indicator's x offset. The
        // postInvalidate call can be made from any thread.
        this.indicator.setOffsetX(FloatMath.interpolate(this.targetX, this.startX, this.interpolator.getInterpolation(animation.animatedValue as Float), this.startX))
        bottomBar.postInvalidate()
    }

    private fun removePreDrawListener(listener: ViewTreeObserver.OnPreDrawListener?) {
        val vto = this.bottomBar.viewTreeObserver
        if (vto.isAlive) {
            vto.removeOnPreDrawListener(listener)
        }
    }

    fun updateIndicator(withAnimation: Boolean) {
        val p = this.bottomBar.getCurrentPosition()
        val v = this.bottomBar.getChildAt(p)
        if (v != null && v is RedDotTabView) {
            val button = v
            val iconView = button.getChildAt(0)
            val textView = button.getChildAt(1)
            if (iconView != null && textView != null) {
                val iconWidth = iconView.width
                val textWidth = textView.width
                // The indicator covers the icon and the text together with their margins. For
                // example, left 8 + icon 24 + right 4 + text 40 + right 12 gives 88 px.
                val taskWidth = iconMarginLeft + iconWidth + iconMarginRight + textWidth + textMarginRight
                this.indicator.setWidth(taskWidth)
                // 指示器从图标左边距的起点开始
                val offsetX = iconView.x - (this.iconMarginLeft)
                this.targetX = v.x + offsetX
                // With animation, only targetX changes here and the animator moves the indicator.
                // Without animation, the indicator jumps straight to the target.
                if (!withAnimation) {
                    this.indicator.setOffsetX(v.x + offsetX)
                }
            }
        }
    }

    private fun setupIndicator() {
        val c = this.bottomBar.context
        this.indicator.setColor(ContextCompat.getColor(c, R.color.main_bottom_bar_round_rect_bg))
        val baseDimen = this.resources.getDimensionPixelSize(R.dimen.main_bottombar_padding_vertical)
        this.indicator.setRadius(this.resources.getDimensionPixelSize(R.dimen.main_bottombar_corner_radius))
        this.indicator.setTop(baseDimen)
        // The vertical padding is taken off once, for the bottom side. A height of 56 and padding
        // of 8 give 48.
        this.indicator.setBottom(this.resources.getDimensionPixelSize(R.dimen.main_bottombar_height) - baseDimen)
        this.observeLayoutChange(false)
    }

    private fun observeLayoutChange(withAnimation: Boolean) {
        val vto = this.bottomBar.viewTreeObserver
        if (vto.isAlive) {
            vto.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    // The listener stays registered until the bar has a width. Before the first
                    // layout, it therefore runs on every pre-draw, re-measuring each time and,
                    // when animating, restarting the animator.
                    if (this@BottomBarAnimDelegate.bottomBar.width > 0) {
                        this@BottomBarAnimDelegate.removePreDrawListener(this)
                    }
                    this@BottomBarAnimDelegate.updateIndicator(withAnimation)
                    if (withAnimation) {
                        this@BottomBarAnimDelegate.animator.start()
                    }
                    // Returning true lets the current frame draw.
                    return true
                }
            })
            return
        }
        Log.e(TAG, "observeWithChange: vto is not alive", null)
    }

    fun reset() {
        // Re-reads the colour and sizes from resources and registers another pre-draw listener
        // that places the indicator without animation.
        this.setupIndicator()
    }

    fun draw(canvas: Canvas) {
        this.indicator.draw(canvas)
    }

    fun onTabChanged(prevPosition: Int, currentPosition: Int) {
        // Reselecting the same tab leaves the indicator where it is.
        if (prevPosition == currentPosition) {
            return
        }
        val v = this.bottomBar.getChildAt(prevPosition)
        if (v is RedDotTabView) {
            // 动画起点为上一个tab的图标位置
            val startFrameView = v.getChildAt(0)
            // This uses the same formula as targetX in updateIndicator, so start and target share
            // one coordinate space. If the previous child is not a RedDotTabView, startX keeps its
            // last value.
            this.startX = startFrameView.x - this.iconMarginLeft + v.x
        }
        // Measuring in the next pre-draw, rather than here, reads the tabs after any pending
        // layout pass.
        this.observeLayoutChange(true)
    }
}
