/*
 * Gives a list row its stateful background, with a bottom divider line drawn for the default
 * state.
 */
package app.listview

import android.content.Context
import android.graphics.drawable.StateListDrawable
import android.view.View
import app.skin.drawable.SkinViewBottomLineDrawable
import com.evtedor.app.list.R

fun View.setListItemBackground(context: Context) {
    setBackgroundResource(0)
    val bg = context.getDrawable(R.drawable.list_bg_list_item) as StateListDrawable
    // An empty state set matches every state, and StateListDrawable uses the first matching entry,
    // so this line drawable shows only when none of the resource's own states match.
    bg.addState(
        intArrayOf(), SkinViewBottomLineDrawable(
            SkinViewBottomLineDrawable.Config(context).apply {
                color = R.color.list_item_bottom_line_color
                startX = context.resources.getDimensionPixelSize(
                    R.dimen.list_item_list_bottom_line_padding_start
                )
                strokeWidth = context.resources.getDimension(R.dimen.list_item_list_bottom_line_height)
            }
        )
    )
    background = bg
}
