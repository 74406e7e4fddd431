/*
 * Turns document and folder records, either the database types Document and Folder or the DocData
 * callback type, into the list beans DocumentBean and FolderBean and their search variants. Each
 * public converter creates an empty bean and passes it to a private assign overload, which is
 * picked by the static type of the source. The search converters therefore reuse the same field
 * copying. Within each pair, the overloads differ only in how they handle nulls. A separate helper
 * sorts an assembled item list by name when that sort is selected.
 */
package com.evtedor.app.list.util

import android.text.TextUtils
import com.evtedor.app.contract.docmeta.MetaFieldDefine
import com.evtedor.app.contract.docmeta.callbackdata.DocData
import com.evtedor.app.contract.list.bean.BaseListItemBean
import com.evtedor.app.database.filemeta.model.Document
import com.evtedor.app.database.filemeta.model.Folder
import com.evtedor.app.facade.util.ComparatorUtil
import com.evtedor.app.list.beans.DocumentBean
import com.evtedor.app.list.beans.FolderBean
import com.evtedor.app.list.search.bean.SearchDocumentBean
import com.evtedor.app.list.search.bean.SearchFolderBean
import java.util.Comparator

object DataConvertUtil {

    fun convertDoc2DocBean(document: Document): DocumentBean {
        val documentBean = DocumentBean()
        assignDocValue(documentBean, document)
        return documentBean
    }

    fun convertDoc2DocBean(document: DocData): DocumentBean {
        val documentBean = DocumentBean()
        assignDocValue(documentBean, document)
        return documentBean
    }

    /**
     * SearchDocumentBean is passed where a DocumentBean is expected, so it gets the same fields a
     * plain DocumentBean gets. Anything the subclass adds stays as its constructor leaves it.
     */
    fun convertDoc2SearchDocBean(document: Document): SearchDocumentBean {
        val documentBean = SearchDocumentBean()
        assignDocValue(documentBean, document)
        return documentBean
    }

    /**
     * Copies every DocData field one for one, and the deleted, encrypted, stared, starIndex and
     * switched fields go through toInt() before they are stored.
     */
    private fun assignDocValue(documentBean: DocumentBean, document: DocData) {
        documentBean.deleted = document.deleted.toInt()
        documentBean.encrypted = document.encrypted.toInt()
        documentBean.stared = document.stared.toInt()
        documentBean.starIndex = document.starIndex.toInt()
        documentBean.switched = document.switched.toInt()
        documentBean.userId = document.userId
        documentBean.createTime = document.createTime
        documentBean.deleteTime = document.deleteTime
        documentBean.updateTime = document.updateTime
        documentBean.shareId = document.shareId
        documentBean.sharePassword = document.sharePassword
        documentBean.shareRememberId = document.shareRememberId
        // A null folderId or name from DocData becomes an empty string, so beans built on this
        // path never hold null for these two fields.
        documentBean.folderId = document.folderId ?: ""
        documentBean.id = document.id
        documentBean.name = document.name ?: ""
        documentBean.metaChanged = document.metaChanged
        documentBean.dataChanged = document.dataChanged
        documentBean.type = document.type
    }

    /**
     * Same copy for the database model, but here folderId and name are taken as they are, and only
     * type gets a fallback.
     */
    private fun assignDocValue(documentBean: DocumentBean, document: Document) {
        documentBean.deleted = document.deleted.toInt()
        documentBean.encrypted = document.encrypted.toInt()
        documentBean.stared = document.stared.toInt()
        documentBean.starIndex = document.starIndex.toInt()
        documentBean.switched = document.switched.toInt()
        documentBean.userId = document.userId
        documentBean.createTime = document.createTime
        documentBean.deleteTime = document.deleteTime
        documentBean.updateTime = document.updateTime
        documentBean.shareId = document.shareId
        documentBean.sharePassword = document.sharePassword
        documentBean.shareRememberId = document.shareRememberId
        documentBean.folderId = document.folderId
        documentBean.id = document.id
        documentBean.name = document.name
        documentBean.metaChanged = document.metaChanged
        documentBean.dataChanged = document.dataChanged
        // A null type maps to MetaFieldDefine.DocCreateType.UNKNOWN, while the DocData overload
        // copies type unchanged.
        documentBean.type = document.type ?: MetaFieldDefine.DocCreateType.UNKNOWN
    }

