/*
 * Immutable holder for one definition's id, nullable text, version number, three nullable
 * event-list strings and a changed flag.
 */
package com.evtedor.app.contract.docmeta.bean

import androidx.annotation.Keep

@Keep
class DefinitionEntity(
    val id: String,
    val definition: String?,
    val version: Long,
    val changeEvents: String?,        // 修改事件列表
    val updateEvents: String?,        // 待确认修改事件
    val committingUpdateEvents: String?,        // 正在提交的修改事件
    val changed: Boolean
)
