/*
 * Loads the trash list for a folder through ListDataManager and renders it in the TrashView. The
 * query chain runs on EventBus.ioScheduler, fills image URLs in prepareList, then renders on the
 * main thread. The folder id last fetched is kept, so onCreate and refreshData load it again.
 * refreshMeta gets ids from the doc-meta service and passes them to deleteForever. Most
 * subscriptions are added to the base presenter's disposables.
 */
package app.list.trash

import android.content.Context
import android.util.Log
import app.bus.EventBus
import app.main.NoOpBooleanConsumer
import io.reactivex.android.schedulers.AndroidSchedulers
import app.report.ListImageUrlFiller
import app.storage.DocumentRepository
import app.sync.SyncUtil
import app.trash.TrashView
import app.widgets.CustomToast
import com.evtedor.app.contract.list.bean.BaseListItemBean
import com.evtedor.app.list.R
import com.evtedor.app.util.LogUtil
import consumers.IgnoringErrorConsumer
import list.data.ListDataManager
import list.presenter.BaseListPresenter

/**
 * titlePlaceHolder is passed only to the ListDataManager built in init.
 */
class TrashPresenter(
    private val mContext: Context?,
    titlePlaceHolder: String
) : BaseListPresenter<TrashView>() {
    private val dataRepository: ListDataManager
    /**
     * "0" is the folder that onCreate and refreshData load until fetchFolderList is called with
     * another id.
     */
    private var currentFolderId: String = "0"
    /**
     * This is also the error handler for list loading in fetchFolderList, and only the throwable's
     * message reaches the view.
     */
    fun onDeleteError(throwable: Throwable) {
        getView().onError(throwable.message)
    }

    fun onClearTrashError(throwable: Throwable) {
        LogUtil.reportException("resolveClearTrashForever error ", throwable, "")
        CustomToast.showFailed(
            mContext, mContext?.getText(
                R.string.MubuNative_Exception_UnknownError
            )
        )
    }

    override fun refreshData() {
        fetchFolderList(currentFolderId)
    }

    /**
     * The success toast shows for 3000 ms as soon as the delete starts. The delete's outcome goes
     * only to the two logger consumers.
     */
    fun deleteForever(docIds: ArrayList<String>) {
        CustomToast.showSuccess(
            mContext, mContext?.getText(
                R.string.MubuNative_List_EmptySuccess
            ), 3000
        )
        getView().getService(DocumentRepository::class.java).deleteAll(docIds)
            .m(TrashDeleteSuccessLogger, TrashDeleteErrorLogger)
    }

    override fun onRefreshed() {
        getView().showLoading()
    }

    fun renderList(datas: List<BaseListItemBean>) {
        getView().showList(datas)
    }

    public override fun onCreate() {
        fetchFolderList(currentFolderId)
    }

    fun fetchFolderList(folderId: String) {
        Log.d(TAG, "fetchFolderList: folderId = $folderId")
        Log.d(TAG, "fetchFromDb: $folderId")
        // The id is stored before querying, so a later refreshData reloads this same folder.
        currentFolderId = folderId
        val listDataModel = dataRepository.queryTrashListByFolderId(folderId)
            .k(EventBus.ioScheduler)
            .j { prepareList(it) }
            .k(AndroidSchedulers.mainThread())
        val disposable = listDataModel.m(
                { renderList(it) },
                { onDeleteError(it) },
            )
        addDisposable(disposable)
    }

    /**
     * The image URLs are filled through the list service, and the same list instance is returned
     * to the chain.
     */
    fun prepareList(list: List<BaseListItemBean>): List<BaseListItemBean> {
        ListImageUrlFiller.fillImageUrls(getListService(), list)
        return list
    }

    fun manualSyncMeta() {
        Log.d(TAG, "manualSyncMeta: ")
        addDisposable(
            SyncUtil.manualSyncMeta(
                getDocMetaService()!!,
                getRNBridgeService()!!,
                mContext,
            ).m(NoOpBooleanConsumer, IgnoringErrorConsumer)
        )
    }

    fun refreshMeta() {
        addDisposable(
            getDocMetaService()!!.listRecentIds().m(
                { ids -> deleteForever(ids) },
                { throwable -> onClearTrashError(throwable) },
            )
        )
    }

    companion object {
        private const val TAG = "TrashPresenter"
    }

    /**
     * dataRepository is assigned here, after currentFolderId is set. Only fetchFolderList uses it,
     * so it is ready before any fetch.
     */
    init {
        dataRepository = ListDataManager(titlePlaceHolder)
    }
}
