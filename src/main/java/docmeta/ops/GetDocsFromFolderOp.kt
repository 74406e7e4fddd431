/*
 * Loads one folder's documents on the database thread. For manual sort (type 1), it keeps the
 * folder's stored relation, a JSON list of id/type entries, in step with that list. Stale entries
 * are dropped when no DocMetaInfo filter is given, and unlisted items are sorted and put at the
 * head. A changed relation is written back with a modification record. Without a relation or
 * filter, one is built from the current order, creating root folder "0" if absent. The returned
 * list always keeps the query's order; a flag says whether the relation was rewritten.
 */
package docmeta.ops

import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.evtedor.app.contract.docmeta.Operation
import com.evtedor.app.contract.docmeta.bean.RelationEntity
import com.evtedor.app.contract.docmeta.param.SortInfo
import com.evtedor.common_app_lib.serviceimpl.docmeta.DocMetaUtil
import app.database2.DatabaseManager
import com.evtedor.common_app_lib.serviceimpl.docmeta.OpResultWrapper
import document.DocumentData
import document.DocumentData2
import app.docmeta2.DocMetaInfo
import io.reactivex.Single
import com.evtedor.app.database.filemeta.model.Folder
import org.json.JSONObject
import app.bralevia.DocListQuery
import java.util.Collections

class GetDocsFromFolderOp(private val targetFolderId: String, private val sortInfo: SortInfo, private val relationInfo: DocMetaInfo?) : Operation {

    override fun revert(): Single<Boolean> {
        return Single.just(false)
    }

    override fun execute(): Single<OpResultWrapper<List<DocumentData2>>> {
        Log.i(TAG, "targetFolderId: $targetFolderId sortType: ${sortInfo.getSortType()} ascend: ${sortInfo.isAscending}")
        return DatabaseManager.queryOnDatabaseThread {
            context ->
            val targetFolder: Folder? = context.where(Folder::class.java).equalTo("id", targetFolderId).findFirst()
            // Narrowed by relationInfo when given; every path returns this list unchanged, and the
            // relation work below uses a copy.
            val documentList: List<DocumentData2> = DocListQuery.queryDocs(context, targetFolderId, sortInfo, relationInfo)

            //处理应用手动排序情况
            if (sortInfo.getSortType() == 1) {
                // A missing folder or null relation counts as empty and falls through to the
                // rebuild branch below.
                val relation: String = targetFolder?.relation ?: ""
                if (!TextUtils.isEmpty(relation)) {
                    var adjustRelation = false
                    // Each item matched in the relation is removed from this copy; what remains
                    // are items the relation does not yet hold.
                    val newDocList = ArrayList(documentList)
                    var adjustDocRelation: String? = null
                    if (!TextUtils.isEmpty(relation)) {
                        val docRelationInfoList = DocMetaUtil.parseRelationList(relation)
                        val relationIterator = docRelationInfoList.iterator()
                        while (relationIterator.hasNext()) {
                            val relationEntity = relationIterator.next()
                            var targetDocument: DocumentData? = null
                            val it = newDocList.iterator()
                            while (it.hasNext()) {
                                val documentData = it.next() as DocumentData2
                                //relation表中记录的文档id，也有可能是文件夹id，因此需要根据type进行区分
                                if (documentData.id == relationEntity.id && (if (documentData.metaType == "folder") "folder" else "doc") == relationEntity.type) {
                                    // Removing the match means a duplicate relation entry finds
                                    // nothing on its second pass and is handled as missing.
                                    targetDocument = documentData
                                    it.remove()
                                    break
                                }
                            }
                            if (targetDocument == null) {
                                Log.i(TAG, "relation doc id: ${relationEntity.id} not exist")
                                //如果指定了docmeta信息，由于剔除部分文档，relation表中记录的文档可能并不存在于当前列表中
                                if (relationInfo == null) {
                                    // Example: relation [a, b] with only a listed and no filter
                                    // becomes [a], and adjustRelation turns true.
                                    relationIterator.remove()
                                    if (!adjustRelation){
                                        adjustRelation = true
                                    }
                                }
                            }
                        }
                        //将新的文档排序后插入relation表头部
                        Collections.sort(newDocList)
                        for (documentData in newDocList) {
                            val docId = (documentData as DocumentData2).id
                            val type = if (documentData.metaType == "folder") "folder" else "doc"
                            // Each insert at index 0 pushes earlier ones down: sorted [x, y] ahead
                            // of relation [a] gives [y, x, a].
                            docRelationInfoList.add(0, RelationEntity(docId, type))
                            if (!adjustRelation) {
                                adjustRelation = true
                            }
                        }

                        // True when any entry was dropped or any item added; otherwise
                        // adjustDocRelation stays null and the write below is skipped.
                        if (adjustRelation) {
                            adjustDocRelation = Gson().toJson(docRelationInfoList)
                        }

                    } else {
                        Log.w(TAG, "sortRelation is empty")
                    }

                    //relation有调整时写回数据库
                    if (!TextUtils.isEmpty(adjustDocRelation)) {
                        Log.i(TAG, "adjust relation id: ${targetFolder?.id}")
                        val contentJsonObject = JSONObject()
                        contentJsonObject.put("relation", adjustDocRelation)
                        // The folder field and its modification record are updated in one
                        // transaction; targetFolder is non-null here because its relation was
                        // non-empty.
                        context.executeTransaction { realm ->
                            targetFolder?.relation = adjustDocRelation
                            DocMetaUtil.updateModification("folder", targetFolderId, contentJsonObject, realm)
                        }
                    }

                    // Returns early so the rebuild branch never replaces an existing relation; the
                    // flag is true exactly when a rewrite happened.
                    return@queryOnDatabaseThread OpResultWrapper(documentList, !TextUtils.isEmpty(adjustDocRelation))
                }

                //relation为空时按当前列表顺序生成relation
                if (relationInfo == null) {
                    // Entries follow the query's order, each typed "folder" or "doc" the same way
                    // as in the matching loop above.
                    val relationList = ArrayList<RelationEntity>(documentList.size)
                    for (documentData in documentList) {
                        val type = if (documentData.metaType == "folder") "folder" else "doc"
                        relationList.add(RelationEntity(documentData.id, type))
                    }
                    val relationJson = Gson().toJson(relationList)
                    context.executeTransaction { realm ->
                        if (targetFolder != null) {
                            targetFolder.relation = relationJson
                        } else if ("0" == targetFolderId) {
                            Log.i(TAG, "root targetFolder is null ")
                            // Creates the root Folder with primary key "0", giving it the new
                            // relation and empty name and folderId.
                            val rootFolder = realm.createObject(Folder::class.java, "0")
                            rootFolder.relation = relationJson
                            rootFolder.name = ""
                            rootFolder.folderId = ""
                        } else {
                            Log.w(TAG, "targetFolder is null")
                        }
                    }
                }
            }

            // Reached for other sort types and after the rebuild branch; the flag is false even
            // when a relation was just created.
            OpResultWrapper(documentList, false)
        }.map(DocListResultMapper)
    }

    companion object {
        private const val TAG = "DocMeta->GetDocsFromFolderOp"
    }

}
