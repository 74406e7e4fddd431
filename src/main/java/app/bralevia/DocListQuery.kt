/*
 * Builds the list rows shown for one folder: it queries Realm for folders and documents whose
 * folderId matches and whose deleted flag is 0, and converts both into DocumentData2 rows. Realm
 * sorts each query by a field and direction that sortOrder derives from sortInfo.
 * docMetaInfo.metaType can limit the result to folders only or documents only. Folders always come
 * before documents, except when sortType 1 reorders rows using the relationJson stored on the
 * folder itself. sortType 3 re-sorts each group in memory with SortComparator.
 */
package app.bralevia

import android.text.TextUtils
import android.util.Log
import com.evtedor.app.database.filemeta.model.Document
import com.evtedor.app.database.filemeta.model.Folder
import app.docmeta2.DocMetaInfo
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evtedor.app.contract.docmeta.bean.RelationEntity
import com.evtedor.app.contract.docmeta.param.SortInfo
import document.DocumentData2
import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort

/**
 * 文档列表查询
 */
object DocListQuery {
    /**
     * 查询文件夹和文档
     *
     * @param realm 数据库对象
     * @param folderId 文件夹id
     * @param sortInfo 排序类型信息
     * @param docMetaInfo 文档筛选信息
     * @return 按照排序规则查询的数据列表
     */
    fun queryDocs(realm: Realm, folderId: String,
                  sortInfo: SortInfo,
                  docMetaInfo: DocMetaInfo?): ArrayList<DocumentData2> {

        // Declared var because the custom-sort branch replaces it with the reordered list.
        var docInfos = ArrayList<DocumentData2>()
        // 文档查询排序规则
        val documentOrder = sortOrder(sortInfo, "document")
        // 文件夹查询排序规则
        val folderOrder = sortOrder(sortInfo, "folder")

        // A null docMetaInfo, or any metaType other than "folder" or "document", falls to the else
        // branches and loads both kinds.
        val metaType = docMetaInfo?.metaType
        val folderList: RealmResults<Folder>? = when (metaType) {
            "folder" -> // 只查询文件夹
                realm.where(Folder::class.java)
                        .equalTo("folderId", folderId)
                        .equalTo("deleted", 0L)
                        .sort(folderOrder.first, folderOrder.second)
                        .findAll()
            "document" -> // 文件夹置空，只查询文档
                null
            else ->  // 查询文件夹和文档
                realm.where(Folder::class.java)
                        .equalTo("folderId", folderId)
                        .equalTo("deleted", 0L)
                        .sort(folderOrder.first, folderOrder.second)
                        .findAll()
        }
        // Mirrors the folder query: null when only folders are wanted, otherwise the non-deleted
        // documents in documentOrder.
        val docList: RealmResults<Document>? = when (metaType) {
            "folder" ->  // 文档置空，只查询文件夹
                null
            "document" -> // 只查询文档
                realm.where(Document::class.java)
                        .equalTo("folderId", folderId)
                        .equalTo("deleted", 0L)
                        .sort(documentOrder.first, documentOrder.second)
                        .findAll()
            else ->  // 查询文件夹和文档
                realm.where(Document::class.java)
                        .equalTo("folderId", folderId)
                        .equalTo("deleted", 0L)
                        .sort(documentOrder.first, documentOrder.second)
                        .findAll()
        }

        // Fields that only documents carry get fixed defaults here, and metaType "folder" tags
        // each row so the custom sort can tell folders from documents.
        val folderInfos = ArrayList<DocumentData2>()
        folderList?.forEach { folder ->
            folderInfos.add(DocumentData2(folder.userId, folder.deleteTime.toLong(), folder.createTime,
                    folder.encrypted.toLong(), folder.name, folder.id, folder.folderId, folder.updateTime,
                    folder.stared.toLong(), 0, folder.starIndex,
                    folder.deleted, "", false, "", "",
                    folder.bgImgId, folder.bgImgUrl, folder.groupId, 0,
                    folder.metaChanged, false, -1, "folder"))
        }

        val docInfos2 = ArrayList<DocumentData2>()
        // A null showTime becomes -1. Document rows are tagged "document", with defaults for the
        // folder-only background and group fields.
        docList?.forEach { doc ->
            docInfos2.add(DocumentData2(doc.userId, doc.deleteTime.toLong(),
                    doc.createTime, doc.encrypted.toLong(), doc.name,
                    doc.id, doc.folderId, doc.updateTime, doc.stared.toLong(), doc.switched.toLong(),
                    doc.deleted, doc.shareStatus,
                    doc.shareId, doc.lockKeyboardSwitch, doc.sharePassword, doc.shareRememberId,
                    0, "", 0, 0,
                    doc.metaChanged, doc.dataChanged, (doc.showTime ?: -1).toInt(),
                    "document"))
        }

        // sortType 1 is custom order and 3 is by name. Any other value keeps the order Realm
        // returned, which is by updateTime, or by createTime for 4.
        when (sortInfo.sortType) {
            // 自定义排序
            1 -> {
                docInfos.addAll(folderInfos)
                docInfos.addAll(docInfos2)
                // 获取文件夹存储的自定义排序信息
                val folder = realm.where(Folder::class.java)
                        .equalTo("id", folderId)
                        .findFirst()
                // If no folder has this id, the list stays as folders then documents in Realm
                // order, and only a warning is logged.
                if (folder != null) {
                    if (!TextUtils.isEmpty(folder.relationJson)) {
                        val realResult = ArrayList<DocumentData2>()
                        val relationEntities: ArrayList<RelationEntity>
                        // relationJson is parsed as a list of RelationEntity, each giving an id
                        // and a type.
                        relationEntities = Gson().fromJson(folder.relationJson,
                                object : TypeToken<ArrayList<RelationEntity>>() {}.type)
                        // Each entry claims the first row it matches and removes it. A duplicate
                        // entry therefore finds nothing, and like an unknown id it is only logged
                        // and skipped.
                        relationEntities.forEach { item ->
                            var docInfo: DocumentData2? = null
                            val iterator = docInfos.iterator()
                            while (iterator.hasNext()) {
                                val info = iterator.next()
                                // The stored type is "folder" or "doc", so a row whose metaType is
                                // "document" is compared as "doc".
                                if (info.id == item.id
                                        && (if (info.metaType == "folder") "folder" else "doc") == item.type) {
                                    docInfo = info
                                    // 已匹配的项从原列表中移除
                                    iterator.remove()
                                    break
                                }
                            }
                            if (docInfo == null) {
                                Log.i("MetaDataHelper", "relation doc id: ${item.id} not exist")
                            } else {
                                realResult.add(docInfo)
                            }
                        }
                        // 倒序后逐个插入头部，保持原有顺序
                        docInfos.reverse()
                        // 不在relationEntities数组中的文档或文件夹放到最前
                        docInfos.forEach { info ->
                            realResult.add(0, info)
                        }
                        docInfos = realResult
                    }
                } else {
                    Log.w("MetaDataHelper", "custom sort targetFolder is null")
                }
            }
            // 按名称排序
            3 ->  {
                // 传递占位符，保证每次排序用的同一个占位字符串
                folderInfos.sortWith(SortComparator(sortInfo.namePlaceHolder))

                // 传递占位符，保证每次排序用的同一个占位字符串
                docInfos2.sortWith(SortComparator(sortInfo.namePlaceHolder))
                // Realm already sorted by "name", but this in-memory sort replaces that order and
                // treats empty titles as the placeholder. Folders still precede documents.
                docInfos.addAll(folderInfos)
                docInfos.addAll(docInfos2)
            }
            else -> {
                docInfos.addAll(folderInfos)
                docInfos.addAll(docInfos2)
            }
        }
        return docInfos
    }

    /**
     * Maps sortType to a Realm field: 3 gives "name", 4 gives "createTime", and anything else,
     * including custom sort 1, gives "updateTime". Both branches of each case return the same
     * field, so type does not change the result.
     */
    private fun sortOrder(info: SortInfo, type: String): Pair<String, Sort> {
        val field: String
        field = when (info.sortType) {
            3 ->  // 文件、文件夹按名称排列
                if ("folder" == type) // 文件夹字段 name
                    "name"
                else // 文档字段 name
                    "name"
            4 ->  // 文件、文件夹按创建时间排列
                if ("folder" == type) // 文件夹字段 createTime
                    "createTime"
                else // 文档字段 createTime
                    "createTime"
            else ->  // 文档、文件夹按修改时间排列
                if ("folder" == type) // 文件夹字段 updateTime
                    "updateTime"
                else // 文档字段 updateTime
                    "updateTime"
        }

        // Example: sortType 4 with isAscending false gives ("createTime", Sort.DESCENDING).
        return Pair(field, if (info.isAscending) Sort.ASCENDING else Sort.DESCENDING)
    }
}
