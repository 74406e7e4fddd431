/*
 * Builds the list data for keyword search, the trash, starred items and recent edits from the
 * Realm Document and Folder tables, turning each row into a bean through DataConvertUtil. Each
 * public method runs its Realm queries inside DataBaseManage.createSingle and then maps the
 * emitted wrapper to its value. The deleted field decides what is visible: 0 for live items, 1 for
 * items inside a trashed folder and 2 for items at the trash root. Combined lists always hold
 * folders first, then documents, and each part is sorted on its own with the field chosen by
 * getSortParams.
 */
package com.evtedor.app.list.db

import android.text.TextUtils
import com.evtedor.app.contract.list.bean.BaseListItemBean
import com.evtedor.app.database.DataBaseManage
import com.evtedor.app.database.filemeta.model.Document
import com.evtedor.app.database.filemeta.model.Folder
import com.evtedor.app.facade.docmeta.MetaDataHelper
import com.evtedor.app.list.search.bean.SearchDocumentBean
import com.evtedor.app.list.search.bean.SearchFolderBean
import com.evtedor.app.list.util.DataConvertUtil
import com.evtedor.app.util.Log
import io.reactivex.Single
import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort
import java.util.Date

private const val TAG = "ListDataManager"

/**
 * Realm property names used in the string-based queries below; they must match the property names
 * on Document and Folder.
 */
private const val FIELD_DELETED = "deleted"
private const val FIELD_DELETE_TIME = "deleteTime"
private const val FIELD_NAME = "name"
private const val FIELD_FOLDER_ID = "folderId"
private const val FIELD_UPDATE_TIME = "updateTime"
private const val FIELD_STAR = "stared"
private const val VAL_NOT_DELETED = 0 //未删除
private const val VAL_DELETED = 1 //删除
private const val VAL_TRASH_ROOT = 2 //在回收站根目录下
private const val VAL_STARED = 1 // 已收藏
private const val VAL_PERMANENT_DELETE = 4 //文档被彻底删除

/**
 * titlePlaceHolder is passed to DataConvertUtil.reorderIfSortByField every time a bean list is
 * re-sorted.
 */
class ListDataManager(private val titlePlaceHolder: String) {

    fun queryWithKeywords(keywords: String): Single<Pair<List<SearchFolderBean>, List<SearchDocumentBean>>> {
        Log.i(TAG, "queryWithKeywords:keywords = $keywords")
        // Both tables are queried with the same Realm, so folders and documents come from one
        // consistent read.
        return DataBaseManage.createSingle {

            // Matches live documents whose name contains the keywords anywhere; only rows with
            // deleted 0 are searched.
            val documentRealmResults = it.where(Document::class.java)

                .equalTo(FIELD_DELETED, VAL_NOT_DELETED)

                .contains(FIELD_NAME, keywords)

                .findAll()

            val folderRealmResults = it.where(Folder::class.java)

                .equalTo(FIELD_DELETED, VAL_NOT_DELETED)
                .contains(FIELD_NAME, keywords)
                .findAll()

            val folders = convertFolderResult2SearchFolderBeanList(folderRealmResults)

            val documents = convertDocResult2SearchDocBeanList(documentRealmResults)
            Pair(folders, documents)
        }.map {
            // Unwraps the value produced inside createSingle, so subscribers get the plain pair of
            // folder beans and document beans.
            it.value
        }
    }

    fun queryTrashListByFolderIdSingle(folderId: String): Single<List<BaseListItemBean>> {
        Log.d(TAG, "queryTrashListByFolderIdSingle: folderId = $folderId")

        return DataBaseManage.createSingle {
            // The sort settings are read once here and shared by both trash queries, so folders
            // and documents use the same field and order.
            val pair = getSortParams()
            convertResult2BaseBean(
                queryTrashFolderByFolderIdSingle(
                    it,
                    folderId,
                    pair.first,
                    pair.second
                ),
                queryTrashDocumentByFolderIdSingle(
                    it,
                    folderId,
                    pair.first,
                    pair.second
                ),
                true
            )
        }.map {
            it.value
        }
    }

    /**
     * Maps the saved list sort type to a Realm field and direction: "customSort" becomes
     * ("updateTime", DESCENDING), "name" becomes ("name", ASCENDING), and any other type is used
     * as the field name with DESCENDING.
     */
    private fun getSortParams(): Pair<String, Sort> {
        val docListSortType = MetaDataHelper.getDocListSortType()
        val sortField =
            if (docListSortType == "customSort") "updateTime" else docListSortType
        val sortOrder =
            if (TextUtils.equals(sortField, "name")) Sort.ASCENDING else Sort.DESCENDING
        return Pair(sortField, sortOrder)
    }

    /**
     * Converts each result set on its own and then appends them, so folders always come before
     * documents whatever the sort order.
     */
    private fun convertResult2BaseBean(
        folderRealmResults: RealmResults<Folder>,
        documentRealmResults: RealmResults<Document>,
        needResort: Boolean = true
    ): List<BaseListItemBean> {
        val beanList: MutableList<BaseListItemBean> = ArrayList<BaseListItemBean>()
        beanList.addAll(convertFolderResult2BaseBeanList(folderRealmResults, needResort))
        beanList.addAll(convertDocResult2BaseBeanList(documentRealmResults, needResort))
        return beanList
    }

