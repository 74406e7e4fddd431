/*
 * Presenter for picking a target folder, reporting results to an IFolderSelectMvpView. In every
 * method, dataMap keys are the ids of the selected items. fetchFolderList lists a folder's
 * subfolders but leaves out the selected ones. doMove moves the selected items into a target
 * folder. doRestore copies a local backup into a target folder as a new document. Each
 * subscription is passed to add(), and outcomes go back through refreshUi, onError, onMoveSuccess
 * or onMoveFailed.
 */
package com.evtedor.app.list.folderselect.presenter

import android.annotation.SuppressLint
import android.content.Context
import com.evtedor.app.base.resource.RosettaHelper
import com.evtedor.app.contract.AccountService
import com.evtedor.app.contract.ListService
import com.evtedor.app.contract.NetService
import com.evtedor.app.contract.docmeta.DocMetaService
import com.evtedor.app.contract.docmeta.bean.CopyDocParam
import com.evtedor.app.contract.docmeta.param.MoveOpInfo
import com.evtedor.app.contract.document.DocumentLocalBackupService
import app.document.backup.DocumentLocalBackupDetail
import com.evtedor.app.contract.list.bean.BaseListItemBean
import com.evtedor.app.facade.mvp.BaseMvpPresenter
import com.evtedor.app.facade.rn.consumer.RNErrorToastConsumer
import com.evtedor.app.list.R
import com.evtedor.app.list.api.ListDataRequestService
import com.evtedor.app.list.folderlist.model.DocListDataRepository
import com.evtedor.app.list.folderselect.view.IFolderSelectMvpView
import com.evtedor.app.list.util.SyncUtil
import com.evtedor.app.list.util.getTitlePlaceHolder
import com.evtedor.app.util.Log
import com.evtedor.app.widgets.Toast
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

private const val TAG = "FolderSelectPresenter"

class FolderSelectPresenter(val context:Context,docMetaService: DocMetaService) : BaseMvpPresenter<IFolderSelectMvpView>() {

    /**
     * Built from the title placeholder and the constructor's DocMetaService; only the folder query
     * reads from it.
     */
    private val mDataRepository = DocListDataRepository(getTitlePlaceHolder(context),docMetaService)

    fun fetchFolderList(dataMap: HashMap<String,String>,folderId: String) {
        doDbQuery(dataMap,folderId)
    }

    @SuppressLint("CheckResult")
    private fun doDbQuery(dataMap: HashMap<String, String>, folderId: String) {
        // No subscribeOn or observeOn is applied here, so both callbacks run on whatever thread
        // the repository's stream uses.
        val disposable = mDataRepository.getFolderListByFolderId(folderId).subscribe({
            val newList = arrayListOf<BaseListItemBean>()
            // Drops each folder whose id is a key of dataMap, so a selected folder cannot be
            // chosen as its own target. For example, folders [A, B, C] with keys {B} give [A, C].
            for(i in it.indices) {
                var isExist = false
                for ((key, value) in dataMap) {
                    if(it[i].id==key) {
                        isExist = true
                        break
                    }
                }
                if(!isExist) {
                    newList.add(it[i])
                }
            }
            // Called even when every folder was filtered out, so the view receives an empty list.
            view.refreshUi(newList)
        },{e->
            view.onError(e.message ?: e.toString())
        })
        add(disposable)
    }


    @SuppressLint("CheckResult")
    fun doMove(dataMap: HashMap<String, String>, targetFolderId: String, isBatchOperation:Boolean) {
        Log.i(TAG,"doMove" )
        val moveInfoList = arrayListOf<MoveOpInfo>()
        // Builds one MoveOpInfo per selected item from the entry's value, its key and the target,
        // in HashMap iteration order.
        for ((key, value) in dataMap) {
            moveInfoList.add(MoveOpInfo(value, key, targetFolderId))
        }
        add(view.getService(DocMetaService::class.java).moveDoc(moveInfoList).subscribe({
            Log.d(TAG,"consumer $it")
            // A batch move passes the move result to the undo toast. A single move shows only a
            // plain success toast.
            if (isBatchOperation) {
                view.getService(ListService::class.java).showUndoOperationToast(it, context.getString(R.string.MubuNative_List_MoveSuccess))
            } else {
                Toast.showSuccessText(context, context.getString(R.string.MubuNative_List_MoveSuccess))
            }
            view.onMoveSuccess()
        },{e->
            Log.e(TAG, "doMove error $e")
            // The failure toast appears before the view is told; the message passed to the view
            // may be null.
            Toast.showFailureText(context, context.getText(R.string.MubuNative_Exception_UnknownError))
            view.onMoveFailed(e?.message)
        }))
    }

    @SuppressLint("CheckResult")
    fun doRestore(dataMap: HashMap<String, String>, createTime: Long, targetFolderId: String) {
        // Only the first entry is used. An empty map makes next() throw NoSuchElementException
        // before any request starts.
        val sourceFileId = dataMap.entries.iterator().next().key
        Log.i(TAG, "doRestore sourceFileId = $sourceFileId ;targetFolderId = $targetFolderId")
        val docMetaService = view.getService(DocMetaService::class.java)
        // zip waits for both the backup detail and a fresh document id before building the copy
        // request.
        val disposable = Single.zip(view.getService(DocumentLocalBackupService::class.java).getDocumentSpecificBackupDefinition(sourceFileId, createTime),
                docMetaService.generateDocumentUniqueId(), BiFunction<DocumentLocalBackupDetail, String, CopyDocParam> { definitionModel, uniqueId ->
            CopyDocParam().apply {
                // This blocking lookup runs inside the zip function; with no logged-in user, the
                // owner id falls back to 0L.
                val loginUser = view.getService(AccountService::class.java).findLoginUserBlocked()
                // The backup name fills the "name" placeholder of the formatted title. The new
                // document keeps the backup's creation and last-update times.
                newDoc = CopyDocParam.NewDocBean(uniqueId,
                        RosettaHelper.formatByKey(context, R.string.MubuNative_List_BackupName,
                                "name", definitionModel.documentName), targetFolderId,
                        loginUser?.id ?: 0L, definitionModel.backupCreateTime,
                        definitionModel.lastUpdateTime)
                source = CopyDocParam.SourceBean(sourceFileId,
                        definitionModel.definition,
                        System.currentTimeMillis())
            }
        }).flatMap {
            // singleOrError fails the chain unless the copy call emits exactly one item; the call
            // is subscribed on the io scheduler.
            view.getService(NetService::class.java).createApi(ListDataRequestService::class.java).copyDoc(it).subscribeOn(Schedulers.io()).singleOrError()
        }.doOnSuccess {
            // Metadata sync runs after a successful copy, before the switch to the main thread.
            SyncUtil.syncMeta(view.getService(DocMetaService::class.java))
        }.observeOn(AndroidSchedulers.mainThread()).subscribe({
            Toast.showSuccessText(context, context.getString(R.string.MubuNative_List_MoveSuccess))
            view.onMoveSuccess()
            Log.d(TAG, "consumer $it")
        }, object : RNErrorToastConsumer(context) {
            // On failure the view gets the throwable's message, which may be null, and the error
            // is logged.
            override fun acceptError(throwable: Throwable?) {
                view.onMoveFailed(throwable?.message)
                Log.e(TAG, "doMove error $throwable")
            }
        })
        add(disposable)
    }

}
