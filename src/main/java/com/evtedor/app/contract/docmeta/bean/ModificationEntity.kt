/*
 * One change entry made of a key, a type label, a folder type, an id and content.
 */
package com.evtedor.app.contract.docmeta.bean

import androidx.annotation.Keep

@Keep
class ModificationEntity(
    val key: String,
    val type: String,
    val folderType: Int,
    val id: String,
    val content: String
)
