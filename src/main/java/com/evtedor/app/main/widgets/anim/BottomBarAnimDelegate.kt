/*
 * Draws a rounded-rectangle highlight behind the selected BottomBar tab and slides it between
 * tabs. On construction and on configuration change, it sizes the rectangle from dimension
 * resources. At the next pre-draw it places the rectangle under the current tab without animating.
 * onTabClicked records the previous tab's x and then registers a pre-draw listener. That listener
 * measures the new tab to set the end x and starts the animator. Each animator update moves the
 * rectangle and invalidates the bar. BottomBar must forward its onDraw here for the rectangle to
 * be painted.
 */
package com.evtedor.app.main.widgets.anim

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Interpolator
import androidx.core.content.ContextCompat
import com.evtedor.app.main.R
import com.evtedor.app.main.widgets.BottomBar
import com.evtedor.app.main.widgets.BottomBarTab
import com.evtedor.app.util.Log

private const val TAG = "BottomBarAnimDelegate"

open class BottomBarAnimDelegate(private val bottomBar: BottomBar) {

    private val mRoundRect = RoundRect()
    /**
     * Target x for the rectangle's left edge, set when the current tab is measured.
     */
    private var mEndPointerX: Float = 0F
    private var mPointerLeftTop: Float = 0f
    protected val mAnimator: ValueAnimator = ValueAnimator()
    private var mStartPointerX: Float = 0f
    /**
     * Quintic ease-out, 1 + (t-1)^5. For example, t = 0.5 gives 0.96875, so most of the travel
     * happens early. It is applied on top of the animator's AccelerateDecelerateInterpolator.
     */
    private val sInterpolator = Interpolator { t ->
        val t1 = t - 1
        t1 * t1 * t1 * t1 * t1 + 1
    }
    private var MIN_FRACTION: Float = 0F
    private val MAX_FRACTION: Float = 1F
    private val resources = bottomBar.resources
    private val mIconMarginLeft = resources.getDimensionPixelSize(R.dimen.main_bottombar_icon_margin_left)
    private val mIconMarginRight = resources.getDimensionPixelSize(R.dimen.main_bottombar_icon_margin_right)
    private val mTextMarginRight = resources.getDimensionPixelSize(R.dimen.main_bottombar_text_margin_right)

    init {
        initAnimator()
        initRoundRect()
    }

    private fun initAnimator() {
        // The animator runs from 0 to 1, and each animated value is turned into a position by
        // updateIndicatorPosition.
        mAnimator.setFloatValues(MIN_FRACTION, MAX_FRACTION)
        mAnimator.interpolator = AccelerateDecelerateInterpolator()
        mAnimator.addUpdateListener { animation ->
            updateIndicatorPosition(animation.animatedValue as Float)
        }
    }

    private fun initRoundRect() {
        mRoundRect.setColor(ContextCompat.getColor(bottomBar.context, R.color.main_bottom_bar_round_rect_bg))
        val paddingVertical = resources.getDimensionPixelSize(R.dimen.main_bottombar_padding_vertical)
        // Rectangle height is the bar height less top and bottom padding; for example, 56 and 8
        // give 40, which is passed to setBottom.
        val height = resources.getDimensionPixelSize(R.dimen.main_bottombar_height) - paddingVertical * 2
        mRoundRect.setCornerRadius(resources.getDimensionPixelSize(R.dimen.main_bottombar_corner_radius))
        mRoundRect.setTop(paddingVertical)
        mRoundRect.setBottom(height)
        // Horizontal placement waits for pre-draw, because tab widths and positions are only known
        // after layout.
        observeWithChange(false)
    }

    fun onConfigurationChange() {
        initRoundRect()
    }

    private fun updateIndicatorPosition(fraction: Float) {
        // Interpolates between the start and end x. With start 100, end 300 and animated value
        // 0.5, the result is 100 + 0.96875 × 200 = 293.75.
        mPointerLeftTop = mStartPointerX + sInterpolator.getInterpolation(fraction) * (mEndPointerX - mStartPointerX)
        mRoundRect.setTranslationX(mPointerLeftTop)
        bottomBar.postInvalidate()
    }

    private fun observeWithChange(needAnim: Boolean) {
        val vto = bottomBar.viewTreeObserver
        if (vto.isAlive) {
            vto.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    // Until the bar has a positive width, the listener stays registered and
                    // repeats this work at each pre-draw. Once the width is positive, it runs this
                    // one last time and is removed.
                    if (bottomBar.width > 0) {
                        removeListenerIfViewTreeObserverAlive(this)
                    }
                    updateRoundRectBg(needAnim)
                    if (needAnim) {
                        mAnimator.start()
                    }
                    // Returning true lets the current draw pass go ahead.
                    return true
                }
            })
        } else {
            Log.e(TAG, "observeWithChange: vto is not alive")
        }
    }

    private fun updateRoundRectBg(needAnim: Boolean) {
        val currentView = bottomBar.getChildAt(bottomBar.currentPosition)
        if (currentView != null && currentView is BottomBarTab) {
            val tab : BottomBarTab = currentView
            val imageView = tab.getChildAt(0)
            val titleView = tab.getChildAt(1)
            if (imageView != null && titleView != null) {
                // Width covers the icon, both icon margins, the title and the text's right margin;
                // for example, 24 + 8 + 4 + 40 + 12 = 88.
                val width = imageView.width + mIconMarginLeft + mIconMarginRight + titleView.width + mTextMarginRight
                mRoundRect.setWidth(width)
                // The offset within the tab puts the rectangle's left edge mIconMarginLeft before
                // the icon.
                val dx = imageView.getX() - mIconMarginLeft
                mEndPointerX = currentView.getX() + dx
                // Without animation the rectangle jumps straight to the end x; with animation the
                // animator moves it there from mStartPointerX.
                if (!needAnim) {
                    mRoundRect.setTranslationX(currentView.getX() + dx)
                }
            }
        }
    }

    private fun removeListenerIfViewTreeObserverAlive(listener: ViewTreeObserver.OnPreDrawListener) {
        val vto = bottomBar.viewTreeObserver
        if (vto.isAlive) {
            vto.removeOnPreDrawListener(listener)
        }
    }

    fun onTabClicked(lastClickPos: Int, currentPos: Int) {
        // Clicking the tab that is already selected does not move the highlight.
        if (lastClickPos == currentPos) {
            return
        }
        updateStartPos(lastClickPos)
        observeWithChange(true)
    }

    private fun updateStartPos(lastClickPos: Int) {
        val lastClickChild = bottomBar.getChildAt(lastClickPos)
        if (lastClickChild is BottomBarTab) {
            // The start x is the icon's x less mIconMarginLeft, as the end position is.
            mStartPointerX = lastClickChild.getX() + lastClickChild.getChildAt(0).getX() - mIconMarginLeft
        }
    }

    fun onDraw(canvas: Canvas) {
        this.mRoundRect.onDraw(canvas)
    }

    /**
     * Re-reads the highlight color so it follows the current theme after a skin change.
     */
    fun applySkin() {
        mRoundRect.setColor(ContextCompat.getColor(bottomBar.context, R.color.main_bottom_bar_round_rect_bg))
    }
}
