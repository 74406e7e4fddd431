/*
 * View contract for the backup list: the presenter sends converted beans to refreshUi, or a
 * possibly null error message to onError.
 */
package com.evtedor.app.list.backup

import com.evtedor.app.facade.mvp.MvpView
import com.evtedor.app.list.beans.DocumentBean

interface IBackupListMvpView : MvpView {
    /**
     * 数据加载成功
     */
    fun refreshUi(restoreData: ArrayList<DocumentBean>)

    /**
     * 数据加载失败
     */
    fun onError(errorMsg: String?)

}
