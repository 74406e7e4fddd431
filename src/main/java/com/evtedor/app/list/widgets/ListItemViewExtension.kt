/*
 * Builds a list-item background from a state list drawable. It adds a bottom-line drawable under
 * an empty state set, then sets the result on the view.
 */
package com.evtedor.app.list.widgets

import android.content.Context
import android.graphics.drawable.StateListDrawable
import android.view.View
import androidx.core.content.ContextCompat
import com.evtedor.app.list.R
import com.evtedor.app.widgets.skin.ViewBottomLineDrawable

fun View.setDefaultBackground(context: Context) {

    setBackgroundResource(0)
    val listBg = ContextCompat.getDrawable(
        context, R.drawable.list_bg_list_item
    ) as StateListDrawable
    // An empty state set matches any state, so this entry applies only when none of the drawable's
    // earlier states match.
    listBg.addState(
        intArrayOf()
        , ViewBottomLineDrawable.Builder(context)
            .setColorId(R.color.list_item_bottom_line_color)
            .setPaddingStart(
                context.resources.getDimensionPixelSize(R.dimen.list_item_list_bottom_line_padding_start)
            )
            .setStrokeWidth(
                context.resources.getDimension(R.dimen.list_item_list_bottom_line_height)
            )
            .build()
    )
    setBackground(listBg)
}
