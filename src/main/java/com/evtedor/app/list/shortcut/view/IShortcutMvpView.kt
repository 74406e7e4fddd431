/*
 * Declares the calls a shortcut list view takes: the grid switch, header and shortcut item data,
 * scrolling to top, loading and error.
 */
package com.evtedor.app.list.shortcut.view

import com.evtedor.app.contract.list.bean.BaseListItemBean
import com.evtedor.app.list.base.BaseListMvpView

interface IShortcutMvpView : BaseListMvpView {
    fun updateRecyclerViewConfig(isGrid: Boolean)

    fun refreshShortcutListData(headerViewList: List<BaseListItemBean>, shortcutList: List<BaseListItemBean>)

    fun fastScrollToTop()

    fun showLoading()

    fun onError()
}
