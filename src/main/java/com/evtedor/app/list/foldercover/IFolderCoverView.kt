/*
 * MVP view contract: reports a failed data fetch or receives the title and cover item list to
 * render.
 */
package com.evtedor.app.list.foldercover

import com.evtedor.app.facade.mvp.MvpView
import com.evtedor.app.list.foldercover.beans.CoverEntity

interface IFolderCoverView : MvpView {


    fun onFetchDataError()

    fun refreshUi(groups: MutableList<CoverEntity>)
}
