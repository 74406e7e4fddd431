/*
 * Callbacks through which the view receives folder rows, error text, and a move's success or
 * failure.
 */
package com.evtedor.app.list.folderselect.view

import com.evtedor.app.contract.list.bean.BaseListItemBean
import com.evtedor.app.facade.mvp.MvpView

interface IFolderSelectMvpView : MvpView {
    fun refreshUi(listItemModels: MutableList<out BaseListItemBean>)

    fun onError(errorMsg:String);

    fun onMoveSuccess();

    fun onMoveFailed(message:String?);
}
