/*
 * Gives one document a new share id made by DocMetaUtil.generateShortId from the uid passed in.
 * The id is stored in both shareId and shareRememberId, and the change is recorded as a
 * modification, all in one transaction. The emitted ShareData is read from the document after the
 * commit, so it holds the new ids together with the unchanged name and password.
 */
package com.evtedor.common_app_lib.serviceimpl.docmeta.op

import com.evtedor.app.contract.docmeta.Operation
import document.ShareData
import com.evtedor.app.database.DataBaseManage
import com.evtedor.app.database.filemeta.model.Document
import com.evtedor.app.util.Log
import com.evtedor.common_app_lib.serviceimpl.docmeta.DocMetaUtil
import io.reactivex.Single
import org.json.JSONObject

/**
 * 刷新分享链接
 */
class RefreshShareLinkOp(private val id: String, private val uid: Long) : Operation {

    companion object {
        private const val TAG = "DocMeta->RefreshShareLinkOp"
    }

    private var mRevertOp: RefreshShareLinkOp? = null

    override fun execute(): Single<ShareData> {
        Log.i(TAG, "id: $id")
        return DataBaseManage.createSingle {
            // A missing document throws a RuntimeException inside the createSingle block rather
            // than emitting empty data.
            val document = it.where(Document::class.java).equalTo("id", id).findFirst()
                ?: throw RuntimeException("RefreshShareLinkOp error id: $id")
            it.executeTransaction{
                document.run {
                    shareId = DocMetaUtil.generateShortId(uid)
                    // Assigned after shareId, so both fields and the modification JSON carry the
                    // same fresh value.
                    shareRememberId = shareId
                    DocMetaUtil.updateModification(
                        "document",
                        id,
                        generateModificationJSON(shareId, shareRememberId),
                        it
                    )
                }
            }
            return@createSingle ShareData(
                document.name,
                document.shareId,
                document.shareRememberId,
                document.sharePassword
            )
        }.map { it.value }
    }

    override fun revert(): Single<Boolean> {
        Log.i(TAG, "mRevertOp : ${mRevertOp == null}")
        val localRevertOp = mRevertOp
        // Runs the stored op and reports true once its ShareData arrives; with no stored op it
        // emits false.
        val revertSingle = localRevertOp?.execute()?.map {
            true
        } ?: Single.just(false)
        // Cleared as soon as revert is called, so a second call emits false.
        mRevertOp = null
        return revertSingle
    }

    private fun generateModificationJSON(shareId: String, shareRememberId: String) =
        JSONObject().apply {
            put("shareId", shareId)
            put("shareRememberId", shareRememberId)
        }
}
