/*
 * Backs a folder-picking screen: it lists the folders under a given folder minus the selected
 * entries, then either moves the selected documents into a chosen folder or restores one local
 * backup there as a new document. Each operation builds an RxJava Single, subscribes a g_2 made
 * from a success lambda and a failure lambda, and registers it through addDisposable. Results
 * reach the screen only through view. The shared dataMap maps source file ids to document ids.
 */
package folderselect

import io.reactivex.Single
import android.content.Context
import android.util.Log
import app.main.NoOpBooleanConsumer
import com.evtedor.app.contract.AccountService
import com.evtedor.app.contract.EnvironmentProvider
import com.evtedor.app.contract.ListService
import com.evtedor.app.contract.docmeta.DocMetaService
import com.evtedor.app.contract.docmeta.bean.CopyDocParam
import com.evtedor.app.contract.list.bean.BaseListItemBean
import com.evtedor.app.facade.net.NetResponse
import com.evtedor.app.list.R
import io.reactivex.internal.observers.g_2
import moveresult.MoveResult
import schedulers.SchedulerProvider
import com.evtedor.app.contract.docmeta.param.MoveOpInfo
import app.storage.DocumentRepository
import app.document.backup.DocumentLocalBackupDetail
import consumers.IgnoringErrorConsumer
import net.ellazo.CopyDocApi
import mvp.BasePresenter
import app.list4.ListView
import app.report.TitlePlaceholderHelper
import app.list.convert.DocListLoader
import app.widgets.CustomToast
import template.RosettaHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import errorhandling.ErrorConsumer

