/*
 * Wraps a FileListRepository built with the title placeholder and exposes its loadItems Single.
 */
package app.list2

import app.database.FileListRepository
import io.reactivex.Single
import com.evtedor.app.contract.list.bean.BaseListItemBean

/**
 * 列表数据的入口
 */
class TitledListSource(titlePlaceHolder: String) {

    private val source = FileListRepository(titlePlaceHolder)

    fun getItems(): Single<List<BaseListItemBean>> {
        return source.loadItems()
    }
}
