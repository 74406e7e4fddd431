/*
 * Computes a RecyclerView DiffUtil result from the given list diff callback on whichever thread
 * runs this Callable, and returns it as Any.
 */
package com.evtedor.app.list.folderlist

import androidx.recyclerview.widget.DiffUtil
import com.evtedor.app.list.base.diff.ListDiffCallback
import java.util.concurrent.Callable

class DiffResultCallable(val diffCallback: ListDiffCallback, val type: Int) : Callable<Any> {
    override fun call(): Any {
        return when (type) {
            0 -> DiffUtil.calculateDiff(diffCallback)
            else -> DiffUtil.calculateDiff(diffCallback)
        }
    }
}
