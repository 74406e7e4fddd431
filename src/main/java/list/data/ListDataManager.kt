/*
 * Fetches list items for one folder: it builds a SearchTransaction over a FileListRepository made
 * with the title placeholder, runs it through DatabaseManager.queryOnDatabaseThread, and passes
 * the result on with ListResultMapper.INSTANCE.
 */
package list.data

import android.util.Log
import app.database.FileListRepository
import app.database.ListResultMapper
import app.database.SearchTransaction
import app.database2.DatabaseManager
import com.evtedor.app.contract.list.bean.BaseListItemBean
import io.reactivex.Single

class ListDataManager(titlePlaceHolder: String) {

    private val repository = FileListRepository(titlePlaceHolder)

    fun queryTrashListByFolderId(folderId: String): Single<List<BaseListItemBean>> {
        Log.d(TAG, "queryTrashListByFolderIdSingle: folderId = $folderId")
        return DatabaseManager.queryOnDatabaseThread(
            SearchTransaction(
                repository,
                folderId
            )
        ).j(ListResultMapper.INSTANCE)
    }

    companion object {
        private const val TAG = "ListDataManager"
    }
}
