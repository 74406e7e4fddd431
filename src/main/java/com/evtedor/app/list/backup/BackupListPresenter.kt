/*
 * Loads the local backups of one document and hands them to the view. fetchFolderList subscribes
 * to the repository's list, turns each backup model into a DocumentBean with mapBackupBeans, and
 * then calls onBackupListLoaded or onFetchError, which forward to the view. The subscription is
 * registered through addDisposable, so its lifetime stays tied to the presenter's BasePresenter
 * disposal.
 */
package com.evtedor.app.list.backup

import android.content.Context
import android.util.Log
import app.document.backup.DocumentLocalBackupModel
import com.evtedor.app.contract.list.bean.BaseListItemBean
import com.evtedor.app.list.R
import com.evtedor.app.list.beans.DocumentBean
import mvp.BasePresenter
import app.storage.DocumentRepository
import template.RosettaHelper
import java.util.ArrayList

class BackupListPresenter(
    documentLocalBackupService: DocumentRepository,
    private val context: Context
) : BasePresenter<BackupListView>() {
    private val documentLocalBackupService: DocumentRepository = documentLocalBackupService

    fun fetchFolderList(documentId: String?) {
        Log.i(TAG, "fetchFolderList: mDocumentId = $documentId")
        val disposable = documentLocalBackupService.listItems(documentId)
            .map { mapBackupBeans(it) }
            .subscribe(
                ::onBackupListLoaded,
                ::onFetchError
            )
        addDisposable(disposable)
    }

    fun onBackupListLoaded(backupListModel: ArrayList<BaseListItemBean>) {
        // mapBackupBeans creates only DocumentBeans, so this filter drops nothing and only narrows
        // the element type for the view.
        view.showDocumentList(backupListModel.filterIsInstanceTo(ArrayList<DocumentBean>()))
    }

    fun onFetchError(throwable: Throwable) {
        // The message may be null, and it is passed on unchanged.
        view.onError(throwable.message)
    }

    fun mapBackupBeans(backupBeans: List<DocumentLocalBackupModel>): ArrayList<BaseListItemBean> {
        val beanList = ArrayList<BaseListItemBean>()
        val size = backupBeans.size
        for (i in 0 until size) {
            val backupBean = backupBeans[i]
            val bean: BaseListItemBean = DocumentBean()
            // The row's create time is when the backup was made, while the update time is the
            // document's last update.
            bean.createTime = backupBean.backupCreateTime
            bean.updateTime = backupBean.lastUpdateTime
            bean.id = backupBean.documentId
            // The "name" placeholder in the backup-name template is filled with the document's
            // name, so each row shows a labelled backup name rather than the bare document name.
            bean.name = RosettaHelper.renderTemplate(
                context,
                R.string.MubuNative_List_BackupName,
                "name",
                backupBean.documentName
            )
            beanList.add(bean)
        }
        return beanList
    }

    companion object {
        private const val TAG = "BackupListListPresenter"
    }

}
