/*
 * Writes a server sync response into Realm inside one transaction, with branch choosing between
 * two jobs. Branch 0 patches parent folders' relation lists. A remote folder or document whose
 * parent has a relation and a folder Modification goes to the head of that list when it is unknown
 * locally, or is taken out when it is newly deleted remotely. The parent's relation and its
 * Modification JSON are then rewritten together. Any other branch turns remote folders and
 * documents into local records, merging pending local Modification content over the remote fields
 * first. It passes each kind as one list to realm.D0 and stores the response masterVersion on the
 * User.
 */
package app.docmeta3

import android.text.TextUtils
import android.util.Log
import com.evtedor.app.database.filemeta.model.Document
import com.evtedor.app.database.filemeta.model.Folder
import app.data.model.Modification
import app.data.model.User
import com.google.gson.Gson
import com.evtedor.app.contract.docmeta.bean.DocumentEntity
import com.evtedor.app.contract.docmeta.bean.FolderEntity
import com.evtedor.app.contract.docmeta.bean.RelationEntity
import com.evtedor.app.contract.docmeta.bean.SyncMetaResponseData
import io.realm.Realm
import org.json.JSONObject

/**
 * owner is kept but not read by execute; branch 0 selects relation patching, and every other value
 * selects the record merge.
 */
