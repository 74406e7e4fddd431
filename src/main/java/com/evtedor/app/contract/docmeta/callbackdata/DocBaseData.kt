package com.evtedor.app.contract.docmeta.callbackdata

/**
 * Base fields of a stored document or folder, as the metadata service hands them to callers;
 * type is "document" or "folder".
 */
data class DocBaseData(
    val id: String,
    val name: String,
    val deleted: Long,
    val encrypted: Long,
    val folderId: String,
    val type: String
)
