/*
 * Builds the ordered list of folders and documents shown under one parent folder, and stores the
 * chosen list sort type in app settings. getDocListBySortInfo queries Realm for undeleted folders,
 * documents or both, ordered by the field and direction from getSortPair. It copies each row into
 * a DocData, then applies an in-memory step chosen by sortType: custom order from the parent's
 * relation JSON, a name re-sort that uses a placeholder for empty names, or nothing. Folders come
 * before documents except where the custom relation reorders them.
 */
package com.evtedor.app.facade.docmeta

import android.content.Context
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evtedor.app.contract.docmeta.MetaFieldDefine
import com.evtedor.common_app_lib.serviceimpl.docmeta.DocMetaUtil
import com.evtedor.app.contract.docmeta.bean.RelationEntity
import com.evtedor.app.contract.docmeta.callbackdata.DocData
import com.evtedor.app.contract.docmeta.param.FilterInfo
import com.evtedor.app.contract.docmeta.param.SortInfo
import com.evtedor.app.database.filemeta.model.Document
import com.evtedor.app.database.filemeta.model.Folder
import com.evtedor.app.facade.R
import com.evtedor.app.facade.util.ComparatorUtil
import com.evtedor.app.util.Log
import com.evtedor.app.util.appconfig.AppSettingsManager
import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort
import kotlin.Pair

object MetaDataHelper {

    private const val TAG = "MetaDataHelper"

    fun getDocListSortType(): String {
        // Reads key "listSort"; both the settings default and the elvis fall back to "updateTime",
        // so callers never get null.
        return AppSettingsManager().get("listSort", "updateTime") ?: "updateTime"
    }

    fun saveDocListSortType(sortType: String) {
        // Writes the same "listSort" key that getDocListSortType reads, with no check on the
        // value.
        AppSettingsManager().put("listSort", sortType)
    }

