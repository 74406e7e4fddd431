package com.evtedor.app.contract.docmeta.callbackdata

/**
 * One list entry read from the metadata store: the fields of a document or a folder (the other
 * kind's fields hold defaults); metaType is "document" or "folder".
 */
data class DocData(
    val createTime: Long,
    val deleteTime: Long,
    val deleted: Long,
    val encrypted: Long,
    val folderId: String,
    val id: String,
    val name: String,
    val starIndex: Long,
    val stared: Long,
    val switched: Long,
    val updateTime: Long,
    val userId: Long,
    val shareId: String?,
    val lockKeyboardSwitch: Boolean,
    val sharePassword: String?,
    val shareRememberId: String?,
    val bgImgId: Long,
    val bgImgUrl: String?,
    val groupId: Long,
    val folderType: Int,
    val metaChanged: Boolean,
    val dataChanged: Boolean,
    val type: Int,
    val metaType: String
)
