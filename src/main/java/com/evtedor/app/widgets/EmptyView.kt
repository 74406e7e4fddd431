/*
 * Placeholder view for empty content. It reads the icon size and tip text from XML attributes,
 * inflates widget_empty_view into itself and applies them, and lets callers replace the tip text
 * later.
 */
package com.evtedor.app.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes

class EmptyView : LinearLayout {
    private var iconWidth = 0
    private var iconHeight = 0
    private var tipText: String? = ""

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Missing attributes give 0 for both icon dimensions, which collapses the icon, and null
        // tip text, which leaves the label empty.
        val array = context.obtainStyledAttributes(attrs, R.styleable.EmptyView, defStyleAttr, 0)
        iconWidth = array.getDimensionPixelSize(R.styleable.EmptyView_iconWidth, 0)
        iconHeight = array.getDimensionPixelSize(R.styleable.EmptyView_iconHeight, 0)
        tipText = array.getString(R.styleable.EmptyView_tipText)
        array.recycle()

        val view = LayoutInflater.from(context).inflate(R.layout.widget_empty_view, this)
        // The inflated layout's params are edited and then reassigned, because setting
        // layoutParams is what makes the icon request a new layout.
        val layoutParams = view.findViewById<ImageView>(R.id.mIvEmptyIcon).layoutParams
        layoutParams.width = iconWidth
        layoutParams.height = iconHeight
        view.findViewById<ImageView>(R.id.mIvEmptyIcon).layoutParams = layoutParams
        view.findViewById<TextView>(R.id.mTvTipText).text = tipText
    }

    /**
     * Either overload overwrites the label directly; the tipText field keeps only the XML value.
     */
    fun setTipText(@StringRes stringRes: Int) {
        findViewById<TextView>(R.id.mTvTipText).text = context.resources.getString(stringRes)
    }

    fun setTipText(text: String) {
        findViewById<TextView>(R.id.mTvTipText).text = text
    }
}
