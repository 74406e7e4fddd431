package com.evtedor.app.list.trash.view

import com.evtedor.app.contract.list.bean.BaseListItemBean
import com.evtedor.app.list.base.BaseListMvpView

/**
 * 回收站view
 */
interface ITrashView: BaseListMvpView {

    /**
     * 刷新页面列表
     */
    fun refreshUi(listItemModels: List<BaseListItemBean>)

    /**
     * 错误状态ui
     */
    fun onError(errorMsg: String?)

    /**
     * 显示loading
     */
    fun showLoading()
}
