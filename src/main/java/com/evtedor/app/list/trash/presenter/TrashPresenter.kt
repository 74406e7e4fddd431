/*
 * Loads one folder's trash items from the local database, fills in image URLs off the main thread
 * and passes the list to the view. The last folder id is kept so that sort changes and refreshes
 * reload that folder. Emptying the trash is followed by deleting the local backups for the ids it
 * returns.
 */
package com.evtedor.app.list.trash.presenter

import android.content.Context

import com.evtedor.app.contract.document.DocumentLocalBackupService
import com.evtedor.app.list.R
import com.evtedor.app.list.base.BaseListPresenter
import com.evtedor.app.list.trash.model.TrashRepository
import com.evtedor.app.list.trash.view.ITrashView
import com.evtedor.app.list.util.assignImgUrlByImgId
import com.evtedor.app.list.util.SyncUtil
import com.evtedor.app.util.Log
import com.evtedor.app.widgets.Toast

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 回收站presenter
 */
class TrashPresenter(private val context: Context?,titlePlaceHolder :String) : BaseListPresenter<ITrashView>() {

    companion object {
        private const val TAG = "TrashPresenter"
        // 同步meta
        private const val SYNC_META = 0
    }

    private val mDataRepository = TrashRepository(titlePlaceHolder)

    /**
     * Until fetchListData runs, refreshData and onListSortChange reload folder "0".
     */
    private var mCurrentFolderId: String = "0"

    fun manualSyncMeta() {
        Log.d(TAG, "manualSyncMeta: ")
        // Both services are forced non-null with !!, so calling this before they are set throws;
        // results and errors are ignored.
        add(SyncUtil.manualSyncMetaAndChangeEvents(context, mDocMetaService!!, mRnBridgeService!!)
                .subscribe({}, {}))
    }

    fun fetchListData(folderId: String) {
        Log.d(TAG, "fetchFolderList: folderId = $folderId")
        fetchFromDb(folderId)
    }

    // 从本地数据库拉取当前文件夹的列表
    private fun fetchFromDb(folderId: String) {
        Log.d(TAG, "fetchFromDb: $folderId")
        // Stored before the query, so it changes even if the query fails.
        mCurrentFolderId = folderId
        val disposable = mDataRepository.getTrashList(folderId)
                .observeOn(Schedulers.computation())
                .map { baseListItemBeans -> assignImgUrlByImgId(mListService, baseListItemBeans) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ baseListItemBeans ->
                    view.refreshUi(baseListItemBeans)
                }, { throwable -> view.onError(throwable.message) })
        add(disposable)
    }

    fun resolveClearTrashForever() {
        add(mDocMetaService!!.clearTrashForever()
                .subscribe({ ids ->
                    Toast.showSuccessText(this.context,
                            this.context?.getText(R.string.MubuNative_List_EmptySuccess))
                    // The ids emitted by clearTrashForever select which backups to delete; this
                    // inner result is only logged, and the success toast has already been shown.
                    view.getService(DocumentLocalBackupService::class.java)
                            .deleteDocumentsBackup(ids)
                            .subscribe({
                                Log.i(TAG, "deleteDocumentBackups success")
                            }, {
                                Log.e(TAG, "deleteDocumentBackups err", it)
                            })
                }, {
                    Log.reportException("resolveClearTrashForever error ", it)
                    // Any clear failure is reported and shows a generic error toast.
                    Toast.showFailureText(
                            this.context,
                            this.context?.getText(R.string.MubuNative_Exception_UnknownError)
                    )
                }))

    }


    override fun onManualSyncStart() {
        view.showLoading()
    }

    override fun onListSortChange() {
        fetchListData(mCurrentFolderId)
    }

    override fun refreshData() {
        fetchListData(mCurrentFolderId)
    }
}
