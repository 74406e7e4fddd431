/*
 * Packs the inputs for one of several database jobs into four untyped fields, tagged by taskType,
 * and runs them through three entry points that each cast the fields back. run2 builds a folder
 * path tree for type 0 and records template use otherwise. l runs against a Realm, writing a
 * folder relation for type 1 and moving documents and folders for other types. f passes a Realm
 * query's results to a Flowable emitter. Each constructor fixes the field order that one entry
 * point expects, so a task must only be run through the matching entry point, or the casts fail.
 */
package app.callback

import android.util.Log
import com.evtedor.app.database.filemeta.model.Document
import com.evtedor.app.database.filemeta.model.Folder
import app.database2.DatabaseManager.DatabaseOperation
import com.evtedor.app.contract.docmeta.param.MoveOpInfo
import app.template.impl.TemplateServiceImpl
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import collaborative.handlers.CollaborativeGetDataHandler
import collaborative.handlers.QueryResultConsumer
import com.evtedor.app.contract.docmeta.bean.RelationEntity
import com.evtedor.app.contract.docmeta.param.SortInfo
import com.evtedor.app.contract.template.bean.Template
import com.evtedor.app.util.LogUtil
import com.evtedor.common_app_lib.serviceimpl.docmeta.DocMetaUtil
import com.evtedor.common_app_lib.serviceimpl.rn.handlers.CollaborativeDataStoreParam
import docmeta.ops.GetDocsFromFolderOp
import docmeta.ops.MoveListOp
import io.realm.RealmQuery
import io.realm.Realm
import org.json.JSONObject

/**
 * Realm 事务及查询任务
 */
class MoveOpTask: DatabaseOperation, Realm.a_2, FlowableOnSubscribe {
    /**
     * Set only by the constructors: 0 path tree, 1 folder relation, 2 move, 3 query stream, 4
     * template use.
     */
    private val taskType: Int
    /**
     * The meaning and type of each arg depend on taskType; each constructor shows the order.
     */
    private val firstArg: Any?
    private val secondArg: Any?
    private val thirdArg: Any?
    private val fourthArg: Any?

    constructor(documentMoveInfoList: List<MoveOpInfo>, folderMoveInfoList: List<MoveOpInfo>, moveOp: MoveListOp,
                revertOpInfoList: MutableList<MoveOpInfo>) {
        taskType = 2
        firstArg = documentMoveInfoList
        secondArg = folderMoveInfoList
        thirdArg = moveOp
        // l fills this list in place with one entry per moved item, so the caller's list holds the
        // undo data afterwards.
        fourthArg = revertOpInfoList
    }

    constructor(templateService: TemplateServiceImpl, template: Template, argument: String, result: String) {
        taskType = 4
        firstArg = templateService
        secondArg = template
        thirdArg = argument
        fourthArg = result
    }

    /**
     * Only taskType 0 builds the tree. Every other value goes to the template branch, which
     * expects the argument order set for type 4.
     */
    override fun run2(realm: Realm): Any {
        return when (taskType) {
            0 -> {
                FolderTreeManager.buildPathTree(firstArg as List<String>, secondArg as FolderTreeManager,
                    thirdArg as SortInfo, fourthArg as String, realm)
            }
            else -> {
                TemplateServiceImpl.recordTemplateUse(firstArg as TemplateServiceImpl, secondArg as Template,
                    thirdArg as String, fourthArg as String, realm)
                // Returns the result string given to the constructor, unchanged.
                fourthArg
            }
        }

    }

    constructor(paths: List<String>, folderTree: FolderTreeManager, sortInfo: SortInfo, currentDocId: String) {
        taskType = 0
        firstArg = paths
        secondArg = folderTree
        thirdArg = sortInfo
        fourthArg = currentDocId
    }

    constructor(folder: Folder, value: String, op: GetDocsFromFolderOp, data: JSONObject) {
        taskType = 1
        firstArg = folder
        secondArg = op
        thirdArg = data
        // value is stored last, and l passes fourthArg back as the second argument of
        // writeFolderRelation.
        fourthArg = value
    }

    constructor(
        query: RealmQuery<*>,
        handler: CollaborativeGetDataHandler,
        realm: Realm,
        param: CollaborativeDataStoreParam,
    ) {
        taskType = 3
        firstArg = query
        secondArg = handler
        // The Realm is held here and handed to QueryResultConsumer together with the query.
        thirdArg = realm
        fourthArg = param
    }

