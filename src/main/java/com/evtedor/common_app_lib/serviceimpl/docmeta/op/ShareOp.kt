/*
 * Turns sharing on or off for one Document row in Realm and returns a ShareData snapshot of its
 * name, share ids and password. The row keeps a remembered share id, so turning sharing back on
 * reuses the previous id. Both id fields are recorded through DocMetaUtil.updateModification in
 * the same transaction. revert runs the opposite toggle and reduces its ShareData result to true.
 */
package com.evtedor.common_app_lib.serviceimpl.docmeta.op

import android.text.TextUtils
import com.evtedor.app.contract.docmeta.Operation
import document.ShareData
import com.evtedor.app.database.DataBaseManage
import com.evtedor.app.database.filemeta.model.Document
import com.evtedor.app.util.Log
import com.evtedor.common_app_lib.serviceimpl.docmeta.DocMetaUtil
import io.reactivex.Single
import org.json.JSONObject

class ShareOp(private val id: String, private val shared: Boolean, private val uid: Long) :
        Operation {
    companion object {
        private const val TAG = "DocMeta->ShareOp"
    }

    private var mRevertOp: ShareOp? = null

    override fun execute(): Single<ShareData> {
        Log.i(TAG, "id: $id shared: $shared uid: $uid")
        return DataBaseManage.createSingle { realm ->
            val targetDocument = realm.where(Document::class.java).equalTo("id", id).findFirst()
                    ?: throw RuntimeException("ShareOp error id: $id shared: $shared")
            realm.executeTransaction {
                if (!shared) {
                    // Turning sharing off moves the live id into shareRememberId and sets shareId
                    // to null.
                    targetDocument.shareRememberId = targetDocument.shareId
                    targetDocument.shareId = null
                } else {
                    // Example: on the first share, shareRememberId is empty, so a short id "X" is
                    // generated from uid and stored in both fields. Unsharing then leaves shareId
                    // null and shareRememberId "X". Sharing again restores shareId to "X".
                    if (TextUtils.isEmpty(targetDocument.shareRememberId)) {
                        targetDocument.shareId = DocMetaUtil.generateShortId(uid)
                        targetDocument.shareRememberId = targetDocument.shareId
                    } else {
                        targetDocument.shareId = targetDocument.shareRememberId
                        targetDocument.shareRememberId = targetDocument.shareId
                    }
                }
                DocMetaUtil.updateModification("document", id,
                    generateModificationJSON(targetDocument.shareId, targetDocument.shareRememberId),
                    it)
            }
            // The opposite toggle uses the same uid, so a revert that turns sharing back on picks
            // up the remembered id.
            mRevertOp = ShareOp(id, !shared, uid)
            return@createSingle ShareData(targetDocument.name, targetDocument.shareId,
                targetDocument.shareRememberId, targetDocument.sharePassword)
        }.map { r -> r.value as ShareData }
    }

    private fun generateModificationJSON(shareId : String?, shareRememberId : String?) : JSONObject {
        return JSONObject().apply {
            // JSONObject.NULL keeps the key present with an explicit null. Passing a Kotlin null
            // to put would drop the key instead.
            put("shareId", if (shareId == null) JSONObject.NULL else shareId)
            put("shareRememberId", if (shareRememberId == null) JSONObject.NULL else shareRememberId)
        }
    }

    override fun revert(): Single<Boolean> {
        Log.i(TAG, "mRevertOp : ${mRevertOp == null}")
        val revertResult =
                mRevertOp?.execute()?.map { true } ?: Single.just(false)
        mRevertOp = null
        return revertResult
    }

}
