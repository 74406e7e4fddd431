/*
 * Loads the local backups of one document from the backup service, turns each backup record into a
 * list bean, and hands the list to the attached view. A successful result goes to refreshUi, and
 * an error goes to onError with only the throwable's message. The subscription is handed to the
 * base presenter through add.
 */
package com.evtedor.app.list.backup

import android.content.Context
import com.evtedor.app.base.resource.RosettaHelper
import com.evtedor.app.contract.document.DocumentLocalBackupService
import app.document.backup.DocumentLocalBackupDetail
import com.evtedor.app.facade.mvp.BaseMvpPresenter
import com.evtedor.app.list.R
import com.evtedor.app.list.beans.DocumentBean
import com.evtedor.app.util.Log

class BackupListListPresenter(
    private val documentLocalBackupService: DocumentLocalBackupService,
    private val context: Context
) :
    BaseMvpPresenter<IBackupListMvpView>() {

    companion object {
        private const val TAG = "BackupListListPresenter"
    }

    /**
     * documentId is passed to the service as given, null included.
     */
    fun fetchListData(documentId: String?) {
        Log.i(TAG, "fetchFolderList: mDocumentId = $documentId")
        val disposable =
            documentLocalBackupService.getDocumentBackups(documentId)
                .map { convertBackupBeanToListBean(it) }
                .subscribe({
                    view.refreshUi(it)
                }, {
                    view.onError(it.message)
                })
        add(disposable)
    }

    /**
     * Returns one bean per backup, in input order, and an empty input gives an empty list.
     */
    private fun convertBackupBeanToListBean(backupBeans: List<DocumentLocalBackupDetail>): ArrayList<DocumentBean> {
        val list = arrayListOf<DocumentBean>()
        val size = backupBeans.size
        for (i in 0 until size) {
            val backupBean = backupBeans[i]
            val bean = DocumentBean()
            bean.createTime = backupBean.backupCreateTime
            bean.updateTime = backupBean.lastUpdateTime
            // This is the source document's id, so beans for several backups of the same document
            // share one id.
            bean.id = backupBean.documentId
            // The display name is the localized backup-name string, with the backup's document
            // name filled into its "name" placeholder.
            bean.name = RosettaHelper.formatByKey(
                context,
                R.string.MubuNative_List_BackupName,
                "name",
                backupBean.documentName
            )
            list.add(bean)
        }
        return list
    }
}
