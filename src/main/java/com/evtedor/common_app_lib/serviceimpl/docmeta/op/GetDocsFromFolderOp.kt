/*
 * Loads the documents of one folder in the requested sort and filter order inside a database
 * Single. For the relation sort it also keeps the folder's stored relation string in step with the
 * documents actually present. An existing relation is checked by fixFolderRelation against a copy
 * of the loaded list, and a repaired relation plus a modification record are written only when
 * something changed. A missing relation is generated fresh when no filter is active. The result
 * carries the list from getDocListBySortInfo, unaltered by the repair, plus a flag that is set
 * only when the repair path wrote to the database.
 */
package com.evtedor.common_app_lib.serviceimpl.docmeta.op

import android.text.TextUtils
import com.google.gson.Gson
import com.evtedor.app.contract.docmeta.Operation
import com.evtedor.app.contract.docmeta.bean.RelationEntity
import com.evtedor.app.contract.docmeta.callbackdata.DocData
import com.evtedor.app.contract.docmeta.param.FilterInfo
import com.evtedor.app.contract.docmeta.param.SortInfo
import com.evtedor.app.database.DataBaseManage
import com.evtedor.app.database.filemeta.model.Folder
import com.evtedor.app.facade.docmeta.MetaDataHelper
import com.evtedor.app.util.Log
import com.evtedor.common_app_lib.serviceimpl.docmeta.DocMetaUtil
import com.evtedor.common_app_lib.serviceimpl.docmeta.OpResultWrapper
import io.reactivex.Single
import org.json.JSONObject

/**
 * 获取指定文件夹下的文档列表
 */
