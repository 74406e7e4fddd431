/*
 * Wraps FileListRepository with two ways to load list items. loadItems runs a transaction callback
 * on the database thread and maps the result with ListResultMapper. items delegates straight to
 * the wrapped repository.
 */
package app.list

import io.reactivex.Single
import app.database.FileListRepository
import app.database.ListResultMapper
import app.database.RealmTransactionCallback
import app.database2.DatabaseManager
import com.evtedor.app.contract.list.bean.BaseListItemBean
/**
 * 描述：FileListRepository的wrapper
 */
class ListRepository(titlePlaceHolder: String) {
    private val repository: FileListRepository =  FileListRepository(titlePlaceHolder)

    fun loadItems(): Single<List<BaseListItemBean>> {
        return DatabaseManager.queryOnDatabaseThread(RealmTransactionCallback(repository, 1))
                .map(ListResultMapper) as Single<List<BaseListItemBean>>
    }

    /**
     * The getter calls repository.loadItems() again on every access.
     */
    val items: Single<List<BaseListItemBean>>
        get() = repository.loadItems()
}
