/*
 * Text view that calls back a listener after every measure pass, so a caller can read the measured
 * size or line layout once it exists.
 */
package com.evtedor.app.list.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView

class MeasuredTextView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var onMeasuredListener: OnMeasuredListener? = null

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Runs after super.onMeasure, so the measured dimensions are already set; a null listener
        // skips the call.
        onMeasuredListener?.onMeasured(this)
    }

    fun setOnMeasuredListener(listener: OnMeasuredListener?) {
        this.onMeasuredListener = listener
    }

    interface OnMeasuredListener {
        fun onMeasured(textView: TextView?)
    }
}
