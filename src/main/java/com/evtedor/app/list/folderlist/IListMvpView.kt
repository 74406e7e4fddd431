/*
 * View contract for the folder list: full and single-item refreshes, grid or list layout
 * switching, errors, sort changes, multi-select entry and exit, scrolling to top and loading.
 */
package com.evtedor.app.list.folderlist

import com.evtedor.app.contract.list.bean.BaseListItemBean
import com.evtedor.app.list.base.BaseListMvpView

interface IListMvpView : BaseListMvpView {

    fun refreshUi(listItemModels: List<BaseListItemBean>)

    fun refreshItem(position: Int)

    fun updateRecyclerViewConfig(isGrid: Boolean)

    fun onError(errorMsg: String?)

    fun onListSortChange()

    /** 进入多选模式 */
    fun enterMultiSelect(itemPosition: Int?)

    /** 退出多选模式 */
    fun exitMultiSelect()

    /** 快速滚回列表顶部 */
    fun fastScrollToTop()

    fun showLoading()

}
