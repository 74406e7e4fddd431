package com.evtedor.app.list.slideselect

import android.content.Context
import android.view.View

import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Ext method to get the dimensions in Int by passing the dimension resource id
 */
fun Context.dimen(@DimenRes res: Int): Int = resources.getDimensionPixelSize(res)

/**
 * Ext property to check if the adapter has no items
 */
val RecyclerView.Adapter<*>.isEmpty: Boolean
    get() = itemCount == 0


/**
 * Returns NO_POSITION when no child lies under the point or the child has no adapter position.
 */
fun RecyclerView.getItemPosition(x: Float, y: Float) =
    getItemViewByMotionEvent(x, y)?.run {
        getChildAdapterPosition(this)
    } ?: RecyclerView.NO_POSITION

fun RecyclerView.getItemViewByMotionEvent(x: Float, y: Float): View? {
    return findChildViewUnder(x, y)
}

/**
 * Null when the position is not currently laid out on screen, for example scrolled away.
 */
fun RecyclerView.getItemViewByPosition(position: Int): View? {
    val vh: RecyclerView.ViewHolder = findViewHolderForAdapterPosition(position) ?: return null
    return vh.itemView
}
