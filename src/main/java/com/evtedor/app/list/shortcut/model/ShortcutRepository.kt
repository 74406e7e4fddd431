/*
 * Supplies the shortcut screen with its two sources, the starred list and the recently edited
 * list. Both are read as Single streams from one ListDataManager built with the given title
 * placeholder.
 */
package com.evtedor.app.list.shortcut.model

import com.evtedor.app.contract.list.bean.BaseListItemBean
import com.evtedor.app.list.db.ListDataManager
import io.reactivex.Single

class ShortcutRepository(titlePlaceHolder: String) {
    private val mListDataManager = ListDataManager(titlePlaceHolder)

    fun queryStarList(): Single<List<BaseListItemBean>> {
        return mListDataManager.queryStaredListSingle()
    }

    fun queryRecentlyEditList(): Single<List<BaseListItemBean>> {
        return mListDataManager.queryRecentlyEditList()
    }
}
