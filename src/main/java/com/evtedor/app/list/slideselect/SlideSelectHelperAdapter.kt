package com.evtedor.app.list.slideselect

/**
 * Supplies the item count and selection state that slide select reads.
 */
interface SlideSelectHelperAdapter {

    /** The number of items in the RecyclerView.  */
    fun getItemCount(): Int

    /** Whether or not the given item at the index is selected. */
    fun isItemSelected(index: Int): Boolean
}