internal class MetaResponseTransaction(private val owner: DocMetaSync, private val metaResponseData: SyncMetaResponseData, private val branch: Int) : Realm.Transaction {
    override fun execute(realm: Realm) {
        when (branch) {
            0 -> {
                val remoteFolders = metaResponseData.folders
                val remoteDocuments = metaResponseData.documents
                Log.i("DocMeta->DocMetaSync", "updateRelationInTransaction folders size: ${remoteFolders?.size
                        ?: 0} document size: ${remoteDocuments?.size ?: 0}")
                // A null or empty folders list skips straight to the documents, and the same holds
                // for documents the other way round.
                if (!remoteFolders.isNullOrEmpty()) {
                    uj.e_2.m(remoteFolders)
                    for (folderEntity in remoteFolders) {
                        // folderId is the parent's id here (null becomes an empty id); the remote
                        // entity's own id is looked up separately as localFolder below.
                        val parentFolder = realm.F0(Folder::class.java).k("id", folderEntity.folderId
                                ?: "").p() as Folder?
                        if (parentFolder != null && !TextUtils.isEmpty(parentFolder.relation)) {
                            // The key is built from the parent's folderType and id, so a parent
                            // with no pending folder Modification is only logged and its child is
                            // not linked.
                            val parentModification = realm.F0(Modification::class.java).k("key",
                                    com.evtedor.common_app_lib.serviceimpl.docmeta.DocMetaUtil.buildFolderMetaKey("folder", parentFolder.folderType, parentFolder.id))
                                    .p() as Modification?
                            if (parentModification != null) {
                                val parentMetaJson = JSONObject(parentModification.content)
                                // Only the emptiness of the Modification's relation is checked;
                                // the list that gets edited comes from parentFolder.relation, not
                                // from this JSON.
                                if (TextUtils.isEmpty(parentMetaJson.optString("relation", ""))) {
                                    Log.i("DocMeta->DocMetaSync", "relation no change id: ${parentFolder.id}")
                                    // This skips only this folder; the remaining folders and
                                    // the document loop below still run.
                                    continue
                                }
                                val localFolder = realm.F0(Folder::class.java).k("id", folderEntity.id).p() as Folder?
                                var needUpdateLocalRelation = false
                                val relations = com.evtedor.common_app_lib.serviceimpl.docmeta.DocMetaUtil.parseRelationList(parentFolder.relation)
                                if (localFolder == null) {
                                    // 远端新增了 folder, 总是随 parent folder 添加到首位
                                    Log.i("DocMeta->DocMetaSync", "remote add new folder id: ${parentFolder.id}")
                                    // Example: parent relation [A folder, B doc] and a remote
                                    // folder C with no local row gives [C folder, A folder, B
                                    // doc].
                                    relations.add(0, RelationEntity(folderEntity.id, "folder"))
                                    needUpdateLocalRelation = true
                                } else if (folderEntity.deleted != 0L && localFolder.deleteTime == 0L) {
                                    // A deletion applies once: a remote deleted value other than 0
                                    // with local deleteTime 0 removes the entry. An
                                    // already-deleted local folder, or a live remote folder that
                                    // exists locally, leaves the list and the record untouched.
                                    Log.i("DocMeta->DocMetaSync", "remote del folder id: ${parentFolder.id}")
                                    // remove drops the first element equal to a newly built
                                    // RelationEntity, so it matches only through RelationEntity's
                                    // equals; with no match the list is unchanged but is still
                                    // written back.
                                    relations.remove(RelationEntity(folderEntity.id, "folder"))
                                    needUpdateLocalRelation = true
                                }
                                if (needUpdateLocalRelation) {
                                    // The record passed to realm.C0 is built from the remote
                                    // entity, so its fields come from the server and not from the
                                    // local row.
                                    realm.C0(com.evtedor.common_app_lib.serviceimpl.docmeta.DocMetaUtil.toFolderRecord(folderEntity))
                                    // The parent's new relation goes into the modification
                                    // JSON before the new list is written to the folder.
                                    parentMetaJson.put("relation", Gson().toJson(relations))
                                    parentFolder.relation = Gson().toJson(relations)
                                    parentModification.content = parentMetaJson.toString()
                                }
                            } else {
                                Log.i("DocMeta->DocMetaSync", "parentModification is null id: ${parentFolder.id}")
                            }
                        } else {
                            Log.w("DocMeta->DocMetaSync", "parentFolder is null")
                        }
                    }
                }

                // Documents follow the same rules as folders, with type "doc" in the relation
                // entries and a Document row used for the local check.
                if (!remoteDocuments.isNullOrEmpty()) {
                    uj.e_2.m(remoteDocuments)
                    for (docEntity in remoteDocuments) {
                        val parentFolder = realm.F0(Folder::class.java).k("id", docEntity.folderId
                                ?: "").p() as Folder?
                        if (parentFolder != null && !TextUtils.isEmpty(parentFolder.relation)) {
                            val parentModification = realm.F0(Modification::class.java).k("key",
                                    com.evtedor.common_app_lib.serviceimpl.docmeta.DocMetaUtil.buildFolderMetaKey("folder", parentFolder.folderType, parentFolder.id))
                                    .p() as Modification?
                            if (parentModification != null) {
                                val parentMetaJson = JSONObject(parentModification.content)
                                if (TextUtils.isEmpty(parentMetaJson.optString("relation", ""))) {
                                    Log.i("DocMeta->DocMetaSync", "relation no change id: ${parentFolder.id}")
                                    // This skips only this document; later documents are
                                    // still processed.
                                    continue
                                }

                                val localDoc = realm.F0(Document::class.java).k("id", docEntity.id).p() as Document?
                                var needUpdateLocalRelation = false
                                val relations = com.evtedor.common_app_lib.serviceimpl.docmeta.DocMetaUtil.parseRelationList(parentFolder.relation)
                                if (localDoc == null) {
                                    // 远端新增了 document, 总是随 parent folder 添加到首位
                                    Log.i("DocMeta->DocMetaSync", "remote add new document id: ${parentFolder.id}")
                                    relations.add(0, RelationEntity(docEntity.id, "doc"))
                                    needUpdateLocalRelation = true
                                } else if (docEntity.deleted != 0L && localDoc.deleteTime == 0L) {
                                    Log.i("DocMeta->DocMetaSync", "remote del document id: ${parentFolder.id}")
                                    relations.remove(RelationEntity(docEntity.id, "doc"))
                                    needUpdateLocalRelation = true
                                }
                                if (needUpdateLocalRelation) {
                                    realm.C0(com.evtedor.common_app_lib.serviceimpl.docmeta.DocMetaUtil.toDocumentRecord(docEntity))
                                    // Here the folder is updated first and the JSON copies
                                    // parentFolder.relation, which stores the same string as the
                                    // folder loop does.
                                    parentFolder.relation = Gson().toJson(relations)
                                    parentMetaJson.put("relation", parentFolder.relation)
                                    parentModification.content = parentMetaJson.toString()
                                }
                            } else {
                                Log.i("DocMeta->DocMetaSync", "parentModification is null id: ${parentFolder.id}")
                            }
                        } else {
                            Log.w("DocMeta->DocMetaSync", "parentFolder is null")
                        }
                    }
                }
            }
            else -> {

                // This branch replaces rather than patches: every remote folder and document
                // yields one record, whether or not a local row exists.
                val remoteFolders = metaResponseData.folders
                val newFolderEntities = mutableListOf<Folder>()
                Log.i("DocMeta->DocMetaSync", "remote folders size: ${remoteFolders?.size
                        ?: 0}")
                if (!remoteFolders.isNullOrEmpty()) {
                    Log.i("DocMeta->DocMetaSync", "remote folders is empty")
                    for (folderEntity in remoteFolders) {
                        var newLocalEntity: Folder? = null
                        // The key uses the remote folder's own folderType and id, unlike branch 0,
                        // which keys on the parent.
                        val oldModification = realm.F0(Modification::class.java)
                                .k("key", com.evtedor.common_app_lib.serviceimpl.docmeta.DocMetaUtil.buildFolderMetaKey("folder", folderEntity.folderType, folderEntity.id
                                        ?: "")).p() as Modification?
                        if (oldModification != null) {
                            // The content must parse as a JSON object; a malformed string throws
                            // JSONException out of execute.
                            val localContent = JSONObject(oldModification.content)
                            val remoteContent = JSONObject(Gson().toJson(folderEntity))
                            // An empty object {} counts as no local change, so the remote entity
                            // is used unmodified.
                            if (localContent.length() > 0) { //客户端有改动, 将本地未同步的修改合并到远端数据上
                                com.evtedor.common_app_lib.serviceimpl.docmeta.DocMetaUtil.mergeJson(localContent, remoteContent)
                                // The merged JSON is read back as a FolderEntity, so the same
                                // toFolderRecord conversion serves both paths.
                                val folderEntityTmp = Gson().fromJson(remoteContent.toString(), FolderEntity::class.java) as FolderEntity
                                newLocalEntity = com.evtedor.common_app_lib.serviceimpl.docmeta.DocMetaUtil.toFolderRecord(folderEntityTmp)
                                // Only the merged path marks metaChanged; a folder taken straight
                                // from the server keeps whatever toFolderRecord sets.
                                newLocalEntity.metaChanged = true
                            }

                        }
                        if (newLocalEntity == null) {
                            newLocalEntity = com.evtedor.common_app_lib.serviceimpl.docmeta.DocMetaUtil.toFolderRecord(folderEntity)
                        }
                        newFolderEntities.add(
                                newLocalEntity
                        )
                    }
                    // One D0 call receives the whole list, and the null or empty case never
                    // reaches it.
                    realm.D0(newFolderEntities)
                } else {
                    Log.i("DocMeta->DocMetaSync", "remote folders is empty")
                }
                val remoteDocuments = metaResponseData.documents
                val newDocumentEntities = mutableListOf<Document>()
                Log.i("DocMeta->DocMetaSync", "remote folders size: ${remoteDocuments?.size
                        ?: 0}")
                if (!remoteDocuments.isNullOrEmpty()) {
                    for (docEntity in remoteDocuments) {
                        var newLocalEntity: Document? = null
                        // Documents are keyed with buildMetaKey and type "document", with no
                        // folderType.
                        val oldModification = realm.F0(Modification::class.java)
                                .k("key", com.evtedor.common_app_lib.serviceimpl.docmeta.DocMetaUtil.buildMetaKey("document", docEntity.id
                                        ?: "")).p() as Modification?
                        if (oldModification != null) {
                            val localContent = JSONObject(oldModification.content)
                            val remoteContent = JSONObject(Gson().toJson(docEntity))
                            // A merged document does not get metaChanged set here; its flags come
                            // only from the local row checked below.
                            if (localContent.length() > 0) {
                                com.evtedor.common_app_lib.serviceimpl.docmeta.DocMetaUtil.mergeJson(localContent, remoteContent)
                                val docEntityTmp = Gson().fromJson(remoteContent.toString(), DocumentEntity::class.java) as DocumentEntity
                                newLocalEntity = com.evtedor.common_app_lib.serviceimpl.docmeta.DocMetaUtil.toDocumentRecord(docEntityTmp)

                            }
                        }
                        if (newLocalEntity == null) {
                            newLocalEntity = com.evtedor.common_app_lib.serviceimpl.docmeta.DocMetaUtil.toDocumentRecord(docEntity)
                        }
                        val realmDoc = realm.F0(Document::class.java)
                                .k("id", docEntity.id ?: "").p() as Document?
                        if (realmDoc != null) {
                            newLocalEntity.metaChanged = realmDoc.metaChanged
                            newLocalEntity.encrypted = realmDoc.encrypted
                            newLocalEntity.dataChanged = realmDoc.dataChanged
                        }
                        newDocumentEntities.add(newLocalEntity)
                    }
                    realm.D0(newDocumentEntities)
                }

                // masterVersion and lastSync are updated even when the response has no folders or
                // documents, so the next ModificationCollector run sends this version.
                val remoteMasterVersion = metaResponseData.masterVersion
                // Only the first User result is updated; with no User row the version is not
                // stored, and ModificationCollector falls back to 0 next time.
                val user = realm.F0(User::class.java).p() as User?
                if (user != null) {
                    user.masterVersion = remoteMasterVersion
                    // lastSync is the device clock in epoch milliseconds at the moment this
                    // transaction runs.
                    user.lastSync = System.currentTimeMillis()
                } else {
                    Log.w("DocMeta->DocMetaSync", "updateUserData user is null")
                }
            }
        }

    }

}