    /**
     * 获取排序后的文件列表
     * @param realm realm实例
     * @param folderId 父文件夹id
     * @param sortInfo 排序信息
     * @param filterInfo 过滤信息
     */
    fun getDocListBySortInfo(
        realm: Realm,
        folderId: String,
        sortInfo: SortInfo,
        filterInfo: FilterInfo?
    ): ArrayList<DocData> {
        // A var because the custom-sort branch replaces it with the list that customSort returns.
        var sortDocs = arrayListOf<DocData>()
        val orderDoc = getSortPair(sortInfo, "document")
        val orderFolder = getSortPair(sortInfo, "folder")
        var folders: List<Folder>? = null
        var documents: List<Document>? = null
        // A null filterInfo, or any metaType other than "folder" or "document", takes the else
        // branch and loads both kinds; an unloaded list stays null and the ?.forEach below skips
        // it.
        when (filterInfo?.metaType) {
            "folder" -> {
                // Each query keeps only rows with deleted == 0 under folderId, already ordered by
                // the Realm field from getSortPair.
                folders = realm.where(Folder::class.java)
                    .equalTo("folderId", folderId)
                    .equalTo("deleted", 0L)
                    .sort(orderFolder.first, orderFolder.second)
                    .findAll()
            }

            "document" -> {
                documents = realm.where(Document::class.java)
                    .equalTo("folderId", folderId)
                    .equalTo("deleted", 0L)
                    .sort(orderDoc.first, orderDoc.second)
                    .findAll()
            }

            else -> {
                folders = realm.where(Folder::class.java)
                    .equalTo("folderId", folderId)
                    .equalTo("deleted", 0L)
                    .sort(orderFolder.first, orderFolder.second)
                    .findAll()
                documents = realm.where(Document::class.java)
                    .equalTo("folderId", folderId)
                    .equalTo("deleted", 0L)
                    .sort(orderDoc.first, orderDoc.second)
                    .findAll()
            }
        }

        val sortFolders = ArrayList<DocData>()
        folders?.forEach {
            // Folders have no share, lock, switch or dataChanged data, so those fields get fixed
            // values; metaType "folder" is what findAndPopDocData later maps to a relation type.
            val folderData = DocData(
                createTime = it.createTime,
                deleteTime = it.deleteTime,
                deleted = it.deleted,
                encrypted = it.encrypted,
                folderId = it.folderId,
                id = it.id,
                name = it.name,
                starIndex = it.starIndex,
                stared = it.stared,
                switched = 0,
                updateTime = it.updateTime,
                userId = it.userId,
                shareId = "",
                lockKeyboardSwitch = false,
                sharePassword = "",
                shareRememberId = "",
                bgImgId = it.bgImgId,
                bgImgUrl = it.bgImgUrl,
                groupId = it.groupId,
                folderType = MetaFieldDefine.FolderType.DEFAULT,
                metaChanged = it.metaChanged,
                dataChanged = false,
                type = MetaFieldDefine.DocCreateType.UNKNOWN,
                metaType = "folder"
            )
            sortFolders.add(folderData)
        }

        val sortDocuments = ArrayList<DocData>()
        documents?.forEach {
            // Documents carry the share and lock fields but no background image or group, so those
            // are zeroed; a null type becomes UNKNOWN.
            val documentData = DocData(
                createTime = it.createTime,
                deleteTime = it.deleteTime,
                deleted = it.deleted,
                encrypted = it.encrypted,
                folderId = it.folderId,
                id = it.id,
                name = it.name,
                starIndex = it.starIndex,
                stared = it.stared,
                switched = it.switched,
                updateTime = it.updateTime,
                userId = it.userId,
                shareId = it.shareId,
                lockKeyboardSwitch = it.lockKeyboardSwitch,
                sharePassword = it.sharePassword,
                shareRememberId = it.shareRememberId,
                bgImgId = 0L,
                bgImgUrl = "",
                groupId = 0L,
                folderType = MetaFieldDefine.FolderType.DEFAULT,
                metaChanged = it.metaChanged,
                dataChanged = it.dataChanged,
                type = it.type ?: MetaFieldDefine.DocCreateType.UNKNOWN,
                metaType = "document"
            )
            sortDocuments.add(documentData)
        }

        // Only sortType 1 and 3 change the Realm order; for every other value the query order is
        // final.
        when (sortInfo.sortType) {
            // 自定义排序
            1 -> {
                sortDocs.addAll(sortFolders)
                sortDocs.addAll(sortDocuments)
                // The parent row is found by its own id to read its relation JSON; if it is
                // missing, the list keeps the query order and only a warning is logged.
                val targetFolder = realm.where(Folder::class.java).equalTo("id", folderId).findFirst()
                if (targetFolder != null) {
                    sortDocs = customSort(sortDocs, targetFolder.relation)
                } else {
                    Log.w(TAG, "custom sort targetFolder is null")
                }
            }
            // 按名字排序
            3 -> {
                // Each group is re-sorted on its own so folders still come first; this pass uses
                // the placeholder for empty names and ComparatorUtil's comparator.
                reorderSortByName(sortFolders, sortInfo.namePlaceHolder)
                reorderSortByName(sortDocuments, sortInfo.namePlaceHolder)
                sortDocs.addAll(sortFolders)
                sortDocs.addAll(sortDocuments)
            }
            else -> {
                sortDocs.addAll(sortFolders)
                sortDocs.addAll(sortDocuments)
            }
        }
        return sortDocs
    }