    /**
     * Reads the four fields in the type 3 order, so any other task reaching here fails on the
     * first cast.
     */
    override fun f(emitter: FlowableEmitter) {
        val realmQuery = firstArg as RealmQuery<*>
        val callbackHandler = secondArg as CollaborativeGetDataHandler
        val realm = thirdArg as Realm
        val requestParams = fourthArg as CollaborativeDataStoreParam
        try {
            // The timestamp is taken before the query runs and is passed to the consumer along
            // with the results, emitter, handler, Realm and params.
            val startTime = System.currentTimeMillis()
            val realmResultList = realmQuery.o()
            realmResultList.a(
                QueryResultConsumer(
                    realmResultList, emitter, callbackHandler, startTime,
                    realm, requestParams
                )
            )

        } catch (e: Exception) {
            LogUtil.e("CollaborativeGetDataRequestHandler", e)
            // A cancelled emitter gets no error; the failure is only logged.
            if (!emitter.isCancelled()) {
                emitter.onError(e)
            } else {
                Log.w("CollaborativeGetDataRequestHandler", "query is canceled")
            }
        }
    }

    override fun l(realm: Realm) {
        when (taskType) {
            // The argument order differs from the field order: value is the fourth field but the
            // second parameter.
            1 -> GetDocsFromFolderOp.writeFolderRelation(
                firstArg as Folder, fourthArg as String, secondArg as GetDocsFromFolderOp,
                thirdArg as JSONObject, realm
            )
            else -> {
                // Declared outside both loops and set from each item before that item is moved, so
                // only the current item's value is ever used.
                var lastParentFolderId: String
                val documentMoveInfoList = firstArg as List<MoveOpInfo>
                val folderMoveInfoList = secondArg as List<MoveOpInfo>
                val revertOpInfoList = fourthArg as MutableList<MoveOpInfo>
                // With both lists empty, nothing is written and revertOpInfoList stays as it was.
                if (documentMoveInfoList.isNotEmpty() || folderMoveInfoList.isNotEmpty()) {
                    documentMoveInfoList.forEach {
                        // Looks for a Document with this sourceId and a "deleted" value of 0; the
                        // cast yields null when there is none.
                        val query = realm.F0(Document::class.java)
                        query.k("id", it.sourceId)
                            .a().j("deleted", 0L)
                        val document = query.p() as Document?
                        val moveInfo: MoveOpInfo? = document?.let { sourceDocument ->
                            val data = JSONObject().apply {
                                put("folderId", it.folderId)
                            }
                            // The old parent must be read before folderId is overwritten, or the
                            // undo entry and the old-parent relation update would get the new
                            // folder.
                            lastParentFolderId = sourceDocument.folderId
                            sourceDocument.folderId = it.folderId
                            DocMetaUtil.updateModification(it.sourceMetaType, it.sourceId, data, realm)
                            // The new parent's relation record is updated with code 1 and the old
                            // parent's with code 2, each for this one document.
                            DocMetaUtil.updateFolderRelation(sourceDocument.folderId, mutableListOf(RelationEntity(sourceDocument.id, DocMetaUtil.getRelationDocType("document"))), 1, realm)
                            DocMetaUtil.updateFolderRelation(lastParentFolderId, mutableListOf(RelationEntity(sourceDocument.id, DocMetaUtil.getRelationDocType("document"))), 2, realm)
                            // The undo entry points back to the old parent. Example: moving
                            // document A from F1 to F2 gives MoveOpInfo(type, A, F1).
                            MoveOpInfo(it.sourceMetaType, it.sourceId, lastParentFolderId)
                        } ?: kotlin.run {
                            // Missing or deleted documents are skipped with a warning and get no
                            // undo entry.
                            LogUtil.w("DocMeta->BaseMoveOp", "sourceDocument is null")
                            null
                        }
                        moveInfo?.let { revertOpInfoList.add(moveInfo) }
                    }
                    // Folders go through the same steps after all documents, using "folder" as the
                    // relation type.
                    folderMoveInfoList.forEach {
                        val query = realm.F0(Folder::class.java)
                        query.k("id", it.sourceId)
                            .a().j("deleted", 0L)
                        val sourceFolder = query.p() as Folder?
                        val moveInfo: MoveOpInfo? = sourceFolder?.let { sourceFolder ->
                            val data = JSONObject().apply {
                                put("folderId", it.folderId)
                            }
                            lastParentFolderId = sourceFolder.folderId
                            sourceFolder.folderId = it.folderId
                            DocMetaUtil.updateModification(it.sourceMetaType, it.sourceId, data, realm)
                            DocMetaUtil.updateFolderRelation(sourceFolder.folderId, mutableListOf(RelationEntity(sourceFolder.id, DocMetaUtil.getRelationDocType("folder"))), 1, realm)
                            DocMetaUtil.updateFolderRelation(lastParentFolderId, mutableListOf(RelationEntity(sourceFolder.id, DocMetaUtil.getRelationDocType("folder"))), 2, realm)
                            MoveOpInfo(it.sourceMetaType, it.sourceId, lastParentFolderId)
                        } ?: kotlin.run {
                            // Missing or deleted folders are skipped the same way, with no undo
                            // entry.
                            LogUtil.w("DocMeta->BaseMoveOp", "sourceFolder is null")
                            null
                        }
                        moveInfo?.let { revertOpInfoList.add(moveInfo) }
                    }
                }

            }
        }


    }
}
