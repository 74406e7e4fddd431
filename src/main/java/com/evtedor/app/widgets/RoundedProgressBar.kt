/*
 * Horizontal progress bar built from two plain child views: a full-size grey track and a purple
 * fill whose width is set from progress / max. The whole frame is clipped to a rounded outline,
 * which trims the fill's square corners. Each setter schedules a width update with post, so it
 * runs after pending layout, when the bar's width is known.
 */
package com.evtedor.app.widgets

import android.content.Context
import android.graphics.Outline
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.evtedor.app.util.ScreenUtil

class RoundedProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val backgroundView: View
    private val progressView: View
    private val cornerRadius = ScreenUtil.dp2px(12).toFloat()

    var progress: Float = 0f
        set(value) {
            // Clamps to the current max, so set max before progress; lowering max later does not
            // re-clamp this value.
            field = value.coerceIn(0f, max)
            post { updateProgressWidth(this) }
        }

    var max: Float = 100f
        set(newValue) {
            // Zero or negative values become 1, which keeps the clamp range valid and the divisor
            // in updateProgressWidth non-zero.
            field = if (newValue <= 0) 1f else newValue
            post { updateProgressWidth(this) }
        }

    init {
        // 初始化背景视图
        backgroundView = View(context).apply {
            background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = this@RoundedProgressBar.cornerRadius
                setColor(ContextCompat.getColor(context, R.color.widgets_progressbar_gray))
            }
        }

        // 初始化进度视图
        progressView = View(context).apply {
            background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setColor(ContextCompat.getColor(context, R.color.widgets_purple))
            }
        }

        // 配置FrameLayout属性
        clipChildren = true
        clipToPadding = true
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, cornerRadius)
            }
        }
        clipToOutline = true

        // 添加子视图
        addView(backgroundView, LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        ))

        // The fill starts at zero width until the first update.
        addView(progressView, LayoutParams(
            0, // 初始宽度为0
            LayoutParams.MATCH_PARENT
        ))
    }

    // 更新进度宽度
    fun updateProgressWidth(progressBar: RoundedProgressBar) {
        // Example: a width of 300 px, progress 25 and max 100 give a ratio of 0.25 and a 75 px
        // fill.
        val ratio = progressBar.progress / progressBar.max
        val newWidth = (progressBar.width * ratio).toInt()

        val params = progressBar.progressView.layoutParams
        params.width = newWidth
        progressBar.progressView.layoutParams = params
    }
}
