/*
 * Applies a batch of sync-status reports to documents. For each report it finds the document by id
 * and stores dataChanged as the opposite of finished, each write in its own transaction, and skips
 * missing ids with a warning. The returned DocumentDataChange carries true once any found
 * document's old dataChanged equalled its report's finished value; revert does nothing and reports
 * false.
 */
package com.evtedor.common_app_lib.serviceimpl.docmeta.op

import com.evtedor.app.contract.docmeta.Operation
import document.DocumentDataChange
import com.evtedor.app.contract.docmeta.param.DocDataSyncStatusInfo
import com.evtedor.app.database.DataBaseManage
import com.evtedor.app.database.filemeta.model.Document
import com.evtedor.app.util.Log
import io.reactivex.Single
import io.realm.kotlin.where

internal class UpdateDataSyncStatusOp(private val docDataSyncStatusInfoList: List<DocDataSyncStatusInfo>) : Operation {

    companion object {
        private const val TAG = "DocMeta->UpdateDataSyncStatusOp"
    }

    override fun execute(): Single<DocumentDataChange> {
        return DataBaseManage.createSingle { realm ->
            var lastUnFinished = false
            for (syncStatusInfo in docDataSyncStatusInfoList) {
                val targetDocument = realm.where<Document>().equalTo("id", syncStatusInfo.id).findFirst()
                if (targetDocument != null) {
                    if (!lastUnFinished) {
                        // Example: a document with dataChanged true that is reported with finished
                        // true matches and sets the flag; once true, the flag stays true for the
                        // rest of the list.
                        lastUnFinished = (targetDocument.dataChanged == syncStatusInfo.finished)
                    }
                    realm.executeTransaction {
                        targetDocument.dataChanged = !syncStatusInfo.finished
                    }
                } else {
                    Log.w(TAG, "targetDocument is null id: ${syncStatusInfo.id}")
                }
            }
            DocumentDataChange(lastUnFinished)
        }.map { it.value as DocumentDataChange }
    }

    override fun revert(): Single<Boolean> {
        return Single.just(false)
    }
}
