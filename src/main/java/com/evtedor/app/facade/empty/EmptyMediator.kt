/*
 * Binds a list's empty state to two views: it owns an EmptyStateSource, observes it for the
 * owner's lifecycle, and on each state shows the empty view and hides the content view for
 * CODE_NO_CONTENT, or does the reverse.
 */
package com.evtedor.app.facade.empty

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

/**
 * 把 EmptyStateSource 的状态反映到空视图与内容视图上
 */
class EmptyMediator(
    context: Context?,
    owner: LifecycleOwner,
    private val emptyView: EmptyView2?,
    private val contentView: View?
) {

    val emptyStateSource = EmptyStateSource()

    init {
        emptyStateSource.observe(owner, Observer { state -> apply(state) })
    }

    private fun apply(state: EmptyStateSource.State) {
        // CODE_INITIAL counts as not empty, so reset() brings the content view back.
        val showEmpty = state.code == EmptyStateSource.CODE_NO_CONTENT
        if (showEmpty) {
            emptyView?.showNoContent()
            emptyView?.showEmptyView()
        } else {
            emptyView?.hideEmptyView()
        }
        (emptyView as? View)?.visibility = if (showEmpty) View.VISIBLE else View.GONE
        contentView?.visibility = if (showEmpty) View.GONE else View.VISIBLE
    }
}
