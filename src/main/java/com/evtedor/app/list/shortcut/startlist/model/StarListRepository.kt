/*
 * Reads only the starred list, as a Single, through its own ListDataManager built with the given
 * title placeholder.
 */
package com.evtedor.app.list.shortcut.startlist.model

import com.evtedor.app.contract.list.bean.BaseListItemBean
import com.evtedor.app.list.db.ListDataManager
import io.reactivex.Single

class StarListRepository(titlePlaceHolder: String) {
    private val mListDataManager: ListDataManager = ListDataManager(titlePlaceHolder)

    fun queryStarList(): Single<List<BaseListItemBean>> {
        return mListDataManager.queryStaredListSingle()
    }
}