    /**
     * 按自定义关联关系排序
     * @param sortDocs 待排序文件列表
     * @param relation 关联关系
     */
    private fun customSort(sortDocs: ArrayList<DocData>, relation: String?): ArrayList<DocData> {
        // A null or empty relation means no custom order, so the list is returned in query order.
        if (TextUtils.isEmpty(relation)) {
            return sortDocs
        }
        val customSortDocList = arrayListOf<DocData>()
        val type = object : TypeToken<ArrayList<RelationEntity>>() {}.type
        // The relation is a JSON array of RelationEntity; each entry is matched by id and type and
        // moved out of sortDocs, so afterwards sortDocs holds exactly the items the relation does
        // not mention.
        val relationList: ArrayList<RelationEntity> = Gson().fromJson(relation, type)
        relationList.forEach { relationEntity ->
            val targetDocData = findAndPopDocData(sortDocs, relationEntity)
            // An unknown id, or a second entry for an item already taken, finds nothing and is
            // only logged.
            if (targetDocData == null) {
                Log.i(TAG, "relation doc id: ${relationEntity.id} not exist")
            } else {
                customSortDocList.add(targetDocData)
            }
        }
        // 不在关联关系中的文件按原顺序放在最前
        sortDocs.reverse()
        // Reversing and then inserting each item at index 0 puts the leftovers at the front in
        // their original order: leftovers [a, b] become [b, a], b is inserted and then a before
        // it, giving [a, b, related...].
        sortDocs.forEach { docData ->
            customSortDocList.add(0, docData)
        }
        return customSortDocList
    }

    /**
     * 从待排序列表中找到对应关系doc并移除
     * @param docDataList 待查找的doc列表
     * @param relationEntity 查找对象
     */
    private fun findAndPopDocData(
        docDataList: ArrayList<DocData>,
        relationEntity: RelationEntity
    ): DocData? {
        // Removing through the iterator takes the match out of the caller's list during the scan;
        // only the first item matching both id and relation type is removed and returned.
        val iterator = docDataList.iterator()
        while (iterator.hasNext()) {
            val docData = iterator.next()
            if (docData.id == relationEntity.id &&
                DocMetaUtil.getRelationDocType(docData.metaType) == relationEntity.type
            ) {
                iterator.remove()
                return docData
            }
        }
        return null
    }

    /**
     * 给定列表按名字排序
     * @param docList 待排序列表
     * @param namePlaceHolder 名字占位符,防止空名字无法排序
     */
    private fun reorderSortByName(docList: MutableList<DocData>, namePlaceHolder: String) {
        // Both sides use namePlaceHolder in place of a null or empty name, so such items sort as
        // if they carried the placeholder text.
        docList.sortWith { data1, data2 ->
            val name1 = if (TextUtils.isEmpty(data1.name)) {
                namePlaceHolder
            } else {
                data1.name
            }
            val name2 = if (TextUtils.isEmpty(data2.name)) {
                namePlaceHolder
            } else {
                data2.name
            }
            return@sortWith ComparatorUtil.getStringSortComparator(false).compare(name1, name2)
        }
    }

    /**
     * 获取排序信息
     * @param sortInfo 排序信息
     * @param metaType 元数据类型  document or  folder
     */
    private fun getSortPair(sortInfo: SortInfo, metaType: String): Pair<String, Sort> {
        // sortType 3 sorts by name, 4 by createTime, and any other value, including 1, by
        // updateTime; folder and document resolve to the same field in every case.
        val sortField = when (sortInfo.sortType) {
            3 -> {
                if (metaType == "folder") {
                    "name"
                } else {
                    "name"
                }
            }
            4 -> {
                if (metaType == "folder") {
                    "createTime"
                } else {
                    "createTime"
                }
            }
            else -> {
                if (metaType == "folder") {
                    "updateTime"
                } else {
                    "updateTime"
                }
            }
        }
        // For example, sortType 4 with isAscending false yields (createTime, DESCENDING).
        val sortOrder = if (sortInfo.isAscending) {
            Sort.ASCENDING
        } else {
            Sort.DESCENDING
        }
        return Pair(sortField, sortOrder)
    }

    /**
     * 获取文件标题占位符
     * @param context 上下文
     */
    fun getTitlePlaceHolder(context: Context?): String {
        // A null context yields an empty string and an error log instead of an exception;
        // otherwise the string resource is returned.
        return if (context == null) {
            Log.e(TAG, "getTitlePlaceHolder: context is null")
            ""
        } else {
            context.resources.getString(R.string.MubuNative_List_Untitled)
        }
    }
}
