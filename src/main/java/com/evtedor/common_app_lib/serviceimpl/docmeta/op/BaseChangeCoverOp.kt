/*
 * Applies a cover change to one live folder inside the caller's Realm transaction and returns a
 * ChangeCoverOpInfo holding the folder's previous cover, which subclasses keep as their undo step.
 * The folder gets the new bgImgUrl, bgImgId and groupId, while the record passed to
 * DocMetaUtil.updateModification carries only bgImgId.
 */
package com.evtedor.common_app_lib.serviceimpl.docmeta.op

import com.evtedor.app.contract.docmeta.Operation
import com.evtedor.app.contract.docmeta.param.ChangeCoverOpInfo
import com.evtedor.app.database.filemeta.model.Folder
import com.evtedor.app.util.Log
import com.evtedor.common_app_lib.serviceimpl.docmeta.DocMetaUtil
import io.realm.Realm
import org.json.JSONObject

abstract class BaseChangeCoverOp : Operation {

    companion object {
        private const val TAG = "DocMeta->BaseChangeCoverOp"
    }

    /**
     * Applies the cover of [changeCoverOpInfo] to its folder and returns the previous cover,
     * or null when the folder is missing or deleted.
     */
    protected fun changeChangeCoverInTransaction(changeCoverOpInfo: ChangeCoverOpInfo, realm: Realm): ChangeCoverOpInfo? {
        // Only folders whose deleted value is 0 match, so a deleted or unknown id returns null and
        // callers have nothing to undo.
        val targetFolder = realm.where(Folder::class.java).equalTo("id", changeCoverOpInfo.getId())
            .and().equalTo("deleted", 0L)
            .findFirst()
        val revertOpInfo: ChangeCoverOpInfo?
        if (targetFolder != null) {
            // The snapshot is taken before the setters below, so it holds the old cover; taken
            // afterwards, revert would reapply the new one.
            revertOpInfo = ChangeCoverOpInfo(targetFolder.id, targetFolder.bgImgUrl, targetFolder.bgImgId, targetFolder.groupId)
            val modFields = JSONObject()
            modFields.put("bgImgId", changeCoverOpInfo.getBgImgId())
            targetFolder.bgImgUrl = changeCoverOpInfo.getBgImgUrl()
            targetFolder.bgImgId = changeCoverOpInfo.getBgImgId()
            targetFolder.groupId = changeCoverOpInfo.getGroupId()
            DocMetaUtil.updateModification("folder",
                changeCoverOpInfo.getId(), modFields, realm)
        } else {
            Log.w(TAG, "targetFolder is null")
            revertOpInfo = null
        }
        return revertOpInfo
    }
}
