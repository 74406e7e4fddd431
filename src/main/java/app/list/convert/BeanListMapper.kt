/*
 * Turns a list of DocumentData2 records into beans for the list screen, one bean per record, in
 * input order. A record whose entry type equals "folder" becomes a FolderBean, and every other
 * record becomes a DocumentBean. Both kinds of bean receive the mapper's sortType. The result is
 * typed List<Any>, so callers must check each element's class before using it.
 */
package app.list.convert

import com.evtedor.app.list.beans.DocumentBean
import com.evtedor.app.list.beans.FolderBean
import document.DocumentData2
import functional.Function2
import java.util.ArrayList

/**
 * sortType is copied unchanged onto every bean this mapper produces.
 */
class BeanListMapper(val sortType: Int) : Function2<List<DocumentData2>, List<Any>> {

    override fun apply(list: List<DocumentData2>?): List<Any>? {
        // A null list throws NullPointerException here instead of returning null. An empty list
        // gives an empty result.
        val outputList = list!!
        // Presized to the input size, since exactly one bean is added per record.
        val output = ArrayList<Any>(outputList.size)
        outputList.forEach {
            // The constant is on the left, so a null entry type compares as false and the record
            // becomes a DocumentBean.
            if ("folder" == it.getEntryType()) {
                val folderBean = FolderBean()
                folderBean.createTime = it.getCreateTime()
                // Flag values are passed through toInt because these bean setters take Int.
                folderBean.setDeleted(it.getDeleted().toInt())
                folderBean.deleteTime = it.getDeleteTime()
                folderBean.setEncrypted(it.getEncrypted().toInt())
                // Folder id and name default to an empty string when null. The other getters are
                // copied without a default.
                folderBean.folderId = it.getFolderId() ?: ""
                folderBean.id = it.getId()
                folderBean.name = it.getName() ?: ""
                folderBean.setStared(it.getStared().toInt())
                folderBean.setStarIndex(it.getStarIndex().toInt())
                folderBean.updateTime = it.getUpdateTime()
                folderBean.userId = it.getUserId()
                folderBean.setMetaChanged(it.getMetaChanged())
                folderBean.bgImgId = it.getBgImgId() //背景图片id
                folderBean.groupId = it.getGroupId()
                folderBean.bgImgUrl = it.getBgImgUrl()
                folderBean.sortType = sortType
                output.add(folderBean)
            } else {
                val documentBean = DocumentBean()
                documentBean.setDeleted(it.getDeleted().toInt())
                documentBean.setEncrypted(it.getEncrypted().toInt())
                documentBean.setStared(it.getStared().toInt())
                documentBean.setStarIndex(it.getStarIndex().toInt())
                // Only documents carry the switched flag, the share fields, dataChanged and type.
                // Folders instead get the background image and group fields.
                documentBean.setSwitched(it.getSwitched().toInt())
                documentBean.userId = it.getUserId()
                documentBean.createTime = it.getCreateTime()
                documentBean.deleteTime = it.getDeleteTime()
                documentBean.updateTime = it.getUpdateTime()
                documentBean.shareId = it.getShareId()
                documentBean.sharePassword = it.getSharePassword()
                documentBean.shareRememberId = it.getShareRememberId()
                documentBean.folderId = it.getFolderId() ?: ""
                documentBean.id = it.getId()
                documentBean.name = it.getName() ?: ""
                documentBean.setMetaChanged(it.getMetaChanged())
                documentBean.dataChanged = it.getDataChanged()
                documentBean.type = it.getType()
                documentBean.sortType = sortType
                output.add(documentBean)
            }
        }
        return output
    }
}
