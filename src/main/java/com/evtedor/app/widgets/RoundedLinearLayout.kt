/*
 * LinearLayout that clips its background and children to a rounded rectangle. The radii come from
 * XML in init or from setCornerRadii and are stored in cornerRadii, then updateClipPath turns them
 * into clipPath. onSizeChanged rebuilds the path for the real size, and both draw and dispatchDraw
 * clip the canvas to it.
 */
package com.evtedor.app.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.LinearLayout

class RoundedLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    //路径
    private val clipPath = Path()
    /**
     * Reused bounds for the path, so no rectangle is allocated on each rebuild.
     */
    private val clipRect = RectF()

    //四角圆角半径设置
    private val cornerRadii = FloatArray(8)

    init {
        //取自定义属性
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.WidgetsRoundedLinearLayout
        )
        val roundRadius =
            typedArray.getDimension(R.styleable.WidgetsRoundedLinearLayout_roundCornerRadius, 0f)
        val topLeft =
            typedArray.getDimension(R.styleable.WidgetsRoundedLinearLayout_cornerRadiusTopLeft, 0f)
        val topRight =
            typedArray.getDimension(R.styleable.WidgetsRoundedLinearLayout_cornerRadiusTopRight, 0f)
        val bottomRight =
            typedArray.getDimension(
                R.styleable.WidgetsRoundedLinearLayout_cornerRadiusBottomRight,
                0f
            )
        val bottomLeft =
            typedArray.getDimension(
                R.styleable.WidgetsRoundedLinearLayout_cornerRadiusBottomLeft,
                0f
            )
        typedArray.recycle()

        // A positive roundCornerRadius overrides all four per-corner attributes; otherwise each
        // corner uses its own value, which defaults to 0 (a square corner).
        if (roundRadius > 0) { //如果设置过总的半径，四个圆角一样
            setCornerRadii(roundRadius, roundRadius, roundRadius, roundRadius)
        } else {
            setCornerRadii(topLeft, topRight, bottomRight, bottomLeft)
        }

        setWillNotDraw(false) // 确保调用 draw 方法

    }

    /**
     * Resets the path each time so old outlines do not accumulate; with all radii at 0 the result
     * is a plain rectangle.
     */
    private fun updateClipPath(w: Int, h: Int) {
        clipRect.set(0f, 0f, w.toFloat(), h.toFloat())
        clipPath.reset()
        clipPath.addRoundRect(
            clipRect, cornerRadii, Path.Direction.CW
        )
        clipPath.close()
    }

    /**
     * 设置四个圆角半径（分别对应顺时针顺序）
     */
    fun setCornerRadii(topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float) {
        //FloatArray 设置圆角半径
        cornerRadii[0] = topLeft //topLeftX
        cornerRadii[1] = topLeft //topLeftY
        cornerRadii[2] = topRight //topRightX
        cornerRadii[3] = topRight //topRightY
        cornerRadii[4] = bottomRight //bottomRightX
        cornerRadii[5] = bottomRight //bottomRightY
        cornerRadii[6] = bottomLeft //bottomLeftX
        cornerRadii[7] = bottomLeft //bottomLeftY

        //刷新
        updateClipPath(width, height)
        // When called from init, width and height are still 0, so the path is empty and clips
        // everything until onSizeChanged supplies the real size.
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        val count = canvas.save()
        canvas.clipPath(clipPath)
        super.dispatchDraw(canvas)
        canvas.restoreToCount(count)
    }

    /**
     * Clipping in draw also covers the background, while dispatchDraw covers the children;
     * restoreToCount undoes the clip so later drawing is unaffected.
     */
    override fun draw(canvas: Canvas) {
        val count = canvas.save()
        canvas.clipPath(clipPath)
        super.draw(canvas)
        canvas.restoreToCount(count)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateClipPath(w, h)
    }
}
