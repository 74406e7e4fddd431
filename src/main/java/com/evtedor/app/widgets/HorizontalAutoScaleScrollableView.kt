/*
 * Row layout that gives every visible child the same width. It spreads the children across the
 * available width, caps them at a maximum, or, when they cannot all fit at the minimum, picks a
 * width that leaves a partial item at the edge. The width limits come from XML attributes.
 * onAttachedToWindow throws unless the parent is a HorizontalScrollView.
 */
package com.evtedor.app.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView
import android.widget.LinearLayout

class HorizontalAutoScaleScrollableView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    var itemMinWidth = 0
    var itemWidth = 0
    var itemMaxWidth = 0


    init {
        orientation = HORIZONTAL
        val ta = context.obtainStyledAttributes(attrs, R.styleable.HorizontalAutoScaleScrollableView, defStyleAttr, 0)
        // Both limits default to 50 px when the attribute is absent.
        itemMinWidth = ta.getDimensionPixelSize(R.styleable.HorizontalAutoScaleScrollableView_itemMinWidth, 50)
        itemMaxWidth = ta.getDimensionPixelSize(R.styleable.HorizontalAutoScaleScrollableView_itemMaxWidth, 50)
        ta.recycle()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (parent !is HorizontalScrollView) {
            throw IllegalArgumentException(" parent must be HorizontalScrollView")
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // measure HorizontalAutoScaleScrollableView itself
        val excludePadding = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight

        // measure children
        val childrenCount = childCount
        var visibleCount = 0
        (0 until childrenCount).forEach {
            if (getChildAt(it).visibility != GONE) {
                visibleCount++
            }
        }
        // Example with no padding, 1000 px free, min 200 and max 300: 4 children get 1000 / 4 =
        // 250 each, and with 1300 px they get the cap of 300. With min 300 and 4 children only 3
        // fit, and 3 + 1 == 4, so the width is 1000 / (3 - 0.6) = 416. With 6 children it is 1000
        // / (3 + 0.4) = 294.
        val itemWidth = if (excludePadding >= visibleCount * itemMinWidth) {
            if (excludePadding < visibleCount * itemMaxWidth) {
                excludePadding / visibleCount
            } else {
                itemMaxWidth
            }
        } else { // 最后一个显示一半
            if (excludePadding / itemMinWidth + 1 == visibleCount) {
                ((excludePadding + paddingRight) / (((excludePadding + paddingRight) / itemMinWidth) - 0.6f)).toInt()
            } else { //如果最后一个显示的不是一半，需要把剩余部分平分
                ((excludePadding + paddingRight) / (((excludePadding + paddingRight) / itemMinWidth) + 0.4f)).toInt()
            }
        }
        var contentWidth = paddingLeft + itemWidth * visibleCount + paddingRight
        val measureWidth = resolveSizeAndState(contentWidth, widthMeasureSpec, 0)
        var maxChildHeight = 0
        (0 until childCount).forEach {
            val child = getChildAt(it)
            if (child.visibility != GONE) {
                val layoutParams = child.layoutParams as LinearLayout.LayoutParams
                // A fixed itemWidth makes getChildMeasureSpec return an EXACTLY spec, so every
                // child is forced to that width; heights follow each child's own layout params.
                val childWidthMeasureSpec = getChildMeasureSpec(widthMeasureSpec, paddingLeft + paddingRight + layoutParams.leftMargin + layoutParams.rightMargin, itemWidth)
                val childHeightMeasureSpec = getChildMeasureSpec(heightMeasureSpec, paddingTop + paddingBottom + layoutParams.topMargin + layoutParams.bottomMargin, layoutParams.height)
                child.measure(childWidthMeasureSpec, childHeightMeasureSpec)
                maxChildHeight = maxOf(maxChildHeight, child.measuredHeight + layoutParams.topMargin + layoutParams.bottomMargin)
            }
        }
        // set HorizontalAutoScaleScrollableView size
        val contentHeight = maxOf(paddingTop + maxChildHeight + paddingBottom, suggestedMinimumHeight)
        setMeasuredDimension(measureWidth, resolveSizeAndState(contentHeight, heightMeasureSpec, 0))
    }

    /**
     * Returns itemMinWidth, not the width computed during measuring.
     */
    val finalItemWidth: Int
        get() = itemMinWidth
}
