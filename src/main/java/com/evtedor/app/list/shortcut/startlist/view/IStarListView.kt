package com.evtedor.app.list.shortcut.startlist.view

import com.evtedor.app.contract.list.bean.BaseListItemBean
import com.evtedor.app.list.base.BaseListMvpView

/**
 * @Description 星标列表界面
 */
interface IStarListView : BaseListMvpView {
    /**
     * 数据更新
     */
    fun refreshUi(list: List<BaseListItemBean>)

    /**
     * 获取失败
     */
    fun onError()

    /**
     * 返回顶部
     */
    fun fastScrollToTop()
}
