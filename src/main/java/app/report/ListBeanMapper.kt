/*
 * Copies database Document and Folder models into the beans that the list and search screens show.
 * Two private fill functions hold the field mapping. Each public factory creates an empty bean and
 * hands it to the matching filler, so the search beans get exactly the same fields as the plain
 * ones.
 */
package app.report

import com.evtedor.app.list.beans.DocumentBean
import com.evtedor.app.list.beans.FolderBean
import com.evtedor.app.list.search.bean.SearchDocumentBean
import com.evtedor.app.list.search.bean.SearchFolderBean
import com.evtedor.app.database.filemeta.model.Document
import com.evtedor.app.database.filemeta.model.Folder

object ListBeanMapper {

    /**
     * Flag, star-index and delete-time fields are converted with toInt or toLong to the bean's
     * types; all other fields are assigned as they are.
     */
    private fun fillDocumentBean(bean: DocumentBean, document: Document) {
        bean.deleted = document.deleted.toInt()
        bean.encrypted = document.encrypted.toInt()
        bean.stared = document.stared.toInt()
        bean.starIndex = document.starIndex.toInt()
        bean.switched = document.switched.toInt()
        bean.userId = document.userId
        bean.createTime = document.createTime
        bean.deleteTime = document.deleteTime.toLong()
        bean.updateTime = document.updateTime
        bean.shareId = document.shareId
        bean.sharePassword = document.sharePassword
        bean.shareRememberId = document.shareRememberId
        bean.folderId = document.folderId
        bean.id = document.id
        bean.name = document.name
        bean.metaChanged = document.metaChanged
        bean.dataChanged = document.dataChanged
        // A null document type is stored in the bean as -1.
        bean.type = document.type ?: -1
    }

    /**
     * Unlike documents, folders carry a background image id, a background image URL and a group
     * id, but no share, switched or data-changed fields.
     */
    private fun fillFolderBean(bean: FolderBean, folder: Folder) {
        bean.createTime = folder.createTime
        bean.deleted = folder.deleted.toInt()
        bean.deleteTime = folder.deleteTime.toLong()
        bean.encrypted = folder.encrypted.toInt()
        bean.folderId = folder.folderId
        bean.id = folder.id
        bean.name = folder.name
        bean.stared = folder.stared.toInt()
        bean.starIndex = folder.starIndex.toInt()
        bean.updateTime = folder.updateTime
        bean.userId = folder.userId
        bean.metaChanged = folder.metaChanged
        bean.bgImgId = folder.bgImgId
        bean.groupId = folder.groupId
        bean.bgImgUrl = folder.bgImgUrl
    }



    /**
     * also returns the same new bean after the filler has written into it.
     */
    @JvmStatic
    fun toDocumentBean(document: Document): DocumentBean {
        return DocumentBean().also { fillDocumentBean(it, document) }
    }

    @JvmStatic
    fun toSearchDocumentBean(document: Document): SearchDocumentBean {
        return SearchDocumentBean().also { fillDocumentBean(it, document) }
    }

    @JvmStatic
    fun toFolderBean(folder: Folder): FolderBean {
        return FolderBean().also { fillFolderBean(it, folder) }
    }

    @JvmStatic
    fun toSearchFolderBean(folder: Folder): SearchFolderBean {
        return SearchFolderBean().also { fillFolderBean(it, folder) }
    }
}