    fun convertFolder2FolderBean(folder: DocData): FolderBean {
        val folderBean = FolderBean()
        assignFolderValue(folderBean, folder)
        return folderBean
    }

    fun convertFolder2FolderBean(folder: Folder): FolderBean {
        val folderBean = FolderBean()
        assignFolderValue(folderBean, folder)
        return folderBean
    }

    fun convertFolder2SearchFolderBean(folder: Folder): SearchFolderBean {
        val folderBean = SearchFolderBean()
        assignFolderValue(folderBean, folder)
        return folderBean
    }

    /**
     * Also copies the cover fields bgImgId, groupId and bgImgUrl. assignImgUrlByImgId can later
     * overwrite bgImgUrl from bgImgId.
     */
    private fun assignFolderValue(folderBean: FolderBean, folder: Folder) {
        folderBean.createTime = folder.createTime
        folderBean.deleted = folder.deleted.toInt()
        folderBean.deleteTime = folder.deleteTime
        folderBean.encrypted = folder.encrypted.toInt()
        folderBean.folderId = folder.folderId
        folderBean.id = folder.id
        folderBean.name = folder.name
        folderBean.stared = folder.stared.toInt()
        folderBean.starIndex = folder.starIndex.toInt()
        folderBean.updateTime = folder.updateTime
        folderBean.userId = folder.userId
        folderBean.metaChanged = folder.metaChanged
        folderBean.bgImgId = folder.bgImgId
        folderBean.groupId = folder.groupId
        folderBean.bgImgUrl = folder.bgImgUrl
    }

    private fun assignFolderValue(folderBean: FolderBean, folder: DocData) {
        folderBean.createTime = folder.createTime
        folderBean.deleted = folder.deleted.toInt()
        folderBean.deleteTime = folder.deleteTime
        folderBean.encrypted = folder.encrypted.toInt()
        // As with documents, a null folderId or name from DocData becomes an empty string.
        folderBean.folderId = folder.folderId ?: ""
        folderBean.id = folder.id
        folderBean.name = folder.name ?: ""
        folderBean.stared = folder.stared.toInt()
        folderBean.starIndex = folder.starIndex.toInt()
        folderBean.updateTime = folder.updateTime
        folderBean.userId = folder.userId
        folderBean.metaChanged = folder.metaChanged
        folderBean.bgImgId = folder.bgImgId
        folderBean.groupId = folder.groupId
        folderBean.bgImgUrl = folder.bgImgUrl
    }

    /**
     * Only the value "name" reorders, and every other sortTypeName leaves resultList in the order
     * it already has.
     */
    fun reorderIfSortByField(sortTypeName: String, resultList: MutableList<BaseListItemBean>, titlePlaceHolder: String) {
        when (sortTypeName) {
            "name" -> {
                // Built once per call and shared by every comparison in the sort.
                val comparator = ComparatorUtil.getStringSortComparator(false)
                // items without a name are sorted by the placeholder title
                resultList.sortWith(Comparator { item1, item2 ->
                    val value1 = if (TextUtils.isEmpty(item1.name)) titlePlaceHolder else item1.name
                    val value2 = if (TextUtils.isEmpty(item2.name)) titlePlaceHolder else item2.name
                    // sortWith sorts in place and is stable. For example, with placeholder
                    // "Untitled", names "" and "b" are compared as "Untitled" and "b", and two
                    // unnamed items compare equal and keep their relative order.
                    comparator.compare(value1, value2)
                })
            }
            else -> return
        }
    }

}
