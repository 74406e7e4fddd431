/*
 * Stamps one document's updateTime with the current wall-clock time in milliseconds and records
 * that field through DocMetaUtil.updateModification inside the same transaction. The Boolean
 * result is false only when no document has the given id, and revert reports false without
 * changing anything.
 */
package com.evtedor.common_app_lib.serviceimpl.docmeta.op

import com.evtedor.app.contract.docmeta.Operation
import com.evtedor.app.database.DataBaseManage
import com.evtedor.app.database.filemeta.model.Document
import com.evtedor.app.util.Log
import com.evtedor.common_app_lib.serviceimpl.docmeta.DocMetaUtil
import io.reactivex.Single
import io.realm.kotlin.where
import org.json.JSONObject

internal class UpdateEditTimeOp(private val id: String) : Operation {

    companion object {
        private const val TAG = "DocMeta->ChangeContentOp"
    }

    override fun execute(): Single<Boolean> {
        return DataBaseManage.createSingle { realm ->
            var success = false
            val targetDocument = realm.where<Document>().equalTo("id", id).findFirst()
            if (targetDocument != null) {
                success = true
                realm.executeTransaction {
                    // The time is read once inside the transaction, so the stored field and the
                    // recorded modification carry the same number.
                    val currentTime = System.currentTimeMillis()
                    targetDocument.updateTime = currentTime
                    val modJson = JSONObject()
                    modJson.put("updateTime", targetDocument.updateTime)
                    DocMetaUtil.updateModification("document",
                        targetDocument.id, modJson, realm)
                }
            } else {
                Log.w(TAG, "targetDocument is null")
            }

            success
        }.map { it.value as Boolean }
    }


    override fun revert(): Single<Boolean> {
        return Single.just(false)
    }
}
