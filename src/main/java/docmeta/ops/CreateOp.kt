/*
 * Creates a folder or document record locally. execute picks an id and builds a JSON object of the
 * initial fields. Inside one Realm transaction it then writes the object, records a modification
 * and adds the new id to the parent folder's relations. metaType "folder" takes the folder path,
 * and any other value takes the document path. The Single emits the id it used, unwrapped from the
 * DatabaseResult. revert only emits false.
 */
package docmeta.ops

import android.text.TextUtils
import android.util.Log
import com.evtedor.app.database.filemeta.model.Document
import com.evtedor.app.database.filemeta.model.Folder
import app.database2.DatabaseManager
import io.reactivex.Single
import com.evtedor.app.contract.docmeta.MetaFieldDefine
import com.evtedor.app.contract.docmeta.Operation
import com.evtedor.app.contract.docmeta.bean.RelationEntity
import com.evtedor.common_app_lib.serviceimpl.docmeta.DocMetaUtil
import io.realm.Realm
import org.json.JSONObject

open class CreateOp (private val metaType: String,
                  private val presetId: String?,
                  private val name: String?,
                  private val parentFolderId: String,
                  private val userId: Long,
                  @MetaFieldDefine.DocCreateType
                  private val docCreateType: Int) : Operation {

    companion object {
        private const val TAG = "DocMeta->CreateOp"

        /**
         * Must run inside a write transaction, as execute does. The relation update for
         * parentFolderId passes one RelationEntity whose type comes from
         * getRelationDocType("folder").
         */
        fun insertFolder(folderJSONObject: JSONObject, docId: String, owner: CreateOp, realm: Realm) {
            realm.createOrUpdateObjectFromJson(Folder::class.java, folderJSONObject)
            DocMetaUtil.updateModification(
                    "folder", docId, folderJSONObject, realm)

            DocMetaUtil.updateFolderRelation(
                    owner.parentFolderId,
                    mutableListOf(RelationEntity(
                            docId, DocMetaUtil.getRelationDocType("folder"))),
                    1, realm)
        }

        /**
         * Document counterpart of insertFolder: the same three writes in the same order, using
         * "document" as the type.
         */
        fun insertDocument(documentJSONObject: JSONObject, docId: String, owner: CreateOp, realm: Realm) {
            realm.createOrUpdateObjectFromJson(Document::class.java, documentJSONObject)
            DocMetaUtil.updateModification(
                    "document", docId, documentJSONObject, realm)

            DocMetaUtil.updateFolderRelation(
                    owner.parentFolderId,
                    mutableListOf(
                            RelationEntity(
                                    docId,
                                    DocMetaUtil.getRelationDocType("document"))),
                    1, realm)
        }
    }

    override fun revert(): Single<Boolean> {
        return Single.just(false)
    }

    override fun execute(): Single<String> {
        // presetId is used only when it is non-empty. Both null and "" fall to a generated id,
        // because TextUtils.isEmpty is true for null, so the !! below is reached only with a
        // non-null value.
        val docId = if (TextUtils.isEmpty(this.presetId)) {
            DocMetaUtil.generateShortId(userId)
        } else {
            this.presetId!!
        }
        Log.i(
                TAG, "metaType: $metaType id: $docId parentFolderId: $parentFolderId userId: $userId")

        if (metaType == "folder") {
            // 发射文件夹信息
            val folderJSONObject = JSONObject()
            val timeStamp = System.currentTimeMillis()
            folderJSONObject.put("id", docId)
            // name is written only when it is non-empty, so a blank name leaves the key out of the
            // JSON entirely.
            if (!TextUtils.isEmpty(name)) {
                folderJSONObject.put("name", name)
            }
            folderJSONObject.put("folderId", parentFolderId)
            folderJSONObject.put("userId", userId)
            folderJSONObject.put("createTime", timeStamp)
            folderJSONObject.put("updateTime", timeStamp)
            folderJSONObject.put("deleted", 0L)
            folderJSONObject.put("deleteTime", 0L)
            // Folders carry a version equal to their createTime and updateTime. Documents get a
            // type field instead and no version.
            folderJSONObject.put("version", timeStamp)

            // All three writes run in one executeTransaction, so they commit together, and an
            // exception in any of them cancels the transaction. docId is returned only after the
            // transaction completes.
            return DatabaseManager.queryOnDatabaseThread(object : DatabaseManager.DatabaseOperation<String> {
                override fun run(realm: Realm): String {
                    realm.executeTransaction {
                        insertFolder(folderJSONObject, docId, this@CreateOp, it)
                    }
                    return docId
                }
            }).map(DocIdResultMapper)
        } else {
            // 发射文档信息
            val documentJSONObject = JSONObject()
            val timeStamp = System.currentTimeMillis()
            documentJSONObject.put("id", docId)
            if (!TextUtils.isEmpty(name)) {
                documentJSONObject.put("name", name)
            }
            documentJSONObject.put("folderId", this.parentFolderId)
            documentJSONObject.put("userId", userId)
            documentJSONObject.put("createTime", timeStamp)
            documentJSONObject.put("updateTime", timeStamp)
            documentJSONObject.put("deleted", 0L)
            documentJSONObject.put("deleteTime", 0L)
            documentJSONObject.put("type", docCreateType)

            // Uses the same transaction pattern as the folder branch, but the id goes through
            // StringResultMapper.
            return DatabaseManager.queryOnDatabaseThread(object : DatabaseManager.DatabaseOperation<String> {
                override fun run(realm: Realm): String {
                    realm.executeTransaction {
                        insertDocument(documentJSONObject, docId, this@CreateOp, it)
                    }
                    return docId
                }
            }).map(StringResultMapper)
        }
    }

}
