/*
 * Looks up a Document by id and, inside a Realm write transaction, sets its showTime to the
 * current wall-clock milliseconds. The Single emits true when a matching document was updated and
 * false when none matched. Revert emits false and changes nothing.
 */
package com.evtedor.common_app_lib.serviceimpl.docmeta.op

import com.evtedor.app.contract.docmeta.Operation
import com.evtedor.app.database.DataBaseManage
import com.evtedor.app.database.filemeta.model.Document
import com.evtedor.app.util.Log

import io.reactivex.Single
import io.realm.Realm

/**
 * 更新文档的打开时间
 *
 * @param  id 文档 id
 */
class UpdateShowTimeOp(private val id: String) : Operation {

    override fun execute(): Single<Boolean> {
        return DataBaseManage.createSingle<Boolean> {
            val targetDocument = it.where(Document::class.java).equalTo("id", id).findFirst()
            if (targetDocument == null) {
                Log.w(TAG, "targetDocument is null")
                return@createSingle false
            } else {
                // Realm managed objects can only be modified inside a write transaction, so the
                // assignment must stay within this block.
                it.executeTransaction {
                    targetDocument.showTime = System.currentTimeMillis()
                }
                return@createSingle true
            }
        }.map { it.value }
    }

    override fun revert(): Single<Boolean> {
        return Single.just(false)
    }

    companion object {
        private const val TAG = "DocMeta->UpdateShowTimeOp"
    }
}
