/*
 * Wraps a ListDataManager built from the title placeholder and exposes its trash query for one
 * folder as an RxJava Single.
 */
package com.evtedor.app.list.trash.model

import com.evtedor.app.contract.list.bean.BaseListItemBean
import com.evtedor.app.list.db.ListDataManager

import io.reactivex.Single

class TrashRepository constructor(titlePlaceHolder :String) {
    private val mListDataManager = ListDataManager(titlePlaceHolder)

    fun getTrashList(folderId: String): Single<List<BaseListItemBean>> {
        return mListDataManager.queryTrashListByFolderIdSingle(folderId)
    }
}