    private fun convertDocResult2BaseBeanList(
        documentRealmResults: RealmResults<Document>,
        needResort: Boolean = true
    ): List<BaseListItemBean> {
        val documentBeans: MutableList<BaseListItemBean> = ArrayList<BaseListItemBean>()
        for (documentRealmResult in documentRealmResults) {
            val docItemBean =
                DataConvertUtil.convertDoc2DocBean(documentRealmResult)
            documentBeans.add(docItemBean)
        }
        // When needResort is true, getSortParams is read again and the already ordered beans are
        // passed to reorderIfSortByField with that sort field.
        if (needResort) {
            val pair = getSortParams()
            DataConvertUtil.reorderIfSortByField(
                pair.first,
                documentBeans,
                titlePlaceHolder
            )
        }
        return documentBeans
    }

    private fun convertFolderResult2BaseBeanList(
        folderRealmResults: RealmResults<Folder>,
        needResort: Boolean = true
    ): List<BaseListItemBean> {
        val FolderBeans: MutableList<BaseListItemBean> = ArrayList<BaseListItemBean>()
        for (folderRealmResult in folderRealmResults) {
            val folderBean =
                DataConvertUtil.convertFolder2FolderBean(folderRealmResult)
            FolderBeans.add(folderBean)
        }
        if (needResort) {
            val pair = getSortParams()
            DataConvertUtil.reorderIfSortByField(
                pair.first,
                FolderBeans,
                titlePlaceHolder
            )
        }
        return FolderBeans
    }

    /**
     * Builds search beans in Realm result order, with no extra sorting.
     */
    private fun convertDocResult2SearchDocBeanList(
        it: RealmResults<Document>
    ): MutableList<SearchDocumentBean> {
        val documentBeans: MutableList<SearchDocumentBean> = ArrayList<SearchDocumentBean>()
        for (documentRealmResult in it) {
            val searchDocumentBean =
                DataConvertUtil.convertDoc2SearchDocBean(documentRealmResult)
            documentBeans.add(searchDocumentBean)
        }
        return documentBeans
    }

    private fun convertFolderResult2SearchFolderBeanList(
        it: RealmResults<Folder>
    ): MutableList<SearchFolderBean> {
        val folderBeans: MutableList<SearchFolderBean> = ArrayList<SearchFolderBean>()
        for (folderRealmResult in it) {
            val searchFolderBean =
                DataConvertUtil.convertFolder2SearchFolderBean(folderRealmResult)
            folderBeans.add(searchFolderBean)
        }
        return folderBeans
    }

    /**
     * For the root id "0" there is no folder filter and only rows with deleted 2 match. For any
     * other id the row must have that folderId and deleted 1.
     */
    private fun queryTrashDocumentByFolderIdSingle(
        realm: Realm,
        folderId: String,
        sortField: String,
        sortOrder: Sort
    ): RealmResults<Document> {
        return realm.where(Document::class.java).let {
            if (!folderId.isRootDirectory()) {
                it.equalTo(FIELD_FOLDER_ID, folderId)
            } else {
                it
            }
        }.and().equalTo(
            FIELD_DELETED,
            if (folderId.isRootDirectory()) VAL_TRASH_ROOT else VAL_DELETED
        ).and().greaterThan(FIELD_DELETE_TIME, Date().time).findAll().sort(sortField, sortOrder)
    }

    private fun queryTrashFolderByFolderIdSingle(
        realm: Realm, folderId: String, sortField: String, sortOrder: Sort
    ): RealmResults<Folder> {
        return realm.where(Folder::class.java).let {
            if (!folderId.isRootDirectory()) {
                it.equalTo(FIELD_FOLDER_ID, folderId)
            } else {
                it
            }
        }.and().equalTo(
            FIELD_DELETED,
            if (folderId.isRootDirectory()) VAL_TRASH_ROOT else VAL_DELETED
        ).and()
            .greaterThan(FIELD_DELETE_TIME, Date().time).findAll().sort(sortField, sortOrder)
    }

    /**
     * "0" is the id treated as the root directory by both trash queries.
     */
    private fun String.isRootDirectory(): Boolean {
        return TextUtils.equals(this, "0")
    }

    /**
     * needResort is false, so the updateTime descending order from Realm is kept and no re-sort
     * runs.
     */
    fun queryStaredListSingle(): Single<List<BaseListItemBean>> {
        return DataBaseManage.createSingle {
            convertResult2BaseBean(
                queryStaredFolderSingle(it),
                queryStaredDocumentSingle(it),
                false
            )
        }.map {
            it.value
        }
    }

    /**
     * Starred means stared equals 1 and the item is not deleted; newest updateTime comes first.
     */
    private fun queryStaredDocumentSingle(realm: Realm): RealmResults<Document> {
        return realm.where(Document::class.java).equalTo(FIELD_STAR, VAL_STARED).and()
            .equalTo(FIELD_DELETED, VAL_NOT_DELETED).findAll()
            .sort(FIELD_UPDATE_TIME, Sort.DESCENDING)
    }

    private fun queryStaredFolderSingle(realm: Realm): RealmResults<Folder> {
        return realm.where(Folder::class.java).equalTo(FIELD_STAR, VAL_STARED).and()
            .equalTo(FIELD_DELETED, VAL_NOT_DELETED).findAll()
            .sort(FIELD_UPDATE_TIME, Sort.DESCENDING)
    }

    /**
     * Returns only documents, never folders: the 30 live documents with the latest updateTime,
     * newest first.
     */
    fun queryRecentlyEditList(): Single<List<BaseListItemBean>> {
        return DataBaseManage.createSingle { realm ->
            val docResults = realm.where(Document::class.java)
                .equalTo(FIELD_DELETED, VAL_NOT_DELETED)
                .sort(
                    FIELD_UPDATE_TIME,
                    Sort.DESCENDING
                ).limit(30).findAll()
            // needResort is false so the updateTime order and the 30-item cap from the query are
            // kept as they are.
            return@createSingle convertDocResult2BaseBeanList(docResults, false)
        }.map {
            it.value
        }
    }

}
