/*
 * Builds list item beans for a file list from Realm queries over Folder and Document records:
 * recent documents, starred items and trash contents. Each public loader takes an open Realm, runs
 * its queries, then passes the results to buildItems or documentsToItems, which map records
 * through ListBeanMapper and put folders before documents. getSortConfig reads the saved list sort
 * setting, which sets the trash ordering and decides whether trash items are re-sorted by title.
 * loadItems runs a query on the database thread and unwraps the result into a list.
 */
package app.database

import app.analytics2.CollatorUtils
import android.text.TextUtils
import com.evtedor.app.contract.list.bean.BaseListItemBean
import app.database2.DatabaseManager
import app.bralevia.SettingsStore
import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort
import com.evtedor.app.database.filemeta.model.Document
import com.evtedor.app.database.filemeta.model.Folder
import app.report.ListBeanMapper
import app.report.TitleComparator
import io.reactivex.Single
import java.util.ArrayList
import java.util.Date

/**
 * titlePlaceHolder is passed to every TitleComparator built here, so it only matters when trash
 * items are re-sorted by name.
 */
class FileListRepository constructor(private val titlePlaceHolder: String) {

    /**
     * 加载最近访问的文档
     */
    fun loadRecentDocuments(realm: Realm): List<BaseListItemBean> {
        // Only documents with deleted == 0 are read, newest updateTime first, capped at 30 rows;
        // folders are not part of this list.
        val documentQuery = realm.where(Document::class.java)
        documentQuery.equalTo("deleted", 0)
        documentQuery.sort("updateTime", Sort.DESCENDING)
        documentQuery.limit(30)
        val documentResults = documentQuery.findAll()
        // isTrash is false, so no title re-sort happens and Realm's updateTime order is kept.
        return documentsToItems(documentResults, false)
    }

    /**
     * 加载收藏的文件夹和文档
     */
    fun loadStaredItems(realm: Realm): List<BaseListItemBean> {
        //查询文件夹
        val folderQuery = realm.where(Folder::class.java)
        folderQuery.equalTo("stared", 1)
        folderQuery.and()
        folderQuery.equalTo("deleted", 0)
        // Folders and documents are sorted separately, so the combined list is all folders by
        // updateTime followed by all documents by updateTime, not one merged order.
        val folderResults = folderQuery.findAll()
                .sort("updateTime", Sort.DESCENDING)
        //查询文档
        val documentQuery = realm.where(Document::class.java)
        documentQuery.equalTo("stared", 1)
        documentQuery.and()
        documentQuery.equalTo("deleted", 0)

        val documentResults = documentQuery.findAll()
                .sort("updateTime", Sort.DESCENDING)
        return buildItems(folderResults, documentResults, false)
    }

    /**
     * 加载指定文件夹下的回收站的文件夹和文档
     */
    fun loadTrashItems(folderId: String, realm: Realm): List<BaseListItemBean> {
        // Read once so that the folder query and the document query use the same key and
        // direction.
        val sortConfig = getSortConfig()

        //文件夹查询
        val folderQuery = realm.where(Folder::class.java)
        // The root id "0" spans every folder; any other id restricts the query to records with
        // that folderId.
        if (!isRootFolder(folderId)) {
            folderQuery.equalTo("folderId", folderId)
        }
        //筛选文件和文件夹
        folderQuery.and()
        // Root trash matches deleted == 2 and a folder's trash matches deleted == 1, so records
        // with any other value never appear here.
        folderQuery.equalTo("deleted", if (isRootFolder(folderId)) 2 else 1)
        //筛选有效时间内的文件删除时间
        folderQuery.and()
        // Keeps only records whose deleteTime is later than the current time in milliseconds, so
        // an entry drops out of trash once that time has passed.
        folderQuery.greaterThan("deleteTime", Date().time)
        //排序
        val folderResults = folderQuery.findAll().sort(sortConfig.first, sortConfig.second)

        //文档查询
        val documentQuery = realm.where(Document::class.java)
        if (!isRootFolder(folderId)) {
            documentQuery.equalTo("folderId", folderId)
        }
        //筛选文件和文件夹
        documentQuery.and()
        documentQuery.equalTo("deleted", if (isRootFolder(folderId)) 2 else 1)
        //筛选有效时间内的文件删除时间
        documentQuery.and()
        documentQuery.greaterThan("deleteTime", Date().time)
        //排序
        val documentResults = documentQuery.findAll().sort(sortConfig.first, sortConfig.second)
        return buildItems(folderResults, documentResults, true)
    }

    private fun documentsToItems(documentResults: RealmResults<Document>, isTrash: Boolean): List<BaseListItemBean> {
        val items = ArrayList<BaseListItemBean>()
        for (document in documentResults) {
            items.add(ListBeanMapper.toDocumentBean(document))
        }
        // In trash with sort key "name", Realm's name order is replaced by TitleComparator with a
        // Chinese collator; any other key keeps Realm's order.
        if (isTrash) {
            val config = getSortConfig()
            if ("name" == config.first) {
                items.sortWith(TitleComparator(titlePlaceHolder, CollatorUtils
                        .getChineseComparator(false)))
            }
        }
        return items
    }

    private fun buildItems(folderResults: RealmResults<Folder>,
                           documentResults: RealmResults<Document>,
                           isTrash: Boolean): List<BaseListItemBean> {

        // Folders are collected in their own list so they can be re-sorted without mixing with
        // documents; the result is every folder followed by every document.
        val items = ArrayList<BaseListItemBean>()
        val folderItems = ArrayList<BaseListItemBean>()
        for (folder in folderResults) {
            folderItems.add(ListBeanMapper.toFolderBean(folder))
        }
        if (isTrash) {
            val config = getSortConfig()
            if ("name" == config.first) {
                folderItems.sortWith(TitleComparator(titlePlaceHolder, CollatorUtils
                        .getChineseComparator(false)))
            }
        }
        items.addAll(folderItems)
        items.addAll(documentsToItems(documentResults, isTrash))
        return items
    }

    /**
     * A missing or "customSort" value falls back to updateTime. For example, "name" gives (name,
     * ASCENDING), "updateTime" gives (updateTime, DESCENDING), and any other key is descending.
     */
    private fun getSortConfig(): Pair<String, Sort> {
        var sortKey = SettingsStore.get("listSort", "updateTime") as String?
        if (sortKey == null) {
            sortKey = "updateTime"
        } else if (sortKey == "customSort") {
            sortKey = "updateTime"
        }
        val sort = if (TextUtils.equals(sortKey, "name")) Sort.ASCENDING else Sort.DESCENDING
        return Pair(sortKey, sort)
    }

    /**
     * Null, or any id other than "0", counts as not root.
     */
    private fun isRootFolder(folderId: String?): Boolean = TextUtils.equals(folderId, "0")

    fun loadItems(): Single<List<BaseListItemBean>> {
        // The query runs through DatabaseManager.queryOnDatabaseThread; ListResultMapperB then
        // casts the DatabaseResult value to a List and throws ClassCastException if it is anything
        // else.
        val single = DatabaseManager.queryOnDatabaseThread(RealmTransactionCallback(this, 0))
        return single.map(ListResultMapperB) as Single<List<BaseListItemBean>>
    }
}
