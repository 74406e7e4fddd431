package com.evtedor.app.editor.bean

import androidx.annotation.Keep

/**
 * @Description 文档信息
 *
 */
@Keep
data class DocNode(val id: String, val modified: Long, val children: List<DocNode>?)