class GetDocsFromFolderOp(private val targetFolderId: String, private val sortInfo: SortInfo,
                          private val filterInfo: FilterInfo?) : Operation {

    companion object {
        private const val TAG = "DocMeta->GetDocsFromFolderOp"
    }

    override fun execute(): Single<OpResultWrapper<List<DocData>>> {
        Log.i(TAG, "targetFolderId: $targetFolderId sortType: ${sortInfo.sortType} ascend: ${sortInfo.isAscending}")
        return DataBaseManage.createSingle { realm ->
            val folder = realm.where(Folder::class.java).equalTo("id", targetFolderId).findFirst()
            val docDataList =
                MetaDataHelper.getDocListBySortInfo(realm, targetFolderId, sortInfo, filterInfo)
            // Only the relation-repair path below sets this; the rebuild path writes without
            // setting it.
            var isDataBaseChange = false
            // 按 relation 排序
            if (sortInfo.sortType == 1) {
                val folderRelation: String = folder?.relation ?: ""
                if (!TextUtils.isEmpty(folderRelation)) {
                    // A copy is passed because fixFolderRelation removes matched items, so the
                    // list returned to the caller stays whole. A null or empty result means the
                    // stored relation already matches, and nothing is written.
                    val fixRelationString = fixFolderRelation(ArrayList(docDataList), folderRelation)
                    if (!TextUtils.isEmpty(fixRelationString)) {
                        isDataBaseChange = true
                        Log.i(TAG, "adjust relation id: ${folder?.id}")
                        val modificationJSON = JSONObject().apply {
                            put("relation", fixRelationString)
                        }
                        // The relation and its modification record are written in one transaction
                        // so they change together.
                        realm.executeTransaction { transactionRealm ->
                            folder?.apply { relation = fixRelationString }
                            DocMetaUtil.updateModification(
                                "folder",
                                targetFolderId,
                                modificationJSON,
                                transactionRealm
                            )
                        }
                    }
                    //如果relation == null && 当前没有按名称过滤返回数据再次生产relation;如果按名称过滤，某些doc需要过滤掉，进而导致relation
                    //不准确，不在这里重新生产relation，导致需要手动拖动排序来修复relation;
                } else if (filterInfo == null) {
                    // Rebuilt only when unfiltered, as the comment above explains; with a filter
                    // active the folder keeps no relation.
                    val rebuildRelation = DocMetaUtil.generateRelation(docDataList)
                    realm.executeTransaction {
                        when {
                            folder != null -> {
                                folder.relation = rebuildRelation
                            }
                            // There is no stored row for the id the log calls root, so a Folder is
                            // created with that primary key, an empty folderId and an empty name
                            // to hold the relation. Any other missing folder is only logged.
                            targetFolderId == "0" -> {
                                Log.i(TAG, "root targetFolder is null ")
                                val appendFolder = it.createObject(Folder::class.java, "0")
                                appendFolder.relation = rebuildRelation
                                appendFolder.folderId = ""
                                appendFolder.name = ""
                            }
                            else -> {
                                Log.w(TAG, "targetFolder is null")
                            }
                        }
                    }
                }
            }
            return@createSingle OpResultWrapper<List<DocData>>(docDataList, isDataBaseChange)
        }.map {
            it.value
        }
    }

    /**
     * 根据docDataList 生成新relation
     */
    private fun fixFolderRelation(docDataList: ArrayList<DocData>, sortRelation: String): String? {
        // Entries matched by id and type are popped from docDataList, and unmatched entries are
        // dropped unless a filter is active. Docs left over are then put at the front. Example
        // with no filter: docs [A,B,C,D] and relation [B,X,A] drop X and leave [C,D], which gives
        // [C,D,B,A]. The JSON is returned only when something changed; otherwise the result is
        // null.
        var needFix = false
        if (TextUtils.isEmpty(sortRelation)) {
            // relation 为空时不做处理,直接返回 null;调用前已对为空的情况进行判断和处理
            Log.w(TAG, "sortRelation is empty")
            return null
        }
        // 获取relation 对应的全部relation item list,名称过滤场景下需要把不在过滤后docData 对应的item 删除
        val relationEntityList = DocMetaUtil.parseRelationList(sortRelation)
        val sortRelationIterator = relationEntityList.iterator()
        while (sortRelationIterator.hasNext()) {
            // sortRelation 中包含数据库中数据则进行移除，移除后对应的数据为需要添加置最前面的doc id
            val relationEntity = sortRelationIterator.next()
            val removeData = findAndPopDocData(docDataList, relationEntity)
            if (removeData == null) {
                Log.i(TAG, "relation doc id: ${relationEntity.id} not exist")
                // 按名称过滤时找不到的doc 可能只是被过滤掉，relation 不需要更新
                if(filterInfo == null) {
                    needFix = true
                    sortRelationIterator.remove()
                }
            }
        }
        // docDataList 中留下的是sortRelation 中不存在id
        docDataList.reverse()
        // The list was reversed first, so inserting each doc at index 0 keeps the leftovers in
        // their loaded order, e.g. [D,C] becomes C then D at the front.
        for (docData in docDataList) {
            needFix = true
            relationEntityList.add(
                0,
                RelationEntity(docData.id, DocMetaUtil.getRelationDocType(docData.metaType))
            )
        }
        return if (needFix) Gson().toJson(relationEntityList) else null
    }

    /**
     * 在docDataList 中找到对应id 的docData 并且移除
     */
    private fun findAndPopDocData(docDataList: ArrayList<DocData>, relationEntity: RelationEntity): DocData? {
        val findIterator = docDataList.iterator()
        while (findIterator.hasNext()) {
            val docData = findIterator.next()
            // Id and relation type must both match, so a document and a folder sharing an id are
            // kept apart. Only the first match is removed, which means duplicates are consumed one
            // per relation entry.
            if (docData.id == relationEntity.id && DocMetaUtil.getRelationDocType(docData.metaType) == relationEntity.type) {
                findIterator.remove()
                return docData
            }
        }
        return null
    }

    override fun revert(): Single<Boolean> {
        // Emits false without touching the database.
        return Single.just(false)
    }
}
