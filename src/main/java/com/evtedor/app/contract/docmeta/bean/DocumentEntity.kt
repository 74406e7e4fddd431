/*
 * Immutable document record holding counters, timestamps, Long and Int flags, a folder id, sharing
 * fields and version numbers, all read-only.
 */
package com.evtedor.app.contract.docmeta.bean

import androidx.annotation.Keep
import com.evtedor.app.contract.bean.ResponseBaseData

/**
 * It extends ResponseBaseData, so it also carries whatever that base class defines. Only type has
 * a default, -1, so callers may leave it out. Every other parameter must be given, though the
 * nullable strings may be null.
 */
@Keep
class DocumentEntity(
    val collaboratorCount: Int,
    val collectCount: Int,
    val commentCount: Int,
    val commitClient: String?,
    val createTime: Long,
    val deleteTime: Long,
    val deleted: Long,
    val encrypted: Long,
    val folderId: String?,
    val id: String,
    val itemCount: Int,
    val metaVersion: Long,
    val name: String?,
    val openEdit: Int,
    val praiseCount: Int,
    val rewardCount: Int,
    val starIndex: Long,
    val stared: Long,
    val switched: Long,
    val syncState: Int,
    // default create type
    val type: Int = -1,
    val updateTime: Long,
    val userId: Long,
    val version: Long,
    val viewCount: Int,
    val shareId: String?,
    val lockKeyboardSwitch: Boolean,
    val sharePassword: String?,
    val shareRememberId: String?
) : ResponseBaseData()
