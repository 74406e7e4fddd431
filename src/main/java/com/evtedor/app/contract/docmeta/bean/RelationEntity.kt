package com.evtedor.app.contract.docmeta.bean

import androidx.annotation.Keep

/**
 * 文件夹 relation 字段里的一项：子项 id 与类型（"folder" / "doc"）。按值比较，列表里可按值查找与移除。
 */
@Keep
data class RelationEntity(val id: String, val type: String)