class FolderSelectPresenter(
    private val context: Context,
    docMetaService: DocMetaService
) : BasePresenter<ListView>() {

    /**
     * Built once per presenter from the context's title placeholder; only fetchFolder reads from
     * it.
     */
    private val repository = DocListLoader(
        TitlePlaceholderHelper.getTitlePlaceHolder(context),
        docMetaService
    )

    fun fetchFolder(dataMap: HashMap<String, String>, folderId: String) {
        val single = repository.loadFolders(folderId)
        // On failure, view.onError gets the throwable's message, or its toString when the message
        // is null.
        val disposable = g_2<List<BaseListItemBean>>(
            { removeExistingItems(dataMap, this, it) },
            { view.onError(it.message ?: it.toString()) }
        )
        single.subscribe(disposable)
        addDisposable(disposable)
    }


    fun moveDocs(dataMap: HashMap<String, String>, targetFolderId: String, hasDeleteItem: Boolean) {
        Log.i(TAG, "doMove")
        val docs = ArrayList<MoveOpInfo>()
        // One MoveOpInfo per map entry, with the key as source file id and the value as document
        // id; an empty map sends an empty list to bulkInsert.
        for ((sourceFileId, documentId) in dataMap) {
            val moveRequest = MoveOpInfo(documentId, sourceFileId, targetFolderId)
            docs.add(moveRequest)
        }
        val single = view.getService(DocMetaService::class.java).bulkInsert(docs)
        val disposable = g_2<MoveResult>(
            { onMoveSuccess(hasDeleteItem, this, it) },
            { onMoveError(it) }
        )
        single.subscribe(disposable)
        addDisposable(disposable)
    }

    fun restoreDocs(dataMap: HashMap<String, String>, version: Long, targetFolderId: String) {
        // Only the first entry is restored, so dataMap must not be empty, or iterator().next()
        // throws NoSuchElementException.
        val sourceFileId = dataMap.entries.iterator().next().key
        Log.i(TAG, "doRestore sourceFileId = $sourceFileId ;targetFolderId = $targetFolderId")
        val docMetaService = view.getService(DocMetaService::class.java)
        val documentService = view.getService(DocumentRepository::class.java)

        // Waits for both the backup at this version and the root folder id before building the
        // copy request; if either fails, the whole chain fails into the ErrorConsumer below.
        val zipped = Single.zip(
            documentService.fetchItem(sourceFileId, version),
            docMetaService.rootFolderId
        ) { documentLocalBackupModel: DocumentLocalBackupDetail, id: String ->
            createCopyParam(targetFolderId, sourceFileId, documentLocalBackupModel, id)
        }
        // Copy the backup as a new document, sync the doc meta, then deliver on the main thread
        val copied = io.reactivex.internal.operators.single.i_2<CopyDocParam, NetResponse>(zipped) {
            copyDocument(it)
        }
        val flow = io.reactivex.internal.operators.single.g_2<NetResponse>(copied) { syncDocMeta() }
            .observeOn(AndroidSchedulers.mainThread())
        val disposable = g_2<NetResponse>({ onRestoreSuccess(it) }, object : ErrorConsumer(context) {
            override fun onFailure(e: Throwable?) {
                view.showTitle(e?.message)
                Log.e(TAG, "doMove error $e")
            }
        })
        flow.subscribe(disposable)
        addDisposable(disposable)
    }

    private fun createCopyParam(
        targetFolderId: String,
        sourceFileId: String,
        documentLocalBackupModel: DocumentLocalBackupDetail,
        id: String
    ): CopyDocParam {
        val param = CopyDocParam()
        // Arguments: the root folder id, a name rendered from the backup-name template with the
        // backup's document name, the target folder, the current account id (0 when there is no
        // account), and the backup's creation and last-update times.
        val bean = CopyDocParam.NewDocBean(
            id,
            RosettaHelper.renderTemplate(
                context,
                R.string.MubuNative_List_BackupName,
                "name",
                documentLocalBackupModel.documentName
            ),
            targetFolderId,
            view.getService(AccountService::class.java).getAccount()?.id ?: 0L,
            documentLocalBackupModel.backupCreateTime,
            documentLocalBackupModel.lastUpdateTime
        )
        param.setNewDoc(bean)
        // Records the original file id, the backup's definition and the time of this call in
        // milliseconds.
        param.setSource(
            CopyDocParam.SourceBean(
                sourceFileId,
                documentLocalBackupModel.definition,
                System.currentTimeMillis()
            )
        )
        return param
    }

    /**
     * Runs the network copy on the background scheduler and converts it to a Single so restoreDocs
     * can chain on it.
     */
    fun copyDocument(param: CopyDocParam) =
        view.getService(EnvironmentProvider::class.java)
            .createService(CopyDocApi::class.java)
            .copyDoc(param)
            .subscribeOn(SchedulerProvider.background())
            .toSingle()

    private fun syncDocMeta() {
        val docMetaService = view.getService(DocMetaService::class.java)
        Log.d("SyncUtil", "syncMeta (line 21): ")
        // The subscription is not passed to addDisposable, and its outcome goes only to the no-op
        // and ignoring consumers.
        docMetaService.syncMeta().subscribe(NoOpBooleanConsumer.INSTANCE, IgnoringErrorConsumer.INSTANCE)
    }

    fun removeExistingItems(
        map: HashMap<String, String>,
        presenter: FolderSelectPresenter,
        items: List<BaseListItemBean>
    ) {
        val existItems = ArrayList<BaseListItemBean>()
        //遍历dataList，获取列表中已存在的参与移动，或恢复的docId,并将其移除
        for (i in items.indices) {
            var needRemove = false
            // Compares item ids against the map's keys, so with keys {a} and items with ids [a,
            // b], only b is shown.
            for ((key, _) in map) {
                if (items[i].id == key) {
                    needRemove = true
                    break
                }
            }
            if (!needRemove) {
                existItems.add(items[i])
            }
        }
        presenter.view.showList(existItems)
    }

    private fun onMoveSuccess(hasDeleteItem: Boolean, presenter: FolderSelectPresenter, it: MoveResult?) {
        Log.d(TAG, "consumer $it")
        // When items were deleted, ListService.updateItem receives the move result and success
        // text instead of a toast; either way the view is then emptied.
        if (hasDeleteItem) {
            presenter.view.getService(ListService::class.java)
                .updateItem(it, presenter.context.getString(R.string.MubuNative_List_MoveSuccess))
        } else {
            CustomToast.showSuccess(
                presenter.context,
                presenter.context.getString(R.string.MubuNative_List_MoveSuccess),
                3000
            )
        }
        presenter.view.showEmpty()
    }

    private fun onMoveError(error: Throwable?) {
        Log.e(TAG, "doMove error $error")
        // Shows a generic failure text rather than the error, whose message goes to the title
        // instead.
        CustomToast.showFailed(
            context,
            context.getText(R.string.MubuNative_Exception_UnknownError)
        )
        view.showTitle(error?.message)
    }

    private fun onRestoreSuccess(response: NetResponse) {
        // Restores reuse the move success text, shown for 3000 ms.
        CustomToast.showSuccess(
            context,
            context.getString(R.string.MubuNative_List_MoveSuccess),
            3000
        )
        view.showEmpty()
        Log.d(TAG, "consumer $response")
    }

    companion object {
        private const val TAG = "FolderSelectPresenter"
    }
}
