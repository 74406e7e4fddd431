/*
 * Creates a new folder or document record and stores it in Realm together with its bookkeeping,
 * then emits the id it used. execute picks the id, taking the caller's or generating one from
 * userId, and routes on metaType. Both create paths follow the same order. They fill a JSONObject
 * stamped with one timestamp, then, inside a single executeTransaction, they upsert the row,
 * record a modification and add the new id to the parent folder's relation list with mode 1. There
 * is no undo: revert just emits false.
 */
package com.evtedor.common_app_lib.serviceimpl.docmeta.op

import android.text.TextUtils
import com.evtedor.app.contract.docmeta.MetaFieldDefine
import com.evtedor.app.contract.docmeta.Operation
import com.evtedor.app.contract.docmeta.bean.RelationEntity
import com.evtedor.app.database.DataBaseManage
import com.evtedor.app.database.filemeta.model.Document
import com.evtedor.app.database.filemeta.model.Folder
import com.evtedor.app.util.Log
import com.evtedor.common_app_lib.serviceimpl.docmeta.DocMetaUtil
import io.reactivex.Single
import org.json.JSONObject

/**
 * doc meta实体新建
 */
open class CreateOp(private val metaType: String, //文件类型:folder/document
               private val id: String?,//字符串类型的docId
               private val name: String?,//doc name
               private val parentFolderId: String,//新建文档要放置的folder ID
               private val userId: Long,//userId
               @MetaFieldDefine.DocCreateType private val docCreateType: Int) : Operation {

    companion object {
        private const val TAG = "DocMeta->CreateOp"
    }

    /**
     * The emitted String is the id actually stored, so callers that passed a null or empty id
     * learn the generated one from this result.
     */
    override fun execute(): Single<String> {
        // TextUtils.isEmpty treats both null and "" as missing, so an empty id gets a fresh id
        // from DocMetaUtil.generateShortId(userId) instead of being stored as "".
        val doId =  if (TextUtils.isEmpty(id)) {
            DocMetaUtil.generateShortId(userId)
        } else {
            id!!
        }
        Log.i(TAG, "metaType: $metaType id: $doId parentFolderId: $parentFolderId userId: $userId")
        // Only the exact string "folder" creates a Folder; any other value, including "Folder" or
        // "", falls through to createDocument.
        return if (metaType == "folder") {
            createFolder(doId)
        } else {
            createDocument(doId)
        }
    }

    private fun createFolder(docId: String): Single<String> {
        val folderObj = JSONObject()
        // One timestamp feeds createTime, updateTime and version, so a fresh folder has all three
        // equal.
        val nowTime = System.currentTimeMillis()
        folderObj.put("id", docId)
        // A null or empty name leaves the "name" key out of the JSON entirely rather than writing
        // an empty value.
        if (!TextUtils.isEmpty(name)) {
            folderObj.put("name", name)
        }
        folderObj.put("folderId", parentFolderId)
        folderObj.put("userId", userId)
        folderObj.put("createTime", nowTime)//createTime
        folderObj.put("updateTime", nowTime)//updateTime
        folderObj.put("deleted", 0L)//deleted
        folderObj.put("deleteTime", 0L)//deleteTime
        // Only folders get a version field; the document path writes "type" in this position
        // instead.
        folderObj.put("version", nowTime)//version

        // The lambda's docId comes back wrapped, and map unwraps it through it.value. Because all
        // three writes share one transaction, they are committed together or not at all.
        return DataBaseManage.createSingle { realm ->
            realm.executeTransaction { db ->
                db.createOrUpdateObjectFromJson(Folder::class.java, folderObj)
                //文件夹或者文档的修改，同时更新relation表和modification表，修改的是parent folder。
                //1. 更新modifications
                DocMetaUtil.updateModification("folder", docId, folderObj, db)
                //2. 更新relation
                val relationlist = arrayListOf(RelationEntity(docId, DocMetaUtil.getRelationDocType("folder")))
                // Mode 1 is the same value DeleteOrRestoreListOp uses when it restores items into
                // their parent folder.
                DocMetaUtil.updateFolderRelation(parentFolderId, relationlist, 1, db)
            }
            docId
        }.map {
            it.value
        }
    }

    private fun createDocument(docId: String): Single<String> {
        val documentObj = JSONObject()
        val nowTime = System.currentTimeMillis()
        documentObj.put("id", docId)
        if (!TextUtils.isEmpty(name)) {
            documentObj.put("name", name)
        }
        documentObj.put("folderId", parentFolderId)
        documentObj.put("userId", userId)
        documentObj.put("createTime", nowTime)//createTime
        documentObj.put("updateTime", nowTime)//updateTime
        documentObj.put("deleted", 0L)//deleted
        documentObj.put("deleteTime", 0L)//deleteTime
        // docCreateType is stored unchanged as the document's type; folders have no equivalent
        // field.
        documentObj.put("type", docCreateType)//type
        return DataBaseManage.createSingle { realm ->
            realm.executeTransaction { db ->
                db.createOrUpdateObjectFromJson(Document::class.java, documentObj)
                //文件夹或者文档的修改，同时更新relation表和modification表，修改的是parent folder。
                //1. 更新modifications
                DocMetaUtil.updateModification("document", docId, documentObj, db)
                //2. 更新relation
                val relationlist = arrayListOf(RelationEntity(docId, DocMetaUtil.getRelationDocType("document")))
                DocMetaUtil.updateFolderRelation(parentFolderId, relationlist, 1, db)
            }
            docId
        }.map {
            it.value
        }
    }

    /**
     * Emits false instead of removing the row, so callers cannot undo a creation through this
     * operation.
     */
    override fun revert(): Single<Boolean> {
        return Single.just(false)
    }
}
