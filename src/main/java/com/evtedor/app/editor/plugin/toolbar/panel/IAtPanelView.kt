package com.evtedor.app.editor.plugin.toolbar.panel

import com.evtedor.app.facade.mvp.MvpView

/**
 * Results are shown per mention kind; an empty list is shown as an empty state, not as an error.
 */
interface IAtPanelView : MvpView {

    /**
     * 展示 # 的数据
     */
    fun showHash(key: String?, data: MutableList<SearchBean>)

    /**
     * 展示 @ 的数据
     */
    fun showAt(key: String?, data: MutableList<SearchBean>)

    /**
     * 等待数据返回
     */
    fun showLoading()

    /**
     * 展示 # 和 @ 的列表出错
     */
    fun showError()
}
