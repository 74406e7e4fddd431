/*
 * Immutable folder record with background image fields, group id and name, timestamps, Long flags,
 * versions, a parent folder id and a relation string.
 */
package com.evtedor.app.contract.docmeta.bean

import androidx.annotation.Keep
import com.evtedor.app.contract.docmeta.MetaFieldDefine

/**
 * folderType carries the MetaFieldDefine.FolderType annotation. bgImgUrlV2 is typed Any, so
 * readers must cast it. relation and id are the only non-null strings.
 */
@Keep
class FolderEntity(
    val bgImgId: Long,
    val bgImgUrl: String?,
    val bgImgUrlV2: Any,
    val commitClient: String?,
    val createTime: Long,
    val deleteTime: Long,
    val deleted: Long,
    val encrypted: Long,
    val folderId: String?,
    val groupId: Long,
    val groupName: String?,
    val id: String,
    val metaVersion: Long,
    val name: String?,
    val starIndex: Long,
    val stared: Long,
    val updateTime: Long,
    val userId: Long,
    val version: Long,
    @MetaFieldDefine.FolderType
    val folderType: Int,
    val relation: String
)
