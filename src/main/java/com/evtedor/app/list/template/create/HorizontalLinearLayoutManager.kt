/*
 * Lays out a RecyclerView horizontally and makes its default item layout params 136 dp wide,
 * converted to pixels through ScreenUtil, so default-generated items get that width.
 */
package com.evtedor.app.list.template.create

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import com.evtedor.app.list.widgets.WrappedLinearLayoutManager
import com.evtedor.app.util.ScreenUtil

internal class HorizontalLinearLayoutManager(context: Context) : WrappedLinearLayoutManager(context) {
    init {
        this.orientation = HORIZONTAL
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        val defaultLayoutParams = super.generateDefaultLayoutParams()
        defaultLayoutParams.width = ScreenUtil.dip2px(136)
        return defaultLayoutParams
    }
}
