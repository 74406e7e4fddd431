/*
 * Holds a document's full record: the base identity and timestamps go to ShareEntry, while size,
 * versioning, ownership, sharing and cache values stay here.
 */
package document

class DocumentData2(
        val fileSize: Long,
        val blockCount: Long,
        createdAt: Long,
        updatedAt: Long,
        parentId: String?,
        id: String,
        title: String?,
        val lastModified: Long,
        val version: Long,
        val revision: Long,
        val permission: Long,
        val quota: Long,
        val ownerName: String?,
        isEditable: Boolean,
        val ownerId: String?,
        val shareLink: String?,
        val expireTime: Long,
        val token: String?,
        val cacheTime: Long,
        status: Int,
        msgMute: Boolean,
        val isShared: Boolean,
        val level: Int,
        metaType: String
) : ShareEntry(id, title, createdAt, updatedAt, parentId, metaType) {
    /**
     * Outside code can read this but cannot assign it; it starts from the constructor value.
     */
    var msgMute: Boolean = msgMute
        private set
}
